/*
 * Default pattern for BigDecimalAdapter that keeps between two and eight fraction digits.
 */
package it.brarero.xsd.adapter;

public class BigDecimal8Adapter extends BigDecimalAdapter {

	public BigDecimal8Adapter() {
		super("##########0.00######");
	}

	public BigDecimal8Adapter(String pattern) {
		super(pattern);
	}

}
