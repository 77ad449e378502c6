/*
 * Maps the header of one invoice handled in a send: number, date, currency, stamp duty, totals,
 * reason text and main-invoice references. It has required links to its send, status and type, and
 * an optional link to TrasmissioneSogei. FatturaSogeiDAO and QueryFsByEmittente search these rows
 * and use the generated code as the recency order. The invoice's XML lives in
 * AllegatoFatturaSogei, reached through the inverse allegato field.
 */
package it.brarero.cpf.model.sogei.fattura;

import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.statofattura.StatoFatturaSogei;
import it.brarero.cpf.model.sogei.tipofattura.TipoFatturaSogei;
import it.brarero.cpf.model.sogei.trasmissione.TrasmissioneSogei;

import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_FATTURA")
public class FatturaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Values are drawn one at a time from SEQ_SAN_CPF_SOGEI_FATTURA. The DAO sorts by this value
	 * descending to pick the latest of several matching invoices.
	 */
	@Id
	@GeneratedValue(generator="sdi_gen_fattura", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_fattura", sequenceName="SEQ_SAN_CPF_SOGEI_FATTURA", allocationSize=1)
	@Column(name="CODI_FATT_SOGE", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=InvioFileSdiSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_INVI", nullable = false)
	private InvioFileSdiSogei invio;

	@ManyToOne(targetEntity=StatoFatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_STAT", nullable = false)
	private StatoFatturaSogei stato;

	/**
	 * The only optional link: CODI_TRAS may be null, and such invoices are skipped by any query
	 * that inner-joins datiTrasmissione, as QueryFsByEmittente's list query does.
	 */
	@ManyToOne(targetEntity=TrasmissioneSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TRAS")
	private TrasmissioneSogei datiTrasmissione;

	@ManyToOne(targetEntity=TipoFatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_FATT", nullable = false)
	private TipoFatturaSogei tipoFattura;

	// l'XML della fattura, salvato dopo la fattura
	@OneToOne(targetEntity=AllegatoFatturaSogei.class, mappedBy="fattura", fetch = FetchType.LAZY)
	private AllegatoFatturaSogei allegato;

	/**
	 * Number and date are both NOT NULL and, together with the type, identify an invoice in the
	 * DAO lookups. The number is limited to 20 characters.
	 */
	@Column(name="NUME_FATT", length = 20, nullable = false)
	private String numeroFattura;

	/**
	 * DATE type: only the day is stored, which lets the search query compare dataFattura with an
	 * inclusive upper bound.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_FATT", nullable = false)
	private Date dataFattura;

	@Column(name="CODI_DIVI", length = 3)
	private String divisa;

	/**
	 * No precision or scale is declared for the amount columns, so their size is left to the
	 * provider's defaults or the existing schema.
	 */
	@Column(name="IMPO_BOLL")
	private BigDecimal importoBollo;

	@Column(name="DESC_BOLL", length = 2)
	private String numeroBollo;

	@Column(name="IMPO_TOTA")
	private BigDecimal importoTotale;

	@Column(name="IMPO_ARRO")
	private BigDecimal importoArrotondamento;

	@Column(name="DESC_CAUS", length = 200)
	private String causale;

	/**
	 * This is a Boolean object, so null is possible and distinct from false.
	 */
	@Column(name="FLAG_ART73")
	private Boolean flagArt73;

	@Column(name="DESC_NORM_RIFE", length = 100)
	private String normativaRiferimento;

	/**
	 * Number and date of the main invoice are kept as plain values rather than as a link to
	 * another FatturaSogei row.
	 */
	@Column(name="NUME_FATT_PRIN", length = 20)
	private String numeroFatturaPrincipale;

	@Temporal(TemporalType.DATE)
	@Column(name="DATA_FATT_PRIN")
	private Date dataFatturaPrincipale;

	@Temporal(TemporalType.DATE)
	@Column(name="DATA_IMMA_VEIC")
	private Date dataImmatricolazioneVeicolo;

	/**
	 * Kept as text of up to 15 characters, not as a number.
	 */
	@Column(name="DESC_TOTA_PERC", length = 15)
	private String totalePercorso;

	public FatturaSogei() {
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

	public StatoFatturaSogei getStato() {
		return stato;
	}

	public void setStato(StatoFatturaSogei stato) {
		this.stato = stato;
	}

	public TrasmissioneSogei getDatiTrasmissione() {
		return datiTrasmissione;
	}

	public void setDatiTrasmissione(TrasmissioneSogei datiTrasmissione) {
		this.datiTrasmissione = datiTrasmissione;
	}

	public void setTipoFattura(TipoFatturaSogei tipoFattura) {
		this.tipoFattura = tipoFattura;
	}

	/**
	 * Inverse side: this reads the attachment, but the link is written only through
	 * AllegatoFatturaSogei.setFattura; no setter exists here.
	 */
	public AllegatoFatturaSogei getAllegato() {
		return allegato;
	}

	public String getNumeroFattura() {
		return numeroFattura;
	}

	public void setNumeroFattura(String numeroFattura) {
		this.numeroFattura = numeroFattura;
	}

	public Date getDataFattura() {
		return dataFattura;
	}

	public void setDataFattura(Date dataFattura) {
		this.dataFattura = dataFattura;
	}

	public void setDivisa(String divisa) {
		this.divisa = divisa;
	}

	public void setImportoBollo(BigDecimal importoBollo) {
		this.importoBollo = importoBollo;
	}

	public void setNumeroBollo(String numeroBollo) {
		this.numeroBollo = numeroBollo;
	}

	public void setImportoTotale(BigDecimal importoTotale) {
		this.importoTotale = importoTotale;
	}

	public void setImportoArrotondamento(BigDecimal importoArrotondamento) {
		this.importoArrotondamento = importoArrotondamento;
	}

	public void setCausale(String causale) {
		this.causale = causale;
	}

	public void setFlagArt73(Boolean flagArt73) {
		this.flagArt73 = flagArt73;
	}

	public void setNormativaRiferimento(String normativaRiferimento) {
		this.normativaRiferimento = normativaRiferimento;
	}

	public void setNumeroFatturaPrincipale(String numeroFatturaPrincipale) {
		this.numeroFatturaPrincipale = numeroFatturaPrincipale;
	}

	public void setDataFatturaPrincipale(Date dataFatturaPrincipale) {
		this.dataFatturaPrincipale = dataFatturaPrincipale;
	}

	public void setDataImmatricolazioneVeicolo(Date dataImmatricolazioneVeicolo) {
		this.dataImmatricolazioneVeicolo = dataImmatricolazioneVeicolo;
	}

	public void setTotalePercorso(String totalePercorso) {
		this.totalePercorso = totalePercorso;
	}
}
