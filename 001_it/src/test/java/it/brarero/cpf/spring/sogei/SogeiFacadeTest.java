/*
 * Exercises the Sogei facade against the Spring context from applicationContext.xml. Each test
 * runs inside a transaction that the Spring test runner rolls back when the test ends. Batches are
 * built from Fatture invoices through serializeCaricamentoFlusso and then taken through signing,
 * loading, search and confirmation. The helper lotto returns a freshly reloaded entity, and
 * lottoCaricato returns a batch that is already loaded. Some steps change rows with HQL bulk
 * statements on the shared session, so the session is cleared before the facade or the test reads
 * those rows again.
 */
package it.brarero.cpf.spring.sogei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.brarero.cpf.model.QueryResult;
import it.brarero.cpf.model.sogei.evento.EventoSogei;
import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.AllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.TipoAllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.soggetto.CodiceIpaSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;
import it.brarero.cpf.model.sogei.tipofattura.TipoFatturaSogei;
import it.brarero.cpf.spring.lut.LUTFacade;
import it.brarero.cpf.test.Fatture;
import it.gov.norrerio.sdi.norrerio.v1.DettaglioLineeType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.gov.norrerio.sdi.norrerio.v1.ScontoMaggiorazioneType;
import it.gov.norrerio.sdi.norrerio.v1.TipoScontoMaggiorazioneType;

import java.math.BigDecimal;

import java.util.Date;
import java.util.List;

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
public class SogeiFacadeTest {

	@Autowired
	protected SogeiFacade facade;

	@Autowired
	protected LUTFacade lut;

	@Autowired
	protected SessionFactory sessionFactory;

	/**
	 * Composes one batch for the single issuing subject, left waiting for a signature, and returns
	 * its key. The invoice carries destination code UFABCD, which later IPA checks rely on.
	 */
	protected Integer nuovoLotto(String numero) throws Exception {
		return facade.serializeCaricamentoFlusso(null, SoggettoSogei.SOGGETTO_UNICO, Fatture.nuova(numero), StatoInvioSogei.IN_ATTESA_FIRMA);
	}

	/**
	 * Flushing pending writes and then clearing the session makes get read the row from the
	 * database, so the asserts see what the facade stored rather than a cached instance.
	 */
	protected InvioFileSdiSogei lotto(Integer codice) {
		sessionFactory.getCurrentSession().flush();
		sessionFactory.getCurrentSession().clear();
		return (InvioFileSdiSogei) sessionFactory.getCurrentSession().get(InvioFileSdiSogei.class, codice);
	}

	/** A batch composed, signed and loaded by the load job's path. */
	protected Integer lottoCaricato(String numero) throws Exception {
		Integer codice = nuovoLotto(numero);
		AllegatoInvioFileSdiSogei a = facade.retrieveAllegato(codice, TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO);
		// The signed name is the unsigned name with .p7m added, and the content is a real attached
		// CMS envelope of the unsigned bytes. After signing, this batch must be the one the load
		// job picks next, and serializeFatturaSogei then loads its invoices.
		assertTrue(facade.serializeSignedAllegatoForFlux(codice, a.getNomeFile() + ".p7m", "p7m", Fatture.firma(a.getDatafile())));
		assertEquals(codice, facade.getNextToBeLoaded().getCodice());
		assertTrue(facade.serializeFatturaSogei(codice));
		return codice;
	}

	@Test
	public void caricamentoFlussiConProgressivo() throws Exception {
		Integer primo = nuovoLotto("A/1");
		// The overload without a state is expected to leave this batch in IN_ATTESA_FIRMA as well,
		// since both batches are then listed under that state.
		facade.serializeCaricamentoFlusso(null, SoggettoSogei.SOGGETTO_UNICO, Fatture.nuova("A/2"));
		List<Integer> attesa = facade.listLottiByStateAndDate(null, StatoInvioSogei.IN_ATTESA_FIRMA);
		assertEquals(2, attesa.size());
		// The listing order is not asserted, so the second batch is whichever key differs from the
		// first.
		Integer secondo = attesa.get(0).equals(primo) ? attesa.get(1) : attesa.get(0);

		// File names are built from the transmitter's country and VAT number plus a per-batch
		// progressive: 00001 for the first batch and 00002 for the second.
		assertEquals("IT01234567897_00001.xml", lotto(primo).getNomeFile());
		assertEquals("IT01234567897_00002.xml", lotto(secondo).getNomeFile());
		assertEquals("UFABCD", lotto(primo).getCodiceDestinatario());
		List<EventoSogei> eventi = facade.listEv(primo);
		assertEquals(1, eventi.size());
		assertEquals("Flusso correttamente inserito sul sistema.", eventi.get(0).getDescrizione());
		AllegatoInvioFileSdiSogei allegato = facade.retrieveAllegato(primo, TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO);
		assertTrue(new String(allegato.getDatafile(), "UTF-8").contains("<ProgressivoInvio>00001</ProgressivoInvio>"));

		// The count is the full total, while items hold only the requested window. With 1 and 10,
		// just one of the two batches comes back.
		QueryResult flussi = facade.listFluxByCodiceEmittente(SoggettoSogei.SOGGETTO_UNICO, null, null, null, null, null, 1, 10);
		assertEquals(2, flussi.getCount());
		assertEquals(1, flussi.getItems().size());
		// An unknown VAT number in the fourth filter gives an empty result, not an error.
		assertEquals(0, facade.listFluxByCodiceEmittente(null, null, null, "99999999999", null, null, 0, 10).getCount());
		// The date acts as a lower bound on the batch timestamp: one minute ago keeps both
		// batches, one minute ahead keeps none.
		assertEquals(2, facade.listLottiByStateAndDate(new Date(System.currentTimeMillis() - 60000), StatoInvioSogei.IN_ATTESA_FIRMA).size());
		assertEquals(0, facade.listLottiByStateAndDate(new Date(System.currentTimeMillis() + 60000), StatoInvioSogei.IN_ATTESA_FIRMA).size());
	}

