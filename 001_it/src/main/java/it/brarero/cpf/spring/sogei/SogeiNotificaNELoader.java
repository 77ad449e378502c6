package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.notifica.NotificaSogei;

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
		//TODO
		throw new UnsupportedOperationException("Operazione non implementata.");
	}
}
