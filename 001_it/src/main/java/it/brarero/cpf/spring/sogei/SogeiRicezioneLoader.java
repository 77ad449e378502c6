/*
 * Loads a list of parsed electronic invoices (FatturaElettronicaType) into the database as
 * Hibernate entities for one flux (InvioFileSdiSogei), either a received flux or a sent one.
 * loadSogei drives everything: for each invoice it gets a transmission, builds the supplier and
 * customer records, and resolves the registered subjects behind them. It then turns every invoice
 * body into a FatturaSogei with its child rows, through private create/createAndSave helpers. The
 * helpers share one rule: a parent row is saved before any child that refers to it. Enum values
 * from the XML are turned into reference entities through FatturaSogeiDAO.getItemByDescrizione,
 * and an unknown value usually ends the load with a FacadeException.
 */
package it.brarero.cpf.spring.sogei;

import it.gov.norrerio.sdi.norrerio.v1.AllegatiType;
import it.gov.norrerio.sdi.norrerio.v1.AltriDatiGestionaliType;
import it.gov.norrerio.sdi.norrerio.v1.AnagraficaType;
import it.gov.norrerio.sdi.norrerio.v1.CedentePrestatoreType;
import it.gov.norrerio.sdi.norrerio.v1.CessionarioCommittenteType;
import it.gov.norrerio.sdi.norrerio.v1.CodiceArticoloType;
import it.gov.norrerio.sdi.norrerio.v1.CondizioniPagamentoType;
import it.gov.norrerio.sdi.norrerio.v1.ContattiTrasmittenteType;
import it.gov.norrerio.sdi.norrerio.v1.ContattiType;
import it.gov.norrerio.sdi.norrerio.v1.DatiAnagraficiCedenteType;
import it.gov.norrerio.sdi.norrerio.v1.DatiAnagraficiCessionarioType;
import it.gov.norrerio.sdi.norrerio.v1.DatiAnagraficiRappresentanteType;
import it.gov.norrerio.sdi.norrerio.v1.DatiAnagraficiTerzoIntermediarioType;
import it.gov.norrerio.sdi.norrerio.v1.DatiAnagraficiVettoreType;
import it.gov.norrerio.sdi.norrerio.v1.DatiBeniServiziType;
import it.gov.norrerio.sdi.norrerio.v1.DatiBolloType;
import it.gov.norrerio.sdi.norrerio.v1.DatiCassaPrevidenzialeType;
import it.gov.norrerio.sdi.norrerio.v1.DatiDDTType;
import it.gov.norrerio.sdi.norrerio.v1.DatiDocumentiCorrelatiType;
import it.gov.norrerio.sdi.norrerio.v1.DatiGeneraliDocumentoType;
import it.gov.norrerio.sdi.norrerio.v1.DatiGeneraliType;
import it.gov.norrerio.sdi.norrerio.v1.DatiPagamentoType;
import it.gov.norrerio.sdi.norrerio.v1.DatiRiepilogoType;
import it.gov.norrerio.sdi.norrerio.v1.DatiRitenutaType;
import it.gov.norrerio.sdi.norrerio.v1.DatiSALType;
import it.gov.norrerio.sdi.norrerio.v1.DatiTrasmissioneType;
import it.gov.norrerio.sdi.norrerio.v1.DatiTrasportoType;
import it.gov.norrerio.sdi.norrerio.v1.DatiVeicoliType;
import it.gov.norrerio.sdi.norrerio.v1.DettaglioLineeType;
import it.gov.norrerio.sdi.norrerio.v1.DettaglioPagamentoType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaBodyType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaHeaderType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaPrincipaleType;
import it.gov.norrerio.sdi.norrerio.v1.IdFiscaleType;
import it.gov.norrerio.sdi.norrerio.v1.IndirizzoType;
import it.gov.norrerio.sdi.norrerio.v1.IscrizioneREAType;
import it.gov.norrerio.sdi.norrerio.v1.ModalitaPagamentoType;
import it.gov.norrerio.sdi.norrerio.v1.NaturaType;
import it.gov.norrerio.sdi.norrerio.v1.ObjectFactory;
import it.gov.norrerio.sdi.norrerio.v1.RappresentanteFiscaleType;
import it.gov.norrerio.sdi.norrerio.v1.RitenutaType;
import it.gov.norrerio.sdi.norrerio.v1.ScontoMaggiorazioneType;
import it.gov.norrerio.sdi.norrerio.v1.SoggettoEmittenteType;
import it.gov.norrerio.sdi.norrerio.v1.TerzoIntermediarioSoggettoEmittenteType;
import it.gov.norrerio.sdi.norrerio.v1.TipoCassaType;
import it.gov.norrerio.sdi.norrerio.v1.TipoCessionePrestazioneType;
import it.gov.norrerio.sdi.norrerio.v1.TipoScontoMaggiorazioneType;
import it.brarero.cpf.model.sogei.anagrafica.AnagraficaSogei;
import it.brarero.cpf.model.sogei.cassaprevidenziale.CassaPrevidenzialeSogei;
import it.brarero.cpf.model.sogei.cedente.CedentePrestatoreSogei;
import it.brarero.cpf.model.sogei.cedente.IscrizioneReaSogei;
import it.brarero.cpf.model.sogei.cessionariocommittente.CessionarioCommittenteSogei;
import it.brarero.cpf.model.sogei.codifica.CodificaArticoloSogei;
import it.brarero.cpf.model.sogei.condizionepagamento.CondizionePagamentoSogei;
import it.brarero.cpf.model.sogei.condizionepagamento.TipoCondizioniPagamentoSogei;
import it.brarero.cpf.model.sogei.condizionepagamento.TipoModalitaPagamentoSogei;
import it.brarero.cpf.model.sogei.contatto.ContattoSogei;
import it.brarero.cpf.model.sogei.datogestionale.DatoGestionaleSogei;
import it.brarero.cpf.model.sogei.documentoallegato.AllegatoDocumentoSogei;
import it.brarero.cpf.model.sogei.documentoallegato.ContenutoAllegatoDocumentoSogei;
import it.brarero.cpf.model.sogei.fattura.AllegatoFatturaSogei;
import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.fattura.FatturaSogeiDAO;
import it.brarero.cpf.model.sogei.indirizzo.IndirizzoSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiDAO;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.regimefiscale.TipoRegimeFiscaleSogei;
import it.brarero.cpf.model.sogei.riepilogo.RiepilogoFatturaSogei;
import it.brarero.cpf.model.sogei.riferimentodocumento.RiferimentoDocumentoSogei;
import it.brarero.cpf.model.sogei.riferimentolinea.RiferimentoLineaDocumentoSogei;
import it.brarero.cpf.model.sogei.riga.RigaFatturaSogei;
import it.brarero.cpf.model.sogei.ritenuta.RitenutaSogei;
import it.brarero.cpf.model.sogei.sconto.ScontoSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogeiDAO;
import it.brarero.cpf.model.sogei.statofattura.StatoFatturaSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;
import it.brarero.cpf.model.sogei.tipocassaprevidenziale.TipoCassaPrevidenzialeSogei;
import it.brarero.cpf.model.sogei.tipofattura.TipoFatturaSogei;
import it.brarero.cpf.model.sogei.tiponatura.TipoNaturaSogei;
import it.brarero.cpf.model.sogei.tipoprestazione.TipoPrestazioneSogei;
import it.brarero.cpf.model.sogei.tiporiferimentodocumento.TipoRiferimentoDocumentoSogei;
import it.brarero.cpf.model.sogei.tiporitenuta.TipoRitenutaSogei;
import it.brarero.cpf.model.sogei.tiposconto.TipoScontoSogei;
import it.brarero.cpf.model.sogei.trasmissione.TrasmissioneSogei;
import it.brarero.cpf.model.sogei.trasporto.TrasportoFatturaSogei;
import it.brarero.cpf.util.exceptions.FacadeException;
import it.brarero.cpf.util.log.LogUtils;
import it.brarero.cpf.util.misc.DateUtils;
import it.brarero.xsd.resolver.XmlMarshaller;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.hibernate.Session;

/**
 * Uses the session, now, flussoSogei and fatture members of SogeiLoaderImpl, which the constructor
 * fills, and writes every row through that one Hibernate session. The stored state of the flux
 * decides whether it is treated as received or as sent.
 */
public class SogeiRicezioneLoader extends SogeiLoaderImpl {

	public SogeiRicezioneLoader(Session session,
			InvioFileSdiSogei flussoSogei, List<FatturaElettronicaType> fatture) {
		// The three arguments are handed unchanged to SogeiLoaderImpl; this class adds no state of
		// its own.
		super(session, flussoSogei, fatture);
	}

