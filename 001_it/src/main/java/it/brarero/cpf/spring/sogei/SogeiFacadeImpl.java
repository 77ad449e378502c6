/*
 * Spring transactional facade for electronic invoice batches (InvioFileSdiSogei), their
 * transmissions, attachments, events, notifications, subjects and IPA codes, all stored through
 * Hibernate. Each public method takes the session bound to the current transaction and either runs
 * HQL directly or passes the session to a DAO or query object created for that call, so no state
 * is kept between calls. The main path starts with serializeCaricamentoFlusso, which normalises
 * and marshals an invoice into an unsigned batch. serializeSignedAllegatoForFlux then marks the
 * attachment as signed and sets the state to IMMESSO, and serializeFatturaSogei parses and loads
 * it.
 */
package it.brarero.cpf.spring.sogei;

import it.gov.norrerio.sdi.norrerio.v1.AltriDatiGestionaliType;
import it.gov.norrerio.sdi.norrerio.v1.CedentePrestatoreType;
import it.gov.norrerio.sdi.norrerio.v1.CessionarioCommittenteType;
import it.gov.norrerio.sdi.norrerio.v1.DatiTrasmissioneType;
import it.gov.norrerio.sdi.norrerio.v1.DettaglioLineeType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaBodyType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaHeaderType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.gov.norrerio.sdi.norrerio.v1.FormatoTrasmissioneType;
import it.gov.norrerio.sdi.norrerio.v1.IdFiscaleType;
import it.gov.norrerio.sdi.norrerio.v1.ObjectFactory;
import it.gov.norrerio.sdi.norrerio.v1.ScontoMaggiorazioneType;
import it.gov.norrerio.sdi.norrerio.v1.TipoScontoMaggiorazioneType;
import it.gov.norrerio.sdi.messaggi.v1.MetadatiInvioFileType;
import it.brarero.cpf.faces.utils.SogeiArchiveParser;
import it.brarero.cpf.model.QueryResult;
import it.brarero.cpf.model.sogei.evento.EventoSogei;
import it.brarero.cpf.model.sogei.fattura.AllegatoFatturaSogei;
import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.fattura.FatturaSogeiDAO;
import it.brarero.cpf.model.sogei.fattura.QueryFsByEmittente;
import it.brarero.cpf.model.sogei.inviofilesdi.AllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiDAO;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.QueryFluxByEmittente;
import it.brarero.cpf.model.sogei.inviofilesdi.TipoAllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.notifica.NotificaSogeiDAO;
import it.brarero.cpf.model.sogei.soggetto.CodiceIpaSogei;
import it.brarero.cpf.model.sogei.soggetto.QSQuery;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogeiDAO;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;
import it.brarero.cpf.model.sogei.tipofattura.TipoFatturaSogei;
import it.brarero.cpf.model.sogei.tiponotifica.TipoNotificaSogei;
import it.brarero.cpf.model.sogei.trasmissione.TrasmissioneSogei;
import it.brarero.cpf.spring.SpringFacade;
import it.brarero.cpf.util.exceptions.FacadeException;
import it.brarero.cpf.util.log.LogUtils;
import it.brarero.cpf.util.misc.StringUtils;
import it.brarero.xsd.remover.FieldRemover;
import it.brarero.xsd.resolver.XmlMarshaller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * {@link SogeiFacade} implementation.
 *
 */
@Repository(value = "SogeiFacade")
@Transactional
public class SogeiFacadeImpl extends SpringFacade implements SogeiFacade {
	
	/**
	 * Memorizza un flusso ricevuto (RICEVUTO) con il file e i metadati; il job di caricamento lo elabora.
	 */
	@Override
	public boolean serializeLoadFatturaSogei(BigInteger identificativo, String nomeFile, String nomeFileMetaDati,
			MetadatiInvioFileType metadati, byte[] meta, byte[] xml_fattura) {
		final Session session = sessionFactory.getCurrentSession();
		if (new InvioFileSdiDAO(session).hasFluxInState(identificativo, StatoInvioSogei.RICEVUTO)) {
			LogUtils.warn(getClass(), "Flux already received for id_sdi " + identificativo);
			return false;
		}
		final InvioFileSdiSogei invio = new InvioFileSdiSogei();
		invio.setIdentificativo(identificativo);
		invio.setNomeFile(nomeFile);
		invio.setCodiceDestinatario(metadati.getCodiceDestinatario());
		invio.setDataRicezione(new Date());
		invio.setStatoInvio((StatoInvioSogei) session.load(StatoInvioSogei.class, StatoInvioSogei.RICEVUTO));
		session.save(invio);
		final String[] nomi = {nomeFile, nomeFileMetaDati};
		final byte[][] dati = {xml_fattura, meta};
		final Integer[] tipi = {TipoAllegatoInvioFileSdiSogei.LOTTO_FIRMATO, TipoAllegatoInvioFileSdiSogei.METADATI};
		for (int i = 0; i < tipi.length; i++) {
			final AllegatoInvioFileSdiSogei allegato = new AllegatoInvioFileSdiSogei();
			allegato.setFile(invio);
			allegato.setTipoAllegato((TipoAllegatoInvioFileSdiSogei) session.load(TipoAllegatoInvioFileSdiSogei.class, tipi[i]));
			allegato.setNomeFile(nomi[i]);
			// the parser reads the format from the extension (xml or p7m)
			allegato.setEstensione(nomi[i].substring(nomi[i].lastIndexOf('.') + 1));
			allegato.setDatafile(dati[i]);
			session.save(allegato);
		}
		LogUtils.info(getClass(), "Received flux saved for id_sdi " + identificativo);
		return true;
	}
	
