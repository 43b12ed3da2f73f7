/*
 * Shows cache properties and performance for one device in a scroll pane: two DiskAttributesView
 * sections stacked on a black background. The upper section holds two pie charts and a refresh
 * button, and the lower one holds a list of properties. setDCData records the device id and fills
 * both sections. The refresh button later reuses that id to reload data through the DataModel
 * singleton and rebuild only the charts, and until setDCData runs it passes -1.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DuraCacheTabPanel extends JScrollPane {

	private static final long serialVersionUID = 1L;

	private JPanel dcChartPanel = null;
	private DiskAttributesView dcPerformancePanel = null;
	private DiskAttributesView dcPropertiesPanel = null;
	private int currentDeviceId = -1;

	public DuraCacheTabPanel() {
		dcPerformancePanel = new DiskAttributesView(
				Resources.get().getString("duracachePerformance"), null);
		dcPropertiesPanel = new DiskAttributesView(
				Resources.get().getString("duracacheProperties"), null);

		createTabPanel(new DiskAttributesView[] { dcPerformancePanel,
				dcPropertiesPanel });

		JButtonLSI refreshButton = JButtonLSI.getDarkButton(
				Resources.get().getString("smartRefresh"),
				"images/rescanIcon.png");

		refreshButton.setVisible(true);
		refreshButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				DataModel.getInstance().refreshDCProps(currentDeviceId);

				DiskInformation diskInfo = DataModel
						.getInstance()
						.getDiskInformation(currentDeviceId);

				setDCPerformanceData(diskInfo);
			}

		});

		JPanel refPanel = new JPanel(new FlowLayout());
		refPanel.setOpaque(false);
		refPanel.add(refreshButton);
		// DiskAttributesView lays itself out with BorderLayout and fills only NORTH, so the button
		// can sit at EAST and the charts at CENTER.
		dcPerformancePanel.add(refPanel, BorderLayout.EAST);
	}

	private void createTabPanel(DiskAttributesView[] panels) {
		JPanel baseParent = new JPanel();
		baseParent.setBackground(Utils.COLOR_PRIMARY_BLACK);
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
		contentPanel.setOpaque(false);
		contentPanel.setPreferredSize(new Dimension(900, 320));

		for (DiskAttributesView panel : panels) {
			contentPanel.add(panel);
		}

		baseParent.setLayout(new BorderLayout());
		baseParent.add(contentPanel, BorderLayout.NORTH);

		setViewportView(baseParent);
		setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * Reads deviceId, dcProps and licensed from diskInfo, so it needs a non-null value with
	 * dcProps set.
	 */
	public void setDCData(DiskInformation diskInfo) {

		currentDeviceId = diskInfo.deviceId;

		ArrayList<DiskAttributesView.DiskAttribute> propertiesList = new ArrayList<DiskAttributesView.DiskAttribute>();

		String dcMode = Utils.getCachingModeString(diskInfo.dcProps.cachingMode);
		propertiesList.add(new DiskAttributesView.DiskAttribute(Resources
				.get().getString("dcCacheModeLabel"), dcMode));
		String cachedDisks = null;
		// Joins HDD names with commas, so A and B give "A,B"; the comma is appended only from the
		// second entry, after the first name has replaced the null. An empty list leaves
		// cachedDisks null, and that null is passed on as the row's value.
		for (int i = 0; i < diskInfo.dcProps.cachedHDDs.size(); i++) {
			if (i != 0) {
				cachedDisks += ",";
			}
			if (cachedDisks == null) {
				cachedDisks = diskInfo.dcProps.cachedHDDs.get(i).hddName;
			} else {
				cachedDisks += diskInfo.dcProps.cachedHDDs.get(i).hddName;
			}
		}

		String license = diskInfo.licensed ?
				Resources.get().getString("yes") : Resources.get().getString("no");

		propertiesList.add(new DiskAttributesView.DiskAttribute(Resources
				.get().getString("dcCachedDisksLabel"), cachedDisks));
		propertiesList.add(new DiskAttributesView.DiskAttribute(Resources
				.get().getString("duracacheLicensedLabel"), license));

		dcPropertiesPanel.setDetails(
				Resources.get().getString("duracacheProperties"),
				propertiesList);

		setDCPerformanceData(diskInfo);
	}

	private void setDCPerformanceData(DiskInformation diskInfo) {

		// Drops the charts from the previous call so that only one chart panel stays inside the
		// section after a refresh.
		if (null != dcChartPanel)
			dcPerformancePanel.remove(dcChartPanel);

		// Both sizes are divided by 2,097,152 to get the GB figures, so 4,194,304 gives 2.0; the
		// free amount is the converted total minus the converted used size.
		double cacheUsedGB = diskInfo.dcProps.cacheSizeInUse / (1024.0 * 1024 * 2.0);
		double cacheFreeGB = diskInfo.dcProps.totalCacheSize/ (1024.0 * 1024 * 2.0) - cacheUsedGB;

		// Rounds to at most four decimals by formatting and parsing back; the US symbols make the
		// separator a period, which Double.valueOf requires.
		DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
		cacheUsedGB = Double.valueOf(df.format(cacheUsedGB));
		cacheFreeGB = Double.valueOf(df.format(cacheFreeGB));

		dcChartPanel = new JPanel();
		dcChartPanel.setLayout(new GridLayout(1, 2));
		dcChartPanel.setOpaque(false);

		int usagePercentage = 0, hitMissRatioPercentage = 0;

		// Guarded against a zero total; the integer division truncates, so 333 in use out of 1000
		// gives 33.
		if (diskInfo.dcProps.totalCacheSize != 0) {
			usagePercentage = (int) ((diskInfo.dcProps.cacheSizeInUse * 100) / diskInfo.dcProps.totalCacheSize);
		}

		// Hit ratio over all lookups, left at 0 when there were none; 3 hits and 1 miss give 75.
		if ((diskInfo.dcProps.cacheHits + diskInfo.dcProps.cacheMisses) != 0) {
			hitMissRatioPercentage = (int) ((diskInfo.dcProps.cacheHits * 100) / (diskInfo.dcProps.cacheHits + diskInfo.dcProps.cacheMisses));
		}

		// Each chart gets a percentage and its complement, so the two slices sum to 100, plus
		// legend texts that show the raw amounts.
		PieChart pieChart1 =
				new PieChart(
						Resources.get().getString("cacheUsage"),
						usagePercentage,
						100-usagePercentage,
						Resources.get().getString("cacheUsed") + " " + cacheUsedGB + " GB",
						Resources.get().getString("cacheFree") + " " + cacheFreeGB + " GB", true);

		PieChart pieChart2 =
				new PieChart(
						Resources.get().getString("cacheHitAndMiss"),
						hitMissRatioPercentage,
						100-hitMissRatioPercentage,
						Resources.get().getString("cacheHit") + " " + diskInfo.dcProps.cacheHits,
						Resources.get().getString("cacheMiss") + " " + diskInfo.dcProps.cacheMisses, true);

		JPanel glue = new JPanel();
		glue.setOpaque(false);

		dcChartPanel.add(pieChart1);
		dcChartPanel.add(pieChart2);

		dcPerformancePanel.setOpaque(true);

		dcPerformancePanel.add(dcChartPanel, BorderLayout.CENTER);
		dcPerformancePanel.validate();
		dcPerformancePanel.repaint();
	}
}
