package it.brarero.cpf.spring.sogei;

import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;

import java.util.List;

import org.hibernate.Session;

/**
 * Loader che si occupa di modificare lo stato di consegna di un flusso.
 * @category loader
 * @see SogeiLoaderImpl
 */
public class SogeiConfermaLoader extends SogeiLoaderImpl{
	public SogeiConfermaLoader(Session session, InvioFileSdiSogei flussoSogei, List<FatturaElettronicaType> fatture) {
		super(session, flussoSogei, fatture);
	}

	@Override
	public boolean loadSogei() {
		//TODO
		throw new UnsupportedOperationException("Operazione non implementata.");
	}
}
