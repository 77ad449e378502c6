/*
 * Chooses a loader from the flow's current send state: INVIATO or RICEVUTO yields a
 * SogeiRicezioneLoader, and IMMESSO yields a SogeiImmissioneLoader.
 */
package it.brarero.cpf.spring.sogei;

import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;

import java.util.List;

import org.hibernate.Session;

public class SogeiLoaderFactory {
	public static SogeiLoader getLoader(InvioFileSdiSogei flusso, Session session, List<FatturaElettronicaType> fatture){
		SogeiLoader loader = null;
		StatoInvioSogei stato = flusso.getStatoInvio();
		if(stato.getCodice().equals(StatoInvioSogei.INVIATO)|| stato.getCodice().equals(StatoInvioSogei.RICEVUTO)){
			loader = new SogeiRicezioneLoader(session, flusso, fatture);
		}else if(stato.getCodice().equals(StatoInvioSogei.IMMESSO)){
			loader = new SogeiImmissioneLoader(session, flusso, fatture);
		}
		// Any other state returns null, so callers must check the result before calling loadSogei.
		return loader;
	}
}