	/**
	 * Returns true once every invoice in fatture has been handled. Returns false, stopping at
	 * once, when the required registered subject cannot be found: the committente for a RICEVUTO
	 * flux, the emittente for an INVIATO flux. Rows saved before that point stay in the session,
	 * so the caller's transaction decides their fate. A FacadeException from a failed enum lookup
	 * also leaves the loop.
	 */
	@Override
	public boolean loadSogei() {
		
		// The flux state is read once and steers four choices below: the transmission (create or
		// retrieve), the initial invoice state, which subject is mandatory, and how duplicates are
		// handled.
		StatoInvioSogei statoFlusso = flussoSogei.getStatoInvio();
		// Only the non-RICEVUTO branch uses this DAO, to fetch the transmission already stored for
		// the flux.
		InvioFileSdiDAO idao = new InvioFileSdiDAO(session);
		
		//Cessionario (soggetto ricevitore) - destinatario attributo per ricezione
		//iterates on fatture -> trasmissione -> cedente -> cessionario
		Iterator<FatturaElettronicaType> i_fatture = fatture.iterator();
		// Counts invoices for the log only; it is pre-incremented, so the first message reads n.
		// 1.
		int index = 0;
		while (i_fatture.hasNext()) {
			LogUtils.info(getClass(), "Processing flux n. " + String.valueOf(++index) + " for flux id " + flussoSogei.getCodice());
			FatturaElettronicaType fattura = i_fatture.next();
			// Each invoice is removed from the caller's list as soon as it is taken. A full run
			// leaves fatture empty, while an early return false leaves the unprocessed invoices in
			// it.
			i_fatture.remove();
			FatturaElettronicaHeaderType header_fattura = fattura.getFatturaElettronicaHeader();
			
			TrasmissioneSogei trasmissione = null;
			// For a received flux a new TrasmissioneSogei is built from the header. For any other
			// state, the transmission stored for the flux code is reused, so every invoice of the
			// flux shares it.
			if (statoFlusso.getCodice().equals(StatoInvioSogei.RICEVUTO)) {
				/* Create trasmissione invoice-level data:
				 * SoggettoEmittente, codiceDestinatario, contatto
			 	 */
				
				//trasmissione
				trasmissione = createTrasmissione(
						session, 
						now, 
						flussoSogei, 
						header_fattura);
				
			} else {
				//retrieve trasmissione
				trasmissione = idao.retrieveTrasmissioneForFlux(flussoSogei.getCodice());
			}
			
			//trasmissione -->> cedente
			CedentePrestatoreType ctype = header_fattura.getCedentePrestatore();
			// A new CedentePrestatoreSogei with its own anagrafica is saved for every invoice,
			// even when the same supplier appears again. As a side effect, the flux's
			// prestatoreCedente field is rewritten each time.
			CedentePrestatoreSogei cedente = createCedentePrestatore(
					session, 
					now,
					header_fattura,
					trasmissione,
					ctype);
			// emittente is the registered subject matching the supplier. It stays null when
			// nothing matches, which only matters for an INVIATO flux.
			SoggettoSogei emittente = null;
			SoggettoSogeiDAO sdao = new SoggettoSogeiDAO(session);
			if (cedente!=null) {
				AnagraficaSogei anagrafica = cedente.getAnagrafica();
				// The match uses nation, VAT code and codice fiscale from the anagrafica just
				// built from the header.
				emittente = sdao.retrieveByPivaOrCF(
						anagrafica.getNazione(),
						anagrafica.getCodiceIdentificativoFiscale(),
						anagrafica.getCodiceFiscale());
			}
			
			//Cessionario --> CF, PIVA, codice IPA
			CessionarioCommittenteType cctype = header_fattura.getCessionarioCommittente();
			// The customer record is always created, and it also rewrites the flux's
			// cessionarioCommittente field; see createCessionarioCommittente.
			CessionarioCommittenteSogei cessionarioCommittente = createCessionarioCommittente(
					session, 
					now,
					trasmissione,
					cctype);
						
			//retrieve cessionario by codice destinatario (codice IPA), otherwise by Partita IVA or Codice fiscale
			SoggettoSogei committente = sdao.retrieveByCodiceIpa(trasmissione.getCodiceDestinatario());
			// The lookup by anagrafica runs only when the IPA code on the transmission gives no
			// subject. For a received flux that code is the flux's codiceDestinatario, copied in
			// createTrasmissione.
			if (committente==null) {
				AnagraficaSogei anagrafica = cessionarioCommittente.getAnagrafica();
				if (anagrafica!=null) {
					committente = sdao.retrieveByPivaOrCF(
							anagrafica.getNazione(),
							anagrafica.getCodiceIdentificativoFiscale(),
							anagrafica.getCodiceFiscale());
				}
			}
			
			// For flux states other than RICEVUTO and INVIATO this stays null, and new invoices
			// are saved with no state and no mandatory-subject check.
			StatoFatturaSogei statoFatturaSogei = null;
			if (statoFlusso.getCodice().equals(StatoInvioSogei.RICEVUTO)) {
				//Flusso in stato Ricevuto: le fatture vengono create nello stato Ricevuta
				statoFatturaSogei = (StatoFatturaSogei)session.load(StatoFatturaSogei.class, StatoFatturaSogei.RICEVUTA);
				
				//the committente must be registered, otherwise the flux is rejected
				if (committente==null) {
					// The flux identificativo is logged here, while progress messages log the flux
					// codice.
					LogUtils.error(getClass(), 
							"Is not possible to retrieve Committente " +
							"from Codice IPA or <CessionarioCommittente> element for id " + 
							flussoSogei.getIdentificativo());
					// Returning here skips all remaining invoices and bodies; rows already saved
					// for earlier invoices of this flux are not undone.
					return false;
				} else {
					// The transmission was saved in createTrasmissione, so the link is written
					// back with update.
					trasmissione.setSoggettoCessionario(committente);
					session.update(trasmissione);
				}
				
				// For a received flux the supplier is optional: the link is only set when a
				// registered match exists.
				if (emittente!=null) {
					trasmissione.setSoggettoCedente(emittente);
					session.update(trasmissione);
				}
				
			} else if (statoFlusso.getCodice().equals(StatoInvioSogei.INVIATO)) {
				//Flusso in stato Inviato: le fatture vengono create nello stato Inviata
				statoFatturaSogei = (StatoFatturaSogei)session.load(StatoFatturaSogei.class, StatoFatturaSogei.INVIATA);
				
				//the emittente must be registered, otherwise the flux is rejected
				if (emittente==null) {
					LogUtils.error(getClass(), 
							"Is not possible to retrieve Emittente " +
							"from <CedentePrestatore> element for id " + 
							flussoSogei.getIdentificativo());
					// In the INVIATO branch the transmission is retrieved rather than built, and
					// it is not updated with subjects here.
					return false;
				} 
			}
			
			//trasmissione -->> terzo intermediario
			TerzoIntermediarioSoggettoEmittenteType stype = header_fattura.getTerzoIntermediarioOSoggettoEmittente();
			// The third party's anagrafica is attached to the cedente, not to the transmission.
			if (stype!=null) {
				createTerzoIntermediario(session, now, cedente, stype);
				// The cedente was already saved in createCedentePrestatore, so the new
				// intermediario link needs an explicit update.
				session.update(cedente);
			}
			
			/****************** saves Fattura - Primary object
			 */
			List<FatturaElettronicaBodyType> invoices = fattura.getFatturaElettronicaBody();
			// One FatturaElettronicaType may hold several bodies; each body becomes its own
			// FatturaSogei sharing the same header, transmission and cedente.
			Iterator<FatturaElettronicaBodyType> ir = invoices.iterator();
			FatturaSogeiDAO fdao = new FatturaSogeiDAO(session);			
			while (ir.hasNext()) {
				FatturaElettronicaBodyType body = ir.next();
				
				DatiGeneraliType datigenerali = body.getDatiGenerali();
				DatiGeneraliDocumentoType datidocumento = datigenerali.getDatiGeneraliDocumento();
				String numeroFattura = datidocumento.getNumero();
				
				Date dataFattura = DateUtils.toDate(datidocumento.getData());
				String divisa = datidocumento.getDivisa();
				// Unknown TipoDocumento values stop the whole load; the decoded codice is also
				// part of the duplicate key below.
				TipoFatturaSogei tipoFattura = (TipoFatturaSogei)fdao.getItemByDescrizione("TipoFatturaSogei", "label", datidocumento.getTipoDocumento().value());
				if (tipoFattura==null) {
					throw new FacadeException("Is not possible to decode TipoDocumento element " + datidocumento.getTipoDocumento().value());
				}
				
				/*
				 * if fattura already present it is not created again: for a received flux
				 *  	its trasmissione and stato are updated and a KO is notified
				 */								
				AnagraficaSogei anagraficaCedente = cedente.getAnagrafica();
				
				// An invoice counts as a duplicate when number, date, document type codice, and
				// the supplier's nation and VAT code all match. Example: number 12, same date,
				// same type and same supplier VAT code as a stored row means this body is skipped.
				FatturaSogei already_invoice = fdao.retrieveFattura(
                        numeroFattura, dataFattura, tipoFattura.getCodice(),
                        anagraficaCedente.getNazione(), anagraficaCedente.getCodiceIdentificativoFiscale());
				// For an INVIATO flux a duplicate body is skipped without any update or
				// notification.
				if (already_invoice!=null) {
					if (statoFlusso.getCodice().equals(StatoInvioSogei.RICEVUTO)) {
						TrasmissioneSogei already_trasmissione = already_invoice.getDatiTrasmissione();
						if (emittente!=null) {
							LogUtils.info(getClass(), "Check for emittente already registered in existing trasmissione.");
							// The DAO check keeps an already linked subject from being set again
							// on the stored transmission.
							if (fdao.isSoggettoPresentInTransmission(emittente.getCodice(),already_trasmissione.getCodice())==false) {
								already_trasmissione.setSoggettoCedente(emittente);
								session.update(already_trasmissione);
							}
						}
						LogUtils.info(getClass(), "Check for cessionario committente already registered in existing trasmissione.");
						// committente cannot be null here: the RICEVUTO branch above returned
						// false when it was missing.
						if (fdao.isSoggettoPresentInTransmission(committente.getCodice(),already_trasmissione.getCodice())==false) {
							already_trasmissione.setSoggettoCessionario(committente);
							session.update(already_trasmissione);
						}
						// if fattura in stato Immessa or Inviata --> update to stato Ricevuta
						StatoFatturaSogei statoF = already_invoice.getStato();
						// Only IMMESSA or INVIATA invoices are moved to the RICEVUTA state loaded
						// above; invoices in any other state keep theirs.
						if (statoF.getCodice().equals(StatoFatturaSogei.IMMESSA) ||
								statoF.getCodice().equals(StatoFatturaSogei.INVIATA)) {
							already_invoice.setStato(statoFatturaSogei);
							session.update(already_invoice);
						}
						//notifica KO perchè già presente
						SogeiServiceWrapper sw = new SogeiServiceWrapper(session);
						// Sends the committente outcome with a false result for this invoice
						// number and date under the current flux codice.
						sw.notificaEsitoCommittente(
								numeroFattura, 
								dataFattura, 
								flussoSogei.getCodice(), 
								Boolean.FALSE, 
								"Invoice already present.");
					}
					// Moves on to the next body; none of the child rows below are created for a
					// duplicate.
					continue;
				}
				
				//create invoice object
				FatturaSogei i_fattura = new FatturaSogei();
				// The new invoice links to the flux, the shared transmission and the state chosen
				// from the flux state.
				i_fattura.setInvio(flussoSogei);
				i_fattura.setDataFattura(dataFattura);
				i_fattura.setNumeroFattura(numeroFattura);
				i_fattura.setStato(statoFatturaSogei);
				i_fattura.setDatiTrasmissione(trasmissione);
				i_fattura.setDivisa(divisa);
				i_fattura.setTipoFattura(tipoFattura);
				// Saved before any child row, because ritenuta, casse, sconti, references, riga
				// and pagamento rows all point to this invoice.
				session.save(i_fattura);

				//datiritenuta
				DatiRitenutaType rtype = datidocumento.getDatiRitenuta();
				// createRitenuta never returns null; it either builds the object or throws, so the
				// check below is always passed.
				if (rtype!=null) {
					RitenutaSogei ritenuta = createRitenuta(fdao, i_fattura, rtype);
					if (ritenuta!=null) {
						session.save(ritenuta);
					}
				}
				
				//DatiBolloType
				DatiBolloType btype = datidocumento.getDatiBollo();
				// Bollo fields are set after the first save, so the invoice is updated to persist
				// them.
				if (btype!=null) {
					i_fattura.setImportoBollo(btype.getImportoBollo());
					i_fattura.setNumeroBollo(btype.getBolloVirtuale().value());
					session.update(i_fattura);
				}
				
				// Each cassa previdenziale block becomes one row linked to the invoice; an unknown
				// TipoCassa or Natura throws.
				List<DatiCassaPrevidenzialeType> casse = datidocumento.getDatiCassaPrevidenziale();
				Iterator<DatiCassaPrevidenzialeType> cr = casse.iterator();
				while (cr.hasNext()) {
					DatiCassaPrevidenzialeType cassatype = cr.next();
					//create dati cassa
					CassaPrevidenzialeSogei c_prev = createCassaPrevidenziale(fdao, cassatype);
					if (c_prev!=null) {
						c_prev.setFattura(i_fattura);
						session.save(c_prev);
					}																		
				}
								
				//sconti in fattura
				List<ScontoMaggiorazioneType> sconti = datidocumento.getScontoMaggiorazione();
				// Document-level discounts are linked to the invoice; line-level discounts are
				// linked to the riga in createAndSaveRiga.
				Iterator<ScontoMaggiorazioneType> scr = sconti.iterator();
				while (scr.hasNext()) {
					ScontoMaggiorazioneType sc_type = scr.next();
					
					//create sconto
					ScontoSogei sconto = createScontoMaggiorazione(fdao,sc_type);
					if (sconto!=null) {
						sconto.setFattura(i_fattura);
						session.save(sconto);
					}
					
				}
					
				// Totals and flags are set on the saved invoice and persisted by the update that
				// follows the fattura principale block.
				i_fattura.setImportoTotale(datidocumento.getImportoTotaleDocumento());
				i_fattura.setImportoArrotondamento(datidocumento.getArrotondamento());
				// Only the first causale line is kept; a null or empty list stores an empty string
				// rather than null.
				i_fattura.setCausale(((datidocumento.getCausale()!=null) && (datidocumento.getCausale().isEmpty()==false)) ? datidocumento.getCausale().get(0) : "");
				Boolean flagArt73 = Boolean.FALSE;
				// The flag is true only for the exact value SI; an absent element or any other
				// value gives false.
				if ((datidocumento.getArt73()!=null) && (datidocumento.getArt73().value().equals("SI"))) {
					flagArt73 = Boolean.TRUE;
				}
				i_fattura.setFlagArt73(flagArt73);
				// Always stored as an empty string by this loader.
				i_fattura.setNormativaRiferimento("");
				
				//fattura principale
				FatturaPrincipaleType f_main = datigenerali.getFatturaPrincipale();
				// Number and date of the main invoice are copied only when the body names one.
				if (f_main!=null) {
					i_fattura.setNumeroFatturaPrincipale(f_main.getNumeroFatturaPrincipale());
					i_fattura.setDataFatturaPrincipale(DateUtils.toDate(f_main.getDataFatturaPrincipale()));
				}
				
				// Persists the totals, causale, flags and fattura principale fields set above.
				session.update(i_fattura);
				
				//DatiDocumentiCorrelatiType: DatiOrdineAcquisto
				List<DatiDocumentiCorrelatiType> l_doc = datigenerali.getDatiOrdineAcquisto();
				// Each related-document list is paired with its own reference type, loaded by key
				// before the loop; an empty list saves nothing.
				TipoRiferimentoDocumentoSogei tipoDocumentoRif = (TipoRiferimentoDocumentoSogei)session.load(TipoRiferimentoDocumentoSogei.class, TipoRiferimentoDocumentoSogei.ORDINE);
				
				Iterator<DatiDocumentiCorrelatiType> i_doc = l_doc.iterator();
				while (i_doc.hasNext()) {
					DatiDocumentiCorrelatiType r_doc = i_doc.next();
					// The overload used depends on the list's element type:
					// DatiDocumentiCorrelatiType for order, contract, convention, receipt and
					// linked-invoice lists; DatiSALType and DatiDDTType each have their own.
					createAndSaveRiferimentoDocumento(session, i_fattura, tipoDocumentoRif,
							r_doc);
				}
				
				//DatiDocumentiCorrelatiType: DatiContratto
				l_doc = datigenerali.getDatiContratto();
				tipoDocumentoRif = (TipoRiferimentoDocumentoSogei)session.load(TipoRiferimentoDocumentoSogei.class, TipoRiferimentoDocumentoSogei.CONTRATTO);
				i_doc = l_doc.iterator();
				while (i_doc.hasNext()) {
					DatiDocumentiCorrelatiType r_doc = i_doc.next();				
					createAndSaveRiferimentoDocumento(session, i_fattura, tipoDocumentoRif,
							r_doc);
				}
				
				//DatiDocumentiCorrelatiType: DatiConvenzione
				l_doc = datigenerali.getDatiConvenzione();
				tipoDocumentoRif = (TipoRiferimentoDocumentoSogei)session.load(TipoRiferimentoDocumentoSogei.class, TipoRiferimentoDocumentoSogei.CONVENZIONE);
				i_doc = l_doc.iterator();
				while (i_doc.hasNext()) {
					DatiDocumentiCorrelatiType r_doc = i_doc.next();				
					createAndSaveRiferimentoDocumento(session, i_fattura, tipoDocumentoRif,
							r_doc);
				}
				
				//DatiDocumentiCorrelatiType: DatiRicezione
				l_doc = datigenerali.getDatiRicezione();
				tipoDocumentoRif = (TipoRiferimentoDocumentoSogei)session.load(TipoRiferimentoDocumentoSogei.class, TipoRiferimentoDocumentoSogei.DOCUMENTO_DI_RICEZIONE);
				i_doc = l_doc.iterator();
				while (i_doc.hasNext()) {
					DatiDocumentiCorrelatiType r_doc = i_doc.next();				
					createAndSaveRiferimentoDocumento(session, i_fattura, tipoDocumentoRif,
							r_doc);
				}
				
				//DatiDocumentiCorrelatiType: DatiFattureCollegate
				l_doc = datigenerali.getDatiFattureCollegate();
				tipoDocumentoRif = (TipoRiferimentoDocumentoSogei)session.load(TipoRiferimentoDocumentoSogei.class, TipoRiferimentoDocumentoSogei.FATTURE);
				i_doc = l_doc.iterator();
				while (i_doc.hasNext()) {
					DatiDocumentiCorrelatiType r_doc = i_doc.next();				
					createAndSaveRiferimentoDocumento(session, i_fattura, tipoDocumentoRif,
							r_doc);
				}
				
				//DatiSalType
				List<DatiSALType> l_sal = datigenerali.getDatiSAL();				
				// SAL entries keep only the phase reference; see the DatiSALType overload.
				tipoDocumentoRif = (TipoRiferimentoDocumentoSogei)session.load(TipoRiferimentoDocumentoSogei.class, TipoRiferimentoDocumentoSogei.SAL);
				Iterator<DatiSALType> i_sal = l_sal.iterator();
				while (i_sal.hasNext()) {
					DatiSALType r_doc = i_sal.next();				
					createAndSaveRiferimentoDocumento(session, i_fattura, tipoDocumentoRif,
							r_doc);
				}
				
				//DatiDDTType
				List<DatiDDTType> l_ddt = datigenerali.getDatiDDT();
				// DDT entries store number, date and referenced line numbers.
				tipoDocumentoRif = (TipoRiferimentoDocumentoSogei)session.load(TipoRiferimentoDocumentoSogei.class, TipoRiferimentoDocumentoSogei.DDT);
				Iterator<DatiDDTType> i_ddt = l_ddt.iterator();
				while (i_ddt.hasNext()) {
					DatiDDTType r_doc = i_ddt.next();
					createAndSaveRiferimentoDocumento(session, i_fattura, tipoDocumentoRif,
							r_doc);				
				}
				
				
				/************** trasporto
				 * DatiTrasportoType
				 */								
				DatiTrasportoType tr_type = datigenerali.getDatiTrasporto();
				// A null DatiTrasporto is handled inside the helper, which then saves nothing.
				createAndSaveTrasporto(session, now, i_fattura, tr_type);

				session.update(i_fattura);
				LogUtils.info(getClass(), "FatturaSogei successfully updated.");
				
				// Lines and summaries come from DatiBeniServizi, which is read without a null
				// check.
				DatiBeniServiziType d_body = body.getDatiBeniServizi();
				List<DettaglioLineeType> l_lines = d_body.getDettaglioLinee();
				Iterator<DettaglioLineeType> i_lines = l_lines.iterator();
				// i is reused as a one-based log counter for lines, summaries, payments and
				// attachments.
				int i=0;
				while (i_lines.hasNext()) {
					i++;
					DettaglioLineeType line = i_lines.next();				
					createAndSaveRiga(session, fdao, i_fattura, line);
					LogUtils.info(getClass(), "Riga " + String.valueOf(i) + " successfully saved.");								
				}
				
				// Each DatiRiepilogo entry becomes one RiepilogoFatturaSogei; an unknown Natura
				// throws.
				List<DatiRiepilogoType> l_riep = d_body.getDatiRiepilogo();
				Iterator<DatiRiepilogoType> i_riep = l_riep.iterator();
				i=0;
				while (i_riep.hasNext()) {
					i++;
					DatiRiepilogoType line = i_riep.next();				
					createAndSaveRiepilogoFattura(session, fdao, i_fattura, line);
					LogUtils.info(getClass(), "DatiRiepilogo " + String.valueOf(i) + " successfully saved.");
				}
				
				/************** DatiVeicoli
				 */
				DatiVeicoliType v_type = body.getDatiVeicoli();
				// Vehicle data is only set on the entity here; it reaches the database with the
				// update after the attachment loop.
				if (v_type!=null) {
					i_fattura.setDataImmatricolazioneVeicolo(DateUtils.toDate(v_type.getData()));
					i_fattura.setTotalePercorso(v_type.getTotalePercorso());
				}
				
				// Each DatiPagamento block may produce several payment rows, one per
				// DettaglioPagamento.
				List<DatiPagamentoType> l_pag = body.getDatiPagamento();
				Iterator<DatiPagamentoType> i_pag = l_pag.iterator();
				i=0;
				while (i_pag.hasNext()) {
					i++;
					DatiPagamentoType p_type = i_pag.next();				
					createAndSavePagamento(session, i_fattura, fdao, p_type);
					LogUtils.info(getClass(), "DatiPagamentoType " + String.valueOf(i) + " successfully read.");
				}
				
				/*
				 * AllegatiType
				 */
				List<AllegatiType> l_att = body.getAllegati();
				// Each attachment stores its content in a separate row; see createAndSaveAllegato.
				Iterator<AllegatiType> i_att = l_att.iterator();
				i=0;
				while (i_att.hasNext()) {
					i++;
					AllegatiType a_type = i_att.next();				
					createAndSaveAllegato(session, i_fattura,a_type);
					LogUtils.info(getClass(), "AllegatiType " + String.valueOf(i) + " successfully read.");
				}				

				// Persists the vehicle fields and any other changes since the last update.
				session.update(i_fattura);
				
				/*
				 * create AllegatoFatturaSogei
				 */
				byte[] xml = null;
				// Rebuilds a one-body document, made of the shared header, this body only and the
				// source version, and marshals it to XML so each FatturaSogei keeps its own file.
				try {
					//build new fattura object
					ObjectFactory obf = new ObjectFactory();
					// The ObjectFactory creates the wrapper that gives the marshaller a root
					// FatturaElettronica element.
					FatturaElettronicaType fake_fattura = obf.createFatturaElettronicaType();
					fake_fattura.setFatturaElettronicaHeader(header_fattura);
					fake_fattura.getFatturaElettronicaBody().add(body);
					fake_fattura.setVersione(fattura.getVersione());
					JAXBElement<FatturaElettronicaType> fake_document = obf.createFatturaElettronica(fake_fattura);
					XmlMarshaller<FatturaElettronicaType> fm = new XmlMarshaller<FatturaElettronicaType>();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					fm.writeDocument(fake_document,bos);
					xml = bos.toByteArray();
				} catch (Exception e) {
					// A marshalling failure is logged and swallowed: the invoice and its children
					// stay saved, and only the XML copy is missing.
					LogUtils.error(getClass(), "Can't build single invoice object.", e);
				}
				
				// xml stays null only when the try block failed, and then no AllegatoFatturaSogei
				// is saved.
				if (xml!=null) {
					AllegatoFatturaSogei af = new AllegatoFatturaSogei();
					af.setDatafile(xml);
					af.setFattura(i_fattura);
					session.save(af);
				}    
			}
			
		}
		return true;
	}

