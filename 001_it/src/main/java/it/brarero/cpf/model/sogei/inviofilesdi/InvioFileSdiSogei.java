/*
 * Maps one outgoing send to TAB_SAN_CPF_SOGEI_INVIO: file name, progressive number, the two party
 * codes, the recipient code and a required StatoInvioSogei status. AllegatoInvioFileSdiSogei and
 * NotificaSogei rows point back to it through CODI_INVI, but this class holds no collection of
 * them. The row is filled in stages: the identifier, the reception and processing times and the
 * outcome flag each have their own setter and may stay null until set.
 */
package it.brarero.cpf.model.sogei.inviofilesdi;

import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;

import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_INVIO")
public class InvioFileSdiSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * The value comes from the sequence once per persist. There is no setter, so getCodice returns
	 * null before the entity is persisted.
	 */
	@Id
	@GeneratedValue(generator="sdi_gen_invio", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_invio", sequenceName="SEQ_SAN_CPF_SOGEI_INVIO", allocationSize=1)
	@Column(name="CODI_INVI", nullable = false)
	private Integer codice;

	// identificativo assegnato dal sistema di interscambio
	@Column(name="NUME_IDEN_SDI")
	private BigInteger identificativo;

	@Column(name="DESC_NOME_FILE", length = 255)
	private String nomeFile;

	@Column(name="NUME_PROG")
	private Integer progressivo;

	/**
	 * Both party codes are declared 28 characters wide and can only be written here. The setters
	 * do not check length.
	 */
	@Column(name="CODI_PRES_CEDE", length = 28)
	private String prestatoreCedente;

	@Column(name="CODI_CESS_COMM", length = 28)
	private String cessionarioCommittente;

	/**
	 * Declared 20 characters wide. setCodiceDestinatario stores any String without checking it.
	 */
	@Column(name="CODI_DEST", length = 20)
	private String codiceDestinatario;

	/**
	 * This is a required column, so setStatoInvio must run before flush. It is loaded lazily, so
	 * reading it through getStatoInvio may need an open persistence context.
	 */
	@ManyToOne(targetEntity=StatoInvioSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_STAT_INVI", nullable = false)
	private StatoInvioSogei statoInvio;

	/**
	 * Stamped when the object is built and has no setter. dataRicezione and dataElaborazione, by
	 * contrast, stay null until their setters are called.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione = new Date();

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_RICE")
	private Date dataRicezione;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_ELAB")
	private Date dataElaborazione;

	/**
	 * A boxed Boolean, so the column can hold null as well as true or false. It is null until
	 * setFlagEsito is called.
	 */
	@Column(name="FLAG_ESIT")
	private Boolean flagEsito;

	public InvioFileSdiSogei() {
		super();
	}

	public Integer getCodice() {
		return codice;
	}

	public BigInteger getIdentificativo() {
		return identificativo;
	}

	public void setIdentificativo(BigInteger identificativo) {
		this.identificativo = identificativo;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public Integer getProgressivo() {
		return progressivo;
	}

	public void setProgressivo(Integer progressivo) {
		this.progressivo = progressivo;
	}

	public void setPrestatoreCedente(String prestatoreCedente) {
		this.prestatoreCedente = prestatoreCedente;
	}

	public void setCessionarioCommittente(String cessionarioCommittente) {
		this.cessionarioCommittente = cessionarioCommittente;
	}

	public String getCodiceDestinatario() {
		return codiceDestinatario;
	}

	public void setCodiceDestinatario(String codiceDestinatario) {
		this.codiceDestinatario = codiceDestinatario;
	}

	public StatoInvioSogei getStatoInvio() {
		return statoInvio;
	}

	public void setStatoInvio(StatoInvioSogei statoInvio) {
		this.statoInvio = statoInvio;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public void setDataElaborazione(Date dataElaborazione) {
		this.dataElaborazione = dataElaborazione;
	}

	public void setFlagEsito(Boolean flagEsito) {
		this.flagEsito = flagEsito;
	}
}
