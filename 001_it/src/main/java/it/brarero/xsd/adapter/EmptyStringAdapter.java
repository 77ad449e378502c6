/*
 * JAXB adapter that leaves blank strings out when marshalling by turning them into null.
 */
package it.brarero.xsd.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class EmptyStringAdapter extends XmlAdapter<String, String>{

	@Override
	public String marshal(String value) throws Exception {
		// Whitespace-only values count as blank, but other values keep their surrounding spaces.
		if (value==null || value.trim().length()<1)
			return null;
		return value;
	}

	@Override
	public String unmarshal(String value) throws Exception {
		return value;
	}

}
