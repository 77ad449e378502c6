/*
 * Drives the deployed viewer with HtmlUnit at the URL in cpf.it.url, and writes file fixtures
 * under the directory named by cpf.it.fsroot. Invoices come from Fatture and are uploaded through
 * upload.xhtml as plain XML, signed p7m or zip. The resulting page leads to the rendered document,
 * the PDF, a detail page with attachments and the outcome form. Each test opens its own WebClient,
 * so tests do not share a session.
 */
package it.brarero.cpf.faces.sogei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.brarero.cpf.test.Fatture;
import it.gov.norrerio.sdi.norrerio.v1.AllegatiType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlFileInput;
import com.gargoylesoftware.htmlunit.html.HtmlInlineFrame;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;

/**
 * The viewer pages (UBean) and the file servlets, through the running application.
 */
public class ViewerIT {

	/**
	 * Both properties are read once, when the class loads. ROOT throws a NullPointerException if
	 * cpf.it.fsroot is not set.
	 */
	private static final String URL = System.getProperty("cpf.it.url");

	private static final File ROOT = new File(System.getProperty("cpf.it.fsroot"));

	@Test
	public void caricamento() throws Exception {
		byte[] xml = Fatture.xml(Fatture.nuova("V/1"));
		try (WebClient wc = new WebClient()) {
			// Submitting the form without a file must give the required-file message.
			assertTrue(upload(wc, null, null).asNormalizedText().contains("E' obbligatorio specificare un file."));

			Object[][] files = { { "lotto.xml", xml }, { "lotto.xml.p7m", Fatture.firma(xml) },
					{ "lotto.zip", zip("lotto.xml", xml) } };
			for (Object[] f : files) {
				HtmlPage p = upload(wc, (String) f[0], (byte[]) f[1]);
				// The rendered invoice sits in the documento iframe, so its content is read from
				// the enclosed page rather than from the upload result.
				String html = ((HtmlInlineFrame) p.getElementById("documento")).getEnclosedPage().getWebResponse().getContentAsString();
				assertTrue(f[0] + ": " + html, html.contains("Documento V/1 del 2026-03-15") && html.contains("Comune di Esempio"));
			}

			// A non-XML extension and a zip with two entries are each rejected with their own
			// message, even though the content is a valid invoice.
			assertTrue(upload(wc, "lotto.txt", xml).asNormalizedText().contains("Il file caricato non rappresenta un lotto valido."));
			assertTrue(upload(wc, "lotti.zip", zip("a.xml", xml, "b.xml", xml)).asNormalizedText()
					.contains("Il file caricato contiene più lotti."));
		}
	}

	@Test
	public void pdf() throws Exception {
		try (WebClient wc = new WebClient()) {
			HtmlPage p = upload(wc, "lotto.xml", Fatture.xml(Fatture.nuova("V/2")));
			Page pdf = p.getHtmlElementById("fattura:pdf").click();
			assertEquals("application/pdf", pdf.getWebResponse().getContentType());
			InputStream is = pdf.getWebResponse().getContentAsStream();
			byte[] head = new byte[4];
			// The first four bytes must be the %PDF marker that starts every PDF file.
			assertEquals(4, is.read(head));
			assertEquals("%PDF", new String(head, StandardCharsets.US_ASCII));
		}
	}

	@Test
	public void allegati() throws Exception {
		try (WebClient wc = new WebClient()) {
			HtmlPage d = dettaglio(wc);
			assertTrue(d.asNormalizedText().contains("V/3") && d.asNormalizedText().contains("V/4"));
			// Ids follow the pattern form:table:row:component, so row 0 is invoice V/3, the one
			// that carries the attachment.
			d = d.getHtmlElementById("dettaglio:fatture:0:allegati").click();
			assertTrue(d.asNormalizedText().contains("nota.txt"));
			Page a = d.getHtmlElementById("dettaglio:elencoAllegati:0:scarica").click();
			assertEquals("contenuto allegato", a.getWebResponse().getContentAsString());
		}
	}

	@Test
	public void esito() throws Exception {
		try (WebClient wc = new WebClient()) {
			HtmlPage d = dettaglio(wc).getHtmlElementById("dettaglio:esitoFile").click();
			// An 11-digit VAT number, a value containing a letter and an empty value must all
			// produce the same message.
			for (String id : new String[] { Fatture.PIVA_COMMITTENTE, "12a4", "" }) {
				HtmlPage p = esito(d, id, null, "accetta");
				assertTrue(id, p.asNormalizedText().contains("Il codice identificativo SDI deve essere numerico"));
			}
			String xml = esito(d, "1234567", null, "accetta").getWebResponse().getContentAsString();
			// Accepting with an identifier of 1234567 from the fatture:0 detail page gives outcome
			// EC01 with no invoice reference.
			assertTrue(xml, xml.contains("<IdentificativoSdI>1234567</IdentificativoSdI>") && xml.contains("<Esito>EC01</Esito>"));
			assertFalse(xml, xml.contains("RiferimentoFattura"));

			// The detail page is loaded again in the same session, and row 1 is V/4. A refusal
			// gives EC02 with the reason, the invoice number and the year.
			d = wc.getPage(URL + "/faces/viewer/dettaglio.xhtml");
			d = d.getHtmlElementById("dettaglio:fatture:1:esito").click();
			xml = esito(d, "1234567", "Importo errato", "rifiuta").getWebResponse().getContentAsString();
			assertTrue(xml, xml.contains("<Esito>EC02</Esito>") && xml.contains("<Descrizione>Importo errato</Descrizione>")
					&& xml.contains("<NumeroFattura>V/4</NumeroFattura>") && xml.contains("<AnnoFattura>2026</AnnoFattura>"));
		}
	}

