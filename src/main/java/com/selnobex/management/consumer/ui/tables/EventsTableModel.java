/*
 * Table model for events shown as severity icon, source, code, description and date. setData loads
 * a page, cut to maxLimit unless that is -1, and pushes the page's first and last evtId onto two
 * stacks that getNextStartId and getPrevStartId read for paging. addEvent puts new events on top
 * and drops the bottom row once the limit is passed. Severity icons are loaded lazily and kept per
 * model.
 */
package com.selnobex.management.consumer.ui.tables;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.Event;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class EventsTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;
	
	public static final int CRITICAL = 1, INFORMATIONAL = 2, WARNING = 3;
	
	private ImageIcon infoImage = null;
	private ImageIcon critImage = null;
	private ImageIcon warnImage = null;
	private boolean isEventLogCleared = false;
	
	static final String[] colNames = 
	{
		Resources.get().getString("sevicon"),
		Resources.get().getString("source"),
		Resources.get().getString("evtcode"),
		Resources.get().getString("desc"),
		Resources.get().getString("date")
	};

	public static int[] colWidths = {50, 200, 90, 443, 160};

	public  ArrayList<Event> data = new ArrayList<Event>();

	/**
	 * -1 means no row limit; any other value caps how many rows setData and addEvent keep.
	 */
	int maxLimit = -1;
	private boolean moreRecords = false;
	private boolean filterApplied;
	
	/**
	 * Parallel stacks: each non-empty setData pushes the first and last evtId of the loaded page,
	 * so entry k of both lists belongs to the same page.
	 */
	private ArrayList<Long> startIds = new ArrayList<Long>();
	private ArrayList<Long> endIds = new ArrayList<Long>();

	public EventsTableModel(ArrayList<Event> data, int maxLimit)
	{
		this.maxLimit = maxLimit;
		setData(data);
	}

	public EventsTableModel(ArrayList<Event> data) {
		this(data, -1);
	}

	public void setData(ArrayList<Event> data)
	{
		this.data.clear();
		
		// The list is already emptied above, so null input leaves an empty table and pushes no
		// paging ids.
		if(data == null) {
			fireTableDataChanged();
			return;
		}
		
		// For example, with maxLimit 100 and 250 events only the first 100 are kept.
		if(maxLimit == -1) this.data.addAll(data);
		else if(data.size() < maxLimit) this.data.addAll(data);
		else this.data.addAll(data.subList(0, maxLimit));

		if(this.data.size() > 0) {	
			endIds.add(this.data.get(this.data.size()-1).evtId);
			startIds.add(this.data.get(0).evtId);
		}
		
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount()
	{
		return colNames.length;
	}

	@Override
	public int getRowCount()
	{
		if(data != null)
			return data.size();
		return 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Event ev = data.get(rowIndex);

		switch(columnIndex)
		{
			// Column 0 yields an ImageIcon, matching getColumnClass so the table draws an icon.
			case 0:  return getImage(ev.sev);
			case 1:  return ev.source;
			case 2:  return ev.evtCode;
			case 3:  return ev.desc;
			case 4:  return ev.dateTime;
		}
		return null;
	}
	
	public Event getSelectedRowObject(int rowIndex) {
		if(data == null)
			return null;
		if(rowIndex >= data.size())
			return null;
		return data.get(rowIndex);
	}

	/**
	 * Any severity other than CRITICAL or WARNING, unknown values included, gets the informational
	 * icon; each icon is loaded once and reused.
	 */
	public Object getImage(int severity)
	{
		if(severity == CRITICAL)
		{
			if(critImage == null)
			{
				critImage = Utils.loadImageIcon("images/eventInfoIconCritical.png");
				critImage.setDescription(Resources.get().getString("critical"));
			}
			return critImage;
		}
		
		else if (severity == WARNING) {
			if(warnImage == null)
			{
				warnImage = Utils.loadImageIcon("images/eventInfoIconWarning.png");
				warnImage.setDescription(Resources.get().getString("warning"));
			}
			return warnImage;
		}
		
		if(infoImage == null) 
		{
			infoImage = Utils.loadImageIcon("images/eventInfoIconInfo.png");
			infoImage.setDescription(Resources.get().getString("info"));
		}
		return infoImage;
	}

	@Override
	public String getColumnName(int columnIndex)
	{
		return colNames[columnIndex];
	}

	public  ArrayList<Event> getData()
	{
		return data;
	}

	public void addEvent(Event ev)
	{
		// Newest first: with maxLimit 3 and rows [c,b,a], adding d gives [d,c,b].
		data.add(0, ev);
		if(maxLimit != -1 && data.size() > maxLimit)
			data.remove(data.size() - 1);
		
		fireTableDataChanged();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		if(columnIndex == 0)
			return ImageIcon.class;
		else return String.class;
	}

	public void clear()
	{
		this.data.clear();
		fireTableDataChanged();
	}

	public void setEventLogCleared(boolean isEventLogCleared) {
		this.isEventLogCleared = isEventLogCleared;
	}
	
	public boolean isEventLogCleared()
	{
		return isEventLogCleared;
	}

	public boolean isMoreRecordsAvailable() {
		return moreRecords;
	}

	public void setMoreRecordsAvialable(boolean moreRecords) {
		this.moreRecords = moreRecords;
	}

	/**
	 * Returns the newest page's last evtId minus one, e.g. 901 for a page ending at 902, or 0 if
	 * no page has been recorded.
	 */
	public long getNextStartId() {
		long endId = 0;
		if(endIds.size() > 0)
			endId = endIds.get(endIds.size()-1) - 1;
		return endId;
	}

	/**
	 * With two or more pages recorded, returns the start id of the page before the current one and
	 * pops two entries from each stack, so loading that page with setData pushes it back as the
	 * newest entry; otherwise returns 0 and changes nothing.
	 */
	public long getPrevStartId() {
		long startId = 0;
		if(startIds.size() >= 2) {
			startId = startIds.get(startIds.size()-2);
			startIds.remove(startIds.size()-1);
			endIds.remove(endIds.size()-1);
			startIds.remove(startIds.size()-1);
			endIds.remove(endIds.size()-1);
		}
		
		return startId;
	}

	public boolean isFilterApplied() {
		return filterApplied;
	}

	public void setFilterApplied(boolean filter) {
		filterApplied = filter;
	}

	public void clearPaginationIds() {
		startIds.clear();
		endIds.clear();
	}
}
