/*
 * Maps one row of transport data tied to a required FatturaSogei, with optional links to an
 * AnagraficaSogei and a delivery IndirizzoSogei. It also holds a licence number, means, reason,
 * package count, weights and several dates. Every method is a setter: callers fill the row field
 * by field, and Hibernate persists it through field access with a key taken from a sequence.
 * Linked entities load lazily, so reading them needs an open session.
 */
package it.brarero.cpf.model.sogei.trasporto;

import it.brarero.cpf.model.sogei.anagrafica.AnagraficaSogei;
import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.indirizzo.IndirizzoSogei;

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
@Table(name = "TAB_SAN_CPF_SOGEI_TRASPORTO")
public class TrasportoFatturaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1, each insert draws exactly one sequence value. The key has no getter
	 * and stays null until the row is persisted.
	 */
	@Id
	@GeneratedValue(generator="sdi_gen_trasp", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_trasp", sequenceName="SEQ_SAN_CPF_SOGEI_TRASPORTO", allocationSize=1)
	@Column(name="CODI_TRAS_FATT", nullable = false)
	private Integer codice;

	/**
	 * This link is required: the join column is non-null, so setFattura must run before the row is
	 * flushed.
	 */
	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE", nullable = false)
	private FatturaSogei fattura;

	@ManyToOne(targetEntity=AnagraficaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_ANAG")
	private AnagraficaSogei anagrafica;

	@Column(name="NUME_LICE", length = 20)
	private String numeroLicenza;

	@Column(name="DESC_MEZZ", length = 80)
	private String mezzoTrasporto;

	@Column(name="DESC_CAUS", length = 100)
	private String causale;

	/**
	 * The type is Integer rather than int, so an unknown count is stored as NULL.
	 */
	@Column(name="NUME_COLL")
	private Integer numeroColli;

	@Column(name="DESC_TRAS", length = 100)
	private String descrizione;

	@Column(name="DESC_UNIT_MISU", length = 10)
	private String unitaMisura;

	/**
	 * Precision 7 and scale 2 allow at most five digits before the point, for example 12345.67.
	 * The same limit applies to pesoNetto.
	 */
	@Column(name="NUME_PESO_LORD", precision = 7, scale = 2)
	private BigDecimal pesoLordo;

	@Column(name="NUME_PESO_NETT", precision = 7, scale = 2)
	private BigDecimal pesoNetto;

	/**
	 * dataRitiro and dataConsegna keep both date and time, while dataTrasporto is mapped as DATE
	 * and keeps only the day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_RITI")
	private Date dataRitiro;

	@Temporal(TemporalType.DATE)
	@Column(name="DATA_TRAS")
	private Date dataTrasporto;

	/**
	 * tipoResa is a string of at most three characters, kept separate from the linked
	 * indirizzoResa.
	 */
	@Column(name="CODI_RESA", length = 3)
	private String tipoResa;

	@ManyToOne(targetEntity=IndirizzoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_INDI_RESA")
	private IndirizzoSogei indirizzoResa;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CONS")
	private Date dataConsegna;

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public void setAnagrafica(AnagraficaSogei anagrafica) {
		this.anagrafica = anagrafica;
	}

	public void setNumeroLicenza(String numeroLicenza) {
		this.numeroLicenza = numeroLicenza;
	}

	public void setMezzoTrasporto(String mezzoTrasporto) {
		this.mezzoTrasporto = mezzoTrasporto;
	}

	public void setCausale(String causale) {
		this.causale = causale;
	}

	public void setNumeroColli(Integer numeroColli) {
		this.numeroColli = numeroColli;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public void setUnitaMisura(String unitaMisura) {
		this.unitaMisura = unitaMisura;
	}

	public void setPesoLordo(BigDecimal pesoLordo) {
		this.pesoLordo = pesoLordo;
	}

	public void setPesoNetto(BigDecimal pesoNetto) {
		this.pesoNetto = pesoNetto;
	}

	public void setDataRitiro(Date dataRitiro) {
		this.dataRitiro = dataRitiro;
	}

	public void setDataTrasporto(Date dataTrasporto) {
		this.dataTrasporto = dataTrasporto;
	}

	public void setTipoResa(String tipoResa) {
		this.tipoResa = tipoResa;
	}

	public void setIndirizzoResa(IndirizzoSogei indirizzoResa) {
		this.indirizzoResa = indirizzoResa;
	}

	public void setDataConsegna(Date dataConsegna) {
		this.dataConsegna = dataConsegna;
	}
}
