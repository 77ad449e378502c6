/*
 * Holds one payment condition of a FatturaSogei: who is paid, how, when and how much, with bank,
 * postal and receipt-signer details and early-payment discount or late-payment penalty terms. The
 * invoice, the condition type and the payment method are required lazy links; every other column
 * is optional. The class exposes only setters, so values are written here and read back elsewhere
 * through the persistence layer. The key comes from its own sequence on insert.
 */
package it.brarero.cpf.model.sogei.condizionepagamento;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_PAGAMENTO")
public class CondizionePagamentoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Each insert draws exactly one value from SEQ_SAN_CPF_SOGEI_PAGAMENTO rather than reserving a
	 * block.
	 */
	@Id
	@GeneratedValue(generator="sdi_gen_paga", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_paga", sequenceName="SEQ_SAN_CPF_SOGEI_PAGAMENTO", allocationSize=1)
	@Column(name="CODI_PAGA", nullable = false)
	private Integer codice;

	/**
	 * Many conditions can point at the same invoice. CODI_FATT_SOGE is NOT NULL, so setFattura
	 * must run before the row is inserted.
	 */
	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE", nullable = false)
	private FatturaSogei fattura;

	/**
	 * Lookup reference to the condition type table; the referenced row is fetched only when first
	 * accessed.
	 */
	@ManyToOne(targetEntity=TipoCondizioniPagamentoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_COND", nullable = false)
	private TipoCondizioniPagamentoSogei tipoCondizionePagamento;

	@Column(name="DESC_BENE", length = 200)
	private String beneficiario;

	/**
	 * Also NOT NULL: a condition cannot be saved without its payment method.
	 */
	@ManyToOne(targetEntity=TipoModalitaPagamentoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_MODA", nullable = false)
	private TipoModalitaPagamentoSogei tipoModalitaPagamento;

	/**
	 * The DATE temporal type keeps only the calendar day; any time part of the Date set here is
	 * dropped when stored.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_RIFE_TERM")
	private Date dataRiferimentoTerminiPagamento;

	/**
	 * The day count is stored next to the reference date and the due date. The code keeps the
	 * three independently and derives none from the others.
	 */
	@Column(name="NUME_GIOR")
	private Integer numeroGiorniPagamento;

	@Temporal(TemporalType.DATE)
	@Column(name="DATA_SCAD")
	private Date dataScadenzaTerminiPagamento;

	/**
	 * Precision 15, scale 2 allows up to 13 digits before the decimal point and 2 after, e.g.
	 * 1234567.89.
	 */
	@Column(name="IMPO_PAGA", precision = 15, scale = 2)
	private BigDecimal importoPagamento;

	@Column(name="CODI_UFFI_POST", length = 20)
	private String codiceUfficioPostale;

	@Column(name="DESC_COGN_QUIE", length = 60)
	private String cognomeQuietanzante;

	@Column(name="DESC_NOME_QUIE", length = 60)
	private String nomeQuietanzante;

	/**
	 * The setters do not check the column lengths; a longer value reaches the database as is.
	 */
	@Column(name="CODI_FISC_QUIE", length = 16)
	private String codicefiscaleQuietanzante;

	@Column(name="DESC_TITO_QUIE", length = 10)
	private String titoloQuietanzante;

	@Column(name="DESC_ISTI", length = 80)
	private String istitutoFinanziario;

	/**
	 * 34 characters is the maximum IBAN length. ABI and CAB below are 5 characters each and BIC up
	 * to 11.
	 */
	@Column(name="CODI_IBAN", length = 34)
	private String codiceIban;

	@Column(name="CODI_ABI", length = 5)
	private String codiceAbi;

	@Column(name="CODI_CAB", length = 5)
	private String codiceCab;

	@Column(name="CODI_BIC", length = 11)
	private String codiceBic;

	/**
	 * The discount amount is paired with the last date it applies, and uses the same 15,2 scale as
	 * the payment amount.
	 */
	@Column(name="IMPO_SCON_ANTI", precision = 15, scale = 2)
	private BigDecimal importoScontoPagamentoAnticipato;

	@Temporal(TemporalType.DATE)
	@Column(name="DATA_LIMI_ANTI")
	private Date dataLimiteScontoPagamentoAnticipato;

	/**
	 * The penalty amount is paired with the date it starts to run.
	 */
	@Column(name="IMPO_PENA", precision = 15, scale = 2)
	private BigDecimal importoPenalePagamentoRitardato;

	@Temporal(TemporalType.DATE)
	@Column(name="DATA_DECO_PENA")
	private Date dataDecorrenzaPenale;

	/**
	 * Free reference code of up to 60 characters attached to this payment.
	 */
	@Column(name="CODI_PAGA_RIFE", length = 60)
	private String codicePagamento;

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public void setTipoCondizionePagamento(TipoCondizioniPagamentoSogei tipoCondizionePagamento) {
		this.tipoCondizionePagamento = tipoCondizionePagamento;
	}

	public void setBeneficiario(String beneficiario) {
		this.beneficiario = beneficiario;
	}

	public void setTipoModalitaPagamento(TipoModalitaPagamentoSogei tipoModalitaPagamento) {
		this.tipoModalitaPagamento = tipoModalitaPagamento;
	}

	public void setDataRiferimentoTerminiPagamento(Date dataRiferimentoTerminiPagamento) {
		this.dataRiferimentoTerminiPagamento = dataRiferimentoTerminiPagamento;
	}

	public void setNumeroGiorniPagamento(Integer numeroGiorniPagamento) {
		this.numeroGiorniPagamento = numeroGiorniPagamento;
	}

	public void setDataScadenzaTerminiPagamento(Date dataScadenzaTerminiPagamento) {
		this.dataScadenzaTerminiPagamento = dataScadenzaTerminiPagamento;
	}

	public void setImportoPagamento(BigDecimal importoPagamento) {
		this.importoPagamento = importoPagamento;
	}

	public void setCodiceUfficioPostale(String codiceUfficioPostale) {
		this.codiceUfficioPostale = codiceUfficioPostale;
	}

	public void setCognomeQuietanzante(String cognomeQuietanzante) {
		this.cognomeQuietanzante = cognomeQuietanzante;
	}

	public void setNomeQuietanzante(String nomeQuietanzante) {
		this.nomeQuietanzante = nomeQuietanzante;
	}

	public void setCodicefiscaleQuietanzante(String codicefiscaleQuietanzante) {
		this.codicefiscaleQuietanzante = codicefiscaleQuietanzante;
	}

	public void setTitoloQuietanzante(String titoloQuietanzante) {
		this.titoloQuietanzante = titoloQuietanzante;
	}

	public void setIstitutoFinanziario(String istitutoFinanziario) {
		this.istitutoFinanziario = istitutoFinanziario;
	}

	public void setCodiceIban(String codiceIban) {
		this.codiceIban = codiceIban;
	}

	public void setCodiceAbi(String codiceAbi) {
		this.codiceAbi = codiceAbi;
	}

	public void setCodiceCab(String codiceCab) {
		this.codiceCab = codiceCab;
	}

	public void setCodiceBic(String codiceBic) {
		this.codiceBic = codiceBic;
	}

	public void setImportoScontoPagamentoAnticipato(BigDecimal importoScontoPagamentoAnticipato) {
		this.importoScontoPagamentoAnticipato = importoScontoPagamentoAnticipato;
	}

	public void setDataLimiteScontoPagamentoAnticipato(Date dataLimiteScontoPagamentoAnticipato) {
		this.dataLimiteScontoPagamentoAnticipato = dataLimiteScontoPagamentoAnticipato;
	}

	public void setImportoPenalePagamentoRitardato(BigDecimal importoPenalePagamentoRitardato) {
		this.importoPenalePagamentoRitardato = importoPenalePagamentoRitardato;
	}

	public void setDataDecorrenzaPenale(Date dataDecorrenzaPenale) {
		this.dataDecorrenzaPenale = dataDecorrenzaPenale;
	}

	public void setCodicePagamento(String codicePagamento) {
		this.codicePagamento = codicePagamento;
	}
}
