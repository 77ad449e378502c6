/*
 * Checks the XML support code on its own. The BigDecimal adapters must write amounts with a dot
 * and fixed decimals whatever the default locale is. FieldRemover must prune blank strings, empty
 * list entries and empty nested objects from an invoice before marshalling.
 */
package it.brarero.xsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.brarero.cpf.test.Fatture;
import it.brarero.xsd.adapter.BigDecimal2Adapter;
import it.brarero.xsd.adapter.BigDecimal8Adapter;
import it.brarero.xsd.adapter.PercBigDecimal2Adapter;
import it.brarero.xsd.remover.FieldRemover;
import it.gov.norrerio.sdi.norrerio.v1.DettaglioLineeType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaBodyType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.gov.norrerio.sdi.norrerio.v1.ScontoMaggiorazioneType;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;

public class XmlFormatTest {

	@Test
	public void importiConIlPunto() throws Exception {
		Locale locale = Locale.getDefault();
		// The Italian locale uses a comma as decimal separator, so switching to it shows whether
		// the adapters depend on the default. The finally block restores the previous default for
		// other tests.
		Locale.setDefault(Locale.ITALY);
		try {
			assertEquals("1234.50", new BigDecimal2Adapter().marshal(new BigDecimal("1234.5")));
			assertEquals("0.12345678", new BigDecimal8Adapter().marshal(new BigDecimal("0.12345678")));
			// The eight-decimal adapter still pads to two decimals: 3 becomes 3.00, while
			// 0.12345678 keeps all eight.
			assertEquals("3.00", new BigDecimal8Adapter().marshal(new BigDecimal("3")));
			assertEquals("22.00", new PercBigDecimal2Adapter().marshal(new BigDecimal("22")));
			assertEquals(new BigDecimal("1234.50"), new BigDecimal2Adapter().unmarshal("1234.50"));
			assertNull(new BigDecimal2Adapter().marshal(null));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void campiVuotiRimossi() throws Exception {
		FatturaElettronicaType f = Fatture.nuova("A/1");
		FatturaElettronicaBodyType b = f.getFatturaElettronicaBody().get(0);
		// Three kinds of empty input follow: a whitespace-only string, a blank discount added to a
		// list, and an empty REA registration object.
		b.getDatiGenerali().getDatiGeneraliDocumento().setDivisa("  ");
		DettaglioLineeType l = b.getDatiBeniServizi().getDettaglioLinee().get(0);
		l.getScontoMaggiorazione().add(new ScontoMaggiorazioneType());
		f.getFatturaElettronicaHeader().getCedentePrestatore().setIscrizioneREA(new it.gov.norrerio.sdi.norrerio.v1.IscrizioneREAType());

		// Removal works in place on the object graph, so b and l, taken earlier, already show the
		// result.
		new FieldRemover<FatturaElettronicaType, String>(FatturaElettronicaType.class, String.class).removeEmptyFields(f);

		assertNull(b.getDatiGenerali().getDatiGeneraliDocumento().getDivisa());
		assertTrue(l.getScontoMaggiorazione().isEmpty());
		assertNull(f.getFatturaElettronicaHeader().getCedentePrestatore().getIscrizioneREA());
		// Text that is not empty is left untouched.
		assertEquals("Servizio di manutenzione", l.getDescrizione());
		String xml = new String(Fatture.xml(f), "UTF-8");
		assertTrue(xml, !xml.contains("<Divisa") && !xml.contains("ScontoMaggiorazione") && xml.contains("<Numero>A/1</Numero>"));
	}
}
