package it.brarero.cpf.util.misc;

import java.util.regex.Pattern;

public class FormUtils {

	private static final Pattern CODICE_FISCALE = Pattern.compile(
			"[A-Z]{6}[0-9LMNPQRSTUV]{2}[ABCDEHLMPRST][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]");

	private static final Pattern PARTITA_IVA = Pattern.compile("[0-9]{11}");

	// values of the characters in odd positions (1st, 3rd, ...): digits 0-9 map as letters A-J
	private static final int[] DISPARI = { 1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14,
			16, 10, 22, 25, 24, 23 };

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Trimmed value, or null when empty. */
	public static String makeQueryParameter(String s) {
		return isEmpty(s) ? null : s.trim();
	}

	/** Codice fiscale of a person (16 characters) or of a company (11 digits, as a partita IVA). */
	public static boolean isCodiceFiscale(String s) {
		if (s == null)
			return false;
		String cf = s.trim().toUpperCase();
		if (cf.length() == 11)
			return isCodicePartitaIVA(cf);
		if (!CODICE_FISCALE.matcher(cf).matches())
			return false;
		int sum = 0;
		for (int i = 0; i < 15; i++) {
			char c = cf.charAt(i);
			int v = Character.isDigit(c) ? c - '0' : c - 'A';
			sum += (i % 2 == 0) ? DISPARI[v] : v;
		}
		return cf.charAt(15) == (char) ('A' + sum % 26);
	}

	public static boolean isCodicePartitaIVA(String s) {
		if (s == null)
			return false;
		String piva = s.trim();
		if (!PARTITA_IVA.matcher(piva).matches())
			return false;
		int sum = 0;
		for (int i = 0; i < 10; i++) {
			int d = piva.charAt(i) - '0';
			if (i % 2 == 1) {
				d *= 2;
				if (d > 9)
					d -= 9;
			}
			sum += d;
		}
		return (10 - sum % 10) % 10 == piva.charAt(10) - '0';
	}
}
