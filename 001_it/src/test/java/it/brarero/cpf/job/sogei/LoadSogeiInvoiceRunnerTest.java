/*
 * Integration tests of the batch load job against the full Spring context. Outgoing batches are
 * composed, signed, then loaded by LoadSogeiInvoiceJob to INVIATO. Incoming batches are stored
 * with serializeLoadFatturaSogei and then loaded by the same job; their invoices appear once the
 * buyer matches a subject by VAT number or recipient code, and not before. Results are checked
 * through HQL and the facade readers. The class is @Transactional, so each test's data is rolled
 * back afterwards.
 */
package it.brarero.cpf.job.sogei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.AllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.TipoAllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;
import it.brarero.cpf.model.sogei.statofattura.StatoFatturaSogei;
import it.brarero.cpf.model.sogei.statoinvio.StatoInvioSogei;
import it.brarero.cpf.spring.sogei.SogeiFacade;
import it.brarero.cpf.test.Fatture;
import it.gov.norrerio.sdi.messaggi.v1.MetadatiInvioFileType;
import it.gov.norrerio.sdi.norrerio.v1.*;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Properties;

import javax.mail.internet.MimeMessage;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.JobBuilder;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.quartz.impl.JobExecutionContextImpl;
import org.quartz.spi.OperableTrigger;
import org.quartz.spi.TriggerFiredBundle;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class LoadSogeiInvoiceRunnerTest {

	@Autowired
	protected SogeiFacade facade;

	@Autowired
	protected SessionFactory sessionFactory;

	/** The Spring scheduler (not started in tests): its context holds the Spring context. */
	@Autowired
	protected Scheduler scheduler;

	/**
	 * Runs the job synchronously on the test thread. A throwaway job detail and trigger fill the
	 * bundle, the calendar and fire times are null, and the unstarted scheduler is passed so the
	 * job can reach the Spring context.
	 */
	protected void eseguiJob() throws Exception {
		LoadSogeiInvoiceJob job = new LoadSogeiInvoiceJob();
		TriggerFiredBundle bundle = new TriggerFiredBundle(JobBuilder.newJob(LoadSogeiInvoiceJob.class).build(),
				(OperableTrigger) TriggerBuilder.newTrigger().build(), null, false, null, null, null, null);
		job.execute(new JobExecutionContextImpl(scheduler, bundle, job));
	}

	/** A batch composed and signed. */
	protected Integer lottoFirmato(FatturaElettronicaType f) throws Exception {
		// A null code asks for a new batch in IN_ATTESA_FIRMA. Its unsigned file is then signed
		// and stored under the same name plus .p7m, which the job later loads.
		Integer codice = facade.serializeCaricamentoFlusso(null, SoggettoSogei.SOGGETTO_UNICO, f, StatoInvioSogei.IN_ATTESA_FIRMA);
		AllegatoInvioFileSdiSogei a = facade.retrieveAllegato(codice, TipoAllegatoInvioFileSdiSogei.LOTTO_NON_FIRMATO);
		assertTrue(facade.serializeSignedAllegatoForFlux(codice, a.getNomeFile() + ".p7m", "p7m",
				Fatture.firma(a.getDatafile())));
		return codice;
	}

	/** A batch received from the exchange system (recipient code UFABCD) and run through the job. */
	protected Integer ricevuto(long id, FatturaElettronicaType f) throws Exception {
		// UFABCD is the code that subject 50 later receives through saveCodiceIpaForSoggetto. The
		// file names embed id so each call is a distinct file, and id becomes the batch
		// identificativo looked up below.
		MetadatiInvioFileType m = new MetadatiInvioFileType();
		m.setCodiceDestinatario("UFABCD");
		assertTrue(facade.serializeLoadFatturaSogei(BigInteger.valueOf(id), "IT01234567897_" + id + ".xml.p7m", "IT01234567897_" + id + "_MT_001.xml",
				m, "<MetadatiInvioFile/>".getBytes("UTF-8"), Fatture.firma(Fatture.xml(f))));
		eseguiJob();
		// uno returns text, so a missing batch gives "null" and Integer.valueOf throws.
		return Integer.valueOf(uno("select i.codice from InvioFileSdiSogei i where i.identificativo = :f", BigInteger.valueOf(id)));
	}

	/**
	 * Takes HQL with exactly one named parameter f and returns the single result as text, so
	 * counts, codes and strings all compare as strings. A null result becomes "null", and more
	 * than one row makes uniqueResult throw.
	 */
	protected String uno(String hql, Object f) {
		return String.valueOf(sessionFactory.getCurrentSession().createQuery(hql).setParameter("f", f).uniqueResult());
	}

	protected void comune() {
		// Registers subject 50 with the buyer VAT number Fatture uses, so received batches whose
		// buyer carries that number resolve to it.
		facade.saveAnagraficaSoggetto(50, "IT", Fatture.PIVA_COMMITTENTE, null, "Comune di Esempio", null, null, null, null, "comune@example.it");
	}

	protected InvioFileSdiSogei lotto(Integer codice) {
		// Flush then clear before get, so the batch is reread from the database and shows what the
		// job wrote rather than a cached copy. Entities loaded earlier become detached.
		Session s = sessionFactory.getCurrentSession();
		s.flush();
		s.clear();
		return (InvioFileSdiSogei) s.get(InvioFileSdiSogei.class, codice);
	}

	@Test
	public void lottoFirmatoCaricatoDalJob() throws Exception {
		Integer codice = lottoFirmato(completa(Fatture.nuova("C/1")));
		eseguiJob();
		assertEquals(StatoInvioSogei.INVIATO, lotto(codice).getStatoInvio().getCodice());

		Integer f = facade.getFatturaByNumero("C/1").getCodice();
		// Rows are checked against values set in completa. There is one discount on the line and
		// one on the document. The count of seven matches the seven related-document entries
		// completa adds (order, contract, agreement, receipt, linked invoice, SAL and DDT). The
		// two line references come from the order and the DDT.
		String[][] attesi = {
				{"select f.stato.codice from FatturaSogei f where f.codice = :f", "2"},
				{"select count(*) from RigaFatturaSogei r where r.fattura.codice = :f and r.descrizione = 'Servizio di manutenzione'", "1"},
				{"select c.valoreCodifica from CodificaArticoloSogei c where c.riga.fattura.codice = :f", "ART-1"},
				{"select d.riferimentoTestuale from DatoGestionaleSogei d where d.riga.fattura.codice = :f and d.codiceTipoDato = 'LOTTO'", "L42"},
				{"select count(*) from ScontoSogei s where s.riga.fattura.codice = :f", "1"},
				{"select count(*) from ScontoSogei s where s.fattura.codice = :f", "1"},
				{"select count(*) from RiepilogoFatturaSogei r where r.fattura.codice = :f", "1"},
				{"select r.tipoRitenuta.label from RitenutaSogei r where r.fattura.codice = :f", "RT02"},
				{"select c.tipoCassa.label from CassaPrevidenzialeSogei c where c.fattura.codice = :f", "TC22"},
				{"select f.numeroBollo from FatturaSogei f where f.codice = :f", "SI"},
				{"select p.codiceIban from CondizionePagamentoSogei p where p.fattura.codice = :f", "IT60X0542811101000000123456"},
				{"select a.nomeAllegato from AllegatoDocumentoSogei a where a.fattura.codice = :f", "ordine.txt"},
				{"select count(*) from RiferimentoDocumentoSogei r where r.fattura.codice = :f", "7"},
				{"select count(*) from RiferimentoLineaDocumentoSogei r where r.riferimentoDocumento.fattura.codice = :f", "2"},
				{"select t.anagrafica.denominazione from TrasportoFatturaSogei t where t.fattura.codice = :f", "Vettore S.r.l."},
				{"select f.totalePercorso from FatturaSogei f where f.codice = :f", "1200"}};
		for (String[] a : attesi) {
			// The query is the failure message, so a mismatch names its row.
			assertEquals(a[0], a[1], uno(a[0], f));
		}
		// Flushes and clears so createX rebuilds the XML from freshly read rows.
		lotto(codice);
		String xml = new String(facade.createX(f), "UTF-8");
		assertTrue(xml.contains("<Numero>C/1</Numero>") && xml.contains("<NumeroDDT>D/9</NumeroDDT>"));
	}

	@Test
	public void lottiRicevutiCaricatiORifiutati() throws Exception {
		// At this point no subject has the buyer VAT number or the recipient code, so the job
		// keeps the files but stores no invoice and leaves the batch RICEVUTO.
		Integer rifiutato = ricevuto(101, Fatture.nuova("R/1"));
		assertEquals("0", uno("select count(*) from FatturaSogei f where f.invio.codice = :f", rifiutato));
		assertEquals("p7m", facade.retrieveAllegato(rifiutato, TipoAllegatoInvioFileSdiSogei.LOTTO_FIRMATO).getEstensione());
		assertNotNull(facade.retrieveAllegato(rifiutato, TipoAllegatoInvioFileSdiSogei.METADATI));
		assertEquals(StatoInvioSogei.RICEVUTO, lotto(rifiutato).getStatoInvio().getCodice());
		// Reusing identifier 101 is refused with false.
		assertFalse(facade.serializeLoadFatturaSogei(BigInteger.valueOf(101), "a.xml", "b.xml", new MetadatiInvioFileType(), null, null));

		comune(); // committente found by VAT code
		ricevuto(102, Fatture.nuova("R/2"));
		facade.saveCodiceIpaForSoggetto(50, "UFABCD"); // then by IPA code
		FatturaElettronicaType f = Fatture.nuova("R/3");
		// The buyer VAT no longer matches subject 50, so only the recipient code can link R/3 to
		// it.
		f.getFatturaElettronicaHeader().getCessionarioCommittente().getDatiAnagrafici().getIdFiscaleIVA().setIdCodice("99999999999");
		ricevuto(103, f);
		// Both invoices must end up RICEVUTA and tied to subject 50, one through each matching
		// path.
		for (String numero : new String[] {"R/2", "R/3"}) {
			FatturaSogei fs = facade.getFatturaByNumero(numero);
			assertEquals(StatoFatturaSogei.RICEVUTA, fs.getStato().getCodice());
			assertEquals(Integer.valueOf(50), fs.getDatiTrasmissione().getSoggettoCessionario().getCodice());
		}
	}

	@Test
	public void fatturaGiaPresenteRifiutata() throws Exception {
		// B/7 is sent and loaded first, then arrives again from outside under the same number.
		Integer inviato = lottoFirmato(Fatture.nuova("B/7"));
		eseguiJob();
		comune();
		Integer ricevuto = ricevuto(201, Fatture.nuova("B/7"));
		// The number still resolves to the invoice of the outgoing batch.
		FatturaSogei f = facade.getFatturaByNumero("B/7");
		assertEquals(inviato, f.getInvio().getCodice());
		assertEquals(StatoFatturaSogei.RICEVUTA, f.getStato().getCodice());
		// The duplicate yields exactly one EC notification on the received batch. Its XML carries
		// EC02, the reason text, identifier 201 and the number.
		List<NotificaSogei> n = facade.listNF(ricevuto);
		assertEquals(1, n.size());
		assertEquals("EC", n.get(0).getTipoNotifica().getLabel());
		String xml = new String(n.get(0).getDatafile(), "UTF-8");
		assertTrue(xml, xml.contains("EC02") && xml.contains("Invoice already present.") && xml.contains(">201<") && xml.contains(">B/7<"));
	}

	@Test
	public void esitoCommittentePerFatturaCaricata() throws Exception {
		Integer codice = lottoFirmato(Fatture.nuova("B/8"));
		eseguiJob();
		Integer f = facade.getFatturaByNumero("B/8").getCodice();
		// TRUE writes an EC notification linked to both the invoice and the batch and moves the
		// invoice to ACCETTATA. The later FALSE call moves it to RIFIUTATA, so a newer outcome
		// overrides an older one.
		assertTrue(facade.notificaEsitoCommittente(f, codice, Boolean.TRUE));
		NotificaSogei n = facade.listNF(codice).get(0);
		assertEquals(f, n.getFattura().getCodice());
		String xml = new String(n.getDatafile(), "UTF-8");
		assertTrue(xml, xml.contains("EC01") && xml.contains(">B/8<") && xml.contains(">2026<"));
		String stato = "select f.stato.codice from FatturaSogei f where f.codice = :f";
		assertEquals(String.valueOf(StatoFatturaSogei.ACCETTATA), uno(stato, f));
		assertTrue(facade.notificaEsitoCommittente(f, codice, Boolean.FALSE));
		assertEquals(String.valueOf(StatoFatturaSogei.RIFIUTATA), uno(stato, f));
	}

	@Test
	public void erroreDiParsingEMailDiSegnalazione() throws Exception {
		// GreenMail listens on a free port, and its host and port go into the mail Session bound
		// in JNDI. The finally block undoes both.
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		SimpleNamingContextBuilder jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		try {
			smtp.start();
			Properties p = new Properties();
			p.setProperty("mail.smtp.host", smtp.getSmtp().getBindTo());
			p.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
			p.setProperty("mail.from", "cpf@example.it");
			jndi.bind("java:comp/env/mail/Session", javax.mail.Session.getInstance(p));

			lottoFirmato(Fatture.nuova("E/1"));
			eseguiJob();
			Integer errato = lottoFirmato(Fatture.nuova("E/2"));
			// the stored signed file is replaced by one that does not parse
			facade.retrieveAllegato(errato, TipoAllegatoInvioFileSdiSogei.LOTTO_FIRMATO).setDatafile("<Fattura/>".getBytes("UTF-8"));
			// E/2 is next because the job already loaded E/1.
			assertEquals(errato, facade.getNextToBeLoaded().getCodice());
			// The unparseable file makes the load return false and leaves the batch in
			// IN_ATTESA_FIRMA.
			assertFalse(facade.serializeFatturaSogei(errato));
			assertEquals(StatoInvioSogei.IN_ATTESA_FIRMA, lotto(errato).getStatoInvio().getCodice());

			// Waits up to 5000 ms for two messages. Index 0 is the success report for E/1, and
			// index 1 is the error report whose subject ends with E/2's batch code.
			assertTrue(smtp.waitForIncomingEmail(5000, 2));
			MimeMessage[] mail = smtp.getReceivedMessages();
			assertEquals("fatturazione@example.it", mail[0].getAllRecipients()[0].toString());
			assertTrue(((String) mail[0].getContent()).contains("avvenuto con successo"));
			assertEquals("Esito caricamento flusso SDI n. " + errato, mail[1].getSubject());
			assertTrue(((String) mail[1].getContent()).contains("Errore nel file lotto."));

			// a received batch whose seller is no subject: no recipient, no mail, the batch is loaded
			comune();
			facade.saveCodiceIpaForSoggetto(50, "UFABCD");
			FatturaElettronicaType f = Fatture.nuova("E/3");
			// The seller VAT is set to one no subject holds, while the buyer still resolves
			// through UFABCD.
			f.getFatturaElettronicaHeader().getCedentePrestatore().getDatiAnagrafici().getIdFiscaleIVA().setIdCodice("09876543210");
			assertEquals(StatoInvioSogei.RICEVUTO, lotto(ricevuto(301, f)).getStatoInvio().getCodice());
			assertEquals(StatoFatturaSogei.RICEVUTA, facade.getFatturaByNumero("E/3").getStato().getCodice());
			assertEquals(2, smtp.getReceivedMessages().length);
		} finally {
			// Runs even on failure, because the activated builder serves every later
			// InitialContext lookup and would otherwise leak the mail session into other tests.
			jndi.deactivate();
			jndi.clear();
			smtp.stop();
		}
	}

	/** Every section of the invoice that the load stores. */
	private static FatturaElettronicaType completa(FatturaElettronicaType f) throws Exception {
		// Adds one of each optional section the load stores to a Fatture.nuova invoice. These are
		// withholding RT_02, a virtual stamp, pension fund TC_22, a document discount and a
		// reason. Then come five related documents plus SAL and DDT, transport, a line article
		// code, a line discount, management data, vehicle data and an attachment.
		DatatypeFactory df = DatatypeFactory.newInstance();
		XMLGregorianCalendar data = df.newXMLGregorianCalendar("2026-03-10");
		FatturaElettronicaBodyType b = f.getFatturaElettronicaBody().get(0);
		DatiGeneraliType dg = b.getDatiGenerali();
		DatiGeneraliDocumentoType dgd = dg.getDatiGeneraliDocumento();
		DatiRitenutaType rit = new DatiRitenutaType();
		rit.setTipoRitenuta(TipoRitenutaType.RT_02);
		rit.setImportoRitenuta(new BigDecimal("4.00"));
		rit.setAliquotaRitenuta(new BigDecimal("4.00"));
		rit.setCausalePagamento(CausalePagamentoType.A);
		dgd.setDatiRitenuta(rit);
		DatiBolloType bollo = new DatiBolloType();
		bollo.setBolloVirtuale(BolloVirtualeType.SI);
		bollo.setImportoBollo(new BigDecimal("2.00"));
		dgd.setDatiBollo(bollo);
		DatiCassaPrevidenzialeType cassa = new DatiCassaPrevidenzialeType();
		cassa.setTipoCassa(TipoCassaType.TC_22);
		cassa.setAlCassa(new BigDecimal("4.00"));
		cassa.setImportoContributoCassa(new BigDecimal("4.00"));
		cassa.setImponibileCassa(new BigDecimal("100.00"));
		cassa.setAliquotaIVA(new BigDecimal("22.00"));
		dgd.getDatiCassaPrevidenziale().add(cassa);
		dgd.getScontoMaggiorazione().add(sconto());
		dgd.getCausale().add("Manutenzione marzo");

		DatiDocumentiCorrelatiType ordine = documento("O/5", data);
		ordine.getRiferimentoNumeroLinea().add(1);
		dg.getDatiOrdineAcquisto().add(ordine);
		dg.getDatiContratto().add(documento("K/1", data));
		dg.getDatiConvenzione().add(documento("V/1", data));
		dg.getDatiRicezione().add(documento("R/1", data));
		dg.getDatiFattureCollegate().add(documento("F/1", data));
		DatiSALType sal = new DatiSALType();
		sal.setRiferimentoFase(1);
		dg.getDatiSAL().add(sal);
		DatiDDTType ddt = new DatiDDTType();
		ddt.setNumeroDDT("D/9");
		ddt.setDataDDT(data);
		ddt.getRiferimentoNumeroLinea().add(1);
		dg.getDatiDDT().add(ddt);
		DatiTrasportoType tr = new DatiTrasportoType();
		DatiAnagraficiVettoreType vettore = new DatiAnagraficiVettoreType();
		IdFiscaleType id = new IdFiscaleType();
		id.setIdPaese("IT");
		id.setIdCodice("12345678903");
		vettore.setIdFiscaleIVA(id);
		AnagraficaType an = new AnagraficaType();
		an.setDenominazione("Vettore S.r.l.");
		vettore.setAnagrafica(an);
		tr.setDatiAnagraficiVettore(vettore);
		tr.setMezzoTrasporto("Furgone");
		tr.setNumeroColli(3);
		tr.setDataOraRitiro(df.newXMLGregorianCalendar("2026-03-10T09:00:00"));
		dg.setDatiTrasporto(tr);

		// Assumes the invoice from Fatture.nuova has a body with at least one line; otherwise
		// get(0) throws.
		DettaglioLineeType l = b.getDatiBeniServizi().getDettaglioLinee().get(0);
		l.setTipoCessionePrestazione(TipoCessionePrestazioneType.AC);
		CodiceArticoloType cod = new CodiceArticoloType();
		cod.setCodiceTipo("INTERNO");
		cod.setCodiceValore("ART-1");
		l.getCodiceArticolo().add(cod);
		l.getScontoMaggiorazione().add(sconto());
		AltriDatiGestionaliType altro = new AltriDatiGestionaliType();
		altro.setTipoDato("LOTTO");
		altro.setRiferimentoTesto("L42");
		l.getAltriDatiGestionali().add(altro);

		DatiVeicoliType veicoli = new DatiVeicoliType();
		veicoli.setData(data);
		veicoli.setTotalePercorso("1200");
		b.setDatiVeicoli(veicoli);
		AllegatiType all = new AllegatiType();
		all.setNomeAttachment("ordine.txt");
		all.setAttachment("ordine".getBytes("UTF-8"));
		b.getAllegati().add(all);
		return f;
	}

	private static ScontoMaggiorazioneType sconto() {
		// completa uses this same 5.00 discount on both the document and the line, giving one
		// ScontoSogei for each owner.
		ScontoMaggiorazioneType s = new ScontoMaggiorazioneType();
		s.setTipo(TipoScontoMaggiorazioneType.SC);
		s.setImporto(new BigDecimal("5.00"));
		return s;
	}

	private static DatiDocumentiCorrelatiType documento(String numero, XMLGregorianCalendar data) {
		DatiDocumentiCorrelatiType d = new DatiDocumentiCorrelatiType();
		d.setIdDocumento(numero);
		d.setData(data);
		return d;
	}
}
