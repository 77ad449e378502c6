/*
 * A date-time converter whose time zone is always the JVM default, read anew on each call.
 */
package it.brarero.cpf.faces.utils;

import java.util.TimeZone;

import javax.faces.convert.DateTimeConverter;

public class MyDateTimeConverter extends DateTimeConverter
{
	public MyDateTimeConverter()
	{
		this.setTimeZone(TimeZone.getDefault());
	}

	@Override
	public TimeZone getTimeZone() 
	{
		return TimeZone.getDefault();
	}
}
