/*
 * Default pattern ##0.00 gives at least one integer digit and two fraction digits.
 */
package it.brarero.xsd.adapter;

public class PercBigDecimal2Adapter extends BigDecimalAdapter {
	public PercBigDecimal2Adapter() {
		super("##0.00");
	}

	public PercBigDecimal2Adapter(String pattern) {
		super(pattern);
	}

}
