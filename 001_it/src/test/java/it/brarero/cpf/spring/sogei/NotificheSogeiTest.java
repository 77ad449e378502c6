/*
 * Tests how SogeiFacade handles exchange-system notifications for outgoing batches. The receive
 * methods store a notification and keep only the first of each type per batch.
 * getNextNotificaToBeLoaded hands them out, and serializeNotificaSogei applies each to the batch
 * and invoice states and the event list. Each test first brings a batch to INVIATO, then feeds
 * notifications and reads the states back. A discarded batch can be recomposed under the same
 * code, signed and loaded again.
 */
package it.brarero.cpf.spring.sogei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.AllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.TipoAllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;
import it.brarero.cpf.model.sogei.statofattura.StatoFatturaSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;
import it.brarero.cpf.model.sogei.statonotifica.StatoNotificaSogei;
import it.brarero.cpf.test.Fatture;
import it.brarero.cpf.util.exceptions.FacadeException;
import it.brarero.xsd.resolver.XmlMarshaller;
import it.gov.norrerio.sdi.messaggi.v1.*;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.JAXBElement;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class NotificheSogeiTest {

	/**
	 * Matches the shape of the six receive methods so that one loop can drive each through a
	 * method reference.
	 */
	interface Ricezione {
		void ricevi(BigInteger identificativo, String nomeFile, byte[] xml);
	}

	@Autowired
	protected SogeiFacade facade;

	@Autowired
	protected SessionFactory sessionFactory;

	private final ObjectFactory of = new ObjectFactory();

	/** A batch composed, signed and loaded (INVIATO): its code is its exchange-system identifier. */
	private Integer lottoInviato(String... numeri) throws Exception {
		// The first number gives the whole invoice. Each further number adds only its first body,
		// so one batch carries several invoices.
		FatturaElettronicaType f = Fatture.nuova(numeri[0]);
		for (int i = 1; i < numeri.length; i++) {
			f.getFatturaElettronicaBody().add(Fatture.nuova(numeri[i]).getFatturaElettronicaBody().get(0));
		}
		Integer codice = facade.serializeCaricamentoFlusso(null, SoggettoSogei.SOGGETTO_UNICO, f, StatoInvioSogei.IN_ATTESA_FIRMA);
		AllegatoInvioFileSdiSogei a = facade.retrieveAllegato(codice, TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO);
		facade.serializeSignedAllegatoForFlux(codice, a.getNomeFile() + ".p7m", "p7m", Fatture.firma(a.getDatafile()));
		// The batch just signed must be the next to load.
		assertTrue(facade.serializeFatturaSogei(facade.getNextToBeLoaded().getCodice()));
		return codice;
	}

	private <T> byte[] xml(JAXBElement<T> messaggio) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		new XmlMarshaller<T>().writeDocument(messaggio, bos);
		return bos.toByteArray();
	}

	/** Runs the notification job's path once. */
	private void caricaNotifica() {
		// Throws NullPointerException when nothing is pending. The flush and clear make later
		// facade reads see the states just written.
		assertTrue(facade.serializeNotificaSogei(facade.getNextNotificaToBeLoaded().getCodice()));
		sessionFactory.getCurrentSession().flush();
		sessionFactory.getCurrentSession().clear();
	}

	private Integer statoFattura(String numero) {
		return facade.getFatturaByNumero(numero).getStato().getCodice();
	}

	private RiferimentoFatturaType riferimento(String numero) {
		RiferimentoFatturaType rif = new RiferimentoFatturaType();
		rif.setNumeroFattura(numero);
		rif.setAnnoFattura(BigInteger.valueOf(2026));
		return rif;
	}

	@Test
	public void ricezioneNotificheUnaPerTipo() throws Exception {
		Integer lotto = lottoInviato("R/1");
		BigInteger id = BigInteger.valueOf(lotto);
		// Event count before any notification, so the check below isolates the six added.
		int eventi = facade.listEv(lotto).size();
		Ricezione[] ricezioni = { facade::receiveRicevutaConsegna, facade::receiveNotificaScarto, facade::receiveMancataConsegna,
				facade::receiveNotificaEsito, facade::receiveNotificaDecorrenza, facade::receiveAttestazioneTrasmissione };
		for (Ricezione r : ricezioni) {
			r.ricevi(id, "prima.xml", new byte[] {1});
			// The second file of each type is not kept: only prima.xml is listed later, and only
			// six events are added.
			r.ricevi(id, "seconda.xml", new byte[] {2});
			try {
				// One above the batch code matches no batch, so FacadeException is expected.
				r.ricevi(id.add(BigInteger.ONE), "ignota.xml", new byte[] {3});
				fail("identificativo sconosciuto accettato");
			} catch (FacadeException e) {
				// atteso
			}
		}
		Set<String> tipi = new HashSet<String>();
		for (NotificaSogei n : facade.listNF(lotto)) {
			assertEquals("prima.xml", n.getNomeFile());
			tipi.add(n.getTipoNotifica().getLabel());
		}
		assertEquals(new HashSet<String>(Arrays.asList("RC", "NS", "MC", "NE", "DT", "AT")), tipi);
		assertEquals(eventi + 6, facade.listEv(lotto).size());
		// The newest event comes first, and AT was the last type received.
		assertTrue(facade.listEv(lotto).get(0).getDescrizione().startsWith("Ricevuta notifica AT"));
	}

	@Test
	public void caricaLaNotificaPiuVecchia() throws Exception {
		BigInteger id = BigInteger.valueOf(lottoInviato("V/1"));
		// Received in the order AT, RC, NE. The next-to-load calls then return RC, then NE, then
		// null, so AT is never offered and a returned notification is not offered again, even
		// unloaded.
		facade.receiveAttestazioneTrasmissione(id, "at.xml", new byte[0]);
		facade.receiveRicevutaConsegna(id, "rc.xml", new byte[0]);
		facade.receiveNotificaEsito(id, "ne.xml", new byte[0]);
		assertEquals("rc.xml", facade.getNextNotificaToBeLoaded().getNomeFile());
		assertEquals("ne.xml", facade.getNextNotificaToBeLoaded().getNomeFile());
		assertNull(facade.getNextNotificaToBeLoaded());
	}

	@Test
	public void effettiDeiCaricatori() throws Exception {
		// RC: event with the recipient; NE refusing one named invoice; DT for all
		Integer primo = lottoInviato("C/1", "C/2");
		BigInteger id = BigInteger.valueOf(primo);
		RicevutaConsegnaType rc = new RicevutaConsegnaType();
		rc.setIdentificativoSdI(id);
		DestinatarioType d = new DestinatarioType();
		d.setCodice("UFABCD");
		d.setDescrizione("Comune di Esempio");
		rc.setDestinatario(d);
		// The recipient's description and code become the newest event's text.
		facade.receiveRicevutaConsegna(id, "rc.xml", xml(of.createRicevutaConsegna(rc)));
		caricaNotifica();
		assertEquals("Fattura consegnata a Comune di Esempio (UFABCD).", facade.listEv(primo).get(0).getDescrizione());

		NotificaEsitoType ne = new NotificaEsitoType();
		ne.setIdentificativoSdI(id);
		// Naming C/1 confines the refusal to that invoice. C/2 stays INVIATA with no notification
		// of its own.
		ne.setRiferimentoFattura(riferimento("C/1"));
		NotificaEsitoCommittenteType ec = new NotificaEsitoCommittenteType();
		ec.setEsito(EsitoCommittenteType.EC_02);
		ne.setEsitoCommittente(ec);
		facade.receiveNotificaEsito(id, "ne.xml", xml(of.createNotificaEsito(ne)));
		caricaNotifica();
		assertEquals(StatoFatturaSogei.RIFIUTATA, statoFattura("C/1"));
		assertEquals(StatoFatturaSogei.INVIATA, statoFattura("C/2"));
		FatturaSogei c1 = facade.getFatturaByNumero("C/1");
		assertEquals(StatoNotificaSogei.NON_ACCETTATA, facade.listN(c1.getCodice()).get(0).getStatoNotifica().getCodice());
		assertTrue(facade.listN(facade.getFatturaByNumero("C/2").getCodice()).isEmpty());

		NotificaDecorrenzaTerminiType dt = new NotificaDecorrenzaTerminiType();
		dt.setIdentificativoSdI(id);
		// With no invoice reference, DT moves every invoice of the batch to DECORRENZA_TERMINI.
		facade.receiveNotificaDecorrenza(id, "dt.xml", xml(of.createNotificaDecorrenzaTermini(dt)));
		caricaNotifica();
		assertEquals(StatoFatturaSogei.DECORRENZA_TERMINI, statoFattura("C/1"));
		assertEquals(StatoFatturaSogei.DECORRENZA_TERMINI, statoFattura("C/2"));
		for (NotificaSogei n : facade.listNF(primo)) {
			if (n.getTipoNotifica().getLabel().equals("DT")) {
				assertEquals(StatoNotificaSogei.DECORRENZA, n.getStatoNotifica().getCodice());
			}
		}

		// NE accepting the whole file
		id = BigInteger.valueOf(lottoInviato("D/1"));
		ne = new NotificaEsitoType();
		ne.setIdentificativoSdI(id);
		// Reusing ec is harmless because the refusal was already marshalled to bytes. With no
		// invoice reference, EC_01 accepts the whole batch.
		ec.setEsito(EsitoCommittenteType.EC_01);
		ne.setEsitoCommittente(ec);
		facade.receiveNotificaEsito(id, "ne.xml", xml(of.createNotificaEsito(ne)));
		caricaNotifica();
		assertEquals(StatoFatturaSogei.ACCETTATA, statoFattura("D/1"));

		// NS: batch and invoices discarded, event with the errors
		Integer terzo = lottoInviato("E/1");
		// Discarding moves the batch and its invoice to discarded states and records the error
		// list in the newest event.
		scarta(terzo);
		assertEquals(StatoInvioSogei.SCARTATO, statoLotto(terzo));
		assertEquals(StatoFatturaSogei.SCARTATA, statoFattura("E/1"));
		assertEquals("Flusso scartato: 00102 File non integro;", facade.listEv(terzo).get(0).getDescrizione());
	}

	@Test
	public void lottoScartatoCorrettoEFirmatoDiNuovo() throws Exception {
		Integer codice = lottoInviato("S/1");
		scarta(codice);
		// The existing code with no state argument replaces the discarded batch's content with S/2
		// instead of creating a new batch.
		facade.serializeCaricamentoFlusso(codice, SoggettoSogei.SOGGETTO_UNICO, Fatture.nuova("S/2"));
		AllegatoInvioFileSdiSogei a = facade.retrieveAllegato(codice, TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO);
		assertTrue(new String(a.getDatafile(), "UTF-8").contains("<Numero>S/2</Numero>"));
		// Signing again makes the same batch next to load, and loading returns it to INVIATO with
		// S/2 attached.
		assertTrue(facade.serializeSignedAllegatoForFlux(codice, a.getNomeFile() + ".p7m", "p7m", Fatture.firma(a.getDatafile())));
		assertEquals(codice, facade.getNextToBeLoaded().getCodice());
		assertTrue(facade.serializeFatturaSogei(codice));
		assertEquals(StatoInvioSogei.INVIATO, statoLotto(codice));
		assertEquals(codice, facade.getFatturaByNumero("S/2").getInvio().getCodice());
	}

	/** A NS notification for the batch, loaded by the notification job's path. */
	private void scarta(Integer codice) throws Exception {
		NotificaScartoType ns = new NotificaScartoType();
		// The identifier is the batch code, as lottoInviato guarantees.
		ns.setIdentificativoSdI(BigInteger.valueOf(codice));
		ns.setListaErrori(new ListaErroriType());
		ErroreType errore = new ErroreType();
		errore.setCodice("00102");
		errore.setDescrizione("File non integro");
		ns.getListaErrori().getErrore().add(errore);
		facade.receiveNotificaScarto(BigInteger.valueOf(codice), "ns.xml", xml(of.createNotificaScarto(ns)));
		caricaNotifica();
	}

	private Integer statoLotto(Integer codice) {
		// Reads the session as it stands. The discarded-state checks follow scarta, whose
		// caricaNotifica has just cleared the session.
		return ((InvioFileSdiSogei) sessionFactory.getCurrentSession().get(InvioFileSdiSogei.class, codice)).getStatoInvio().getCodice();
	}
}
