/*
 * Maps one row of TAB_SAN_CPF_SOGEI_CESSIONARIO, which ties a TrasmissioneSogei to an
 * AnagraficaSogei and, optionally, to an IndirizzoSogei for the seat. Of the three links, only the
 * anagrafica can be read back. The key comes from a database sequence on insert.
 */
package it.brarero.cpf.model.sogei.cessionariocommittente;

import it.brarero.cpf.model.sogei.anagrafica.AnagraficaSogei;
import it.brarero.cpf.model.sogei.indirizzo.IndirizzoSogei;
import it.brarero.cpf.model.sogei.trasmissione.TrasmissioneSogei;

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
@Table(name = "TAB_SAN_CPF_SOGEI_CESSIONARIO")
public class CessionarioCommittenteSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize=1 makes each insert draw one fresh value from SEQ_SAN_CPF_SOGEI_CESSIONARIO
	 * rather than reserving a block.
	 */
	@Id
	@GeneratedValue(generator="sdi_gen_cess", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_cess", sequenceName="SEQ_SAN_CPF_SOGEI_CESSIONARIO", allocationSize=1)
	@Column(name="CODI_CESS", nullable = false)
	private Integer codice;

	/**
	 * Required link: CODI_TRAS_SOGE is NOT NULL, so setTrasmissione must be called before the row
	 * is inserted.
	 */
	@ManyToOne(targetEntity=TrasmissioneSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TRAS_SOGE", nullable = false)
	private TrasmissioneSogei trasmissione;

	@ManyToOne(targetEntity=AnagraficaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_ANAG", nullable = false)
	private AnagraficaSogei anagrafica;

	/**
	 * This is the only link that may stay null. It is lazy, so the address row is loaded on first
	 * access.
	 */
	@ManyToOne(targetEntity=IndirizzoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_INDI_SEDE")
	private IndirizzoSogei indirizzoSede;

	public void setTrasmissione(TrasmissioneSogei trasmissione) {
		this.trasmissione = trasmissione;
	}

	public AnagraficaSogei getAnagrafica() {
		return anagrafica;
	}
	public void setAnagrafica(AnagraficaSogei anagrafica) {
		this.anagrafica = anagrafica;
	}

	public void setIndirizzoSede(IndirizzoSogei indirizzoSede) {
		this.indirizzoSede = indirizzoSede;
	}
}
