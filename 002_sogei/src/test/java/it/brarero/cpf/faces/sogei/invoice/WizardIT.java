/*
 * Walks the invoice wizard page by page in a running application, filling fields and clicking
 * buttons by id. It then checks either the messages shown or the data stored. The first test
 * composes a complete batch and reads the stored XML directly from the database named by
 * cpf.it.db. The second triggers validation errors one after another on batch, invoice, line and
 * pension-fund data. Each test gets a new WebClient and session from apri, and every helper works
 * on the page held in the page field.
 */
package it.brarero.cpf.faces.sogei.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlFileInput;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

/** The invoice wizard (InvBean) through the running web application. */
public class WizardIT {

	/**
	 * Error texts are read from the application's own message bundle, so the asserts follow any
	 * change in wording.
	 */
	private static final ResourceBundle MSG = ResourceBundle.getBundle("it.brarero.cpf.faces.sogei.invoice.Message");

	private WebClient web;
	private HtmlPage page;

	@Before
	public void apri() throws Exception {
		web = new WebClient();
		web.getOptions().setCssEnabled(false);
		// With CSS turned off, HtmlUnit neither downloads nor applies stylesheets.
		page = web.getPage(System.getProperty("cpf.it.url") + "/faces/wizard/index.xhtml");
	}

	@After
	public void chiudi() {
		web.close();
	}

	@Test
	public void componeESalvaUnLotto() throws Exception {
		set("trDestinatario", "UFWIZ1");
		vai(1);
		set("cedSedeIndirizzo", "Via Roma 1");
		set("cedSedeCap", "00100");
		set("cedSedeComune", "Roma");
		set("cedSedeNazione", "IT");
		vai(2);
		click("doManageRiferimentiFiscali");
		set("cesPaese", "IT");
		set("cesPiva", "12345678903");
		set("cesDenominazione", "Comune di Prova");
		vai(3);
		click("nuovaFattura");
		fattura("W-1", "15/01/2024");
		set("causale1", "Prestazioni sanitarie");
		vai(5);
		vai(6);
		click("nuovaRiga");
		riga("Visita", "2", "50", "22");
		click("doManageScontiRiga");
		select("scrTipo", "SC");
		set("scrPercentuale", "10");
		click("doSaveScontiRiga");
		// Worked line: 2 × 50 = 100, less the 10% discount, gives 90. The saved line then shows
		// VAT of 90 × 22% = 19.80.
		assertEquals(0, new BigDecimal("90").compareTo(new BigDecimal(page.getElementById("f:rTotale").asNormalizedText())));
		click("salvaRiga");
		assertTrue(testo().contains("19.80"));
		vai(7);
		click("doManageDatiPagamentoFattura");
		select("pCondizioni", "TP_02");
		select("pModalita", "MP_05");
		set("pImporto", "109.80");
		set("pIban", "IT60X0542811101000000123456");
		click("doSaveDettaglioPagamentoFattura");
		click("doSaveDatiPagamentoFattura");
		vai(8);
		click("doManageAllegatoFattura");
		set("aNome", "nota.txt");
		File f = new File(Files.createTempDirectory("wiz").toFile(), "nota.txt");
		Files.write(f.toPath(), "allegato di prova".getBytes(StandardCharsets.UTF_8));
		((HtmlFileInput) page.getElementById("f:aFile")).setFiles(f);
		click("doSaveAllegatoFattura");
		click("salvaFattura");
		// The invoice is reopened and saved a second time before the batch is saved.
		click("fatture:0:modifica");
		click("salvaFattura");
		click("salvaLotto");
		assertTrue(testo().contains("in attesa di firma"));

		String xml;
		try (Connection c = DriverManager.getConnection(System.getProperty("cpf.it.db"), "sa", "");
				PreparedStatement ps = c.prepareStatement("select a.DATA_OBJT from TAB_SAN_CPF_SOGEI_INVIO i"
						+ " join TAB_SAN_CPF_SOGEI_INVIO_ALLE a on a.CODI_INVI = i.CODI_INVI"
						+ " where i.CODI_STAT_INVI = ? and i.CODI_DEST = ?")) {
			// The row is chosen by state code 5 and by the destination code entered at the start.
			// Its attachment bytes are the stored XML.
			ps.setInt(1, 5);
			ps.setString(2, "UFWIZ1");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			xml = new String(rs.getBytes(1), StandardCharsets.UTF_8);
		}
		// The discounted price of 90.00 is written as the unit price, while quantity, original
		// price and discount appear as TipoDato entries. The attachment appears Base64-encoded.
		for (String s : new String[] { "<IdCodice>12345678903</IdCodice>", "<Denominazione>Comune di Prova</Denominazione>",
				"<Numero>W-1</Numero>", "<Data>2024-01-15</Data>", "<Causale>Prestazioni sanitarie</Causale>",
				"<Descrizione>Visita</Descrizione>", "<PrezzoUnitario>90.00</PrezzoUnitario>", "<TipoDato>QUANTITA</TipoDato>",
				"<TipoDato>PREZUNIT</TipoDato>", "<TipoDato>SC</TipoDato>",
				"<ImponibileImporto>90.00</ImponibileImporto>", "<Imposta>19.80</Imposta>",
				"<ImportoTotaleDocumento>109.80</ImportoTotaleDocumento>", "<CondizioniPagamento>TP02</CondizioniPagamento>",
				"<IBAN>IT60X0542811101000000123456</IBAN>", "<NomeAttachment>nota.txt</NomeAttachment>",
				"<Attachment>YWxsZWdhdG8gZGkgcHJvdmE=</Attachment>" })
			assertTrue(s + " in " + xml, xml.contains(s));
		// Equal first and last index means Causale occurs exactly once, even though the invoice
		// was saved twice.
		assertEquals(xml.indexOf("<Causale>"), xml.lastIndexOf("<Causale>"));
	}

