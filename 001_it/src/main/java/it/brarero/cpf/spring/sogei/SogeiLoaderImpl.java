/*
 * Shared base for flow loaders, holding the session, the flow and its parsed invoices for
 * subclasses to use in loadSogei.
 */
package it.brarero.cpf.spring.sogei;

import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;

import java.util.Date;
import java.util.List;

import org.hibernate.Session;

/**
 * Astrazione utile a implementare un loader.
 * @category loader
 * @see SogeiLoaderFactory
 */
public abstract class SogeiLoaderImpl implements SogeiLoader{
	protected Session session;
	protected InvioFileSdiSogei flussoSogei;
	/**
	 * Set once when the loader is built, so all of one loader's work shares a single timestamp.
	 */
	protected Date now = new Date();
	protected List<FatturaElettronicaType> fatture;
	
	/**
	 * Keeps the given references as they are, so the invoice list is shared with the caller.
	 */
	public SogeiLoaderImpl(Session session, InvioFileSdiSogei flussoSogei, List<FatturaElettronicaType> fatture) {
		this.session = session;
		this.flussoSogei = flussoSogei;
		this.fatture = fatture;
	}
}