	/**
	 * Esegue il parsing della fattura XML, la memorizza su database e aggiorna
	 * l'oggetto <tt>flussoSoggei</tt> proprio per riflettere le fatture memorizzate.
	 */
	@Override
	@SuppressWarnings("ConstantConditions")
	public boolean serializeFatturaSogei(Integer codiceInvioSogei) {
		// Runs inside the transaction opened by the class-level @Transactional. The DAO created
		// next shares this session, so all of its writes commit or roll back together.
		Session session = sessionFactory.getCurrentSession();
		InvioFileSdiDAO idao = new InvioFileSdiDAO(session);
		
		// imposta la data di elaborazione
		Date now = new Date();
		// session.load returns a proxy without querying. An unknown codiceInvioSogei shows up as
		// an ObjectNotFoundException only when the setter first touches the proxy.
		final InvioFileSdiSogei flussoSogei = (InvioFileSdiSogei) session.load(InvioFileSdiSogei.class, codiceInvioSogei);
		flussoSogei.setDataElaborazione(now);		
		session.update(flussoSogei);
		// The processing date is flushed before parsing starts, so it is written even when the
		// method later returns false on a parse error. serializeSignedAllegatoForFlux clears this
		// date again when a new signed file arrives.
		session.flush();
		
		// recupera l'allegato da elaborare
		AllegatoInvioFileSdiSogei allegato = idao.retrieveAllegato(codiceInvioSogei, TipoAllegatoInvioFileSdiSogei.LOTTO_FIRMATO);
		byte[] allegato_data = allegato.getDatafile();
		String extension = allegato.getEstensione();
		// A null or blank extension falls back to "xml", so the parser always gets a format hint.
		// For example, " " becomes "xml".
		if (extension == null || extension.trim().length() < 1) {
			extension = "xml";
		}
		SogeiArchiveParser archive_pr = new SogeiArchiveParser(extension, allegato_data);
		List<FatturaElettronicaType> l_fatture = archive_pr.parse();
		
		// gestisce gli errori di parsing
		StringBuilder e_buf = archive_pr.getSb();
		// Parse errors are collected as text in the parser's StringBuilder rather than thrown. Any
		// non-empty text counts as failure, even if some invoices were parsed.
		String e_message = e_buf.toString();
		if (e_message != null && e_message.length() > 0) { // notifica gli errori
			sendSegnalazioneForFlusso(session, flussoSogei, e_message);
			final StatoInvioSogei stato = flussoSogei.getStatoInvio();
			// A batch that was IMMESSO is moved back to IN_ATTESA_FIRMA, so it needs a new
			// signature before it can be processed again. Batches in other states keep their
			// state, and flagEsito is not set on this path.
			if (stato.getCodice().equals(StatoInvioSogei.IMMESSO)) {
				// imposta il flusso come in attesa di firma
				final StatoInvioSogei statoInAttesa = (StatoInvioSogei) session.load(StatoInvioSogei.class, StatoInvioSogei.IN_ATTESA_FIRMA);
				flussoSogei.setStatoInvio(statoInAttesa);
				session.update(flussoSogei);
			}
			return false;
		}
		
		// gestisce un'anomalia di parsing
		if (l_fatture == null) {
			return false;
		}
		
		// esegue il caricamento in base alla tipologia del flusso
		final SogeiLoader loader = SogeiLoaderFactory.getLoader(flussoSogei, session, l_fatture);
		boolean result = loader.loadSogei();
		if (result) {
			// Passing a null message marks a successful load. The report is only sent when the
			// loader returns true.
			sendSegnalazioneForFlusso(session, flussoSogei, null);
		}
		
		// flagEsito becomes TRUE whether or not the loader succeeded, and the method returns true.
		// So true here means the file parsed without errors, not that the invoices were loaded.
		flussoSogei.setFlagEsito(Boolean.TRUE);
		session.update(flussoSogei);
		session.flush();

		return true;
	}
	
	/**
	 * serializeNotificaSogei.
	 */
	@Override
	public boolean serializeNotificaSogei(Integer codiceNotifica) {
		Session session = sessionFactory.getCurrentSession();
		final NotificaSogei notifica = (NotificaSogei) session.load(NotificaSogei.class, codiceNotifica);
		return SogeiNotificaLoaderFactory.getLoader(notifica, session).loadSogei();
	}
	
	/**
	 * Eseguito da parte del committente.
	 * 
	 * notificaEsitoCommittente.
	 */
	@Override
	public boolean notificaEsitoCommittente(Integer codiceFattura, Integer codiceInvio, Boolean esito) {
		Session session = sessionFactory.getCurrentSession();
		SogeiServiceWrapper sw = new SogeiServiceWrapper(session);
		// Wraps the current session and returns the wrapper's result unchanged.
		return sw.notificaEsitoCommittente(codiceFattura, codiceInvio, esito);
	}
	
	/**
	 * receiveNotificaEsito.
	 */
	@Override
	public void receiveNotificaEsito(BigInteger identificativoSdi, String nomeFile, byte[] data_response) {
		receiveNotifica(TipoNotificaSogei.NE, identificativoSdi, nomeFile, data_response);
	}
	
	/**
	 * receiveAttestazioneTrasmissione.
	 */
	@Override
	public void receiveAttestazioneTrasmissione(BigInteger identificativoSdi, String nomeFile, byte[] data_response) {
		receiveNotifica(TipoNotificaSogei.AT, identificativoSdi, nomeFile, data_response);
	}
	
	/**
	 * receiveMancataConsegna.
	 */
	@Override
	public void receiveMancataConsegna(BigInteger identificativoSdi, String nomeFile, byte[] data_response) {
		receiveNotifica(TipoNotificaSogei.MC, identificativoSdi, nomeFile, data_response);
	}
	
	/**
	 * receiveNotificaScarto.
	 */
	@Override
	public void receiveNotificaScarto(BigInteger identificativoSdi, String nomeFile, byte[] data_response) {
		receiveNotifica(TipoNotificaSogei.NS, identificativoSdi, nomeFile, data_response);
	}
	
	/**
	 * receiveRicevutaConsegna.
	 */
	@Override
	public void receiveRicevutaConsegna(BigInteger identificativoSdi, String nomeFile, byte[] data_response) {
		receiveNotifica(TipoNotificaSogei.RC, identificativoSdi, nomeFile, data_response);
	}
	
	/**
	 * receiveNotificaDecorrenza.
	 */
	@Override
	public void receiveNotificaDecorrenza(BigInteger identificativoSdi, String nomeFile, byte[] data_response) {
		receiveNotifica(TipoNotificaSogei.DT, identificativoSdi, nomeFile, data_response);
	}
	
	/**
	 * Memorizza la notifica di un flusso attivo, se di quel tipo non ce n'e' gia' una.
	 */
	private void receiveNotifica(Integer codiceTipo, BigInteger identificativoSdi, String nomeFile, byte[] data_response) {
		Session session = sessionFactory.getCurrentSession();
		InvioFileSdiDAO idao = new InvioFileSdiDAO(session);
		final InvioFileSdiSogei invio = idao.retrieveActiveFluxByIdentificativoSdi(identificativoSdi);
		if (invio == null) {
			throw new FacadeException("Nessun flusso attivo con identificativo SdI " + identificativoSdi);
		}
		if (idao.hasTipoNotifica(identificativoSdi, codiceTipo)) {
			LogUtils.info(getClass(), "Notification type {0,number,#} already present for id_sdi {1,number,#}.", new Object[] {codiceTipo, identificativoSdi});
			return;
		}
		final TipoNotificaSogei tipo = (TipoNotificaSogei) session.load(TipoNotificaSogei.class, codiceTipo);
		final NotificaSogei notifica = new NotificaSogei();
		notifica.setInvio(invio);
		notifica.setTipoNotifica(tipo);
		notifica.setNomeFile(nomeFile);
		notifica.setDatafile(data_response);
		session.save(notifica);
		idao.saveEventoFlusso(invio, "Ricevuta notifica " + tipo.getLabel() + " (" + tipo.getDescrizione() + "): " + nomeFile + ".");
	}
	
