package it.brarero.cpf.faces.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.ConverterException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * {@link MyDateTimeConverter} for XMLGregorianCalendar values (pattern dd/MM/yyyy unless set);
 * with type "date" (the default) it yields a date without time and time zone, as xs:date wants.
 */
public class XMLGregorianCalendarConverter extends MyDateTimeConverter
{
	public XMLGregorianCalendarConverter()
	{
		super();
		this.setPattern("dd/MM/yyyy");
	}

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value)
	{
		Date d = (Date) super.getAsObject(context, component, value);
		if (d == null) return null;
		GregorianCalendar gc = new GregorianCalendar(getTimeZone());
		gc.setTime(d);
		try
		{
			DatatypeFactory df = DatatypeFactory.newInstance();
			if ("date".equals(getType()))
				return df.newXMLGregorianCalendarDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH) + 1,
						gc.get(Calendar.DAY_OF_MONTH), DatatypeConstants.FIELD_UNDEFINED);
			return df.newXMLGregorianCalendar(gc);
		}
		catch (DatatypeConfigurationException e)
		{
			throw new ConverterException(e);
		}
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value)
	{
		if (value instanceof XMLGregorianCalendar)
			value = ((XMLGregorianCalendar) value).toGregorianCalendar(getTimeZone(), null, null).getTime();
		return super.getAsString(context, component, value);
	}
}
