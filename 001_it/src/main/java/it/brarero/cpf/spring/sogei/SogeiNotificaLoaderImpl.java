package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.fattura.FatturaSogeiDAO;
import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.statofattura.StatoFatturaSogei;
import it.brarero.cpf.model.sogei.statonotifica.StatoNotificaSogei;
import it.brarero.cpf.util.exceptions.FacadeException;
import it.gov.norrerio.sdi.messaggi.v1.ObjectFactory;
import it.gov.norrerio.sdi.messaggi.v1.RiferimentoFatturaType;

import java.io.ByteArrayInputStream;
import java.util.Calendar;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;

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

	/** Il messaggio contenuto nel file della notifica. */
	protected Object leggiMessaggio() {
		try {
			JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
			return JAXBIntrospector.getValue(context.createUnmarshaller().unmarshal(new ByteArrayInputStream(notifica.getDatafile())));
		} catch (JAXBException e) {
			throw new FacadeException(e);
		}
	}

	/**
	 * Porta nello stato dato le fatture del flusso, o solo quella indicata dal riferimento
	 * (che viene allora legata alla notifica), e la notifica nello stato dato se non nullo.
	 */
	protected void aggiornaStati(RiferimentoFatturaType rif, Integer codiceStatoFattura, Integer codiceStatoNotifica) {
		StatoFatturaSogei stato = (StatoFatturaSogei) session.load(StatoFatturaSogei.class, codiceStatoFattura);
		Calendar c = Calendar.getInstance();
		for (FatturaSogei f : new FatturaSogeiDAO(session).retrieveFattureForFlux(notifica.getInvio().getCodice())) {
			c.setTime(f.getDataFattura());
			if (rif == null || (f.getNumeroFattura().equals(rif.getNumeroFattura()) && c.get(Calendar.YEAR) == rif.getAnnoFattura().intValue())) {
				f.setStato(stato);
				session.update(f);
				if (rif != null) {
					notifica.setFattura(f);
				}
			}
		}
		if (codiceStatoNotifica != null) {
			notifica.setStatoNotifica((StatoNotificaSogei) session.load(StatoNotificaSogei.class, codiceStatoNotifica));
		}
		session.update(notifica);
	}
}
