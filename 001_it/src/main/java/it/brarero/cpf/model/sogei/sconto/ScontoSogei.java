/*
 * Records one sconto entry in TAB_SAN_CPF_SOGEI_SCONTO, with its TipoScontoSogei, a rate and an
 * amount; only the type is a required column. The entry can hang off a whole FatturaSogei, a
 * single RigaFatturaSogei, or both. Both links are nullable, and the setters do not enforce any
 * choice between them.
 */
package it.brarero.cpf.model.sogei.sconto;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.riga.RigaFatturaSogei;
import it.brarero.cpf.model.sogei.tiposconto.TipoScontoSogei;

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
@Table(name = "TAB_SAN_CPF_SOGEI_SCONTO")
public class ScontoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_scon", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_scon", sequenceName="SEQ_SAN_CPF_SOGEI_SCONTO", allocationSize=1)
	@Column(name="CODI_SCON", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE")
	private FatturaSogei fattura;

	@ManyToOne(targetEntity=RigaFatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_RIGA_SOGE")
	private RigaFatturaSogei riga;

	@ManyToOne(targetEntity=TipoScontoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_SCON", nullable = false)
	private TipoScontoSogei tipoSconto;

	/**
	 * Rate and amount are stored as given, and importo is not derived from importoAliquota. The
	 * amount uses scale 8, for example 12.50000000, while the rate has two decimals.
	 */
	@Column(name="IMPO_ALIQ", precision = 6, scale = 2)
	private BigDecimal importoAliquota;

	@Column(name="IMPO_SCON", precision = 21, scale = 8)
	private BigDecimal importo;

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public void setRiga(RigaFatturaSogei riga) {
		this.riga = riga;
	}

	public void setTipoSconto(TipoScontoSogei tipoSconto) {
		this.tipoSconto = tipoSconto;
	}

	public void setImportoAliquota(BigDecimal importoAliquota) {
		this.importoAliquota = importoAliquota;
	}

	public void setImporto(BigDecimal importo) {
		this.importo = importo;
	}
}