	@Test
	public void controlliDelWizard() throws Exception {
		// lotto: cedente, cessionario, rappresentante, lotto vuoto
		vai(1);
		click("doManageRappresentante");
		set("cedNome", "Mario");
		// Starting a representative with only a first name is expected to leave the supplier
		// incomplete. Clearing the name moves the error on to the customer.
		alLotto(false, "error_cedente_mustbecompleted");
		vai(1);
		set("cedNome", "");
		alLotto(false, "error_cessionario_mustbecompleted");
		vai(2);
		set("cesCf", "ABC");
		vai(3);
		// An invalid tax code is reported as soon as the step is left.
		assertTrue(testo().contains("Codice fiscale non valido."));
		set("cesCf", "12345678903");
		alLotto(true, "error_cessionarioanagrafica_mustbecompleted");
		vai(2);
		set("cesDenominazione", "Comune di Prova");
		alLotto(true, "error_rappresentanteanagrafica_mustbecompleted");
		vai(1);
		click("doEliminaRappresentante");
		alLotto(false, "error_flux_isempty");

		// fattura e linee
		click("nuovaFattura");
		salvaFattura("error_fatturadatigenerali_required.");
		// A date two days ahead, formatted as dd/MM/yyyy like user input, must be refused as later
		// than today.
		fattura("C-1", new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 2L * 86400000L)));
		salvaFattura("error_fatturadatigenerali_isafternow");
		set("data", "01/02/2024");
		salvaFattura("error_fatturalinee_required");
		vai(5);
		vai(6);
		click("nuovaRiga");
		riga("Visita", "1", "10", "");
		// An empty VAT rate is refused. Rate 0 then requires a nature, and a nature combined with
		// rate 22 is refused as exceeding it.
		salvaRiga("error_aliquota_required");
		set("rAliquota", "0");
		salvaRiga("error_natura_required");
		set("rAliquota", "22");
		select("rNatura", "N_2_1");
		salvaRiga("error_natura_exceed");
		select("rNatura", "");
		select("rRitenuta", "SI");
		// A line subject to withholding makes the invoice require withholding data.
		click("salvaRiga");
		salvaFattura("error_datiritenura_required");
		vai(4);
		click("doManageDatiCassaPrevidenziale");
		set("cassaImporto", "4");
		select("cassaRitenuta", "SI");
		click("doSaveDatiCassaPrevidenziale");
		salvaFattura("error_cassaaliquota_required");
		click("DatiCassaPrevidenzialeLista:0:elimina");
		set("cassaImporto", "4");
		set("cassaIva", "22");
		select("cassaRitenuta", "SI");
		click("doSaveDatiCassaPrevidenziale");
		// 10 + 4 of contribution, with VAT at 22%
		assertEquals(0, new BigDecimal("17.08").compareTo(new BigDecimal(page.getElementById("f:totale").asNormalizedText())));
		salvaFattura("error_ritenutaforcassa_required");
		click("doManageDatiRitenuta");
		// Once the withholding data has been opened, the invoice can be saved.
		click("salvaFattura");

		// riepilogo non confermato, fatture doppie
		click("fatture:0:modifica");
		vai(5);
		vai(6);
		click("linee:0:modifica");
		click("salvaRiga");
		vai(3);
		click("salvaLotto");
		// After a line is reopened and saved again, saving the batch is refused until the summary
		// is validated. Saving the invoice again lets the flow continue.
		messaggio("error_riepilogo_mustbevalidated");
		click("fatture:0:modifica");
		click("salvaFattura");
		click("nuovaFattura");
		fattura("C-1", "01/02/2024");
		vai(5);
		vai(6);
		click("nuovaRiga");
		riga("Visita", "1", "10", "22");
		click("salvaRiga");
		click("salvaFattura");
		click("salvaLotto");
		// A second invoice with the same number C-1 and the same date makes the batch save fail as
		// a duplicate.
		messaggio("error_duplicate_invoice");
	}

	private void fattura(String numero, String data) throws Exception {
		select("tipoDocumento", "TD_01");
		set("numero", numero);
		set("data", data);
		set("divisa", "EUR");
	}

	private void riga(String descrizione, String quantita, String prezzo, String aliquota) throws Exception {
		set("rDescrizione", descrizione);
		set("rQuantita", quantita);
		set("rPrezzo", prezzo);
		set("rAliquota", aliquota);
		click("doUpdateImportoRiga");
	}

	/**
	 * Without daCessionario, the helper passes through step 2 before reaching step 3, the batch
	 * step where salvaLotto is clicked.
	 */
	private void alLotto(boolean daCessionario, String chiave) throws Exception {
		if (!daCessionario)
			vai(2);
		vai(3);
		click("salvaLotto");
		messaggio(chiave);
	}

	private void salvaFattura(String chiave) throws Exception {
		click("salvaFattura");
		messaggio(chiave);
	}

	private void salvaRiga(String chiave) throws Exception {
		click("salvaRiga");
		messaggio(chiave);
	}

	private void messaggio(String chiave) {
		assertTrue(chiave + " in " + testo(), testo().contains(MSG.getString(chiave)));
	}

	private String testo() {
		return page.asNormalizedText();
	}

	/**
	 * Wizard steps are menu links with ids m1, m2 and so on.
	 */
	private void vai(int passo) throws Exception {
		click("m" + passo);
	}

	private void set(String id, String valore) {
		((HtmlInput) page.getElementById("f:" + id)).setValueAttribute(valore);
	}

	private void select(String id, String valore) {
		((HtmlSelect) page.getElementById("f:" + id)).setSelectedAttribute(valore, true);
	}

	/**
	 * Ids are looked up in form f, and a missing element fails with the page XML so the failure
	 * shows where the wizard stopped. Afterwards, page is replaced by the window's current page,
	 * because a click may load a new one.
	 */
	private void click(String id) throws Exception {
		DomElement e = page.getElementById("f:" + id);
		if (e == null)
			throw new AssertionError("f:" + id + " not in " + page.asXml());
		e.click();
		page = (HtmlPage) web.getCurrentWindow().getEnclosedPage();
	}
}
