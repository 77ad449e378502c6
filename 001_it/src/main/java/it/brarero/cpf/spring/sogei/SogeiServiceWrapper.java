/*
 * Wraps a caller-owned Hibernate session for two locally performed exchange steps: recording a
 * buyer outcome (EC) and marking a flow as sent. Both notificaEsitoCommittente overloads first
 * resolve the invoice, either by key or by batch, number and date, and then share
 * salvaEsitoCommittente. That method builds and marshals the XML, saves it as a new EC
 * notification on the batch and, when an invoice was found, sets it to ACCETTATA or RIFIUTATA.
 * Nothing here commits or flushes, so the caller's transaction decides persistence.
 */
package it.brarero.cpf.spring.sogei;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.statofattura.StatoFatturaSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;
import it.brarero.cpf.model.sogei.tiponotifica.TipoNotificaSogei;
import it.brarero.cpf.util.exceptions.FacadeException;
import it.brarero.cpf.util.log.LogUtils;
import it.brarero.xsd.resolver.XmlMarshaller;
import it.gov.norrerio.sdi.messaggi.v1.EsitoCommittenteType;
import it.gov.norrerio.sdi.messaggi.v1.NotificaEsitoCommittenteType;
import it.gov.norrerio.sdi.messaggi.v1.ObjectFactory;
import it.gov.norrerio.sdi.messaggi.v1.RiferimentoFatturaType;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * In questo service si incapsulano gli aspetti dell'interscambio con il Servizio di Sogei.
 *
 */
public class SogeiServiceWrapper {
	
	protected Session session;
	
	public SogeiServiceWrapper(Session session) {
		
		super();
		this.session = session;
		
	}

	/**
	 * A null codiceFattura gives an outcome for the whole flow, with no invoice reference and no
	 * invoice state change; no description is passed, and only a rejection would use one.
	 */
	public boolean notificaEsitoCommittente(Integer codiceFattura, Integer codiceInvio, Boolean esito) {
		FatturaSogei fattura = null;
		String numero = null;
		Date data = null;
		if (codiceFattura != null) {
			// load returns a proxy, so an unknown key fails only when getNumeroFattura reads it.
			fattura = (FatturaSogei) session.load(FatturaSogei.class, codiceFattura);
			numero = fattura.getNumeroFattura();
			data = fattura.getDataFattura();
		}
		return salvaEsitoCommittente(fattura, numero, data, codiceInvio, esito, null);
	}

	/**
	 * Looks for the invoice only among the batch's own rows; if none matches, the EC is still
	 * saved with the given number and date as its reference, but no invoice changes.
	 */
	public boolean notificaEsitoCommittente(String numeroFattura, Date dataFattura, Integer codiceInvio, Boolean esito, String descrizione) {
		// the invoice of this batch, when it was loaded with it
		Query q = session.createQuery("from FatturaSogei f where f.invio.codice = :codiceInvio and f.numeroFattura = :numero and f.dataFattura = :data");
		q.setParameter("codiceInvio", codiceInvio);
		q.setParameter("numero", numeroFattura);
		// setDate binds the date part only, so a time of day in dataFattura does not affect the
		// match.
		q.setDate("data", dataFattura);
		// Capping at one row keeps uniqueResult from failing when several rows share number and
		// date.
		q.setMaxResults(1);
		FatturaSogei fattura = (FatturaSogei) q.uniqueResult();
		return salvaEsitoCommittente(fattura, numeroFattura, dataFattura, codiceInvio, esito, descrizione);
	}