	/**
	 * listQueryResult.
	 */
	@Override
	@SuppressWarnings("ConstantConditions")
	public QueryResult listQueryResult(Integer codiceEmittente, Date dataCaricamentoDa, Date dataCaricamentoA, String partitaIvaCedente,
			String partitaIvaCommittente, String codiceIpa, Integer codiceStato, String numeroFattura, Date dataFatturaDa, Date dataFatturaA,
			int startRow, int pageSize) {
		// Every filter is passed to QueryFsByEmittente as given, nulls included; how a null filter
		// is treated is up to that query class. startRow and pageSize become Hibernate's
		// first-result and max-results, so startRow 40 with pageSize 20 returns the 41st to 60th
		// rows.
		Session session = sessionFactory.getCurrentSession();
		QueryFsByEmittente qr = new QueryFsByEmittente(session);
		qr.setCodiceEmittente(codiceEmittente);
		qr.setDataCaricamentoA(dataCaricamentoA);
		qr.setDataCaricamentoDa(dataCaricamentoDa);
		qr.setPartitaIvaCedente(partitaIvaCedente);
		qr.setPartitaIvaCommittente(partitaIvaCommittente);
		qr.setCodiceIpa(codiceIpa);
		qr.setCodiceStato(codiceStato);
		qr.setNumeroFattura(numeroFattura);
		qr.setDataFatturaA(dataFatturaA);
		qr.setDataFatturaDa(dataFatturaDa);
		qr.setFirstResult(startRow);
		qr.setMaxResults(pageSize);
		return qr.query();
	}
	
	/**
	 * listN.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<NotificaSogei> listN(Integer codice) {
		Session session = sessionFactory.getCurrentSession();
		final String hql = "from NotificaSogei n left join fetch n.statoNotifica ns " +
				           "left join fetch n.tipoNotifica tn " +
				           "where n.fattura.codice = :codice " +
				           "order by n.dataCreazione desc ";
		final Query q = session.createQuery(hql);
		q.setParameter("codice", codice);
		final List<NotificaSogei> list = q.list();
		
		LogUtils.info(getClass(), "Returned {0,number,#} items for notification.", new Object[] {list.size()});
		return list;
	}
	
	/**
	 * listNF.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<NotificaSogei> listNF(Integer codice) {
		Session session = sessionFactory.getCurrentSession();
		// Fetch joins load the notification state and type in the same select, so they are
		// initialised together with each notification. The list is ordered newest first by
		// creation date.
		final String hql = "from NotificaSogei n left join fetch n.statoNotifica ns " +
				           "left join fetch n.tipoNotifica tn " +
				           "where n.invio.codice = :codice " +
				           "order by n.dataCreazione desc ";
		final Query q = session.createQuery(hql);
		// Filters on the batch code. An unknown code simply gives an empty list.
		q.setParameter("codice", codice);
		final List<NotificaSogei> list = q.list();
		
		LogUtils.info(getClass(), "Returned {0,number,#} items for notification.", new Object[] {list.size()});
		return list;
	}
	
	/**
	 * listEv.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<EventoSogei> listEv(Integer codice) {
		Session session = sessionFactory.getCurrentSession();
		// Events are fetched together with their batch state and ordered by their own code,
		// highest first.
		final String hql = "from EventoSogei n left join fetch n.statoLotto st " +
				           "where n.invio.codice = :codice " +
				           "order by n.codice desc ";
		final Query q = session.createQuery(hql);
		q.setParameter("codice", codice);
		final List<EventoSogei> list = q.list();
		
		LogUtils.info(getClass(), "Returned {0,number,#} events for flux_id {1,number,#} .", new Object[] {list.size(), codice});
		return list;
	}
	
	/**
	 * createX.
	 */
	@Override
	public byte[] createX(Integer codice) {
		Session session = sessionFactory.getCurrentSession();
		// load gives a proxy, and the row is only read when getAllegato is called. An unknown code
		// therefore throws there rather than returning null.
		final FatturaSogei fattura = (FatturaSogei) session.load(FatturaSogei.class, codice);
		final AllegatoFatturaSogei allegato = fattura.getAllegato();
		return allegato.getDatafile();
	}
	
	/**
	 * resolveXmlLabel.
	 */
	protected Object resolveXmlLabel(String lut, String column, String descrizione) {
		final Session session = sessionFactory.getCurrentSession();
		// The entity and column names are concatenated into the HQL text, so lut must be a mapped
		// entity name and column one of its properties; only the description is bound as a
		// parameter. uniqueResult returns null when nothing matches and throws when more than one
		// row matches.
		final String hql = "from " + lut + " where " + column + " = :descrizione";
		final Query q = session.createQuery(hql);
		q.setParameter("descrizione", descrizione);
		return q.uniqueResult();
	}
	
	/**
	 * checkDataFattura.
	 */
	protected boolean checkDataFattura(Date dataFattura, Date dataImmissione) {
		// Both dates are compared at day precision. The invoice date is truncated to midnight and
		// checked against a fixed lower bound and against the immission day. An invoice at 15:00
		// and an immission at 09:00 on the same day both truncate to midnight, so the invoice is
		// not after the immission and true is returned.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(dataFattura);
		gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
		gc.set(GregorianCalendar.MINUTE, 0);
		gc.set(GregorianCalendar.SECOND, 0);
		gc.set(GregorianCalendar.MILLISECOND, 0);
		Date date = gc.getTime();
		// A new calendar holds the fixed lower bound. An invoice dated on that day passes and
		// earlier days fail.
		gc = new GregorianCalendar(2009, GregorianCalendar.JANUARY, 1);
		if (date.before(gc.getTime())) {
			return false;
		}
		// The same calendar object is reused for the immission day, while date still holds the
		// truncated invoice date.
		gc.setTime(dataImmissione);
		gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
		gc.set(GregorianCalendar.MINUTE, 0);
		gc.set(GregorianCalendar.SECOND, 0);
		gc.set(GregorianCalendar.MILLISECOND, 0);
		// An invoice dated after the immission day fails, and the same day passes.
		if (date.after(gc.getTime())) {
			return false;
		}
		return true;
	}
	
