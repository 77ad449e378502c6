/*
 * Maps a party of the invoices in TAB_SAN_CPF_SOGEI_SOGGETTO: fiscal codes, country, surname and
 * name or denomination, title, EORI code, mail and a user code, together with its CodiceIpaSogei
 * rows. Fields are plain getter and setter pairs with no validation, so declared widths such as 16
 * for codiceFiscale or 2 for nazione are not checked here. codiceUtente is a plain Integer column,
 * not an association.
 */
package it.brarero.cpf.model.sogei.soggetto;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_SOGGETTO")
public class SoggettoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	// il soggetto dell'azienda di questa installazione
	public static final Integer SOGGETTO_UNICO = new Integer(1);

	// not generated: the caller gives the codice
	@Id
	@Column(name="CODI_SOGG", nullable = false)
	private Integer codice;

	@Column(name="CODI_FISC", length = 16)
	private String codiceFiscale;

	@Column(name="CODI_IDEN_FISC", length = 28)
	private String codiceIdentificativoFiscale;

	@Column(name="CODI_NAZI", length = 2)
	private String nazione;

	@Column(name="DESC_COGN", length = 60)
	private String cognome;

	@Column(name="DESC_NOME", length = 60)
	private String nome;

	@Column(name="DESC_DENO", length = 80)
	private String denominazione;

	@Column(name="DESC_TITO", length = 10)
	private String descrizioneTitolare;

	@Column(name="DESC_EORI", length = 17)
	private String descrizioneCodiceEori;

	@Column(name="DESC_MAIL", length = 256)
	private String mail;

	@Column(name="CODI_UTEN")
	private Integer codiceUtente;

	/**
	 * Defaults to construction time, and setDataCreazione can replace it. There is no getter.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione = new Date();

	/**
	 * Inverse side (mappedBy), so adding to this list writes nothing. The link is saved only
	 * through CodiceIpaSogei.setSoggetto, and with no cascade declared each code must be persisted
	 * on its own. The list is loaded lazily on first access.
	 */
	@OneToMany(targetEntity=CodiceIpaSogei.class, mappedBy="soggetto", fetch = FetchType.LAZY)
	private List<CodiceIpaSogei> codiciIpa;

	public SoggettoSogei() {
		super();
	}

	public Integer getCodice() {
		return codice;
	}

	/**
	 * Call this before persist. For example, setCodice(SOGGETTO_UNICO) stores the row with key 1,
	 * and reusing a key already in the table clashes with the existing row.
	 */
	public void setCodice(Integer codice) {
		this.codice = codice;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public String getCodiceIdentificativoFiscale() {
		return codiceIdentificativoFiscale;
	}

	public void setCodiceIdentificativoFiscale(String codiceIdentificativoFiscale) {
		this.codiceIdentificativoFiscale = codiceIdentificativoFiscale;
	}

	public String getNazione() {
		return nazione;
	}

	public void setNazione(String nazione) {
		this.nazione = nazione;
	}

	public String getCognome() {
		return cognome;
	}

	public void setCognome(String cognome) {
		this.cognome = cognome;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDenominazione() {
		return denominazione;
	}

	public void setDenominazione(String denominazione) {
		this.denominazione = denominazione;
	}

	public String getDescrizioneTitolare() {
		return descrizioneTitolare;
	}

	public void setDescrizioneTitolare(String descrizioneTitolare) {
		this.descrizioneTitolare = descrizioneTitolare;
	}

	public String getDescrizioneCodiceEori() {
		return descrizioneCodiceEori;
	}

	public void setDescrizioneCodiceEori(String descrizioneCodiceEori) {
		this.descrizioneCodiceEori = descrizioneCodiceEori;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}
}
