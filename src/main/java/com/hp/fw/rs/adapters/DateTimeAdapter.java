/*
 * Converts between Date values and 12-hour text (month/day/year, hour:minute, AM/PM marker) for
 * JAXB binding, using the same pattern in both directions.
 */
package com.hp.fw.rs.adapters;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class DateTimeAdapter extends XmlAdapter<String, Date> {

	private static final String FORMAT = "MM/dd/yyyy hh:mm a";

	@Override
	public Date unmarshal(String v) throws Exception {
		// Each call builds its own formatter because SimpleDateFormat is not thread-safe; the
		// default time zone and locale apply.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT);
		return simpleDateFormat.parse(v);
	}

	@Override
	public String marshal(Date v) throws Exception {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT);
		return simpleDateFormat.format(v);
	}

}
