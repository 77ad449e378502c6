package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.notifica.NotificaSogei;

import org.hibernate.Session;

/**
 * Creazione di un loader che si occupa del caricamento del valore di ritorno di una notifica.
 * @category loader
 * @see SogeiNotificaLoaderImpl
 */
public class SogeiNotificaLoaderFactory {
	public static SogeiLoader getLoader(NotificaSogei notifica, Session session){
		//TODO
		throw new UnsupportedOperationException("Operazione non implementata.");
	}
}