	/**
	 * Maps one XML attachment to an AllegatoDocumentoSogei linked to the invoice. The name,
	 * description, format and compression fields are copied as they are.
	 */
	private void createAndSaveAllegato(Session session, FatturaSogei i_fattura,
			AllegatiType a_type) {
		AllegatoDocumentoSogei a_item = new AllegatoDocumentoSogei();
		a_item.setNomeAllegato(a_type.getNomeAttachment());
		a_item.setDescrizioneAllegato(a_type.getDescrizioneAttachment());
		a_item.setFormatoAllegato(a_type.getFormatoAttachment());
		a_item.setAlgoritmoCompressione(a_type.getAlgoritmoCompressione());
		//contenuto allegato
		ContenutoAllegatoDocumentoSogei contenuto = new ContenutoAllegatoDocumentoSogei();
		contenuto.setDatafile(a_type.getAttachment());
		// The content row is saved first so the attachment row can refer to it when it is saved.
		session.save(contenuto);
		a_item.setContenuto(contenuto);
		a_item.setFattura(i_fattura);
		session.save(a_item);
	}

	/**
	 * Turns one DatiPagamento block into one CondizionePagamentoSogei per DettaglioPagamento. All
	 * rows of the block share the decoded payment condition, while each row decodes its own
	 * payment method. An unknown value for either throws FacadeException before the offending row
	 * is saved. Rows saved earlier in the loop stay in the session.
	 */
	private void createAndSavePagamento(Session session, FatturaSogei i_fattura,
			FatturaSogeiDAO fdao, DatiPagamentoType p_type) {
		CondizioniPagamentoType cp_type = p_type.getCondizioniPagamento();
		// Decoded once for the whole block rather than per detail.
		TipoCondizioniPagamentoSogei tipoPagamento = (TipoCondizioniPagamentoSogei)fdao.getItemByDescrizione("TipoCondizioniPagamentoSogei", "label", cp_type.value());
		if (tipoPagamento==null) {
			throw new FacadeException("Is not possible to decode CondizioniPagamentoType element " + cp_type.value());
		}
		
		List<DettaglioPagamentoType> dp_list = p_type.getDettaglioPagamento();
		Iterator<DettaglioPagamentoType> dp_iter = dp_list.iterator();
		int j=0;
		// j only numbers the log messages.
		while (dp_iter.hasNext()) {
			j++;
			DettaglioPagamentoType p_item = dp_iter.next();
			
			CondizionePagamentoSogei pagamento = new CondizionePagamentoSogei();
			pagamento.setTipoCondizionePagamento(tipoPagamento);

			ModalitaPagamentoType md_type = p_item.getModalitaPagamento();
			// Each detail needs a known ModalitaPagamento label; null after lookup throws.
			TipoModalitaPagamentoSogei modalitaPagamento = (TipoModalitaPagamentoSogei)fdao.getItemByDescrizione("TipoModalitaPagamentoSogei", "label", md_type.value());
			if (modalitaPagamento==null) {
				throw new FacadeException("Is not possible to decode ModalitaPagamentoType element " + md_type.value());
			}

			pagamento.setTipoModalitaPagamento(modalitaPagamento);
			pagamento.setBeneficiario(p_item.getBeneficiario());
			// Dates go through DateUtils.toDate; amounts, names and bank codes are copied
			// unchanged.
			pagamento.setDataRiferimentoTerminiPagamento(DateUtils.toDate(p_item.getDataRiferimentoTerminiPagamento()));
			pagamento.setNumeroGiorniPagamento(p_item.getGiorniTerminiPagamento());
			pagamento.setDataScadenzaTerminiPagamento(DateUtils.toDate(p_item.getDataScadenzaPagamento()));
			pagamento.setImportoPagamento(p_item.getImportoPagamento());
			pagamento.setCodiceUfficioPostale(p_item.getCodUfficioPostale());
			pagamento.setCognomeQuietanzante(p_item.getCognomeQuietanzante());
			pagamento.setNomeQuietanzante(p_item.getNomeQuietanzante());
			pagamento.setCodicefiscaleQuietanzante(p_item.getCFQuietanzante());
			pagamento.setTitoloQuietanzante(p_item.getTitoloQuietanzante());
			pagamento.setIstitutoFinanziario(p_item.getIstitutoFinanziario());
			pagamento.setCodiceIban(p_item.getIBAN());
			pagamento.setCodiceAbi(p_item.getABI());
			pagamento.setCodiceCab(p_item.getCAB());
			pagamento.setCodiceBic(p_item.getBIC());
			pagamento.setImportoScontoPagamentoAnticipato(p_item.getScontoPagamentoAnticipato());
			pagamento.setDataLimiteScontoPagamentoAnticipato(DateUtils.toDate(p_item.getDataLimitePagamentoAnticipato()));
			pagamento.setImportoPenalePagamentoRitardato(p_item.getPenalitaPagamentiRitardati());
			pagamento.setDataDecorrenzaPenale(DateUtils.toDate(p_item.getDataDecorrenzaPenale()));
			pagamento.setCodicePagamento(p_item.getCodicePagamento());
			// Each payment row links to the invoice saved earlier in loadSogei.
			pagamento.setFattura(i_fattura);
			session.save(pagamento);
			LogUtils.info(getClass(), "CondizionePagamentoSogei " + String.valueOf(j) + " successfully saved.");
			
		}
		
	}

