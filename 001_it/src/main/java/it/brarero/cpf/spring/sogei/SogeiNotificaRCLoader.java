/*
 * Loads an RC delivery receipt; it changes no invoice or notification state and only records a
 * flow event naming the recipient.
 */
package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiDAO;
import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.gov.norrerio.sdi.messaggi.v1.DestinatarioType;
import it.gov.norrerio.sdi.messaggi.v1.RicevutaConsegnaType;

import java.text.MessageFormat;

import org.hibernate.Session;

/**
 * Loader che si occupa di caricare a sistema una notifica con codice RC
 * @category loader
 * @see SogeiNotificaLoaderImpl
 */
public class SogeiNotificaRCLoader extends SogeiNotificaLoaderImpl {
	public SogeiNotificaRCLoader(Session session, NotificaSogei notifica) {
		super(session, notifica);
	}

	@Override
	public boolean loadSogei() {
		DestinatarioType destinatario = ((RicevutaConsegnaType) leggiMessaggio()).getDestinatario();
		// For example, a recipient with description Ufficio and code ABC gives "Fattura consegnata
		// a Ufficio (ABC)."; a null field is printed as "null".
		new InvioFileSdiDAO(session).saveEventoFlusso(notifica.getInvio(), MessageFormat.format(
				"Fattura consegnata a {0} ({1}).", destinatario.getDescrizione(), destinatario.getCodice()));
		return true;
	}

}