	@Test
	public void servletFile() throws Exception {
		File dir = new File(ROOT, "viewer");
		dir.mkdirs();
		Files.write(new File(dir, "nota.txt").toPath(), "nota".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "lotto.zip").toPath(), zip("primo.txt", "primo".getBytes(), "secondo.txt", "secondo".getBytes()));
		Files.write(new File(dir, "rotto.zip").toPath(), "non e' uno zip".getBytes(StandardCharsets.UTF_8));
		// This file is written in ROOT's parent, outside the served root. For both servlets,
		// asking for it must give the unavailable-resource text, the same as a request with no
		// file at all.
		Files.write(new File(ROOT.getParentFile(), "fuori.txt").toPath(), "fuori".getBytes(StandardCharsets.UTF_8));
		try (WebClient wc = new WebClient()) {
			assertEquals("nota", wc.getPage(URL + "/file?file=viewer/nota.txt").getWebResponse().getContentAsString());
			Page p = wc.getPage(URL + "/zipfile?file=viewer/lotto.zip");
			// The zip servlet sends the first entry, primo.txt, as an attachment named after that
			// entry.
			assertEquals("primo", p.getWebResponse().getContentAsString());
			assertEquals("attachment; filename=\"primo.txt\"", p.getWebResponse().getResponseHeaderValue("Content-Disposition"));
			for (String s : new String[] { "/file", "/zipfile" }) {
				assertTrue(s, wc.getPage(URL + s + "?file=../fuori.txt").getWebResponse().getContentAsString().contains("Risorsa non disponibile"));
				assertTrue(s, wc.getPage(URL + s).getWebResponse().getContentAsString().contains("Risorsa non disponibile"));
			}
			// HtmlUnit throws on error statuses by default. Turning that off lets the test read
			// the 500 returned for a file that is not a zip.
			wc.getOptions().setThrowExceptionOnFailingStatusCode(false);
			assertEquals(500, wc.getPage(URL + "/zipfile?file=viewer/rotto.zip").getWebResponse().getStatusCode());
			// without parameters the zip-aware servlet takes the file name of the session's StreamingBean (export.html)
			upload(wc, "lotto.xml", Fatture.xml(Fatture.nuova("V/5")));
			Files.write(new File(ROOT, "export.html").toPath(), "esportato".getBytes(StandardCharsets.UTF_8));
			assertEquals("esportato", wc.getPage(URL + "/zipfile").getWebResponse().getContentAsString());
		}
	}

	private static HtmlPage upload(WebClient wc, String name, byte[] data) throws Exception {
		HtmlPage p = wc.getPage(URL + "/faces/viewer/upload.xhtml");
		// With a null name no file is set, which is how the missing-file case is submitted.
		if (name != null) {
			HtmlFileInput in = p.getHtmlElementById("upload:file");
			in.setValueAttribute(name);
			in.setData(data);
		}
		return p.getHtmlElementById("upload:elabora").click();
	}

	/** Detail page of a file with two invoices, the first with an attachment. */
	private static HtmlPage dettaglio(WebClient wc) throws Exception {
		FatturaElettronicaType f = Fatture.nuova("V/3");
		AllegatiType a = new AllegatiType();
		a.setNomeAttachment("nota.txt");
		a.setAttachment("contenuto allegato".getBytes(StandardCharsets.UTF_8));
		f.getFatturaElettronicaBody().get(0).getAllegati().add(a);
		// The second body comes from a separate V/4 invoice, so one file holds two invoices with
		// different numbers.
		f.getFatturaElettronicaBody().add(Fatture.nuova("V/4").getFatturaElettronicaBody().get(0));
		return upload(wc, "IT01234567897_00001.xml", Fatture.xml(f)).getHtmlElementById("fattura:dettaglio").click();
	}

	/**
	 * The caller chooses the return type: an HTML page when validation fails, or the outcome XML
	 * read as plain content.
	 */
	private static <P extends Page> P esito(HtmlPage d, String id, String motivo, String azione) throws Exception {
		d.<HtmlInput>getHtmlElementById("dettaglio:identificativoSdi").setValue(id);
		if (motivo != null) d.<HtmlTextArea>getHtmlElementById("dettaglio:motivoRifiuto").setText(motivo);
		return d.getHtmlElementById("dettaglio:" + azione).click();
	}

	/**
	 * Entries alternate between a name and its bytes. An odd count fails at entries[i + 1].
	 */
	private static byte[] zip(Object... entries) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ZipOutputStream zos = new ZipOutputStream(bos)) {
			for (int i = 0; i < entries.length; i += 2) {
				zos.putNextEntry(new ZipEntry((String) entries[i]));
				zos.write((byte[]) entries[i + 1]);
			}
		}
		return bos.toByteArray();
	}
}