	/**
	 * Copies one VAT summary entry into a RiepilogoFatturaSogei and saves it linked to the
	 * invoice. Amounts are stored as they are; esigibilità is kept as its raw enum value.
	 */
	private void createAndSaveRiepilogoFattura(Session session, FatturaSogeiDAO fdao,
			FatturaSogei i_fattura, DatiRiepilogoType line) {
		RiepilogoFatturaSogei r = new RiepilogoFatturaSogei();
		
		r.setImportoAliquota(line.getAliquotaIVA());
		r.setImportoArrotondamento(line.getArrotondamento());
		r.setImportoImponibile(line.getImponibileImporto());
		r.setImportoImposta(line.getImposta());
		r.setImportoSpeseAccessorie(line.getSpeseAccessorie());
		r.setRiferimentoNormativo(line.getRiferimentoNormativo());
		// EsigibilitaIVA is optional; when absent, the tipoEsigibilita field is left unset.
		if (line.getEsigibilitaIVA()!=null) {
			r.setTipoEsigibilita(line.getEsigibilitaIVA().value());			
		}
		NaturaType t_natura = line.getNatura();
		// Natura is optional, but when present it must decode, otherwise FacadeException is thrown
		// and the summary row is not saved.
		if (t_natura!=null) {
			TipoNaturaSogei natura = (TipoNaturaSogei)fdao.getItemByDescrizione("TipoNaturaSogei", "label", t_natura.value());
			if (natura==null) {
				throw new FacadeException("Is not possible to decode NaturaType element " + t_natura.value());
			}
			r.setTipoNatura(natura);
		}
		r.setFattura(i_fattura);
		session.save(r);
	}

