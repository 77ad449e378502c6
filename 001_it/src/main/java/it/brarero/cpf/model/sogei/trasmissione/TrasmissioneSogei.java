/*
 * Maps one transmission record linked to a required InvioFileSdiSogei and to an optional cedente,
 * cessionario and transmitter contact. It also holds header strings: destination code, transmitter
 * country and identifier, format, progressive number and issuer code. Callers fill it through the
 * setters. The key comes from a database sequence when the record is persisted, and the creation
 * timestamp is set on construction. Linked entities are fetched lazily, so reading them needs the
 * Hibernate session to still be open.
 */
package it.brarero.cpf.model.sogei.trasmissione;

import it.brarero.cpf.model.sogei.contatto.ContattoSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;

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
@Table(name = "TAB_SAN_CPF_SOGEI_TRASM")
public class TrasmissioneSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1, each new row takes the next sequence value directly, with no
	 * preallocated block. codice stays null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(generator="sdi_gen_trasm", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_trasm", sequenceName="SEQ_SAN_CPF_SOGEI_TRASM", allocationSize=1)
	@Column(name="CODI_TRAS", nullable = false)
	private Integer codice;

	/**
	 * The join column is non-null, so setInvio must be called before the row is flushed.
	 */
	@ManyToOne(targetEntity=InvioFileSdiSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_INVI", nullable = false)
	private InvioFileSdiSogei invio;

	/**
	 * Cedente and cessionario are two separate many-to-one links to the same entity, and either
	 * may be null.
	 */
	@ManyToOne(targetEntity=SoggettoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_SOGG_CEDE")
	private SoggettoSogei soggettoCedente;

	@ManyToOne(targetEntity=SoggettoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_SOGG_CESS")
	private SoggettoSogei soggettoCessionario;

	@Column(name="CODI_DEST", length = 20)
	private String codiceDestinatario;

	// IdTrasmittente: IdPaese e IdCodice
	@Column(name="CODI_NAZI", length = 2)
	private String nazione;

	/**
	 * The lengths match the column sizes, and this class does not shorten longer strings before
	 * they reach the database.
	 */
	@Column(name="CODI_IDEN_FISC", length = 28)
	private String codiceIdentificativoFiscale;

	@Column(name="CODI_FORM", length = 5)
	private String formatoTrasmissione;

	@Column(name="DESC_PROG_INVI", length = 10)
	private String progressivoInvio;

	@ManyToOne(targetEntity=ContattoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_CONT")
	private ContattoSogei contattoTrasmittente;

	@Column(name="CODI_SOGG_EMIT", length = 2)
	private String soggettoEmittente;

	/**
	 * Set to the construction time. For a loaded row, Hibernate replaces it with the stored value.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione = new Date();

	public TrasmissioneSogei() {
		super();
	}

	public Integer getCodice() {
		return codice;
	}

	public void setInvio(InvioFileSdiSogei invio) {
		this.invio = invio;
	}

	public SoggettoSogei getSoggettoCedente() {
		return soggettoCedente;
	}

	public void setSoggettoCedente(SoggettoSogei soggettoCedente) {
		this.soggettoCedente = soggettoCedente;
	}

	public SoggettoSogei getSoggettoCessionario() {
		return soggettoCessionario;
	}

	public void setSoggettoCessionario(SoggettoSogei soggettoCessionario) {
		this.soggettoCessionario = soggettoCessionario;
	}

	public String getCodiceDestinatario() {
		return codiceDestinatario;
	}

	public void setCodiceDestinatario(String codiceDestinatario) {
		this.codiceDestinatario = codiceDestinatario;
	}

	public void setNazione(String nazione) {
		this.nazione = nazione;
	}

	public void setCodiceIdentificativoFiscale(String codiceIdentificativoFiscale) {
		this.codiceIdentificativoFiscale = codiceIdentificativoFiscale;
	}

	public void setFormatoTrasmissione(String formatoTrasmissione) {
		this.formatoTrasmissione = formatoTrasmissione;
	}

	public void setProgressivoInvio(String progressivoInvio) {
		this.progressivoInvio = progressivoInvio;
	}

	public void setContattoTrasmittente(ContattoSogei contattoTrasmittente) {
		this.contattoTrasmittente = contattoTrasmittente;
	}

	public void setSoggettoEmittente(String soggettoEmittente) {
		this.soggettoEmittente = soggettoEmittente;
	}
}
