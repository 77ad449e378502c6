package it.brarero.cpf.model.sogei.cassaprevidenziale;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.tipocassaprevidenziale.TipoCassaPrevidenzialeSogei;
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
@Table(name = "TAB_SAN_CPF_SOGEI_CASSA")
public class CassaPrevidenzialeSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_cass", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_cass", sequenceName="SEQ_SAN_CPF_SOGEI_CASSA", allocationSize=1)
	@Column(name="CODI_CASS", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE", nullable = false)
	private FatturaSogei fattura;

	@ManyToOne(targetEntity=TipoCassaPrevidenzialeSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_CASS", nullable = false)
	private TipoCassaPrevidenzialeSogei tipoCassa;

	@Column(name="IMPO_ALIQ_CASS", precision = 6, scale = 2)
	private BigDecimal importoAliquotaCassa;

	@Column(name="IMPO_CONT_CASS", precision = 15, scale = 2)
	private BigDecimal importoContributoCassa;

	@Column(name="IMPO_IMPO_CASS", precision = 15, scale = 2)
	private BigDecimal importoImponibileCassa;

	@Column(name="IMPO_ALIQ", precision = 6, scale = 2)
	private BigDecimal importoAliquota;

	@Column(name="FLAG_RITE", nullable = false)
	private Boolean flagRitenuta;

	@ManyToOne(targetEntity=TipoNaturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_NATU")
	private TipoNaturaSogei tipoNatura;

	@Column(name="DESC_RIFE_AMMI", length = 20)
	private String riferimentoAmministrativo;

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public void setTipoCassa(TipoCassaPrevidenzialeSogei tipoCassa) {
		this.tipoCassa = tipoCassa;
	}

	public void setImportoAliquotaCassa(BigDecimal importoAliquotaCassa) {
		this.importoAliquotaCassa = importoAliquotaCassa;
	}

	public void setImportoContributoCassa(BigDecimal importoContributoCassa) {
		this.importoContributoCassa = importoContributoCassa;
	}

	public void setImportoImponibileCassa(BigDecimal importoImponibileCassa) {
		this.importoImponibileCassa = importoImponibileCassa;
	}

	public void setImportoAliquota(BigDecimal importoAliquota) {
		this.importoAliquota = importoAliquota;
	}

	public void setFlagRitenuta(Boolean flagRitenuta) {
		this.flagRitenuta = flagRitenuta;
	}

	public void setTipoNatura(TipoNaturaSogei tipoNatura) {
		this.tipoNatura = tipoNatura;
	}

	public void setRiferimentoAmministrativo(String riferimentoAmministrativo) {
		this.riferimentoAmministrativo = riferimentoAmministrativo;
	}
}
