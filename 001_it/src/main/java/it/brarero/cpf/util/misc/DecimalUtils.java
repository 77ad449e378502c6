/*
 * Converts between BigDecimal values and text that uses a comma as the decimal separator, through
 * two shared formatters: one keeps up to three fraction digits and one keeps up to two. The
 * methods are synchronized because DecimalFormat instances are not thread-safe.
 */
package it.brarero.cpf.util.misc;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class DecimalUtils {
	protected static DecimalFormat df;
	protected static DecimalFormat df2;
	
	static {
		DecimalFormatSymbols dfs=new DecimalFormatSymbols();
		dfs.setDecimalSeparator(',');
		df=new DecimalFormat("0.###", dfs);
		// This makes parse return BigDecimal, so the cast in parse holds.
		df.setParseBigDecimal(true);
		df2 = new DecimalFormat("0.##", dfs);
	}
	
	public static synchronized BigDecimal parse(String s) {
		if (FormUtils.isEmpty(s))
			return null;
		try {
			return (BigDecimal) df.parse(s);
		} catch (ParseException e) {
			return null;
		}
	}
	
	public static synchronized String toString(BigDecimal bd, boolean twoDecimal) {
		if (bd==null)
			return "";
		if (twoDecimal)
			return df2.format(bd.doubleValue());
		else
			return df.format(bd.doubleValue());
	}

	public static String toString(BigDecimal bd) {
		return toString(bd, false);
	}
}
