/*
 * Runs the Lotto SOAP service end to end against a running application. A JAX-WS client is built
 * once from the WSDL found at the cpf.it.url system property. One test uploads a signed invoice,
 * polls listLotti until the load job lists the batch, then downloads and confirms it and checks
 * database rows over JDBC at cpf.it.db. The other test checks that invalid requests get ERRORE
 * with a description.
 */
package it.brarero.cpf.service.lotto;

import static org.junit.Assert.*;

import it.brarero.cpf.test.Fatture;
import it.brarero.cpf.util.sdi.InputStreamDatasource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Lotto service through the running web application, with a client built from its WSDL.
 */
public class LottoIT {

	private static Lotto lotto;

	@BeforeClass
	public static void client() throws Exception {
		URL wsdl = new URL(System.getProperty("cpf.it.url") + "/services/Lotto?wsdl");
		// The QName namespace and local name must match the service element in the WSDL, or the
		// port cannot be resolved.
		lotto = Service.create(wsdl, new QName("http://lotto.service.cpf.brarero.it/", "LottoService")).getPort(Lotto.class);
	}

	@Test
	public void caricaElencaPrelevaConferma() throws Exception {
		assertEquals("Servizio Lotto attivo", lotto.check());
		// The start is set a minute back so that listLotti(inizio) still includes the batch
		// created below if the server clock is slightly behind.
		Date inizio = new Date(System.currentTimeMillis() - 60000);
		byte[] firmato = Fatture.firma(Fatture.xml(Fatture.nuova("WS-1")));
		LottoResponse up = lotto.uploadLotto(file(firmato));
		assertEquals(up.getDescrizione(), LottoResponseType.OK, up.getEsito());
		// Only the upload reply carries the identifier, so the OK response is cast to
		// LottoUploadResponse.
		Integer id = ((LottoUploadResponse) up).getIdentificativo();
		assertNotNull(id);

		// the load job sends the batch (INVIATO)
		LottoListResponse list = null;
		// Polls once a second for up to 30 tries and stops as soon as the new id is listed; the
		// first pass always runs, so list is never null at the assertion.
		for (int i = 0; i < 30 && (list == null || !list.getIdentificativi().contains(id)); i++) {
			Thread.sleep(1000);
			list = lotto.listLotti(inizio);
			assertEquals(LottoResponseType.OK, list.getEsito());
		}
		assertTrue("batch " + id + " not loaded", list.getIdentificativi().contains(id));
		// A start one hour in the future must exclude the batch, showing that listLotti filters by
		// date.
		assertFalse(lotto.listLotti(new Date(System.currentTimeMillis() + 3600000)).getIdentificativi().contains(id));

		LottoPrelievoResponse pr = lotto.prelevaLotto(id);
		assertEquals(LottoResponseType.OK, pr.getEsito());
		// The downloaded file must equal the uploaded signed bytes exactly.
		assertArrayEquals(firmato, bytes(pr.getFile().getInputStream()));
		try (Connection c = db()) {

			LottoConfermaResponse conf = lotto.confermaLotto(id);
			assertEquals(LottoResponseType.OK, conf.getEsito());
			assertEquals(id, conf.getIdentificativo());
			// After confirmation the send row must have status code 3, with exactly one event
			// recording the pickup through web services.
			assertEquals(3, ((Number) valore(c, "select CODI_STAT_INVI from TAB_SAN_CPF_SOGEI_INVIO where CODI_INVI = ?", id)).intValue());
			assertEquals(1, ((Number) valore(c, "select count(*) from TAB_SAN_CPF_SOGEI_EVENTO where CODI_INVI = ? "
					+ "and DESC_EVEN = 'Flusso prelevato tramite web services.'", id)).intValue());
		}
		// A confirmed batch drops out of the list, and confirming it a second time must fail.
		assertFalse(lotto.listLotti(inizio).getIdentificativi().contains(id));
		assertErrore(lotto.confermaLotto(id));
	}

	@Test
	public void richiesteRifiutate() throws Exception {
		// An identifier with no batch and a plain text file instead of a signed invoice must each
		// give ERRORE with a description.
		assertErrore(lotto.confermaLotto(999999));
		assertErrore(lotto.prelevaLotto(999999));
		assertErrore(lotto.uploadLotto(file("non sono un lotto".getBytes("UTF-8"))));
	}

	private static void assertErrore(LottoResponse r) {
		assertEquals(LottoResponseType.ERRORE, r.getEsito());
		assertNotNull(r.getDescrizione());
	}

	private static DataHandler file(byte[] data) {
		return new DataHandler(new InputStreamDatasource(new ByteArrayInputStream(data)));
	}

	private static byte[] bytes(InputStream is) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// Copies until read returns -1; the stream is not closed here.
		for (int n; (n = is.read(buf)) != -1;) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	private static Connection db() throws Exception {
		return DriverManager.getConnection(System.getProperty("cpf.it.db"), "sa", "");
	}

	/**
	 * Binds id to the single placeholder and returns the first column of the first row, failing
	 * the test if the query returns no row.
	 */
	private static Object valore(Connection c, String sql, Integer id) throws Exception {
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setInt(1, id);
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				return rs.getObject(1);
			}
		}
	}
}
