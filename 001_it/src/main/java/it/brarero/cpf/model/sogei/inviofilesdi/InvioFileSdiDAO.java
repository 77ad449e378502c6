/*
 * Hibernate data access for SDI transmission fluxes (InvioFileSdiSogei) and the records linked to
 * them, all run on the Session inherited from DAO. getNextToBeLoaded picks the oldest waiting flux
 * and stamps it as started; the retrieve methods then find its batch file and transmissions.
 * saveEventoFlusso records events tagged with the flux state, and sendSegnalazioneForFlusso mails
 * a report to the transmission's cedente. Writes are only queued in the session until the caller's
 * transaction flushes.
 */
package it.brarero.cpf.model.sogei.inviofilesdi;

import it.brarero.cpf.model.DAO;
import it.brarero.cpf.model.sogei.evento.EventoSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;
import it.brarero.cpf.model.sogei.trasmissione.TrasmissioneSogei;
import it.brarero.cpf.util.exceptions.FacadeException;
import it.brarero.cpf.util.log.LogUtils;
import it.brarero.cpf.util.mail.MailUtils;
import it.brarero.cpf.util.misc.JndiServiceLocator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.Message;

import org.hibernate.Query;
import org.hibernate.Session;

public class InvioFileSdiDAO extends DAO
{
	public InvioFileSdiDAO(Session session) {
		super(session);
	}

	
	/**
	 * Returns the flux received first (by dataRicezione) among those in state RICEVUTO or IMMESSO
	 * with no dataElaborazione yet, or null when none waits; the row limit keeps uniqueResult from
	 * failing when several qualify.
	 */
	public InvioFileSdiSogei getNextToBeLoaded()
    {
	    String hql = "select invio ";
	    hql += "from InvioFileSdiSogei invio ";
	    hql += "where invio.dataElaborazione is null and invio.statoInvio.codice in (:statoRicevuto, :statoImmesso) ";    
	    hql += "order by invio.dataRicezione";

	    Query q = session.createQuery(hql);

	    q.setParameter("statoRicevuto", StatoInvioSogei.RICEVUTO);
	    q.setParameter("statoImmesso", StatoInvioSogei.IMMESSO);
		q.setMaxResults(1);
	    
		InvioFileSdiSogei invio = (InvioFileSdiSogei) q.uniqueResult();
		// mark the flux as taken so it is not picked up again
		if(invio != null) {
			invio.setDataElaborazione(new Date());
			session.update(invio);
		}
		
		logger.info("getNextToBeLoaded returned InvioFileSdiSogei " + invio);
	    
		return invio;    	    	
    }
	
	/**
	 * Newest attachment (by dataCreazione) of the given type for the given flux, or null when
	 * there is none; setMaxResults(1) lets uniqueResult succeed when several exist.
	 */
	public AllegatoInvioFileSdiSogei retrieveAllegato(Integer codiceInvio, Integer codiceTipoAllegato) {
		String hql = "select allegato ";
	    hql += "from AllegatoInvioFileSdiSogei allegato ";
	    hql += "where allegato.file.codice = :codiceInvio and allegato.tipoAllegato.codice = :codiceTipoAllegato ";
	    hql += "order by allegato.dataCreazione desc ";
	    
	    Query q = session.createQuery(hql);
	    q.setParameter("codiceInvio", codiceInvio);
	    q.setParameter("codiceTipoAllegato", codiceTipoAllegato);
		q.setMaxResults(1);

        AllegatoInvioFileSdiSogei allegato = (AllegatoInvioFileSdiSogei) q.uniqueResult();
		logger.info("retrieveAllegato returned AllegatoInvioFileSdiSogei " + allegato);
		    
		return allegato;		
	}

