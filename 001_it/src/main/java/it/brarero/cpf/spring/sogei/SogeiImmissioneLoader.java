package it.brarero.cpf.spring.sogei;

import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;

import java.util.List;

import org.hibernate.Session;

/**
 * Loader di un flusso immesso: lo invia (stato INVIATO) e ne carica le fatture come flusso inviato.
 * @category loader
 * @see SogeiLoaderImpl
 */
public class SogeiImmissioneLoader extends SogeiLoaderImpl {

	public SogeiImmissioneLoader(Session session, InvioFileSdiSogei flussoSogei, List<FatturaElettronicaType> fatture) {
		super(session, flussoSogei, fatture);
	}

	@Override
	public boolean loadSogei() {
		new SogeiServiceWrapper(session).inviaFileSdi(flussoSogei.getCodice());
		return new SogeiRicezioneLoader(session, flussoSogei, fatture).loadSogei();
	}
}
