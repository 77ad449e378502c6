package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.statofattura.StatoFatturaSogei;
import it.brarero.cpf.model.sogei.statonotifica.StatoNotificaSogei;
import it.gov.norrerio.sdi.messaggi.v1.NotificaDecorrenzaTerminiType;

import org.hibernate.Session;

/**
 * Loader che si occupa di caricare a sistema una notifica con codice DT
 * @category loader
 * @see SogeiNotificaLoaderImpl
 */
public class SogeiNotificaDTLoader extends SogeiNotificaLoaderImpl{
	public SogeiNotificaDTLoader(Session session, NotificaSogei notifica) {
		super(session, notifica);
	}

	@Override
	public boolean loadSogei() {
		NotificaDecorrenzaTerminiType decorrenza = (NotificaDecorrenzaTerminiType) leggiMessaggio();
		aggiornaStati(decorrenza.getRiferimentoFattura(), StatoFatturaSogei.DECORRENZA_TERMINI, StatoNotificaSogei.DECORRENZA);
		return true;
	}
}