	/**
	 * Saves one invoice line as a RigaFatturaSogei, then its article codes, line discounts and
	 * other management data as child rows of that riga. The riga must be saved first because every
	 * child points to it.
	 */
	private void createAndSaveRiga(Session session, FatturaSogeiDAO fdao,
			FatturaSogei i_fattura, DettaglioLineeType line) {
		RigaFatturaSogei riga = new RigaFatturaSogei();
		riga.setFattura(i_fattura);
		riga.setNumeroProgressivo(line.getNumeroLinea());
		TipoCessionePrestazioneType tipoCessione = line.getTipoCessionePrestazione();
		// An unknown TipoCessionePrestazione throws FacadeException before the riga is saved.
		if (tipoCessione!=null) {
			TipoPrestazioneSogei tipoPrestazione = (TipoPrestazioneSogei)fdao.getItemByDescrizione("TipoPrestazioneSogei", "label", tipoCessione.value());
			if (tipoPrestazione==null) {
				throw new FacadeException("Is not possible to decode TipoCessionePrestazioneType element " + tipoCessione.value());
			}
			riga.setTipoPrestazione(tipoPrestazione);
		}
		riga.setDescrizione(line.getDescrizione());
		riga.setQuantita(line.getQuantita());
		riga.setUnitaMisura(line.getUnitaMisura());
		riga.setDataInizioPeriodo(DateUtils.toDate(line.getDataInizioPeriodo()));
		riga.setDataFinePeriodo(DateUtils.toDate(line.getDataFinePeriodo()));
		riga.setImportoUnitario(line.getPrezzoUnitario());
		riga.setImportoTotale(line.getPrezzoTotale());
		riga.setAliquotaIva(line.getAliquotaIVA());
		Boolean flagRitenuta = Boolean.FALSE;
		// The withholding flag is true only for the value SI.
		if ((line.getRitenuta()!=null)&&(line.getRitenuta().value().equals("SI"))) {
			flagRitenuta = Boolean.TRUE;
		}
		riga.setFlagRitenuta(flagRitenuta);
		NaturaType t_natura = line.getNatura();
		// No null check here, unlike the other Natura lookups: whatever the lookup returns, null
		// included, is stored on the riga.
		if (t_natura!=null) {
			TipoNaturaSogei tipoNatura = (TipoNaturaSogei)fdao.getItemByDescrizione("TipoNaturaSogei", "label", t_natura.value());
			riga.setTipoNatura(tipoNatura);
		}
		riga.setRiferimentoNormativo(line.getRiferimentoAmministrazione());
		// Saved before the loops below so codifica, sconto and dato rows can refer to it.
		session.save(riga);
		
		//CodificaArticoloSogei
		List<CodiceArticoloType> l_codici = line.getCodiceArticolo();
		Iterator<CodiceArticoloType> i_codici = l_codici.iterator();
		// Each CodiceArticolo pair (type, value) becomes one CodificaArticoloSogei.
		while (i_codici.hasNext()) {
			CodiceArticoloType t_codice = i_codici.next();
			CodificaArticoloSogei codifica = new CodificaArticoloSogei();
			codifica.setCodiceCodifica(t_codice.getCodiceTipo());
			codifica.setValoreCodifica(t_codice.getCodiceValore());
			codifica.setRiga(riga);
			session.save(codifica);
		}
		
		//ScontoSogei
		List<ScontoMaggiorazioneType> l_sconti = line.getScontoMaggiorazione();
		Iterator<ScontoMaggiorazioneType> i_sconti = l_sconti.iterator();
		while (i_sconti.hasNext()) {
			ScontoMaggiorazioneType sconto_type = i_sconti.next();
			//create sconto
			ScontoSogei sconto = createScontoMaggiorazione(fdao, sconto_type);
			sconto.setRiga(riga);
			session.save(sconto);
		}
		
		//AltriDatiGestionaliType
		List<AltriDatiGestionaliType> l_altri = line.getAltriDatiGestionali();
		Iterator<AltriDatiGestionaliType> i_altri = l_altri.iterator();
		// Each AltriDatiGestionali entry becomes one DatoGestionaleSogei; the date reference goes
		// through DateUtils.toDate.
		while (i_altri.hasNext()) {
			AltriDatiGestionaliType dato_type = i_altri.next();
			DatoGestionaleSogei dato = new DatoGestionaleSogei();
			dato.setCodiceTipoDato(dato_type.getTipoDato());
			dato.setRiferimentoNumerico(dato_type.getRiferimentoNumero());
			dato.setRiferimentoTestuale(dato_type.getRiferimentoTesto());
			dato.setRiferimentoTemporale(DateUtils.toDate(dato_type.getRiferimentoData()));
			dato.setRiga(riga);
			session.save(dato);
		}
		
	}

