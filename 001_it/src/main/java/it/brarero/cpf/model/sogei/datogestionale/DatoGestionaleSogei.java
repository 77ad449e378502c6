/*
 * Attaches one typed management datum to a RigaFatturaSogei: a type code plus a reference that may
 * be text, number or date, or several of them at once. The invoice line is the only required
 * field, and the key comes from SEQ_SAN_CPF_SOGEI_RIGA_DATO on insert.
 */
package it.brarero.cpf.model.sogei.datogestionale;

import it.brarero.cpf.model.sogei.riga.RigaFatturaSogei;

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
@Table(name = "TAB_SAN_CPF_SOGEI_RIGA_DATO")
public class DatoGestionaleSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_datrig", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_datrig", sequenceName="SEQ_SAN_CPF_SOGEI_RIGA_DATO", allocationSize=1)
	@Column(name="CODI_RIGA_DATO", nullable = false)
	private Integer codice;

	/**
	 * A line can own many of these rows. CODI_RIGA_SOGE is NOT NULL, so setRiga must be called
	 * first, and the line itself is loaded lazily.
	 */
	@ManyToOne(targetEntity=RigaFatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_RIGA_SOGE", nullable = false)
	private RigaFatturaSogei riga;

	@Column(name="CODI_TIPO_DATO", length = 10)
	private String codiceTipoDato;

	@Column(name="DESC_RIFE", length = 60)
	private String riferimentoTestuale;

	/**
	 * Precision 21, scale 8 allows 13 integer digits and 8 decimals, e.g. 12.50000000.
	 */
	@Column(name="NUME_RIFE", precision = 21, scale = 8)
	private BigDecimal riferimentoNumerico;

	/**
	 * Stored as a date only; a time of day in the Date passed in is not kept.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_RIFE")
	private Date riferimentoTemporale;

	public void setRiga(RigaFatturaSogei riga) {
		this.riga = riga;
	}

	public void setCodiceTipoDato(String codiceTipoDato) {
		this.codiceTipoDato = codiceTipoDato;
	}

	public void setRiferimentoTestuale(String riferimentoTestuale) {
		this.riferimentoTestuale = riferimentoTestuale;
	}

	public void setRiferimentoNumerico(BigDecimal riferimentoNumerico) {
		this.riferimentoNumerico = riferimentoNumerico;
	}

	public void setRiferimentoTemporale(Date riferimentoTemporale) {
		this.riferimentoTemporale = riferimentoTemporale;
	}
}
