/*
 * Loads an NS rejection message: it marks the flow as discarded, sets all its invoices to SCARTATA
 * and records the listed errors as a flow event.
 */
package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiDAO;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.statofattura.StatoFatturaSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;
import it.gov.norrerio.sdi.messaggi.v1.ErroreType;
import it.gov.norrerio.sdi.messaggi.v1.NotificaScartoType;

import org.hibernate.Session;

/**
 * Loader che si occupa di caricare a sistema una notifica con codice NS
 * @category loader
 * @see SogeiNotificaLoaderImpl
 */
public class SogeiNotificaNSLoader extends SogeiNotificaLoaderImpl{
	public SogeiNotificaNSLoader(Session session, NotificaSogei notifica) {
		super(session, notifica);
	}

	@Override
	public boolean loadSogei() {
		NotificaScartoType scarto = (NotificaScartoType) leggiMessaggio();
		InvioFileSdiSogei invio = notifica.getInvio();
		// The flow itself changes state here, separately from its invoices.
		invio.setStatoInvio((StatoInvioSogei) session.load(StatoInvioSogei.class, StatoInvioSogei.SCARTATO));
		session.update(invio);
		// A null reference updates every invoice of the flow; a null notification state leaves the
		// notification's state as it is, although it is still updated.
		aggiornaStati(null, StatoFatturaSogei.SCARTATA, null);
		// For example, errors E1 "bad" and E2 "late" give the text "Flusso scartato: E1 bad; E2
		// late;".
		StringBuilder sb = new StringBuilder("Flusso scartato:");
		for (ErroreType errore : scarto.getListaErrori().getErrore()) {
			sb.append(' ').append(errore.getCodice()).append(' ').append(errore.getDescrizione()).append(';');
		}
		new InvioFileSdiDAO(session).saveEventoFlusso(invio, sb.toString());
		return true;
	}
	
}