	@Test
	public void righeSpostateInAltriDatiGestionali() throws Exception {
		// a discount amount spread over 3 units, and a quantity of zero written with decimals
		String[][] casi = { { "3", "<RiferimentoNumero>3.33333333</RiferimentoNumero>" }, { "0.00", "<RiferimentoNumero>10.00</RiferimentoNumero>" } };
		for (String[] caso : casi) {
			FatturaElettronicaType f = Fatture.nuova("R/" + caso[0]);
			DettaglioLineeType l = f.getFatturaElettronicaBody().get(0).getDatiBeniServizi().getDettaglioLinee().get(0);
			// Worked case: a discount of 10 over quantity 3 is expected as 10 / 3 = 3.33333333,
			// with eight decimals. With quantity 0.00, the full 10.00 is expected instead.
			l.setQuantita(new BigDecimal(caso[0]));
			ScontoMaggiorazioneType s = new ScontoMaggiorazioneType();
			s.setTipo(TipoScontoMaggiorazioneType.SC);
			s.setImporto(new BigDecimal("10"));
			l.getScontoMaggiorazione().add(s);
			Integer codice = facade.serializeCaricamentoFlusso(null, SoggettoSogei.SOGGETTO_UNICO, f, StatoInvioSogei.IN_ATTESA_FIRMA);
			String xml = new String(facade.retrieveAllegato(codice, TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO).getDatafile(), "UTF-8");
			assertTrue(xml, xml.contains("<TipoDato>QUANTITA</TipoDato>") && xml.contains("<TipoDato>SC</TipoDato>") && xml.contains(caso[1]));
			// Quantity and discount leave the line. The unit price is expected as 100.00, which is
			// the 2 × 50 line total from Fatture, and no Quantita or ScontoMaggiorazione element
			// may remain.
			assertTrue(xml, xml.contains("<PrezzoUnitario>100.00</PrezzoUnitario>") && !xml.contains("<Quantita>") && !xml.contains("<ScontoMaggiorazione>"));
		}
	}

	@Test
	public void firmaSoloDaStatiNonInviati() throws Exception {
		Integer codice = nuovoLotto("A/1");
		// Even an empty signature is accepted. The batch moves to IMMESSO, and the signed
		// attachment takes the place of the unsigned one.
		assertTrue(facade.serializeSignedAllegatoForFlux(codice, "f.xml.p7m", "p7m", new byte[0]));
		assertEquals(StatoInvioSogei.IMMESSO, lotto(codice).getStatoInvio().getCodice());
		assertNotNull(facade.retrieveAllegato(codice, TipoAllegatoInvioFileSdiSogei.LOTTO_FIRMATO));
		assertNull(facade.retrieveAllegato(codice, TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO));
		// signed again: the signed row takes the new file
		assertTrue(facade.serializeSignedAllegatoForFlux(codice, "g.xml.p7m", "p7m", new byte[] {7}));
		assertArrayEquals(new byte[] {7}, facade.retrieveAllegato(codice, TipoAllegatoInvioFileSdiSogei.LOTTO_FIRMATO).getDatafile());

		// A bulk HQL update bypasses the facade to put the batch in INVIATO. Clearing the session
		// afterwards drops the stale entity, so the facade reads the new state.
		sessionFactory.getCurrentSession().createQuery("update InvioFileSdiSogei set statoInvio.codice = :s where codice = :c")
				.setParameter("s", StatoInvioSogei.INVIATO).setParameter("c", codice).executeUpdate();
		sessionFactory.getCurrentSession().clear();
		// Once the batch counts as sent, signing returns false and leaves the state as it was.
		assertFalse(facade.serializeSignedAllegatoForFlux(codice, "f.xml.p7m", "p7m", new byte[0]));
		assertEquals(StatoInvioSogei.INVIATO, lotto(codice).getStatoInvio().getCodice());
	}

