/*
 * Turns an XML calendar value into a java.util.Date by way of its GregorianCalendar, and returns
 * null for a null input.
 */
package it.brarero.cpf.util.misc;

import java.util.Date;

import javax.xml.datatype.XMLGregorianCalendar;

public class DateUtils {

	public static Date toDate(XMLGregorianCalendar calendar) {
		if (calendar == null)
			return null;
		return calendar.toGregorianCalendar().getTime();
	}
}