	/** Il file del lotto: l'allegato non firmato o, per un lotto gia' firmato, quello firmato. */
	public AllegatoInvioFileSdiSogei retrieveAllegatoLotto(Integer codiceInvio) {
		// The unsigned batch wins when both exist; the signed one is looked up, with a second
		// query, only when no unsigned one is found.
		AllegatoInvioFileSdiSogei allegato = retrieveAllegato(codiceInvio, TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO);
		return allegato != null ? allegato : retrieveAllegato(codiceInvio, TipoAllegatoInvioFileSdiSogei.LOTTO_FIRMATO);
	}
	
	/**
	 * With several transmissions, which one is returned is not defined, since the query has no
	 * order by; null when there are none.
	 */
	public TrasmissioneSogei retrieveTrasmissioneForFlux(Integer codiceInvio)
	{
		String hql = "select tr ";
	    hql += "from TrasmissioneSogei tr ";
	    hql += "where tr.invio.codice = :codiceInvio ";	    
	    
	    Query q = session.createQuery(hql);
	    q.setParameter("codiceInvio", codiceInvio);
		q.setMaxResults(1);

        TrasmissioneSogei trasmissione = (TrasmissioneSogei) q.uniqueResult();        
		logger.info("retrieveTrasmissioneForFlux returned TrasmissioneSogei " + trasmissione);
		    
		return trasmissione;		
	}
	
	/**
	 * Same filter as retrieveTrasmissioneForFlux but returns every row; an unknown code gives an
	 * empty list.
	 */
	public List<TrasmissioneSogei> retrieveTrasmissioniForFlux(Integer codiceInvio)
	{
		String hql = "select tr ";
	    hql += "from TrasmissioneSogei tr ";
	    hql += "where tr.invio.codice = :codiceInvio ";	    
	    
	    Query q = session.createQuery(hql);
	    q.setParameter("codiceInvio", codiceInvio);

        List<TrasmissioneSogei> trasmissioni = q.list();
		logger.info("retrieveTrasmissioniForFlux returned " + trasmissioni.size() + " items for id " + codiceInvio);
		    
		return trasmissioni;		
	}
	
	public void sendSegnalazioneForFlusso(InvioFileSdiSogei invio, String errors)
	{
		List<String> to = new ArrayList<String>();
		// Never assigned below, so the template always receives a null emittente.
		String emittente = null;
		
		StatoInvioSogei statoInvio = invio.getStatoInvio();
		
		// no mail session configured: nothing to send
		JndiServiceLocator jl = JndiServiceLocator.getInstance();
		Object host = null;
		try {
			// Any lookup failure is treated like a missing mail session, and the method then
			// returns without building or sending anything.
			host = jl.lookup("mail/Session");
		}
		catch(Exception e) {
			host = null;
		}
		if(host == null) 
		{
			return;
		}

		// The only possible recipient is the cedente's mail; with no transmission or no cedente
		// the list stays empty and is still passed to the template.
		TrasmissioneSogei trasmissione = retrieveTrasmissioneForFlux(invio.getCodice());
		if(trasmissione != null)
		{
			SoggettoSogei soggetto = trasmissione.getSoggettoCedente();
			if(soggetto != null)
				to.add(soggetto.getMail());
		}

		MailUtils mu = new MailUtils();
		// The template reads the context keys to, emittente, errors, invio, data (the send time)
		// and stato (the state read at method entry).
		mu.setTemplate("loadxmlflussosogei");
		mu.getContext().put("to", to);
		mu.getContext().put("emittente", emittente);
		mu.getContext().put("errors", errors);
		mu.getContext().put("invio", invio);
		mu.getContext().put("data", new Date());
		mu.getContext().put("stato", statoInvio);

		Message message = mu.buildMessage();
		try 
		{
			mu.send(message);
			LogUtils.info(this.getClass(), "Email stats for loading SDI successfully sent.");
		}
		
		catch (Exception e) 
		{
			LogUtils.error(this.getClass(), "Exception caught while sending email.", e);
			// Send failures are logged and rethrown wrapped in FacadeException; a failure inside
			// buildMessage is not caught here.
			throw new FacadeException(e);
		}		
	}
	
