/*
 * Panel that places a label beside a JDateChooser. The chooser displays dates in Utils.UI_FORMAT,
 * while getDate returns the chosen day as text in Utils.DATE_FORMAT, which EventsView joins with a
 * time and parses.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;
import com.toedter.calendar.JDateChooser;

import java.text.SimpleDateFormat;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A label and a date chooser; the chosen day is read as "yyyy-MMM-dd".
 */
public class FSMCalendar extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel label;
	private JDateChooser dateChooser;

	public FSMCalendar(String labelText) {
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		label = new JLabel(labelText);
		dateChooser = new JDateChooser();
		dateChooser.setDateFormatString(Utils.UI_FORMAT);

		add(label);
		add(Utils.getHorizontalGap(5));
		add(dateChooser);
	}

	public JDateChooser getdatechooser() {
		return dateChooser;
	}

	public JLabel getLabel() {
		return label;
	}

	public String getDate() {
		// With no day chosen, the empty string is returned instead of a formatted date, so callers
		// that parse the result must expect a failure.
		if (dateChooser.getDate() == null)
			return "";
		return new SimpleDateFormat(Utils.DATE_FORMAT).format(dateChooser.getDate());
	}
}
