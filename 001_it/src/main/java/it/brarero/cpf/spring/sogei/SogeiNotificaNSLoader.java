package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.notifica.NotificaSogei;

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
		//TODO
		throw new UnsupportedOperationException("Operazione non implementata.");
	}
	
}
