/*
 * Checks for and decodes standard Base64 text, returning the decoded bytes as a UTF-8 string.
 */
package it.brarero.cpf.util.misc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;

public class Base64Utils {

	/**
	 * Must match the whole string: groups of four characters, then an optional padded tail.
	 * Whitespace, line breaks and URL-safe characters make the match fail.
	 */
	private static final Pattern BASE64 = Pattern.compile("([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?");

	public static boolean isBase64(String s) {
		return s != null && s.length() > 0 && BASE64.matcher(s).matches();
	}

	public static String decodeString(String s) {
		return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
	}
}