	/**
	 * Recupera il primo flusso da caricare.
	 */
	@Override
	public InvioFileSdiSogei getNextToBeLoaded() {
		Session session = sessionFactory.getCurrentSession();
		InvioFileSdiDAO idao = new InvioFileSdiDAO(session);
		// How the next batch is selected is decided entirely by the DAO.
		return idao.getNextToBeLoaded();
	}
	
	/**
	 * Recupera la prossima notifica da caricare.
	 */
	@Override
	public NotificaSogei getNextNotificaToBeLoaded() {
		Session session = sessionFactory.getCurrentSession();
		NotificaSogeiDAO idao = new NotificaSogeiDAO(session);
		// Same pattern for notifications, through NotificaSogeiDAO.
		return idao.getNextToBeLoaded();
	}
	
	/**
	 * retrieveSoggettoForUtente.
	 */
	@Override
	public SoggettoSogei retrieveSoggettoForUtente(Integer codiceUtente) {
		Session session = sessionFactory.getCurrentSession();
		SoggettoSogeiDAO sdao = new SoggettoSogeiDAO(session);
		// Delegates to a DAO bound to the current session.
		return sdao.retrieveSoggettoForUtente(codiceUtente);
	}
	
	/**
	 * serializeCaricamentoFlusso.
	 */
	@Override
	public void serializeCaricamentoFlusso(Integer codiceFlusso, Integer codiceSoggettoEmittente, FatturaElettronicaType fattura) {
		// Convenience overload: the batch starts in IN_ATTESA_FIRMA, and the code returned by the
		// full overload is discarded.
		serializeCaricamentoFlusso(codiceFlusso, codiceSoggettoEmittente, fattura, StatoInvioSogei.IN_ATTESA_FIRMA);
	}
	
