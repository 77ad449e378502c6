/*
 * Stores one ritenuta entry of a FatturaSogei in TAB_SAN_CPF_SOGEI_RITENUTA: its
 * TipoRitenutaSogei, an amount, a rate and a two-character causale. The invoice and the type are
 * required columns, so setFattura and setTipoRitenuta must both run before flush. The remaining
 * fields may stay null.
 */
package it.brarero.cpf.model.sogei.ritenuta;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.tiporitenuta.TipoRitenutaSogei;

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
@Table(name = "TAB_SAN_CPF_SOGEI_RITENUTA")
public class RitenutaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_rite", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_rite", sequenceName="SEQ_SAN_CPF_SOGEI_RITENUTA", allocationSize=1)
	@Column(name="CODI_RITE", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE", nullable = false)
	private FatturaSogei fattura;

	@ManyToOne(targetEntity=TipoRitenutaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_RITE", nullable = false)
	private TipoRitenutaSogei tipoRitenuta;

	/**
	 * Amount and rate are independent. importoRitenuta is never computed from importoAliquota, so
	 * setting a rate of 20.00 fills in no amount.
	 */
	@Column(name="IMPO_RITE", precision = 15, scale = 2)
	private BigDecimal importoRitenuta;

	/**
	 * precision 6, scale 2 allows up to 9999.99, so a rate such as 20.00 fits.
	 */
	@Column(name="IMPO_ALIQ", precision = 6, scale = 2)
	private BigDecimal importoAliquota;

	@Column(name="CODI_CAUS", length = 2)
	private String causale;

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public void setTipoRitenuta(TipoRitenutaSogei tipoRitenuta) {
		this.tipoRitenuta = tipoRitenuta;
	}

	public void setImportoRitenuta(BigDecimal importoRitenuta) {
		this.importoRitenuta = importoRitenuta;
	}

	public void setImportoAliquota(BigDecimal importoAliquota) {
		this.importoAliquota = importoAliquota;
	}

	public void setCausale(String causale) {
		this.causale = causale;
	}
}
