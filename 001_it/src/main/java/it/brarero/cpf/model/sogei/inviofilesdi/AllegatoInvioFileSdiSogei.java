/*
 * Persists one attachment of an InvioFileSdiSogei as a row of TAB_SAN_CPF_SOGEI_INVIO_ALLE,
 * holding the file bytes, name and extension, typed by a TipoAllegatoInvioFileSdiSogei. Both links
 * are required columns, so setFile and setTipoAllegato must be called before the row is flushed.
 * The id is drawn from a sequence when the row is persisted.
 */
package it.brarero.cpf.model.sogei.inviofilesdi;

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
@Table(name = "TAB_SAN_CPF_SOGEI_INVIO_ALLE")
public class AllegatoInvioFileSdiSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize=1 draws one sequence value for each persisted row. codice has no setter or
	 * getter, and it stays null until persist.
	 */
	@Id
	@GeneratedValue(generator="sdi_gen_invall", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_invall", sequenceName="SEQ_SAN_CPF_SOGEI_INVIO_ALLE", allocationSize=1)
	@Column(name="CODI_INVI_ALLE", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=InvioFileSdiSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_INVI", nullable = false)
	private InvioFileSdiSogei file;

	@ManyToOne(targetEntity=TipoAllegatoInvioFileSdiSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_ALLE", nullable = false)
	private TipoAllegatoInvioFileSdiSogei tipoAllegato;

	@Column(name="DESC_NOME_FILE", length = 255)
	private String nomeFile;

	@Column(name="DESC_ESTE", length = 10)
	private String estensione;

	/**
	 * The whole attachment is held in memory as one array. getDatafile returns that same instance,
	 * so changing the returned array changes the entity.
	 */
	@Lob
	@Column(name="DATA_OBJT")
	private byte[] datafile;

	/**
	 * A new object records its construction time, and a loaded row keeps its stored value. There
	 * is no setter, so a new row cannot be given another creation time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione = new Date();

	public AllegatoInvioFileSdiSogei() {
		super();
	}

	public void setFile(InvioFileSdiSogei file) {
		this.file = file;
	}

	public void setTipoAllegato(TipoAllegatoInvioFileSdiSogei tipoAllegato) {
		this.tipoAllegato = tipoAllegato;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getEstensione() {
		return estensione;
	}

	public void setEstensione(String estensione) {
		this.estensione = estensione;
	}

	public byte[] getDatafile() {
		return datafile;
	}

	public void setDatafile(byte[] datafile) {
		this.datafile = datafile;
	}
}