	@Test
	public void fattureCaricateCercateEConfermate() throws Exception {
		Integer codice = lottoCaricato("B/7");
		assertEquals(StatoInvioSogei.INVIATO, lotto(codice).getStatoInvio().getCodice());
		// After loading, the batch is in INVIATO and no batch is left for the load job.
		assertNull(facade.getNextToBeLoaded());

		// Invoices are searched by issuer and by number B/7. The row found must match
		// getFatturaByNumero, which returns null on a miss, and createX rebuilds that invoice's
		// XML.
		QueryResult qr = facade.listQueryResult(SoggettoSogei.SOGGETTO_UNICO, null, null, null, null, null, null, "B/7", null, null, 0, 10);
		assertEquals(1, qr.getCount());
		FatturaSogei f = (FatturaSogei) qr.getItems().get(0);
		assertEquals(f.getCodice(), facade.getFatturaByNumero("B/7").getCodice());
		assertNull(facade.getFatturaByNumero("B/8"));
		assertTrue(new String(facade.createX(f.getCodice()), "UTF-8").contains("<Numero>B/7</Numero>"));
		assertEquals(0, facade.listQueryResult(null, null, null, "99999999999", null, null, null, null, null, null, 0, 10).getCount());

		assertEquals(1, facade.listLottiByStateAndDate(null, StatoInvioSogei.INVIATO).size());
		// Confirmation succeeds only once. A second call on the same batch, and a call with an
		// unknown key, both return false.
		assertTrue(facade.confirmLotto(codice));
		assertFalse(facade.confirmLotto(codice));
		assertFalse(facade.confirmLotto(-1));
		assertEquals(StatoInvioSogei.CONFERMATO, lotto(codice).getStatoInvio().getCodice());
		// The first event listed is the one recorded by the confirmation.
		assertEquals("Flusso prelevato tramite web services.", facade.listEv(codice).get(0).getDescrizione());
		assertTrue(facade.listNF(codice).isEmpty());
	}

	@Test
	public void soggettiECodiciIpa() throws Exception {
		assertTrue(facade.saveAnagraficaSoggetto(50, "IT", "12345678903", "12345678903", "Comune di Esempio", null, null, null, null, "comune@example.it"));
		// The save call is given no user code, so a bulk update assigns 7.
		// retrieveSoggettoForUtente then finds the subject for 7 and returns null for 8.
		sessionFactory.getCurrentSession().createQuery("update SoggettoSogei set codiceUtente = 7 where codice = 50").executeUpdate();
		assertEquals(Integer.valueOf(50), facade.retrieveSoggettoForUtente(7).getCodice());
		assertNull(facade.retrieveSoggettoForUtente(8));

		// The IPA code check ignores case: the code is saved as UFABCD and found as ufabcd.
		assertFalse(facade.isCodiceIpaAlreadyPresent("ufabcd"));
		facade.saveCodiceIpaForSoggetto(50, "UFABCD");
		assertTrue(facade.isCodiceIpaAlreadyPresent("ufabcd"));
		assertEquals(1, facade.listSoggettiByQuery("esempio", null, null, null, null, "UFABCD", 0, 10).getCount());
		// Without the IPA filter, "esempio" also matches a subject already present in the data, so
		// the count is 2. A fragment of the VAT number matches too.
		assertEquals(2, facade.listSoggettiByQuery("esempio", null, null, null, null, null, 0, 10).getCount());
		assertEquals(1, facade.listSoggettiByQuery(null, null, null, null, "5678903", null, 0, 10).getCount());

		Integer ipa = ((CodiceIpaSogei) sessionFactory.getCurrentSession().createQuery("from CodiceIpaSogei where codiceIpa = 'UFABCD'").uniqueResult()).getCodice();
		nuovoLotto("A/1");
		// The IPA code cannot be deleted while a batch still uses it as destination code. The test
		// removes every event and redirects every batch before the delete succeeds.
		assertFalse(facade.deleteCodiceIpa(ipa));
		sessionFactory.getCurrentSession().createQuery("delete from EventoSogei").executeUpdate();
		sessionFactory.getCurrentSession().createQuery("update InvioFileSdiSogei set codiceDestinatario = 'ALTRO'").executeUpdate();
		assertTrue(facade.deleteCodiceIpa(ipa));
		assertFalse(facade.isCodiceIpaAlreadyPresent("UFABCD"));
	}

	@Test
	public void tabelleDiDecodifica() {
		assertEquals("TD01", ((TipoFatturaSogei) lut.getItem("TipoFatturaSogei", TipoFatturaSogei.FATTURA)).getLabel());
		List<TipoFatturaSogei> tipi = lut.retrieve("TipoFatturaSogei", "codice");
		// Lookup tables are reached by entity name. The six invoice types come back ordered by
		// codice, and the last has label TD06.
		assertEquals(6, tipi.size());
		assertEquals("TD06", tipi.get(5).getLabel());
		assertNotNull(lut.getItem("SoggettoSogei", SoggettoSogei.SOGGETTO_UNICO));
	}
}
