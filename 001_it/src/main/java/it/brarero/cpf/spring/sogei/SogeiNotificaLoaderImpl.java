package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.notifica.NotificaSogei;

import org.hibernate.Session;

/**
 * Astrazione utile a implementare un loader.
 * @category loader
 * @see SogeiNotificaLoaderFactory
 */
public abstract class SogeiNotificaLoaderImpl implements SogeiLoader{
	NotificaSogei notifica;
	Session session;
	
	public SogeiNotificaLoaderImpl(Session session, NotificaSogei notifica) {
		this.notifica = notifica;
		this.session = session;
	}
}
