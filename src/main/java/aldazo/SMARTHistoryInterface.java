/*
 * Builds JFreeChart time series of one disk's SMART attribute history. The public methods pick raw
 * or normalized data by passing an empty list for one and null for the other. getSMARTHistoryData
 * pages through the library's log records into that list, and createSMARTHistoryDataSet turns each
 * record into a timestamped point, together with a threshold series.
 */
package aldazo;

import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.model.SMARTAttribute;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class SMARTHistoryInterface {

	/**
	 * Log timestamps must match this pattern. A mismatch throws ParseException, which stops point
	 * building.
	 */
	public static DateFormat ALDAZO_dateFromat = new SimpleDateFormat(
			"yyyy-MMM-dd HH:mm:ss");

	private static TimeSeriesCollection createSMARTHistoryDataSet(
			ArrayList<LibInterface.RawLog> raw,
			ArrayList<LibInterface.NormalizedLog> norm,
			DiskInformation disk,
			SMARTAttribute attribute,
			String startTime,
			String endTime) {

		TimeSeriesCollection dataset = new TimeSeriesCollection();
		// Fills raw or norm in place with every fetched page before any points are built.
		getSMARTHistoryData(raw, norm, disk, attribute, startTime, endTime);

		TimeSeries s1 = new TimeSeries("raw");
		TimeSeries s2 = new TimeSeries("normalized");
		TimeSeries s3 = new TimeSeries("threshold");
		Second second = null;

		int count = 0;
		// Uses the raw list's size when it is present, otherwise the normalized list's size. If
		// both are null, count is 0 and only an empty threshold series results.
		if (raw == null) {
			if (norm == null) {
				count = 0;
			} else {
				count = norm.size();
			}
		} else {
			count = raw.size();
		}

		try {
			for (int i = 0; i < count; i++) {
				second = new Second();
				if (raw != null) {
					second = new Second(ALDAZO_dateFromat.parse(raw.get(i).timeStamp));
					s1.add(second, raw.get(i).rawValue);
				}
				if (norm != null) {
					second = new Second(ALDAZO_dateFromat.parse(norm.get(i).timeStamp));
					s2.add(second, norm.get(i).normValue);
				}
				// Assumes the threshold always remains the same.
				s3.add(second, attribute.threshold);
			}
		} catch (ParseException e) {
			// Absorb the exception.
		}

		if (raw != null) {
			dataset.addSeries(s1);
		}
		if (norm != null) {
			dataset.addSeries(s2);
		}
		dataset.addSeries(s3);

		return dataset;
	}

	public static TimeSeriesCollection getRawSMARTHistoryDataSet(
			DiskInformation disk, SMARTAttribute attribute, String startTime,
			String endTime) {
		// The empty list selects raw data, and the null normalized list leaves that series out.
		return createSMARTHistoryDataSet(new ArrayList<LibInterface.RawLog>(),
				null, disk, attribute, startTime, endTime);
	}

	public static TimeSeriesCollection getNormalizedSMARTHistoryDataSet(
			DiskInformation disk, SMARTAttribute attribute, String startTime,
			String endTime) {
		return createSMARTHistoryDataSet(null,
				new ArrayList<LibInterface.NormalizedLog>(), disk, attribute,
				startTime, endTime);
	}

	private static void getSMARTHistoryData(
			ArrayList<LibInterface.RawLog> raws,
			ArrayList<LibInterface.NormalizedLog> norms,
			DiskInformation disk,
			SMARTAttribute attribute,
			String startTime,
			String endTime) {

		int startIndex = 0;
		Integer numAttributes = 100;
		StringBuffer truncated = new StringBuffer();
		// Seeding "1" guarantees the first fetch. The loop repeats only while the buffer still
		// reads "1" after each call.
		truncated.append(1);
		int recordCount;
		LibInterface.SMARTLogFilterParameters filterParams = new LibInterface.SMARTLogFilterParameters();
		filterParams.setSource(disk.deviceOSName);
		if (startTime != null && endTime != null) {
			filterParams.setTimeRange(startTime, endTime);
		}
		// Requests pages of up to 100 records each.
		filterParams.setNumberOfRecords(numAttributes);
		filterParams.setAttributeId((int)attribute.id);

		// Keep fetching pages while the library reports more records ("1")
		while (truncated.toString().equals("1")) {
			filterParams.setStartId(startIndex);
			recordCount = LibInterface
					.getInstance()
					.getSMARTLogs(filterParams, norms, raws, truncated);
			if (recordCount <= 0) {
				break;
			} else {
				// The next page starts one past the last record id fetched, so 199 gives 200.
				// Records are read from the raw list when it is non-null, otherwise from the
				// normalized list.
				startIndex = (int) (raws != null ? raws.get(raws.size() - 1).recId : norms.get(norms.size() - 1).recId) + 1;
			}
		}
	}
}
