/*
 * Checks the tax-code, VAT-number, IBAN and pattern validation in two ways. The static predicates
 * of FormUtils are asserted directly, and for the validator classes the verdict is read from
 * whether validate throws ValidatorException. Each case pairs one input with its expected outcome.
 */
package it.brarero.cpf.faces.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.brarero.cpf.faces.utils.validator.CodiceFiscaleValidator;
import it.brarero.cpf.faces.utils.validator.CodiceIbanValidator;
import it.brarero.cpf.faces.utils.validator.CustomValidator;
import it.brarero.cpf.faces.utils.validator.PartitaIvaValidator;
import it.brarero.cpf.faces.utils.validator.RegexValidator;
import it.brarero.cpf.util.misc.FormUtils;

import javax.faces.validator.ValidatorException;

import org.junit.Test;

public class ControlliCodiciTest {

	@Test
	public void codiciFiscaliEPartiteIva() {
		assertTrue(FormUtils.isCodiceFiscale("RSSMRA85T10A562S"));
		// The lowercase copy passes, so the check ignores letter case. The next line changes only
		// the last character and must fail, so that final character is verified.
		assertTrue(FormUtils.isCodiceFiscale("rssmra85t10a562s"));
		assertFalse(FormUtils.isCodiceFiscale("RSSMRA85T10A562A"));
		assertTrue(FormUtils.isCodiceFiscale("01234567897"));
		assertFalse(FormUtils.isCodiceFiscale("RSSMRA85"));
		assertTrue(FormUtils.isCodicePartitaIVA("12345678903"));
		assertFalse(FormUtils.isCodicePartitaIVA("12345678901"));
		assertFalse(FormUtils.isCodicePartitaIVA("1234567890A"));
	}

	@Test
	public void validatori() {
		assertValido(new CodiceFiscaleValidator(), "RSSMRA85T10A562S", true);
		assertValido(new CodiceFiscaleValidator(), "RSSMRA85T10A562X", false);
		assertValido(new PartitaIvaValidator(), "12345678903", true);
		assertValido(new PartitaIvaValidator(), "12345678900", false);
		CodiceIbanValidator iban = new CodiceIbanValidator();
		assertValido(iban, "IT60X0542811101000000123456", true);
		assertValido(iban, "IT61X0542811101000000123456", false);
		// After setType("DE") the same valid Italian IBAN is refused, so the type restricts the
		// accepted country.
		iban.setType("DE");
		assertValido(iban, "IT60X0542811101000000123456", false);
		RegexValidator cap = new RegexValidator();
		cap.setPattern("[0-9]{5}");
		assertValido(cap, "00100", true);
		assertValido(cap, "0010", false);
		// Empty input passes even though the pattern asks for five digits, so this validator lets
		// blank values through.
		assertValido(cap, "", true);
	}

	/**
	 * The faces context and component are passed as null. Any exception other than
	 * ValidatorException propagates and errors the test instead of counting as invalid.
	 */
	private static void assertValido(CustomValidator v, String valore, boolean valido) {
		try {
			v.validate(null, null, valore);
			assertTrue(valore, valido);
		} catch (ValidatorException e) {
			assertFalse(valore, valido);
		}
	}
}
