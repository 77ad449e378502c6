/*
 * JAXB adapter that writes BigDecimal values as text in a DecimalFormat pattern chosen by the
 * caller, and reads text back into BigDecimal.
 */
package it.brarero.xsd.adapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class BigDecimalAdapter extends XmlAdapter<String, BigDecimal> {

	private final String pattern;

	public BigDecimalAdapter(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * A fresh format is made on every call, so no DecimalFormat state is shared between threads.
	 * The dot separator and the lack of grouping keep the output independent of locale: with
	 * pattern 0.00, 1234.5 is written as 1234.50.
	 */
	private DecimalFormat getFormat() {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		DecimalFormat format = new DecimalFormat(pattern, symbols);
		format.setGroupingUsed(false);
		format.setParseBigDecimal(true);
		return format;
	}

	@Override
	public String marshal(BigDecimal value) throws Exception {
		if (value == null)
			return null;
		return getFormat().format(value);
	}

	@Override
	public BigDecimal unmarshal(String value) throws Exception {
		if (value == null || value.trim().length() < 1)
			return null;
		// Parsing ignores the pattern, so any plain BigDecimal text is accepted. Blank text gives
		// null, and malformed text throws NumberFormatException.
		return new BigDecimal(value.trim());
	}

}
