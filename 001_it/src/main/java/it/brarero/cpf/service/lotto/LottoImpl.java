/*
 * Implements the Lotto SOAP endpoint, which can upload a signed batch, list batches by creation
 * date in state INVIATO, fetch a batch's signed file and confirm a batch. Each operation fills its
 * own LottoResponse subclass and sets esito OK on success. errore and erroreInatteso turn rejected
 * input and any exception into esito ERRORE with a description. All persistence goes through
 * SogeiFacade, and the two writes of an upload share one Spring transaction.
 */
package it.brarero.cpf.service.lotto;

import it.brarero.cpf.faces.utils.FacesUtils;
import it.brarero.cpf.faces.utils.SogeiArchiveParser;
import it.brarero.cpf.model.sogei.inviofilesdi.AllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.TipoAllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;
import it.brarero.cpf.spring.sogei.SogeiFacade;
import it.brarero.cpf.util.log.LogUtils;
import it.brarero.cpf.util.sdi.InputStreamDatasource;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.List;

import javax.activation.DataHandler;
import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

/**
 * Servizio Lotto pubblicato dalla web application (sun-jaxws.xml); la facade viene dal contesto Spring.
 * Una richiesta rifiutata risponde ERRORE con la descrizione, mai un fault.
 */
@WebService(endpointInterface = "it.brarero.cpf.service.lotto.Lotto", serviceName = "LottoService", portName = "LottoPort")
public class LottoImpl extends SpringBeanAutowiringSupport implements Lotto {

	/**
	 * JAX-WS creates this instance itself. The SpringBeanAutowiringSupport constructor then fills
	 * these fields from the current web application context.
	 */
	@Autowired
	private SogeiFacade sogeiFacade;

	@Autowired
	private PlatformTransactionManager transactionManager;

	@Override
	public String check() {
		return "Servizio Lotto attivo";
	}

	/** Il file e' un lotto firmato (p7m) con una sola fattura elettronica. */
	@Override
	public LottoResponse uploadLotto(DataHandler b64) {
		LottoUploadResponse r = new LottoUploadResponse();
		try {
			final byte[] data = FacesUtils.toBytes(b64);
			SogeiArchiveParser parser = new SogeiArchiveParser("p7m", data);
			final List<FatturaElettronicaType> lotti = parser.parse();
			// Parser messages take precedence: if the parser reported anything, that text is
			// returned. Otherwise, a file that parses to zero invoices or to two or more gets the
			// single-batch message.
			if (parser.getSb().length() > 0 || lotti.size() != 1) {
				return errore(r, parser.getSb().length() > 0 ? parser.getSb().toString().trim() : "Il file deve contenere un solo lotto");
			}
			// one transaction, so that the load job never sees the batch before it is signed
			Integer codice = new TransactionTemplate(transactionManager).execute(status -> {
				// The flux is stored in state IMMESSO for SoggettoSogei.SOGGETTO_UNICO. The
				// returned codice becomes the batch identifier given back to the client.
				Integer c = sogeiFacade.serializeCaricamentoFlusso(null, SoggettoSogei.SOGGETTO_UNICO, lotti.get(0), StatoInvioSogei.IMMESSO);
				// If storing the signed attachment returns false, the lambda yields null, which is
				// reported below as a failure to register.
				return sogeiFacade.serializeSignedAllegatoForFlux(c, "lotto.p7m", "p7m", data) ? c : null;
			});
			if (codice == null) {
				return errore(r, "Impossibile registrare il lotto firmato");
			}
			LogUtils.info(getClass(), "Lotto caricato via web services: " + codice);
			r.setIdentificativo(codice);
			r.setEsito(LottoResponseType.OK);
		} catch (Exception e) {
			erroreInatteso(r, e);
		}
		return r;
	}

	@Override
	public LottoListResponse listLotti(Date dataCreazione) {
		LottoListResponse r = new LottoListResponse();
		try {
			r.setIdentificativi(sogeiFacade.listLottiByStateAndDate(dataCreazione, StatoInvioSogei.INVIATO));
			r.setEsito(LottoResponseType.OK);
		} catch (Exception e) {
			erroreInatteso(r, e);
		}
		return r;
	}

	@Override
	public LottoPrelievoResponse prelevaLotto(Integer identificativo) {
		LottoPrelievoResponse r = new LottoPrelievoResponse();
		// Set before the try so that error responses still echo the requested identifier.
		r.setIdentificativo(identificativo);
		try {
			AllegatoInvioFileSdiSogei allegato = sogeiFacade.retrieveAllegato(identificativo, TipoAllegatoInvioFileSdiSogei.LOTTO_FIRMATO);
			if (allegato == null) {
				return errore(r, "Lotto firmato non trovato: " + identificativo);
			}
			// The stored bytes are wrapped in memory and returned as the response attachment.
			r.setFile(new DataHandler(new InputStreamDatasource(new ByteArrayInputStream(allegato.getDatafile()))));
			r.setEsito(LottoResponseType.OK);
		} catch (Exception e) {
			erroreInatteso(r, e);
		}
		return r;
	}

	@Override
	public LottoConfermaResponse confermaLotto(Integer identificativo) {
		LottoConfermaResponse r = new LottoConfermaResponse();
		r.setIdentificativo(identificativo);
		try {
			if (!sogeiFacade.confirmLotto(identificativo)) {
				return errore(r, "Lotto non trovato o non in stato inviato: " + identificativo);
			}
			r.setEsito(LottoResponseType.OK);
		} catch (Exception e) {
			erroreInatteso(r, e);
		}
		return r;
	}

	/**
	 * Generic, so each caller gets back its own response type and can return it directly.
	 */
	private static <T extends LottoResponse> T errore(T r, String descrizione) {
		LogUtils.warn(LottoImpl.class, descrizione);
		r.setEsito(LottoResponseType.ERRORE);
		r.setDescrizione(descrizione);
		return r;
	}

	private static void erroreInatteso(LottoResponse r, Exception e) {
		LogUtils.error(LottoImpl.class, "Errore del servizio Lotto", e);
		r.setEsito(LottoResponseType.ERRORE);
		// Falls back to the exception class name when the message is null, so descrizione is never
		// null.
		r.setDescrizione(e.getMessage() != null ? e.getMessage() : e.getClass().getName());
	}

}
