/*
 * Holds one logged event in public fields. The constructor passes the source through
 * Utils.splitAtZero and converts the timestamp from Utils.ALDAZO_DATE_FORMAT into
 * Utils.UI_DATE_FORMAT text, so dateTime keeps display text, not the raw input. getSeverity maps
 * the numeric severity to a localized label.
 */
package com.selnobex.management.consumer.model;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;

import java.text.ParseException;
import java.util.Date;

public class Event {
	public long evtId;
	public int sev;
	public String source;
	public int evtCode;
	public int evtType;
	public String desc;
	public String longDesc;
	public String correctiveAction;
	public String dateTime;
	public int deviceId;

	/**
	 * These are the only sev codes getSeverity recognizes; any other code gets an empty label.
	 */
	public static final int CRITICAL = 1;
	public static final int WARNING = 3;
	public static final int INFO = 2;

	public Event(long evtId, int severity, String source, int evtCode,
			int type, String desc, String dateTime, String longDesc, String correctiveAction, int deviceId) {
		this.evtId = evtId;
		this.sev = severity;
		this.source = Utils.splitAtZero(source);
		this.evtCode = evtCode;
		this.evtType = type;
		this.desc = desc;
		this.dateTime = changeDateFormat(dateTime);
		this.longDesc = longDesc;
		this.correctiveAction = correctiveAction;
		this.deviceId = deviceId;
	}

	/**
	 * Exceptions from parsing or formatting are printed and swallowed, so the result falls back to
	 * the empty string when formatting fails instead of throwing. A failed parse leaves date null
	 * before the format step.
	 */
	public String changeDateFormat(String date_string) {
		String output_string = "";
		Date date = null;
		try {
			date = Utils.ALDAZO_DATE_FORMAT.parse(date_string);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			output_string = Utils.UI_DATE_FORMAT.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output_string;
	}

	@Override
	public String toString() {
		// Only severity, source, code, description and date are shown; id, type, long description,
		// corrective action and device id are left out.
		StringBuilder sb = new StringBuilder();
		sb.append("Severity : " + sev);
		sb.append("\nSource : " + source);
		sb.append("\nEvent code : " + evtCode);
		sb.append("\nDescription :" + desc);
		sb.append("\nDateTime : " + dateTime);

		return sb.toString();
	}

	public String getSeverity() {
		switch (this.sev) {
		case INFO:
			return Resources.get().getString("info");
		case WARNING:
			return Resources.get().getString("warning");
		case CRITICAL:
			return Resources.get().getString("critical");
		}
		return "";
	}
}
