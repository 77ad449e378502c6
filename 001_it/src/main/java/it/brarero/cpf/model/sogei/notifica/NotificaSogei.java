/*
 * Stores one received notification as a row of TAB_SAN_CPF_SOGEI_NOTIFICA: the file name and
 * bytes, linked to the InvioFileSdiSogei it concerns, to a TipoNotificaSogei, and optionally to a
 * FatturaSogei and a StatoNotificaSogei. The send and the type are required columns, so setInvio
 * and setTipoNotifica must run before flush. All four links are lazy, so reading them through the
 * getters outside a persistence context may fail. dataCreazione is fixed when the object is built;
 * dataElaborazione stays null until setDataElaborazione is called.
 */
package it.brarero.cpf.model.sogei.notifica;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.statonotifica.StatoNotificaSogei;
import it.brarero.cpf.model.sogei.tiponotifica.TipoNotificaSogei;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_NOTIFICA")
public class NotificaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * One sequence value is drawn for each persisted row (allocationSize=1). getCodice returns
	 * null until the row is persisted.
	 */
	@Id
	@GeneratedValue(generator="sdi_gen_notifica", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_notifica", sequenceName="SEQ_SAN_CPF_SOGEI_NOTIFICA", allocationSize=1)
	@Column(name="CODI_NOTI", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=InvioFileSdiSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_INVI", nullable = false)
	private InvioFileSdiSogei invio;

	// valorizzata solo se la notifica riguarda una singola fattura
	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE")
	private FatturaSogei fattura;

	@ManyToOne(targetEntity=TipoNotificaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_NOTI", nullable = false)
	private TipoNotificaSogei tipoNotifica;

	/**
	 * Nullable, unlike tipoNotifica, so a notification can be saved before any status is assigned.
	 */
	@ManyToOne(targetEntity=StatoNotificaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_STAT_NOTI")
	private StatoNotificaSogei statoNotifica;

	@Column(name="DESC_NOME_FILE", length = 255)
	private String nomeFile;

	/**
	 * The full file content is held as a single array. The setter and getter share that instance,
	 * so edits to the returned array change the entity.
	 */
	@Lob
	@Column(name="DATA_OBJT")
	private byte[] datafile;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione = new Date();

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_ELAB")
	private Date dataElaborazione;

	public NotificaSogei() {
		super();
	}

	public Integer getCodice() {
		return codice;
	}

	public InvioFileSdiSogei getInvio() {
		return invio;
	}

	public void setInvio(InvioFileSdiSogei invio) {
		this.invio = invio;
	}

	public FatturaSogei getFattura() {
		return fattura;
	}

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public TipoNotificaSogei getTipoNotifica() {
		return tipoNotifica;
	}

	public void setTipoNotifica(TipoNotificaSogei tipoNotifica) {
		this.tipoNotifica = tipoNotifica;
	}

	public StatoNotificaSogei getStatoNotifica() {
		return statoNotifica;
	}

	public void setStatoNotifica(StatoNotificaSogei statoNotifica) {
		this.statoNotifica = statoNotifica;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public byte[] getDatafile() {
		return datafile;
	}

	public void setDatafile(byte[] datafile) {
		this.datafile = datafile;
	}

	public void setDataElaborazione(Date dataElaborazione) {
		this.dataElaborazione = dataElaborazione;
	}
}
