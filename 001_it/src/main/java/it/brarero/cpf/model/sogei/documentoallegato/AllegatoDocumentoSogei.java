/*
 * JPA entity for a file attached to a FatturaSogei invoice. The row in TAB_SAN_CPF_SOGEI_ALLEGATO
 * keeps the name, compression algorithm, format and description. The bytes sit in a separate
 * ContenutoAllegatoDocumentoSogei row reached through CODI_ALLE_OBJT. Both links are lazy, so
 * reading an attachment's metadata does not pull its bytes or its invoice until they are accessed
 * inside an open session.
 */
package it.brarero.cpf.model.sogei.documentoallegato;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_ALLEGATO")
public class AllegatoDocumentoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Ids come one per insert from SEQ_SAN_CPF_SOGEI_ALLEGATO (allocation size 1).
	 */
	@Id
	@GeneratedValue(generator="sdi_docall_gen", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_docall_gen", sequenceName="SEQ_SAN_CPF_SOGEI_ALLEGATO", allocationSize=1)
	@Column(name = "CODI_ALLE", nullable = false)
	private Integer codice;
	
	/**
	 * No cascade is declared, so the content row has to be saved on its own, in time for the
	 * non-null CODI_ALLE_OBJT to receive its id.
	 */
	@OneToOne(targetEntity=ContenutoAllegatoDocumentoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "CODI_ALLE_OBJT", nullable = false)
	private ContenutoAllegatoDocumentoSogei contenuto;

	/**
	 * Many attachments can point to one invoice; the column is non-null, so an attachment cannot
	 * be stored without its invoice.
	 */
	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
    @JoinColumn(name="CODI_FATT_SOGE", nullable = false)	
    private FatturaSogei fattura;
	
	@Column(name = "DESC_NOME", length = 60, nullable = false)
	private String nomeAllegato;

	/**
	 * Algorithm and format are optional codes of at most 10 characters, unlike the required
	 * 60-character name.
	 */
	@Column(name = "DESC_ALGO", length = 10)
	private String algoritmoCompressione;

	@Column(name = "DESC_FORM", length = 10)
	private String formatoAllegato;

	@Column(name = "DESC_ALLE", length = 100)
	private String descrizioneAllegato;
	

	public AllegatoDocumentoSogei() {
		super();
	}

	public Integer getCodice() {
		return this.codice;
	}

	public void setCodice(Integer id) {
		this.codice = id;
	}

	public ContenutoAllegatoDocumentoSogei getContenuto() {
		return contenuto;
	}

	public void setContenuto(ContenutoAllegatoDocumentoSogei contenuto) {
		this.contenuto = contenuto;
	}

	public FatturaSogei getFattura() {
		return fattura;
	}

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public String getNomeAllegato() {
		return this.nomeAllegato;
	}

	public void setNomeAllegato(String name) {
		this.nomeAllegato = name;
	}

	public String getAlgoritmoCompressione() {
		return this.algoritmoCompressione;
	}

	public void setAlgoritmoCompressione(String codiceAlgoritmo) {
		this.algoritmoCompressione = codiceAlgoritmo;
	}

	public String getFormatoAllegato() {
		return this.formatoAllegato;
	}

	public void setFormatoAllegato(String formato) {
		this.formatoAllegato = formato;
	}

	public String getDescrizioneAllegato() {
		return this.descrizioneAllegato;
	}

	public void setDescrizioneAllegato(String descizione) {
		this.descrizioneAllegato = descizione;
	}

	
}
