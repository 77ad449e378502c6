/*
 * Holds one line of a FatturaSogei in TAB_SAN_CPF_SOGEI_RIGA: line number, optional
 * TipoPrestazioneSogei, description, quantity and unit, period, unit and total amounts, the
 * aliquotaIva rate, the ritenuta flag, an optional TipoNaturaSogei and a normative reference.
 * Values are only stored. importoTotale is not derived from quantita and importoUnitario: quantita
 * 2 and importoUnitario 10.5 are saved beside whatever importoTotale was set. ScontoSogei rows can
 * point to a line through CODI_RIGA_SOGE. Every field is set-only.
 */
package it.brarero.cpf.model.sogei.riga;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.tiponatura.TipoNaturaSogei;
import it.brarero.cpf.model.sogei.tipoprestazione.TipoPrestazioneSogei;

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
@Table(name = "TAB_SAN_CPF_SOGEI_RIGA")
public class RigaFatturaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_riga", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_riga", sequenceName="SEQ_SAN_CPF_SOGEI_RIGA", allocationSize=1)
	@Column(name="CODI_RIGA_SOGE", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE", nullable = false)
	private FatturaSogei fattura;

	/**
	 * Required, and the caller assigns it. Nothing here checks that it is unique within the
	 * invoice.
	 */
	@Column(name="NUME_LINE", nullable = false)
	private Integer numeroProgressivo;

	@ManyToOne(targetEntity=TipoPrestazioneSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_PRES")
	private TipoPrestazioneSogei tipoPrestazione;

	@Column(name="DESC_RIGA", length = 1000)
	private String descrizione;

	/**
	 * Quantity and the amounts use scale 8, for example 2.50000000, with up to 13 integer digits.
	 * That is finer than the two decimals of aliquotaIva.
	 */
	@Column(name="NUME_QUAN", precision = 21, scale = 8)
	private BigDecimal quantita;

	@Column(name="DESC_UNIT_MISU", length = 35)
	private String unitaMisura;

	/**
	 * Both period bounds keep only the day. Nothing here checks that dataInizioPeriodo is not
	 * after dataFinePeriodo.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_INIZ")
	private Date dataInizioPeriodo;

	@Temporal(TemporalType.DATE)
	@Column(name="DATA_FINE")
	private Date dataFinePeriodo;

	@Column(name="IMPO_UNIT", precision = 21, scale = 8)
	private BigDecimal importoUnitario;

	@Column(name="IMPO_TOTA", precision = 21, scale = 8)
	private BigDecimal importoTotale;

	@Column(name="IMPO_ALIQ", precision = 6, scale = 2)
	private BigDecimal aliquotaIva;

	/**
	 * Declared not null while the field starts null. Call setFlagRitenuta on every line, including
	 * with false.
	 */
	@Column(name="FLAG_RITE", nullable = false)
	private Boolean flagRitenuta;

	@ManyToOne(targetEntity=TipoNaturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_NATU")
	private TipoNaturaSogei tipoNatura;

	/**
	 * Declared only 20 characters wide and mapped to DESC_RIFE_AMMI. The same-named field in
	 * RiepilogoFatturaSogei allows 100 and maps DESC_RIFE_NORM.
	 */
	@Column(name="DESC_RIFE_AMMI", length = 20)
	private String riferimentoNormativo;

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public void setNumeroProgressivo(Integer numeroProgressivo) {
		this.numeroProgressivo = numeroProgressivo;
	}

	public void setTipoPrestazione(TipoPrestazioneSogei tipoPrestazione) {
		this.tipoPrestazione = tipoPrestazione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public void setQuantita(BigDecimal quantita) {
		this.quantita = quantita;
	}

	public void setUnitaMisura(String unitaMisura) {
		this.unitaMisura = unitaMisura;
	}

	public void setDataInizioPeriodo(Date dataInizioPeriodo) {
		this.dataInizioPeriodo = dataInizioPeriodo;
	}

	public void setDataFinePeriodo(Date dataFinePeriodo) {
		this.dataFinePeriodo = dataFinePeriodo;
	}

	public void setImportoUnitario(BigDecimal importoUnitario) {
		this.importoUnitario = importoUnitario;
	}

	public void setImportoTotale(BigDecimal importoTotale) {
		this.importoTotale = importoTotale;
	}

	public void setAliquotaIva(BigDecimal aliquotaIva) {
		this.aliquotaIva = aliquotaIva;
	}

	public void setFlagRitenuta(Boolean flagRitenuta) {
		this.flagRitenuta = flagRitenuta;
	}

	public void setTipoNatura(TipoNaturaSogei tipoNatura) {
		this.tipoNatura = tipoNatura;
	}

	public void setRiferimentoNormativo(String riferimentoNormativo) {
		this.riferimentoNormativo = riferimentoNormativo;
	}
}