	/**
	 * Saves the transport data of an invoice, if any. When a carrier block is present, its
	 * anagrafica is saved first and linked. A delivery address is saved only when IndirizzoResa is
	 * present.
	 */
	private void createAndSaveTrasporto(Session session, Date now, FatturaSogei i_fattura,
			DatiTrasportoType tr_type) {
		// A null DatiTrasporto leaves the method without saving anything.
		if (tr_type!=null) {
			TrasportoFatturaSogei trasporto = new TrasportoFatturaSogei();
			DatiAnagraficiVettoreType actype = tr_type.getDatiAnagraficiVettore();
			// The carrier block is read as if it always carries IdFiscaleIVA and Anagrafica, since
			// both are dereferenced directly.
			if (actype!=null) {
				AnagraficaSogei atrasporto = new AnagraficaSogei();
				trasporto.setAnagrafica(atrasporto);
				atrasporto.setDataCreazione(now);
				// Nation and VAT code come from IdFiscaleIVA; the codice fiscale is copied
				// separately.
				atrasporto.setNazione(actype.getIdFiscaleIVA().getIdPaese());
				atrasporto.setCodiceIdentificativoFiscale(actype.getIdFiscaleIVA().getIdCodice());
				atrasporto.setCodiceFiscale(actype.getCodiceFiscale());
								
				AnagraficaType atype = actype.getAnagrafica();
				atrasporto.setDenominazione(atype.getDenominazione());
				atrasporto.setCognome(atype.getCognome());
				atrasporto.setNome(atype.getNome());
				atrasporto.setDescrizioneCodiceEori(atype.getCodEORI());
				atrasporto.setDescrizioneTitolare(atype.getTitolo());
				
				// Saved before the transport row, which refers to it.
				session.save(atrasporto);
				trasporto.setAnagrafica(atrasporto);
				trasporto.setNumeroLicenza(actype.getNumeroLicenzaGuida());
			}
			trasporto.setMezzoTrasporto(tr_type.getMezzoTrasporto());
			trasporto.setCausale(tr_type.getCausaleTrasporto());
			trasporto.setNumeroColli(tr_type.getNumeroColli());
			trasporto.setDescrizione(tr_type.getDescrizione());
			trasporto.setUnitaMisura(tr_type.getUnitaMisuraPeso());
			trasporto.setPesoLordo(tr_type.getPesoLordo());
			trasporto.setPesoNetto(tr_type.getPesoNetto());
			trasporto.setDataRitiro(DateUtils.toDate(tr_type.getDataOraRitiro()));
			trasporto.setDataTrasporto(DateUtils.toDate(tr_type.getDataInizioTrasporto()));
			trasporto.setDataConsegna(DateUtils.toDate(tr_type.getDataOraConsegna()));
			trasporto.setTipoResa(tr_type.getTipoResa());
			IndirizzoType itype = tr_type.getIndirizzoResa();
			// The delivery address is optional; its creation date uses the shared now value.
			if (itype!=null) {
				IndirizzoSogei indirizzoResa = new IndirizzoSogei();
				indirizzoResa.setCap(itype.getCAP());
				indirizzoResa.setNumeroCivico(itype.getNumeroCivico());
				indirizzoResa.setIndirizzo(itype.getIndirizzo());
				indirizzoResa.setComune(itype.getComune());
				indirizzoResa.setProvincia(itype.getProvincia());
				indirizzoResa.setNazione(itype.getNazione());
				indirizzoResa.setDataCreazione(now);
				trasporto.setIndirizzoResa(indirizzoResa);
				session.save(indirizzoResa);
			}
			trasporto.setFattura(i_fattura);	
			session.save(trasporto);
		}
	}

	/**
	 * Saves a reference of the given type from a DatiDDT entry: DDT number and date, then one
	 * RiferimentoLineaDocumentoSogei per referenced line number. Example: lines [1, 3] give two
	 * line rows pointing to this reference.
	 */
	private void createAndSaveRiferimentoDocumento(Session session,
			FatturaSogei i_fattura, TipoRiferimentoDocumentoSogei tipoDocumentoRif,
			DatiDDTType r_doc) {
		RiferimentoDocumentoSogei rif_doc = new RiferimentoDocumentoSogei();
		rif_doc.setTipoRiferimento(tipoDocumentoRif);
		rif_doc.setNumeroDocumento(r_doc.getNumeroDDT());
		rif_doc.setDataDocumento(DateUtils.toDate(r_doc.getDataDDT()));
		rif_doc.setFattura(i_fattura);
		session.save(rif_doc);
		
		List<Integer> riferimenti_linea = r_doc.getRiferimentoNumeroLinea();
		// An empty line-number list saves the reference alone.
		for (Integer rif:riferimenti_linea) {
			RiferimentoLineaDocumentoSogei rif_linea = new RiferimentoLineaDocumentoSogei();
			rif_linea.setRiferimentoLineaDocumento(rif);
			rif_linea.setRiferimentoDocumento(rif_doc);
			session.save(rif_linea);
		}
	}

	/**
	 * A SAL entry has only a phase number, so the reference carries no document number, date or
	 * line rows.
	 */
	private void createAndSaveRiferimentoDocumento(Session session,
			FatturaSogei i_fattura, TipoRiferimentoDocumentoSogei tipoDocumentoRif,
			DatiSALType r_doc) {
		RiferimentoDocumentoSogei rif_doc = new RiferimentoDocumentoSogei();
		rif_doc.setTipoRiferimento(tipoDocumentoRif);
		rif_doc.setRiferimentoFase(r_doc.getRiferimentoFase());
		rif_doc.setFattura(i_fattura);
		session.save(rif_doc);
	}

	/**
	 * Maps a related-document entry (order, contract, convention, receipt or linked invoice) to a
	 * RiferimentoDocumentoSogei of the given type. It copies id, date, item number, commessa code,
	 * CIG and CUP, then saves one line row per referenced line number.
	 */
	private void createAndSaveRiferimentoDocumento(Session session,
			FatturaSogei i_fattura, TipoRiferimentoDocumentoSogei tipoDocumentoRif,
			DatiDocumentiCorrelatiType r_doc) {
		RiferimentoDocumentoSogei rif_doc = new RiferimentoDocumentoSogei();
		rif_doc.setTipoRiferimento(tipoDocumentoRif);
		rif_doc.setNumeroDocumento(r_doc.getIdDocumento());
		rif_doc.setDataDocumento(DateUtils.toDate(r_doc.getData()));
		// NumItem is stored as the document's line number, separate from the
		// RiferimentoNumeroLinea list handled below.
		rif_doc.setNumeroLineaDocumento(r_doc.getNumItem());
		rif_doc.setCodiceCommessaConvenzione(r_doc.getCodiceCommessaConvenzione());
		rif_doc.setNumeroCig(r_doc.getCodiceCIG());
		rif_doc.setNumeroCup(r_doc.getCodiceCUP());
		rif_doc.setFattura(i_fattura);
		session.save(rif_doc);
		
		List<Integer> riferimenti_linea = r_doc.getRiferimentoNumeroLinea();
		// The parent reference is saved above, before these rows point to it.
		for (Integer rif:riferimenti_linea) {
			RiferimentoLineaDocumentoSogei rif_linea = new RiferimentoLineaDocumentoSogei();
			rif_linea.setRiferimentoLineaDocumento(rif);
			rif_linea.setRiferimentoDocumento(rif_doc);
			session.save(rif_linea);
		}
	}

	/**
	 * Builds an unsaved ScontoSogei from a discount or surcharge entry. The caller links it to an
	 * invoice or a riga and saves it.
	 */
	private ScontoSogei createScontoMaggiorazione(FatturaSogeiDAO fdao,
			ScontoMaggiorazioneType sc_type) {
		ScontoSogei sconto = new ScontoSogei();
		TipoScontoMaggiorazioneType t_type = sc_type.getTipo();
		// An unknown Tipo throws FacadeException, so the method never returns null.
		TipoScontoSogei tipoSconto = (TipoScontoSogei)fdao.getItemByDescrizione("TipoScontoSogei", "label", t_type.value());
		if (tipoSconto==null) {
			throw new FacadeException("Is not possible to decode TipoScontoMaggiorazioneType element " + t_type.value());
		}
		sconto.setTipoSconto(tipoSconto);
		sconto.setImporto(sc_type.getImporto());
		sconto.setImportoAliquota(sc_type.getPercentuale());
		// Percentuale is stored in importoAliquota and Importo in importo; either may be absent in
		// the XML.
		return sconto;
	}

