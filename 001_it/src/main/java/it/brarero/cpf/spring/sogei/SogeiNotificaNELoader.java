/*
 * Loads an NE outcome message: it reads the buyer's verdict and moves the invoice and the
 * notification to accepted or rejected states.
 */
package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.statofattura.StatoFatturaSogei;
import it.brarero.cpf.model.sogei.statonotifica.StatoNotificaSogei;
import it.gov.norrerio.sdi.messaggi.v1.EsitoCommittenteType;
import it.gov.norrerio.sdi.messaggi.v1.NotificaEsitoType;

import org.hibernate.Session;

/**
 * Loader che si occupa di caricare a sistema una notifica con codice NE
 * @category loader
 * @see SogeiNotificaLoaderImpl
 */
public class SogeiNotificaNELoader extends SogeiNotificaLoaderImpl{
	public SogeiNotificaNELoader(Session session, NotificaSogei notifica) {
		super(session, notifica);
	}

	@Override
	public boolean loadSogei() {
		NotificaEsitoType esito = (NotificaEsitoType) leggiMessaggio();
		// Only EC_01 counts as acceptance; any other value, such as EC_02, gives RIFIUTATA for the
		// invoice and NON_ACCETTATA for the notification.
		boolean accettata = EsitoCommittenteType.EC_01.equals(esito.getEsitoCommittente().getEsito());
		// When the message carries an invoice reference, only the invoice matching its number and
		// year changes, and it gets linked to the notification; a null reference changes every
		// invoice of the flow.
		aggiornaStati(esito.getRiferimentoFattura(),
				accettata ? StatoFatturaSogei.ACCETTATA : StatoFatturaSogei.RIFIUTATA,
				accettata ? StatoNotificaSogei.ACCETTATA : StatoNotificaSogei.NON_ACCETTATA);
		return true;
	}
}
