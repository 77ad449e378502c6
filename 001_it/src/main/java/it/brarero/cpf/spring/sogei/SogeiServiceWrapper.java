package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;

import java.util.Date;

import org.hibernate.Session;

/**
 * In questo service si incapsulano gli aspetti dell'interscambio con il Servizio di Sogei.
 *
 */
public class SogeiServiceWrapper {
	
	protected Session session;
	
	public SogeiServiceWrapper(Session session) {
		
		super();
		this.session = session;
		
	}

	public boolean notificaEsitoCommittente(Integer codiceFattura, Integer codiceInvio, Boolean esito) {
		//TODO
		throw new UnsupportedOperationException("Operazione non implementata.");
	}

	public boolean notificaEsitoCommittente(String numeroFattura, Date dataFattura, Integer codiceInvio, Boolean esito, String descrizione) {
		
		//TODO
		throw new UnsupportedOperationException("Operazione non implementata.");
		
	}

	/**
	 * Invio di un flusso alla Sogei.
	 * @param codiceInvioSogei
	 */
	public boolean inviaFileSdi(Integer codiceInvioSogei) {
		
		StatoInvioSogei inviato = (StatoInvioSogei) session.load(StatoInvioSogei.class, StatoInvioSogei.INVIATO);
		InvioFileSdiSogei invio = (InvioFileSdiSogei) session.load(InvioFileSdiSogei.class, codiceInvioSogei);
		invio.setStatoInvio(inviato);
		session.update(invio);
		return true;
		
	}
	
}