	/**
	 * Builds an unsaved CassaPrevidenzialeSogei from one DatiCassaPrevidenziale entry. The caller
	 * links it to the invoice and saves it. TipoCassa must decode; Natura is optional but must
	 * decode when present. Either failure throws FacadeException.
	 */
	private CassaPrevidenzialeSogei createCassaPrevidenziale(
			FatturaSogeiDAO fdao,
			DatiCassaPrevidenzialeType cassatype) {
		CassaPrevidenzialeSogei c_prev = new CassaPrevidenzialeSogei();
		TipoCassaType type = cassatype.getTipoCassa();
		TipoCassaPrevidenzialeSogei tipoCassa = (TipoCassaPrevidenzialeSogei)fdao.getItemByDescrizione(
				"TipoCassaPrevidenzialeSogei", 
				"label", 
				type.value());
		if (tipoCassa==null) {
			throw new FacadeException("Is not possible to decode TipoCassaType element " + type.value());
		}
		c_prev.setTipoCassa(tipoCassa);
		c_prev.setImportoAliquota(cassatype.getAliquotaIVA());
		c_prev.setImportoAliquotaCassa(cassatype.getAlCassa());
		c_prev.setImportoContributoCassa(cassatype.getImportoContributoCassa());
		c_prev.setImportoImponibileCassa(cassatype.getImponibileCassa());
		Boolean flagRitenuta = Boolean.FALSE;
		RitenutaType rrtype = cassatype.getRitenuta();
		// The withholding flag is true only for the value SI; absent or any other value gives
		// false.
		if ((rrtype!=null)&&(rrtype.value().equals("SI"))) {
			flagRitenuta = Boolean.TRUE;
		}
		c_prev.setFlagRitenuta(flagRitenuta);
		TipoNaturaSogei tipoNatura = null;
		NaturaType n_type = cassatype.getNatura();
		// With no Natura in the XML, tipoNatura stays null and is stored as null.
		if (n_type!=null) {
			tipoNatura = (TipoNaturaSogei)fdao.getItemByDescrizione(
					"TipoNaturaSogei", 
					"label", 
					n_type.value());
			if (tipoNatura==null) {
				throw new FacadeException("Is not possible to decode NaturaType element " + n_type.value());
			}
		}
		c_prev.setTipoNatura(tipoNatura);
		c_prev.setRiferimentoAmministrativo(cassatype.getRiferimentoAmministrazione());
		return c_prev;
	}

	/**
	 * Builds the withholding row, already linked to the invoice, and leaves saving to the caller.
	 * The withholding type must decode or FacadeException is thrown.
	 */
	private RitenutaSogei createRitenuta(FatturaSogeiDAO fdao,
			FatturaSogei i_fattura, DatiRitenutaType rtype) {
		RitenutaSogei ritenuta = new RitenutaSogei();
		TipoRitenutaSogei tipoRitenuta =(TipoRitenutaSogei)fdao.getItemByDescrizione("TipoRitenutaSogei", "label", rtype.getTipoRitenuta().value());
		if (tipoRitenuta==null) {
			throw new FacadeException("Is not possible to decode TipoRitenuta element " + rtype.getTipoRitenuta().value());
		}
		ritenuta.setTipoRitenuta(tipoRitenuta);
		ritenuta.setImportoAliquota(rtype.getAliquotaRitenuta());
		ritenuta.setImportoRitenuta(rtype.getImportoRitenuta());
		// The payment causale is stored as its raw enum value and is read without a null check.
		ritenuta.setCausale(rtype.getCausalePagamento().value());
		ritenuta.setFattura(i_fattura);
		return ritenuta;
	}

	/**
	 * Builds and saves the transmission for a received flux from the header's DatiTrasmissione,
	 * with the optional transmitter contact and the optional SoggettoEmittente. loadSogei uses the
	 * returned object for every body of the invoice.
	 */
	private TrasmissioneSogei createTrasmissione(
			Session session, 
			Date now, 
			InvioFileSdiSogei flussoSogei,
			FatturaElettronicaHeaderType header_fattura) {
		//DatiTrasmissioneType
		DatiTrasmissioneType dt = header_fattura.getDatiTrasmissione();
		TrasmissioneSogei trasmissione = new TrasmissioneSogei();
		// The recipient code comes from the flux, not from the XML header; loadSogei later uses it
		// to look up the committente by IPA code.
		trasmissione.setCodiceDestinatario(flussoSogei.getCodiceDestinatario());
		trasmissione.setInvio(flussoSogei);
		IdFiscaleType idTrasmittente = dt.getIdTrasmittente();
		trasmissione.setNazione(idTrasmittente.getIdPaese());
		trasmissione.setCodiceIdentificativoFiscale(idTrasmittente.getIdCodice());
		trasmissione.setProgressivoInvio(dt.getProgressivoInvio());
		trasmissione.setFormatoTrasmissione(dt.getFormatoTrasmissione().value());
		ContattiTrasmittenteType contatti = dt.getContattiTrasmittente();
		// The contact is saved before the transmission that refers to it.
		if (contatti!=null) {
			ContattoSogei contatto = new ContattoSogei();
			contatto.setDataCreazione(now);
			contatto.setEmail(contatti.getEmail());
			contatto.setNumeroTelefono(contatti.getTelefono());
			session.save(contatto);
			trasmissione.setContattoTrasmittente(contatto);				
		}
		// SoggettoEmittente is optional and is kept as its raw enum value.
		SoggettoEmittenteType se = header_fattura.getSoggettoEmittente();
		if (se!=null) {
			trasmissione.setSoggettoEmittente(se.value());
		}
		session.save(trasmissione);
		return trasmissione;
	}

	/**
	 * Saves the anagrafica of the third party or issuing intermediary and sets it on the cedente
	 * without saving the cedente. loadSogei updates the cedente right after this call.
	 */
	private void createTerzoIntermediario(
			Session session, 
			Date now, 
			CedentePrestatoreSogei cedente,
			TerzoIntermediarioSoggettoEmittenteType stype) {
		DatiAnagraficiTerzoIntermediarioType acctype = stype.getDatiAnagrafici();
		AnagraficaSogei aterzointermediario = new AnagraficaSogei();				
		aterzointermediario.setDataCreazione(now);
		// IdFiscaleIVA is optional here, so nation and VAT code may stay unset while the codice
		// fiscale is still copied.
		if (acctype.getIdFiscaleIVA()!=null) {
			aterzointermediario.setNazione(acctype.getIdFiscaleIVA().getIdPaese());
			aterzointermediario.setCodiceIdentificativoFiscale(acctype.getIdFiscaleIVA().getIdCodice());
		}
		aterzointermediario.setCodiceFiscale(acctype.getCodiceFiscale());
		
		AnagraficaType atype = acctype.getAnagrafica();
		aterzointermediario.setDenominazione(atype.getDenominazione());
		aterzointermediario.setCognome(atype.getCognome());
		aterzointermediario.setNome(atype.getNome());
		aterzointermediario.setDescrizioneCodiceEori(atype.getCodEORI());
		aterzointermediario.setDescrizioneTitolare(atype.getTitolo());
		
		// The anagrafica is saved before the cedente is made to point to it.
		session.save(aterzointermediario);
		cedente.setIntermediario(aterzointermediario);
	}