	/**
	 * session.load may return a proxy without querying; if no flux has this code, the failure
	 * surfaces at getStatoInvio rather than at load.
	 */
	public void saveEventoFlusso(Integer codiceFlusso, String descrizioneEvento) 
	{
		InvioFileSdiSogei invio = (InvioFileSdiSogei) session.load(InvioFileSdiSogei.class, codiceFlusso);		
		StatoInvioSogei stato = invio.getStatoInvio();

		// The event copies the flux's current state, so a state change must happen before this
		// call for the event to show it.
		EventoSogei evento = new EventoSogei();
		evento.setData(new Date());
		evento.setInvio(invio);
		evento.setDescrizione(descrizioneEvento);
		evento.setStatoLotto(stato);
		session.save(evento);
	}
	
	public void saveEventoFlusso(InvioFileSdiSogei invio, String descrizioneEvento) 
	{
		StatoInvioSogei stato = invio.getStatoInvio();

		EventoSogei evento = new EventoSogei();
		evento.setData(new Date());
		evento.setInvio(invio);
		evento.setDescrizione(descrizioneEvento);
		evento.setStatoLotto(stato);
		session.save(evento);
	}

	/**
	 * One flux with this SDI identifier still INVIATO or RICEVUTO, or null; with several matches
	 * the one returned is not defined, as there is no ordering.
	 */
	public InvioFileSdiSogei retrieveActiveFluxByIdentificativoSdi(BigInteger identificativo)
	{
		String hql = "from InvioFileSdiSogei iv left join fetch iv.statoInvio st ";
		hql += "where iv.identificativo = :identificativo and st.codice in (:statoInviato, :statoRicevuto) ";		
		Query q = session.createQuery(hql);
		q.setMaxResults(1);
		
		q.setParameter("identificativo", identificativo);
		q.setParameter("statoInviato", StatoInvioSogei.INVIATO);
		q.setParameter("statoRicevuto", StatoInvioSogei.RICEVUTO);

		InvioFileSdiSogei invio = (InvioFileSdiSogei) q.uniqueResult();
		logger.info("retrieveActiveFluxByIdentificativoSdi returned " + invio + " for id_sdi " + identificativo);
		return invio;
	}
	
	public boolean hasFluxInState(BigInteger identificativo, Integer codiceStatoFlusso)
	{
		String hql = "select count(*) from InvioFileSdiSogei iv where iv.identificativo = :identificativo and iv.statoInvio.codice = :codiceStatoFlusso ";
		Query q = session.createQuery(hql);
		q.setParameter("identificativo", identificativo);
		q.setParameter("codiceStatoFlusso", codiceStatoFlusso);
		
		Long count = (Long) q.uniqueResult();
		// count(*) comes back as a Long; any positive count means at least one flux with this
		// identifier is in the given state.
		boolean res = count.intValue() > 0;
		logger.info("hasFluxInState returned " + res + " for id_sdi " + identificativo + " and id_state " + codiceStatoFlusso);
		return res;
	}
	
	/**
	 * Counts notifications of the given type across all fluxes carrying this SDI identifier,
	 * whatever their state.
	 */
	public boolean hasTipoNotifica(BigInteger identificativo, Integer codiceTipoNotifica)
	{
		String hql = "select count(*) from NotificaSogei ns inner join ns.invio iv ";
		hql += "where iv.identificativo = :identificativo and ns.tipoNotifica.codice = :codiceTipoNotifica ";
		Query q = session.createQuery(hql);
		q.setParameter("identificativo", identificativo);
		q.setParameter("codiceTipoNotifica", codiceTipoNotifica);
		
		Long count = (Long) q.uniqueResult();
		boolean res = count.intValue() > 0;
		logger.info("hasTipoNotifica returned " + res + " for id_sdi " + identificativo + " and id_tipo " + codiceTipoNotifica);
		return res;
	}
}