	/**
	 * Salva l'esito del committente (EC) come notifica del flusso e, se nota, della fattura.
	 */
	private boolean salvaEsitoCommittente(FatturaSogei fattura, String numeroFattura, Date dataFattura, Integer codiceInvio,
			Boolean esito, String descrizione) {
		// An unknown codiceInvio surfaces when getIdentificativo is read from the proxy.
		InvioFileSdiSogei invio = (InvioFileSdiSogei) session.load(InvioFileSdiSogei.class, codiceInvio);
		// A null esito counts as negative and gives EC_02.
		boolean positivo = Boolean.TRUE.equals(esito);
		ObjectFactory obf = new ObjectFactory();
		NotificaEsitoCommittenteType xml = obf.createNotificaEsitoCommittenteType();
		xml.setIdentificativoSdI(invio.getIdentificativo());
		xml.setEsito(positivo ? EsitoCommittenteType.EC_01 : EsitoCommittenteType.EC_02);
		xml.setDescrizione(positivo ? null : descrizione);
		xml.setVersione("1.0");
		// A set numeroFattura requires a dataFattura, because the year is read from it.
		if (numeroFattura != null) {
			Calendar gc = new GregorianCalendar();
			gc.setTime(dataFattura);
			RiferimentoFatturaType riferimento = obf.createRiferimentoFatturaType();
			riferimento.setNumeroFattura(numeroFattura);
			// Only the calendar year of the date enters the reference, matching how the NE loader
			// pairs invoices by number and year.
			riferimento.setAnnoFattura(BigInteger.valueOf(gc.get(Calendar.YEAR)));
			xml.setRiferimentoFattura(riferimento);
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// If marshalling fails, the error is logged and rethrown before anything is saved.
			new XmlMarshaller<NotificaEsitoCommittenteType>().writeDocument(obf.createNotificaEsitoCommittente(xml), bos);
		} catch (Exception e) {
			LogUtils.error(getClass(), "Can't build outcome message.", e);
			throw new FacadeException(e);
		}
		String nomeFile = invio.getNomeFile();
		// Cuts the name at its first dot, so flusso.xml.p7m becomes flusso_EC.xml; a name with no
		// dot or starting with one is kept whole before the suffix, and a null name yields
		// null_EC.xml.
		int punto = nomeFile == null ? -1 : nomeFile.indexOf('.');
		NotificaSogei notifica = new NotificaSogei();
		notifica.setInvio(invio);
		notifica.setFattura(fattura);
		notifica.setTipoNotifica((TipoNotificaSogei) session.load(TipoNotificaSogei.class, TipoNotificaSogei.EC));
		notifica.setNomeFile((punto > 0 ? nomeFile.substring(0, punto) : nomeFile) + "_EC.xml");
		notifica.setDatafile(bos.toByteArray());
		// The notification is saved before the invoice update; with a null fattura it stays tied
		// to the flow only.
		session.save(notifica);
		if (fattura != null) {
			fattura.setStato((StatoFatturaSogei) session.load(StatoFatturaSogei.class,
					positivo ? StatoFatturaSogei.ACCETTATA : StatoFatturaSogei.RIFIUTATA));
			session.update(fattura);
		}
		LogUtils.info(getClass(), "Outcome message " + xml.getEsito().value() + " saved for flux id " + codiceInvio);
		return true;
	}

	/**
	 * Invio di un flusso alla Sogei.
	 * @param codiceInvioSogei
	 */
	public boolean inviaFileSdi(Integer codiceInvioSogei) {
		
		// Only the state and identifier change here; nothing is transmitted.
		StatoInvioSogei inviato = (StatoInvioSogei) session.load(StatoInvioSogei.class, StatoInvioSogei.INVIATO);
		InvioFileSdiSogei invio = (InvioFileSdiSogei) session.load(InvioFileSdiSogei.class, codiceInvioSogei);
		invio.setStatoInvio(inviato);
		// An identifier already present is kept, so a repeat call only reasserts INVIATO; flow 57
		// without one gets identifier 57.
		if (invio.getIdentificativo() == null) { // nessun SdI risponde qui: il codice del flusso ne fa da identificativo
			invio.setIdentificativo(BigInteger.valueOf(codiceInvioSogei));
		}
		session.update(invio);
		return true;
		
	}
	
}
