/*
 * String helpers that detect ASCII letters and pad on the left.
 */
package it.brarero.cpf.util.misc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	public static boolean isChar(String s) {
		Pattern p = Pattern.compile("[A-Za-z]");
		Matcher m = p.matcher(s);
		return m.find();
	}
 
	public static String padLeft(String s, char padding, int len) {
		if (s==null) return null;
		// Longer strings come back unchanged; padLeft("7", '0', 3) gives "007".
		while (s.length() < len)
			s = padding + s;
		return s;
	}
	
}
