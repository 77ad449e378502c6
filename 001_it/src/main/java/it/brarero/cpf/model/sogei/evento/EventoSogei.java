/*
 * Records a single event in the life of an InvioFileSdiSogei: when it happened, an optional
 * snapshot of the send status at that moment, and free text up to 4000 characters. Events are
 * written through setters, and only the description can be read back here.
 */
package it.brarero.cpf.model.sogei.evento;

import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;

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
@Table(name = "TAB_SAN_CPF_SOGEI_EVENTO")
public class EventoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_evento", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_evento", sequenceName="SEQ_SAN_CPF_SOGEI_EVENTO", allocationSize=1)
	@Column(name="CODI_EVEN", nullable = false)
	private Integer codice;

	/**
	 * Each event belongs to exactly one send. CODI_INVI is NOT NULL, and a send may collect many
	 * events.
	 */
	@ManyToOne(targetEntity=InvioFileSdiSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_INVI", nullable = false)
	private InvioFileSdiSogei invio;

	// stato del lotto al momento dell'evento
	@ManyToOne(targetEntity=StatoInvioSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_STAT_INVI")
	private StatoInvioSogei statoLotto;

	/**
	 * TIMESTAMP keeps the time of day, so several events on the same send remain distinguishable
	 * within one day. The column is required.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_EVEN", nullable = false)
	private Date data;

	/**
	 * Texts longer than 4000 characters are not shortened by setDescrizione.
	 */
	@Column(name="DESC_EVEN", length = 4000)
	private String descrizione;

	public EventoSogei() {
		super();
	}

	public void setInvio(InvioFileSdiSogei invio) {
		this.invio = invio;
	}

	public void setStatoLotto(StatoInvioSogei statoLotto) {
		this.statoLotto = statoLotto;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
