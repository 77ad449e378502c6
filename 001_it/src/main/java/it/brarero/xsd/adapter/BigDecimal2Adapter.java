/*
 * Gives BigDecimalAdapter a default pattern that needs exactly two fraction digits.
 */
package it.brarero.xsd.adapter;

public class BigDecimal2Adapter extends BigDecimalAdapter {
	public BigDecimal2Adapter() {
		super("##########0.00");
	}

	public BigDecimal2Adapter(String pattern) {
		super(pattern);
	}

}
