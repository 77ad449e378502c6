/*
 * Feeds SogeiArchiveParser the same one-invoice batch three ways: plain XML, a signed p7m, and a
 * zip holding a signed entry. Each must yield identical parsed content with an empty error buffer.
 * Three broken inputs must yield an empty list and a non-empty message in getSb().
 */
package it.brarero.cpf.faces.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.brarero.cpf.test.Fatture;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class SogeiArchiveParserTest {

	@Test
	public void leggeLottoXmlP7mEZip() throws Exception {
		byte[] xml = Fatture.xml(Fatture.nuova("A/1"));
		assertLotto(new SogeiArchiveParser("xml", xml));
		assertLotto(new SogeiArchiveParser("p7m", Fatture.firma(xml)));

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(bos);
		zos.putNextEntry(new ZipEntry("IT01234567897_00001.xml.p7m"));
		zos.write(Fatture.firma(xml));
		// Closing the ZipOutputStream writes the archive's trailing directory, so toByteArray must
		// come after close or the zip is incomplete.
		zos.close();
		assertLotto(new SogeiArchiveParser("zip", bos.toByteArray()));
	}

	@Test
	public void fileNonValidiSegnalati() {
		// Each broken case gets a fresh parser, so each buffer check sees only that case's
		// messages. The cases are truncated XML, a well-formed but different root element, and
		// bytes that are not a signature.
		SogeiArchiveParser p = new SogeiArchiveParser("xml", "<FatturaElettronica><rotto".getBytes());
		assertTrue(p.parse().isEmpty());
		assertTrue(p.getSb().length() > 0);

		p = new SogeiArchiveParser("xml", "<Altro/>".getBytes());
		assertTrue(p.parse().isEmpty());
		assertTrue(p.getSb().length() > 0);

		p = new SogeiArchiveParser("p7m", "non firmato".getBytes());
		assertTrue(p.parse().isEmpty());
		assertTrue(p.getSb().length() > 0);
	}

	private static void assertLotto(SogeiArchiveParser p) {
		List<FatturaElettronicaType> lotti = p.parse();
		// Checked before the list so that any parser message appears in the failure output.
		assertEquals("", p.getSb().toString());
		assertEquals(1, lotti.size());
		FatturaElettronicaType f = lotti.get(0);
		assertEquals("A/1", f.getFatturaElettronicaBody().get(0).getDatiGenerali().getDatiGeneraliDocumento().getNumero());
		assertEquals(new BigDecimal("122.00"), f.getFatturaElettronicaBody().get(0).getDatiGenerali().getDatiGeneraliDocumento().getImportoTotaleDocumento());
		assertEquals(Fatture.PIVA_CEDENTE, f.getFatturaElettronicaHeader().getCedentePrestatore().getDatiAnagrafici().getIdFiscaleIVA().getIdCodice());
	}
}
