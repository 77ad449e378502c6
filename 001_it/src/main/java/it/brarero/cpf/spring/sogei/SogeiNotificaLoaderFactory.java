package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.tiponotifica.TipoNotificaSogei;

import org.hibernate.Session;

/**
 * Creazione di un loader che si occupa del caricamento del valore di ritorno di una notifica.
 * @category loader
 * @see SogeiNotificaLoaderImpl
 */
public class SogeiNotificaLoaderFactory {
	public static SogeiLoader getLoader(NotificaSogei notifica, Session session){
		SogeiLoader loader = null;
		Integer tipo = notifica.getTipoNotifica().getCodice();
		if(tipo.equals(TipoNotificaSogei.RC)){
			loader = new SogeiNotificaRCLoader(session, notifica);
		}else if(tipo.equals(TipoNotificaSogei.NS)){
			loader = new SogeiNotificaNSLoader(session, notifica);
		}else if(tipo.equals(TipoNotificaSogei.NE)){
			loader = new SogeiNotificaNELoader(session, notifica);
		}else if(tipo.equals(TipoNotificaSogei.DT)){
			loader = new SogeiNotificaDTLoader(session, notifica);
		}
		return loader;
	}
}