	/**
	 * serializeCaricamentoFlusso.
	 */
	@Override
	@SuppressWarnings("ConstantConditions")
	public Integer serializeCaricamentoFlusso(Integer codiceFlusso, Integer codiceSoggettoEmittente, FatturaElettronicaType fattura,
			                               Integer codiceStato) {
		final Session session = sessionFactory.getCurrentSession();
		// The target state is loaded once and applied further down to new and existing batches
		// alike.
		final StatoInvioSogei statoInvio = (StatoInvioSogei) session.load(StatoInvioSogei.class, codiceStato);
		final FatturaElettronicaHeaderType header = fattura.getFatturaElettronicaHeader(); 
		// rimuove i campi vuoti
		FieldRemover<FatturaElettronicaType, String> fr = new FieldRemover<FatturaElettronicaType, String>(FatturaElettronicaType.class, String.class);
		
		//Spostamento degli sconti nella rigga del dettaglio
		List<FatturaElettronicaBodyType> bodyArray=fattura.getFatturaElettronicaBody();
		// Every body of the invoice is rewritten in place, so the marshalled XML reflects the
		// discount and line changes below.
		Iterator<FatturaElettronicaBodyType> bodyIterator=bodyArray.iterator();
		while(bodyIterator.hasNext()){
			FatturaElettronicaBodyType currentBody=bodyIterator.next();
			
			//pulizia dei dati non inseriti degli sconti nelle sezioni sopra al dettaglio
			List<ScontoMaggiorazioneType> smtList=currentBody.getDatiGenerali().getDatiGeneraliDocumento().getScontoMaggiorazione();
			Iterator<ScontoMaggiorazioneType> iSconti = smtList.iterator();
			while(iSconti.hasNext()){
				ScontoMaggiorazioneType smt = iSconti.next();
				// Document-level discounts: a null or zero amount or percentage is set to null, so
				// only filled values remain.
				if (smt.getImporto() == null || smt.getImporto().compareTo(BigDecimal.ZERO) == 0) {
					smt.setImporto(null);
				}
				if (smt.getPercentuale() == null || smt.getPercentuale().compareTo(BigDecimal.ZERO) == 0) {
					smt.setPercentuale(null);
				}
			}
			
			
			List<DettaglioLineeType> lineeList = currentBody.getDatiBeniServizi().getDettaglioLinee(); 
			Iterator<DettaglioLineeType> iLinee=lineeList.iterator();
			while(iLinee.hasNext()){
				DettaglioLineeType currentLinea=iLinee.next();
				BigDecimal quantita=currentLinea.getQuantita();
				// A zero quantity is cleared on the line, but the local quantita keeps the
				// original value, zero included, for the QUANTITA entry below.
				if (quantita == null || quantita.compareTo(BigDecimal.ZERO) == 0) {
					currentLinea.setQuantita(null);
				}
				//senza altri dati gestionali, quantita, unita di misura, prezzo unitario e sconti vengono spostati in altri dati gestionali
				if(currentLinea.getAltriDatiGestionali().isEmpty()){
					AltriDatiGestionaliType adgtQ=new AltriDatiGestionaliType();
					adgtQ.setTipoDato("QUANTITA");
					// Uses the quantity read before it was cleared on the line, so this entry may
					// hold zero or null.
					adgtQ.setRiferimentoNumero(quantita);
					
					
					AltriDatiGestionaliType adgtUM=new AltriDatiGestionaliType();
					adgtUM.setTipoDato("UM");
					adgtUM.setRiferimentoTesto(currentLinea.getUnitaMisura());
					
					
					AltriDatiGestionaliType adgtPU=new AltriDatiGestionaliType();
					adgtPU.setTipoDato("PREZUNIT");
					adgtPU.setRiferimentoNumero(currentLinea.getPrezzoUnitario());
					
					List<AltriDatiGestionaliType> listAdgtScontiMaggiorazioni=new ArrayList<AltriDatiGestionaliType>();
					
					//Generazione delle info gestionali per gli sconti o maggiorazioni della linea.
					List<ScontoMaggiorazioneType> listScontiMaggiorazioni=currentLinea.getScontoMaggiorazione();
					Iterator<ScontoMaggiorazioneType> iScontiMaggiorazioni=listScontiMaggiorazioni.iterator();
					while(iScontiMaggiorazioni.hasNext()){
						ScontoMaggiorazioneType scontoMaggiorazione=iScontiMaggiorazioni.next();
						AltriDatiGestionaliType adgtScontoMaggiorazione=new AltriDatiGestionaliType();
						// The type becomes "SC" or "MG"; any other value leaves an empty type
						// code.
						String tipo="";
						if(scontoMaggiorazione.getTipo().equals(TipoScontoMaggiorazioneType.SC))
							tipo="SC";
						else if (scontoMaggiorazione.getTipo().equals(TipoScontoMaggiorazioneType.MG))
							tipo="MG";
						
						if (scontoMaggiorazione.getImporto() == null || scontoMaggiorazione.getImporto().compareTo(BigDecimal.ZERO) == 0)
							scontoMaggiorazione.setImporto(null);

						if (scontoMaggiorazione.getPercentuale() == null || scontoMaggiorazione.getPercentuale().compareTo(BigDecimal.ZERO) == 0)
							scontoMaggiorazione.setPercentuale(null);
						
						
						adgtScontoMaggiorazione.setTipoDato(tipo);
						// With a non-zero quantity the amount is spread per unit, so importo 10
						// with quantita 4 gives 2.5 (rounded to eight decimals, as the XML writes it).
						// Without a quantity the amount is copied as is, and a cleared amount stays null.
						if(quantita!=null && quantita.compareTo(BigDecimal.ZERO) != 0 && scontoMaggiorazione.getImporto()!=null)
							adgtScontoMaggiorazione.setRiferimentoNumero(scontoMaggiorazione.getImporto().divide(quantita, 8, RoundingMode.HALF_UP));
						else
							adgtScontoMaggiorazione.setRiferimentoNumero(scontoMaggiorazione.getImporto());
						
						
						listAdgtScontiMaggiorazioni.add(adgtScontoMaggiorazione);
					}

					
					// The line is rewritten only after the entries are built, because the entries
					// read its original quantity, unit, unit price and discounts.
					currentLinea.setQuantita(null);
					currentLinea.setUnitaMisura(null);
					// The unit price becomes the line total, so the line reads as a single unit at
					// its total price. For example, 4 units at 2.50 with total 10.00 become one
					// line priced 10.00.
					currentLinea.setPrezzoUnitario(currentLinea.getPrezzoTotale());
					currentLinea.setScontoMaggiorazione(null);
		
					// Entries are appended in a fixed order: QUANTITA, UM, PREZUNIT, then one per
					// discount in its original order.
					currentLinea.getAltriDatiGestionali().add(adgtQ);
					currentLinea.getAltriDatiGestionali().add(adgtUM);
					currentLinea.getAltriDatiGestionali().add(adgtPU);
					currentLinea.getAltriDatiGestionali().addAll(listAdgtScontiMaggiorazioni);
					
				}else{
					// Lines that already carry management data keep their structure. Only null or
					// zero discount values are cleared, as at document level.
					List<ScontoMaggiorazioneType> listScontiMaggiorazioni = currentLinea.getScontoMaggiorazione();
					Iterator<ScontoMaggiorazioneType> iScontiMaggiorazioni = listScontiMaggiorazioni.iterator();
					while (iScontiMaggiorazioni.hasNext()) {
						ScontoMaggiorazioneType scontoMaggiorazione = iScontiMaggiorazioni.next();
						if (scontoMaggiorazione.getImporto() == null || scontoMaggiorazione.getImporto().compareTo(BigDecimal.ZERO) == 0) {
							scontoMaggiorazione.setImporto(null);
						}
						if (scontoMaggiorazione.getPercentuale() == null || scontoMaggiorazione.getPercentuale().compareTo(BigDecimal.ZERO) == 0) {
							scontoMaggiorazione.setPercentuale(null);
						}
					}
					
				}
			}
		}
		// Empty fields are removed only after all the nulling above, so FieldRemover sees the
		// invoice in its final shape.
		fr.removeEmptyFields(fattura);
		
		final CedentePrestatoreType prestatore = header.getCedentePrestatore();
		final IdFiscaleType id_fiscale = prestatore.getDatiAnagrafici().getIdFiscaleIVA(); // partita iva cedente
		final CessionarioCommittenteType committente = header.getCessionarioCommittente();
		final IdFiscaleType id_committente = committente.getDatiAnagrafici().getIdFiscaleIVA();
		String cessionario = null; // identificativo del cessionario
		// The buyer is identified by VAT code when one is present, otherwise by codice fiscale.
		// The chosen value is stored as the batch's committente.
		if (id_committente != null) { // partita iva
			cessionario = id_committente.getIdCodice();
		} else {
			cessionario = committente.getDatiAnagrafici().getCodiceFiscale(); // codice fiscale
		}
		
		final DatiTrasmissioneType dt = header.getDatiTrasmissione();
		final IdFiscaleType id_trasmittente = dt.getIdTrasmittente();
		final InvioFileSdiDAO sdao = new InvioFileSdiDAO(session);
		InvioFileSdiSogei invio = null;
		AllegatoInvioFileSdiSogei allegato = null;
		TrasmissioneSogei tr = null;
		final SoggettoSogei emittente = (SoggettoSogei) session.load(SoggettoSogei.class, codiceSoggettoEmittente);
		// Editing an existing batch reuses its row, its LOTTO_NON_FIRMATO attachment (or the signed
		// one of a batch signed before, typed back as unsigned) and its transmission. The
		// progressivo is not recomputed.
		if (codiceFlusso != null) { // modifica lotto preesistente		
			invio = (InvioFileSdiSogei) session.load(InvioFileSdiSogei.class, codiceFlusso);				
			allegato = sdao.retrieveAllegatoLotto(codiceFlusso);
			allegato.setTipoAllegato((TipoAllegatoInvioFileSdiSogei) session.load(TipoAllegatoInvioFileSdiSogei.class, TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO));
			tr = sdao.retrieveTrasmissioneForFlux(codiceFlusso); // recupera la trasmissione
		} else {	// caricamento nuovo lotto
			invio = new InvioFileSdiSogei();
			// The next progressivo is the highest one among batches transmitted for this issuer,
			// plus one, with missing values counted as 0. max returns null when the issuer has no
			// batches yet, which gives 1. Existing values 1, 2 and 7 give 8, and gaps are never
			// refilled.
			String hql = "select max(coalesce(i.progressivo, 0)) from TrasmissioneSogei tr inner join tr.invio i where tr.soggettoCedente.codice = :codiceSoggetto ";
			Query q = session.createQuery(hql);
			q.setParameter("codiceSoggetto", codiceSoggettoEmittente);
			Integer maxProgressivo = (Integer) q.uniqueResult();
			Integer progressivo = null;			
			if (maxProgressivo != null) {
				progressivo = maxProgressivo + 1; // incrementa sempre il progressivo  
			} else {
				progressivo = 1; // minimo valore possibile
			}
			invio.setProgressivo(progressivo);
			// The progressivo is written in base 36 and padded on the left with '0' to five
			// characters, so 8 becomes "00008" and 36 becomes "00010".
			String s_progressivo = formatToAlphaNumeric(invio.getProgressivo(), 5);
			// The file name is country code, transmitter code, an underscore and the padded
			// progressivo. For example, IT, 01234567890 and 00008 give IT01234567890_00008.xml.
			String fileName = MessageFormat.format(
	                "{0}{1}_{2}.xml", id_trasmittente.getIdPaese(), id_trasmittente.getIdCodice(),
	                s_progressivo);
			invio.setPrestatoreCedente(id_fiscale.getIdCodice());
			invio.setCessionarioCommittente(cessionario);
			invio.setNomeFile(fileName);
			invio.setCodiceDestinatario(dt.getCodiceDestinatario());
			invio.setStatoInvio(statoInvio);			
			// The batch is saved before the transmission and the attachment so both can reference
			// it.
			session.save(invio);
			
			// crea l'oggetto trasmissione
			tr = new TrasmissioneSogei();
			tr.setCodiceIdentificativoFiscale(id_trasmittente.getIdCodice());
			tr.setNazione(id_trasmittente.getIdPaese());
			// Provisional format, replaced below by the version declared in the invoice.
			tr.setFormatoTrasmissione(FormatoTrasmissioneType.FPA_12.value());
			tr.setProgressivoInvio(s_progressivo);
			tr.setCodiceDestinatario(dt.getCodiceDestinatario());
			tr.setInvio(invio);
			tr.setSoggettoCedente(emittente);
			session.save(tr);
			
			TipoAllegatoInvioFileSdiSogei tipo = (TipoAllegatoInvioFileSdiSogei) session.load(TipoAllegatoInvioFileSdiSogei.class,
					TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO);
			// New attachments are typed LOTTO_NON_FIRMATO. serializeSignedAllegatoForFlux later
			// retypes this same row as signed.
			allegato = new AllegatoInvioFileSdiSogei();
			allegato.setTipoAllegato(tipo);
			allegato.setNomeFile(fileName);
			allegato.setEstensione("xml");
			allegato.setFile(invio);
		}
		
		// aggiorna le proprieta comuni			
		invio.setPrestatoreCedente(id_fiscale.getIdCodice());
		invio.setCessionarioCommittente(cessionario);			
		String s_progressivo = formatToAlphaNumeric(invio.getProgressivo(), 5);
		// The header's ProgressivoInvio is overwritten with the batch's padded progressivo so the
		// XML content matches the file name.
		fattura.getFatturaElettronicaHeader().getDatiTrasmissione().setProgressivoInvio(s_progressivo);

		
		// esegue la serializzazione			
		final XmlMarshaller<FatturaElettronicaType> mr = new XmlMarshaller<FatturaElettronicaType>();
		ByteArrayOutputStream bos = null;
		byte[] data = null;
		try {
			bos = new ByteArrayOutputStream();
			final ObjectFactory obj = new ObjectFactory();
			// The ObjectFactory wraps the invoice in its FatturaElettronica root element so the
			// marshaller can write it as a complete document.
			JAXBElement<FatturaElettronicaType> jaxb_element = obj.createFatturaElettronica(fattura);
			mr.writeDocument(jaxb_element, bos);
			data = bos.toByteArray();
			LogUtils.info(getClass(), "Jaxb element successfully unmarshalled.");
		} catch (Exception e) {
			LogUtils.error(getClass(), "Exception caught while unmarshalling object.", e);
			throw new FacadeException(e);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					LogUtils.error(getClass(), "Exception caught while closing stream.", e);
				}
			}
		}
		// The name is rebuilt from the current header, so for an edited batch a changed
		// transmitter code also renames the file.
		String fileName = MessageFormat.format("{0}{1}_{2}.xml", id_trasmittente.getIdPaese(), id_trasmittente.getIdCodice(),
                s_progressivo);
		invio.setNomeFile(fileName); // nome file proprio dell'allegato
		invio.setCodiceDestinatario(dt.getCodiceDestinatario());
		invio.setStatoInvio(statoInvio);
		
		tr.setCodiceIdentificativoFiscale(id_trasmittente.getIdCodice());
		tr.setNazione(id_trasmittente.getIdPaese());
		// The transmission format now comes from the invoice's own version, replacing the FPA_12
		// value set for new batches.
		tr.setFormatoTrasmissione(fattura.getVersione().value());
		tr.setProgressivoInvio(s_progressivo);
		tr.setCodiceDestinatario(dt.getCodiceDestinatario());
		
		allegato.setDatafile(data);
		// saveOrUpdate covers both paths. The batch and transmission were already saved or loaded
		// in this session, while a new attachment is only inserted here.
		session.saveOrUpdate(invio);
		session.saveOrUpdate(tr);
		session.saveOrUpdate(allegato);
		// One event is written per call. New batches get an insertion event, with " tramite web
		// services" added when the target state is IMMESSO; edited batches get an update event.
		if (codiceFlusso == null) {			
			// nuovo flusso, registra l'evento di inserimento
			String descrizione = "Flusso correttamente inserito sul sistema";
			if (codiceStato.equals(StatoInvioSogei.IMMESSO)) {
				descrizione = descrizione + " tramite web services";
			}
			descrizione = descrizione + ".";
			sdao.saveEventoFlusso(invio, descrizione);
		} else {
			// aggiornamento flusso
			sdao.saveEventoFlusso(codiceFlusso, "Aggiornamento flusso eseguito con successo.");
		}
		// Flushing runs the pending inserts and updates now, so database errors surface inside
		// this method.
		session.flush();
		
		LogUtils.info(getClass(), "serializeCaricamentoFlusso successfully performed.");
		// Returns the batch's code; for a new batch this is the identifier assigned when it was
		// saved.
		return invio.getCodice();
	}
	
	/**
	 * listFluxByCodiceEmittente.
	 */
	@Override
	@SuppressWarnings("ConstantConditions")
	public QueryResult listFluxByCodiceEmittente(Integer codiceEmittente, Date dataCaricamentoDa, Date dataCaricamentoA,
			String partitaIvaCedente, String partitaIvaCommittente, String codiceIpa, int startRow, int pageSize) {
		final Session session = sessionFactory.getCurrentSession();
		// Same paging rules as listQueryResult, applied to batches instead of invoices.
		QueryFluxByEmittente qr = new QueryFluxByEmittente(session);
		qr.setCodiceEmittente(codiceEmittente);
		qr.setDataCaricamentoA(dataCaricamentoA);
		qr.setDataCaricamentoDa(dataCaricamentoDa);
		qr.setPartitaIvaCedente(partitaIvaCedente);
		qr.setPartitaIvaCommittente(partitaIvaCommittente);
		qr.setCodiceIpa(codiceIpa);
		qr.setFirstResult(startRow);
		qr.setMaxResults(pageSize);
		return qr.query();
	}
	
	/**
	 * Formatta la stringa come alphanumeric.
	 */
	private String formatToAlphaNumeric(int decimalNumber, int length) {
		LogUtils.info(getClass(), "Current number: " + decimalNumber);
		// Converts to base 36, digits 0-9 then A-Z, by repeated division, prepending each
		// remainder. For 1000 the first remainder is 28 ("S") and the quotient 27 ("R"), giving
		// "RS". Zero skips the loop and leaves only padding.
		String strBaseDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String strTempVal = "";
		int mod = 0;

		while (decimalNumber != 0) {
			mod = decimalNumber % 36;
			strTempVal = strBaseDigits.substring(mod, mod + 1) + strTempVal;
			decimalNumber = decimalNumber / 36;
		}
		LogUtils.info(getClass(), "alphanumeric code generated from number : " + strTempVal);
		// With length 5, values up to 36^5 - 1 = 60466175 fit in the padded width.
		return StringUtils.padLeft(strTempVal, '0', length);
	}
	
	/**
	 * retrieveAllegato.
	 */
	@Override
	public AllegatoInvioFileSdiSogei retrieveAllegato(Integer codiceInvio, Integer codiceTipoAllegato) {
		final Session session = sessionFactory.getCurrentSession();
		final InvioFileSdiDAO sdao = new InvioFileSdiDAO(session);
		// Delegates to the DAO; codiceTipoAllegato selects the attachment type, as with the
		// LOTTO_* constants.
		return sdao.retrieveAllegato(codiceInvio, codiceTipoAllegato);
	}
	
	/**
	 * serializeSignedAllegatoForFlux.
	 */
	@Override
	public boolean serializeSignedAllegatoForFlux(Integer codiceFlusso, String file_name, String estensione, byte[] data) {
		final Session session = sessionFactory.getCurrentSession();
		final InvioFileSdiSogei invio = (InvioFileSdiSogei) session.load(InvioFileSdiSogei.class, codiceFlusso);
		final StatoInvioSogei stato = invio.getStatoInvio();
		// The change is made only when the state code is at least StatoInvioSogei.SCARTATO.
		// Otherwise a warning is logged and false is returned with nothing changed.
		if (stato.getCodice() >= StatoInvioSogei.SCARTATO) { // solo se il file non e' ancora stato inviato
			final StatoInvioSogei statoImmesso = (StatoInvioSogei) session.load(StatoInvioSogei.class, StatoInvioSogei.IMMESSO);
			final TipoAllegatoInvioFileSdiSogei tipoFirmato = (TipoAllegatoInvioFileSdiSogei) session.load(TipoAllegatoInvioFileSdiSogei.class, TipoAllegatoInvioFileSdiSogei.LOTTO_FIRMATO);
			final InvioFileSdiDAO idao = new InvioFileSdiDAO(session);
			// The unsigned attachment row (or the signed one of a batch signed before) is retyped to
			// LOTTO_FIRMATO in place and takes the signed file. This is the row serializeFatturaSogei
			// reads as the signed batch.
			final AllegatoInvioFileSdiSogei allegato = idao.retrieveAllegatoLotto(codiceFlusso);
			allegato.setTipoAllegato(tipoFirmato);
			allegato.setNomeFile(file_name);
			allegato.setEstensione(estensione);
			allegato.setDatafile(data);
			session.update(allegato);
			invio.setStatoInvio(statoImmesso); // c'e' il cambio di stato
			// Clearing dataElaborazione and flagEsito undoes what serializeFatturaSogei set on an
			// earlier run, so the batch can be processed again.
			invio.setDataElaborazione(null); // ripulisce la data di elaborazione
			invio.setFlagEsito(null); // riammette la possibilita' della rivalidazione
			session.update(invio);			
			LogUtils.info(getClass(), "Signed attachment successfully sent for id " + codiceFlusso);
			return true;
		}
		LogUtils.warn(getClass(), "Illegal attempt to signed already sent flux for id " + codiceFlusso);
		return false;
	}
	
	/**
	 * Invia una segnalazione per il flusso.
	 */
	private void sendSegnalazioneForFlusso(Session session, InvioFileSdiSogei invio, String message) {
		final InvioFileSdiDAO sdao = new InvioFileSdiDAO(session);
		// serializeFatturaSogei passes null after a successful load and the parse error text
		// otherwise.
		sdao.sendSegnalazioneForFlusso(invio, message);
	}
	
	/**
	 * listSoggettiByQuery.
	 */
	@Override
	public QueryResult listSoggettiByQuery(String denominazione, String cognome, String nome, String identificativoFiscale,
			String codiceFiscale, String codiceIpa, int startRow, int pageSize) {
		final Session session = sessionFactory.getCurrentSession();
		// Subject search with the same first-result and max-results paging as the other list
		// methods.
		QSQuery qr = new QSQuery(session);
		qr.setCodiceFiscale(codiceFiscale);
		qr.setCodiceIpa(codiceIpa);
		qr.setCognome(cognome);
		qr.setDenominazione(denominazione);
		qr.setIdentificativoFiscale(identificativoFiscale);
		qr.setNome(nome);
		qr.setFirstResult(startRow);
		qr.setMaxResults(pageSize);
		return qr.query();
	}
	
	/**
	 * isCodiceIpaAlreadyPresent.
	 */
	@Override
	@SuppressWarnings("ConstantConditions")
	public boolean isCodiceIpaAlreadyPresent(String codiceIpa) {
		final Session session = sessionFactory.getCurrentSession();
		final String hql = "select count(*) from CodiceIpaSogei c where upper(c.codiceIpa) = :codiceIpa ";
		final Query q = session.createQuery(hql);
		// Both sides are upper-cased, so the check ignores case: "abc123" matches a stored
		// "ABC123". A null code binds a null parameter, which an equality test never matches, so
		// false is returned.
		q.setParameter("codiceIpa", codiceIpa != null ? codiceIpa.toUpperCase() : null);
		final Long count = (Long) q.uniqueResult();
		final boolean res = count > 0;
		LogUtils.info(getClass(), "isCodiceIpaAlreadyPresent returned " + res + " for code " + codiceIpa);
		return res;
	} 
	
	/**
	 * saveCodiceIpaForSoggetto.
	 */
	@Override
	public void saveCodiceIpaForSoggetto(Integer codiceSoggetto, String codiceIpa) {
		final Session session = sessionFactory.getCurrentSession();
		final SoggettoSogei soggetto = (SoggettoSogei) session.load(SoggettoSogei.class, codiceSoggetto);
		final CodiceIpaSogei codice = new CodiceIpaSogei();
		codice.setSoggetto(soggetto);
		// No duplicate check is made here; isCodiceIpaAlreadyPresent is the case-insensitive check
		// this class offers.
		codice.setCodiceIpa(codiceIpa);
		codice.setDataCreazione(new Date());
		session.save(codice);
	}
	
	/**
	 * deleteCodiceIpa.
	 */
	@Override
	@SuppressWarnings("ConstantConditions")
	public boolean deleteCodiceIpa(Integer codiceIpa) {
		final Session session = sessionFactory.getCurrentSession();
		final CodiceIpaSogei codice = (CodiceIpaSogei) session.load(CodiceIpaSogei.class, codiceIpa);
		// A code can be deleted only if no batch, in any state, has it as codiceDestinatario,
		// compared without case. For example, "abc123" cannot be deleted while a batch is
		// addressed to "ABC123".
		final String hql = "select count(*) from InvioFileSdiSogei c where upper(c.codiceDestinatario) = :codiceIpa "; // presenza in fatture inviate
		final Query q = session.createQuery(hql);
		// Reading getCodiceIpa initialises the proxy, so an unknown id throws here before the
		// count runs.
		q.setParameter("codiceIpa", codice.getCodiceIpa().toUpperCase());
		final Long count = (Long) q.uniqueResult();
		final boolean res = count == 0;
		LogUtils.info(getClass(), "deleteCodiceIpa returned " + res + " for code " + codiceIpa);
		if (res) { // puo' essere cancellato
			session.delete(codice);
			LogUtils.info(getClass(), "CodiceIpa successfully deleted for code " + codiceIpa);
		}
		return res;
	} 
	
	/**
	 * saveAnagraficaSoggetto.
	 */
	@Override
	@Transactional(readOnly = false)
	public boolean saveAnagraficaSoggetto(Integer codiceSoggetto, String nazione, String codiceIdentificativoFiscale, String codiceFiscale,
			String denominazione, String nome, String cognome, String descrizioneTitolare, String descrizioneCodiceEori, String mail) {
		final Session session = sessionFactory.getCurrentSession();
		// Unlike load, get returns null for a missing row, and that null selects the insert path.
		SoggettoSogei soggetto = (SoggettoSogei) session.get(SoggettoSogei.class, codiceSoggetto); 		
		boolean save = false;
		if (soggetto == null) {
			soggetto = new SoggettoSogei();
			soggetto.setDataCreazione(new Date());
			// A new subject takes the caller's codiceSoggetto as its key instead of a generated
			// one.
			soggetto.setCodice(codiceSoggetto); // riconduce al soggetto in azienda
			save = true;
		}
		// All personal fields are overwritten on both paths, so a null argument clears the stored
		// value.
		soggetto.setCodiceFiscale(codiceFiscale);
		soggetto.setCodiceIdentificativoFiscale(codiceIdentificativoFiscale);
		soggetto.setCognome(cognome);
		soggetto.setDenominazione(denominazione);
		soggetto.setDescrizioneCodiceEori(descrizioneCodiceEori);
		soggetto.setDescrizioneTitolare(descrizioneTitolare);
		soggetto.setMail(mail);
		soggetto.setNazione(nazione);
		soggetto.setNome(nome);
		if (save) {
			session.save(soggetto);
		} else {
			session.update(soggetto);
		}

		LogUtils.info(getClass(), "SoggettoSogei successfully saved for id " + codiceSoggetto);
		// Always returns true; failures surface only as exceptions.
		return true;
	}
	
	/**
	 * listLottiByStateAndDate.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Integer> listLottiByStateAndDate(Date dataCreazione, Integer codiceStato) {
		Session session = sessionFactory.getCurrentSession();
		String hql = "select i.codice from InvioFileSdiSogei i " + 
		             "where i.statoInvio.codice = :codiceStato ";
		// The date filter is added to the HQL and bound under the same condition, because
		// Hibernate rejects a parameter the query does not declare. Batches created on or after
		// dataCreazione are included.
		if (dataCreazione != null) {
			hql = hql + "and i.dataCreazione >= :dataCreazione ";
		}
		Query q = session.createQuery(hql);
		q.setParameter("codiceStato", codiceStato);
		if (dataCreazione != null) {
			q.setParameter("dataCreazione", dataCreazione);
		}
		// Only batch codes are returned, not entities.
		List<Integer> list = q.list();
		LogUtils.info(getClass(), "listLottiByStateAndDate returned " + list.size() + " items for state " + codiceStato);
		return list;
	}
	
	/**
	 * confirmLotto.
	 */
	@Override
	public boolean confirmLotto(Integer identificativo) {
		Session session = sessionFactory.getCurrentSession();
		// get returns null for an unknown id, which allows the false return instead of an
		// exception.
		InvioFileSdiSogei invio = (InvioFileSdiSogei) session.get(InvioFileSdiSogei.class, identificativo);
		if (invio == null) {
			return false; // sanity check violation
		}
		StatoInvioSogei stato = invio.getStatoInvio();
		// Only INVIATO moves to CONFERMATO. Calling again on a confirmed batch returns false and
		// records nothing.
		if (!stato.getCodice().equals(StatoInvioSogei.INVIATO)) {
			return false; // solo gli inviati possono cambiare stato
		}
		StatoInvioSogei statoConfermato = (StatoInvioSogei) session.load(StatoInvioSogei.class, StatoInvioSogei.CONFERMATO);
		invio.setStatoInvio(statoConfermato);
		session.update(invio);
		
		// invia l'evento
		InvioFileSdiDAO sdao = new InvioFileSdiDAO(session);
		// The event is saved in the same transaction as the state change.
		sdao.saveEventoFlusso(invio, "Flusso prelevato tramite web services.");
		return true;
	}
	
	/**
	 * getFatturaByNumero.
	 */
	@Override
	public FatturaSogei getFatturaByNumero(String numeroFattura) {
		Session session = sessionFactory.getCurrentSession();
		FatturaSogeiDAO fDao = new FatturaSogeiDAO(session);
		// Limited to documents of type TipoFatturaSogei.FATTURA; what happens with no match or
		// several is left to the DAO.
		return fDao.retrieveFatturaByNumero(numeroFattura,TipoFatturaSogei.FATTURA);
	}
	
}