	/**
	 * Builds and saves the supplier record with its anagrafica, optional addresses, REA entry,
	 * contacts and fiscal representative. Each child is saved before the cedente, which is saved
	 * last. It also copies the supplier VAT code onto the flux and updates the flux. With several
	 * invoices in the list, the flux keeps the last one processed.
	 */
	private CedentePrestatoreSogei createCedentePrestatore(
			Session session, 
			Date now,
			FatturaElettronicaHeaderType header_fattura,
			TrasmissioneSogei trasmissione,
			CedentePrestatoreType ctype) {
		FatturaSogeiDAO fdao = new FatturaSogeiDAO(session);
		CedentePrestatoreSogei cedente = new CedentePrestatoreSogei();
		cedente.setTrasmissione(trasmissione);
		DatiAnagraficiCedenteType actype = ctype.getDatiAnagrafici();
		AnagraficaSogei acedente = new AnagraficaSogei();				
		cedente.setAnagrafica(acedente);
		acedente.setDataCreazione(now);
		acedente.setNazione(actype.getIdFiscaleIVA().getIdPaese());
		acedente.setCodiceIdentificativoFiscale(actype.getIdFiscaleIVA().getIdCodice());
		// The VAT code is set on the anagrafica one line earlier, so this copies the IdCodice from
		// the header.
		flussoSogei.setPrestatoreCedente(acedente.getCodiceIdentificativoFiscale());
		session.update(flussoSogei);
		acedente.setCodiceFiscale(actype.getCodiceFiscale());		
		AnagraficaType atype = actype.getAnagrafica();
		acedente.setDenominazione(atype.getDenominazione());
		acedente.setCognome(atype.getCognome());
		acedente.setNome(atype.getNome());
		acedente.setDescrizioneCodiceEori(atype.getCodEORI());
		acedente.setDescrizioneTitolare(atype.getTitolo());
		session.save(acedente);
		cedente.setDescrizioneAlbo(actype.getAlboProfessionale());
		cedente.setProvinciaAlbo(actype.getProvinciaAlbo());
		cedente.setDescrizioneNumeroIscrizioneAlbo(actype.getNumeroIscrizioneAlbo());
		cedente.setDataIscrizioneAlbo(DateUtils.toDate(actype.getDataIscrizioneAlbo()));
		// Unlike most lookups here, the regime fiscale result is not checked: an unknown label
		// stores whatever the lookup returns.
		TipoRegimeFiscaleSogei tipoRegime = (TipoRegimeFiscaleSogei)fdao.getItemByDescrizione("TipoRegimeFiscaleSogei", 
				"label", actype.getRegimeFiscale().value());
		cedente.setRegimeFiscale(tipoRegime);
		// An IndirizzoSogei is created either way, but it is only filled, saved and linked when
		// the XML has a Sede.
		IndirizzoSogei indirizzoSede = new IndirizzoSogei();
		IndirizzoType itype = ctype.getSede();
		if (itype!=null) {
			indirizzoSede.setCap(itype.getCAP());
			indirizzoSede.setNumeroCivico(itype.getNumeroCivico());
			indirizzoSede.setIndirizzo(itype.getIndirizzo());
			indirizzoSede.setComune(itype.getComune());
			indirizzoSede.setProvincia(itype.getProvincia());
			indirizzoSede.setNazione(itype.getNazione());
			indirizzoSede.setDataCreazione(now);
			cedente.setIndirizzoSede(indirizzoSede);
			session.save(indirizzoSede);
		}
		IndirizzoSogei indirizzoStabile = new IndirizzoSogei();
		itype = ctype.getStabileOrganizzazione();
		if (itype!=null) {
			indirizzoStabile.setCap(itype.getCAP());
			indirizzoStabile.setNumeroCivico(itype.getNumeroCivico());
			indirizzoStabile.setIndirizzo(itype.getIndirizzo());
			indirizzoStabile.setComune(itype.getComune());
			indirizzoStabile.setProvincia(itype.getProvincia());
			indirizzoStabile.setNazione(itype.getNazione());
			indirizzoStabile.setDataCreazione(now);
			cedente.setIndirizzoStabile(indirizzoStabile);
			session.save(indirizzoStabile);
		}
		// The REA row is only saved and linked when IscrizioneREA is present. SocioUnico is
		// optional, while StatoLiquidazione is read without a check.
		IscrizioneReaSogei iscrizioneRea = new IscrizioneReaSogei();
		IscrizioneREAType irea = ctype.getIscrizioneREA();
		if (irea!=null) {
			iscrizioneRea.setDataCreazione(now);
			if (irea.getSocioUnico()!=null) {
				iscrizioneRea.setDescrizioneCodiceSoci(irea.getSocioUnico().value());
			}
			iscrizioneRea.setDescrizioneStatoLiquidazione(irea.getStatoLiquidazione().value());
			iscrizioneRea.setUfficio(irea.getUfficio());
			iscrizioneRea.setImportoCapitaleSociale(irea.getCapitaleSociale());
			iscrizioneRea.setNumeroRea(irea.getNumeroREA());
			session.save(iscrizioneRea);
			cedente.setIscrizioneRea(iscrizioneRea);
		}
		// Supplier contacts include fax, which the transmitter contact in createTrasmissione does
		// not carry.
		ContattiType cctType = ctype.getContatti();
		if (cctType!=null) {
			ContattoSogei contatto = new ContattoSogei();
			contatto.setDataCreazione(now);
			contatto.setEmail(cctType.getEmail());
			contatto.setNumeroTelefono(cctType.getTelefono());
			contatto.setNumeroFax(cctType.getFax());
			session.save(contatto);
			cedente.setContatto(contatto);
		}
		cedente.setRiferimentoAmministrazione(ctype.getRiferimentoAmministrazione());
		// The fiscal representative comes from the header, not the CedentePrestatore element, and
		// its anagrafica is read as if IdFiscaleIVA is always present.
		RappresentanteFiscaleType rftype = header_fattura.getRappresentanteFiscale();
		if (rftype!=null) {
			AnagraficaSogei rfanagrafica = new AnagraficaSogei();
			DatiAnagraficiRappresentanteType arftype = rftype.getDatiAnagrafici();
			rfanagrafica.setDataCreazione(now);
			rfanagrafica.setNazione(arftype.getIdFiscaleIVA().getIdPaese());
			rfanagrafica.setCodiceIdentificativoFiscale(arftype.getIdFiscaleIVA().getIdCodice());
			rfanagrafica.setCodiceFiscale(arftype.getCodiceFiscale());
			atype = arftype.getAnagrafica();
			rfanagrafica.setDenominazione(atype.getDenominazione());
			rfanagrafica.setCognome(atype.getCognome());
			rfanagrafica.setNome(atype.getNome());
			rfanagrafica.setDescrizioneCodiceEori(atype.getCodEORI());
			rfanagrafica.setDescrizioneTitolare(atype.getTitolo());
			session.save(rfanagrafica);
			cedente.setRappresentanteFiscale(rfanagrafica);
		}
		// Saved last so every child row it references already exists.
		session.save(cedente);
		return cedente;
	}

	/**
	 * Builds and saves the customer record with its anagrafica and optional head-office address,
	 * linked to the given transmission. It also writes the customer's identifier onto the flux and
	 * updates the flux.
	 */
	private CessionarioCommittenteSogei createCessionarioCommittente(
			Session session, 
			Date now,
			TrasmissioneSogei trasmissione,
			CessionarioCommittenteType cctype) {
		CessionarioCommittenteSogei cessionario = new CessionarioCommittenteSogei();
		cessionario.setTrasmissione(trasmissione);
		DatiAnagraficiCessionarioType acctype = cctype.getDatiAnagrafici();
		AnagraficaSogei acessionario = new AnagraficaSogei();				
		cessionario.setAnagrafica(acessionario);
		acessionario.setDataCreazione(now);
		acessionario.setCodiceFiscale(acctype.getCodiceFiscale());
		// The codice fiscale is written first as the flux's customer value. Example: codice
		// fiscale only gives the flux that code; codice fiscale plus IdFiscaleIVA gives the flux
		// the IdCodice instead.
		flussoSogei.setCessionarioCommittente(acessionario.getCodiceFiscale());
		//the Partita IVA, if present, replaces the Codice fiscale on the flux
		if (acctype.getIdFiscaleIVA()!=null) {
			acessionario.setNazione(acctype.getIdFiscaleIVA().getIdPaese());
			acessionario.setCodiceIdentificativoFiscale(acctype.getIdFiscaleIVA().getIdCodice());
			flussoSogei.setCessionarioCommittente(acessionario.getCodiceIdentificativoFiscale());
		}
		// The flux is updated once, after the final value has been chosen.
		session.update(flussoSogei);
		AnagraficaType atype = acctype.getAnagrafica();
		acessionario.setDenominazione(atype.getDenominazione());
		acessionario.setCognome(atype.getCognome());
		acessionario.setNome(atype.getNome());
		acessionario.setDescrizioneCodiceEori(atype.getCodEORI());
		acessionario.setDescrizioneTitolare(atype.getTitolo());
		session.save(acessionario);
		// As with the cedente, the address object is only filled, saved and linked when the XML
		// has a Sede.
		IndirizzoSogei indirizzoSedeCessionario = new IndirizzoSogei();
		IndirizzoType itype = cctype.getSede();
		if (itype!=null) {
			indirizzoSedeCessionario.setCap(itype.getCAP());
			indirizzoSedeCessionario.setNumeroCivico(itype.getNumeroCivico());
			indirizzoSedeCessionario.setIndirizzo(itype.getIndirizzo());
			indirizzoSedeCessionario.setComune(itype.getComune());
			indirizzoSedeCessionario.setProvincia(itype.getProvincia());
			indirizzoSedeCessionario.setNazione(itype.getNazione());
			indirizzoSedeCessionario.setDataCreazione(now);
			cessionario.setIndirizzoSede(indirizzoSedeCessionario);
			session.save(indirizzoSedeCessionario);
		}
		// Saved after its anagrafica and address so their links resolve; loadSogei reads its
		// anagrafica for the fallback committente lookup.
		session.save(cessionario);
		return cessionario;
	}	

}
