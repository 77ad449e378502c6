/*
 * Holds one summary line of a FatturaSogei in TAB_SAN_CPF_SOGEI_RIEPILOGO: a rate, an optional
 * TipoNaturaSogei, the amounts, an esigibilita code and a normative reference. Every field has a
 * setter and none has a getter. The invoice link is a required column, so setFattura must be
 * called before flush. Nothing is computed here: amounts are stored exactly as given.
 */
package it.brarero.cpf.model.sogei.riepilogo;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.tiponatura.TipoNaturaSogei;

import java.math.BigDecimal;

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

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_RIEPILOGO")
public class RiepilogoFatturaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_riep", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_riep", sequenceName="SEQ_SAN_CPF_SOGEI_RIEPILOGO", allocationSize=1)
	@Column(name="CODI_RIEP", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE", nullable = false)
	private FatturaSogei fattura;

	/**
	 * precision 6, scale 2 allows at most four integer digits. For example, 22.00 fits but
	 * 10000.00 does not.
	 */
	@Column(name="IMPO_ALIQ", precision = 6, scale = 2)
	private BigDecimal importoAliquota;

	@ManyToOne(targetEntity=TipoNaturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_NATU")
	private TipoNaturaSogei tipoNatura;

	@Column(name="IMPO_SPES", precision = 15, scale = 2)
	private BigDecimal importoSpeseAccessorie;

	/**
	 * Wider than the other amounts: scale 8 keeps values as small as 0.00000001, with up to 13
	 * integer digits.
	 */
	@Column(name="IMPO_ARRO", precision = 21, scale = 8)
	private BigDecimal importoArrotondamento;

	/**
	 * precision 15, scale 2 allows up to 13 integer digits plus cents, for example
	 * 1234567890123.45. importoImposta below uses the same limits.
	 */
	@Column(name="IMPO_IMPO", precision = 15, scale = 2)
	private BigDecimal importoImponibile;

	@Column(name="IMPO_IMPS", precision = 15, scale = 2)
	private BigDecimal importoImposta;

	/**
	 * Declared one character wide. The setter accepts any String without checking it.
	 */
	@Column(name="CODI_ESIG", length = 1)
	private String tipoEsigibilita;

	/**
	 * Declared 100 characters wide and mapped to DESC_RIFE_NORM.
	 */
	@Column(name="DESC_RIFE_NORM", length = 100)
	private String riferimentoNormativo;

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public void setImportoAliquota(BigDecimal importoAliquota) {
		this.importoAliquota = importoAliquota;
	}

	public void setTipoNatura(TipoNaturaSogei tipoNatura) {
		this.tipoNatura = tipoNatura;
	}

	public void setImportoSpeseAccessorie(BigDecimal importoSpeseAccessorie) {
		this.importoSpeseAccessorie = importoSpeseAccessorie;
	}

	public void setImportoArrotondamento(BigDecimal importoArrotondamento) {
		this.importoArrotondamento = importoArrotondamento;
	}

	public void setImportoImponibile(BigDecimal importoImponibile) {
		this.importoImponibile = importoImponibile;
	}

	public void setImportoImposta(BigDecimal importoImposta) {
		this.importoImposta = importoImposta;
	}

	public void setTipoEsigibilita(String tipoEsigibilita) {
		this.tipoEsigibilita = tipoEsigibilita;
	}

	public void setRiferimentoNormativo(String riferimentoNormativo) {
		this.riferimentoNormativo = riferimentoNormativo;
	}
}
