// Stand-in for the maker's device library: the event audit log and the thread that calls the program's event callbacks.
package stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.sun.jna.Function;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import aldazo.AldazoLibrary;
import aldazo.SF_AUDIT_EVT_LOG_INFO_T;
import aldazo.SF_AUDIT_LATEST_EVT_LOG_LIST_T;
import aldazo.SF_AUDIT_LOG_FILTER_PARAM_T;
import aldazo.SF_EVT_INFO_T;

class Events {

	static final String FORMAT = "yyyy-MMM-dd HH:mm:ss";

	static class Record {
		long id, time;
		int type, severity, code, deviceId, interfaceType;
		String source, message, longDesc;
		SF_EVT_INFO_T.ByValue info;
	}

	/** An event passed by value: libffi copies the struct's unpacked size, more than the packed size JNA allocates. */
	static class Padded extends SF_EVT_INFO_T.ByValue {
		@Override
		protected Memory autoAllocate(int size) {
			Memory m = new Memory(2L * size);
			m.clear();
			return m;
		}
	}

	/** Fills the event's own part (the union member of its type). */
	interface Payload {
		void fill(SF_EVT_INFO_T.evtStruct_union u);
	}

	static final List<Record> log = new ArrayList<Record>();
	static final LinkedList<Record> queue = new LinkedList<Record>();
	static final Map<Byte, Pointer> callbacks = new LinkedHashMap<Byte, Pointer>();
	static long lastId;
	static boolean logRead, paramsSet;
	static Thread thread;

	static String stamp(long time, boolean utc) {
		SimpleDateFormat f = new SimpleDateFormat(FORMAT);
		if (utc)
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(time));
	}

	/** A time bound of a filter: -1 when empty. */
	static long parse(byte[] text) throws ParseException {
		String s = Library.str(text);
		return s.isEmpty() ? -1 : new SimpleDateFormat(FORMAT).parse(s).getTime();
	}

	static Record add(int deviceId, String source, int interfaceType, int type, int severity, int code,
			String message, String longDesc) {
		Record r = new Record();
		r.id = ++lastId;
		r.time = System.currentTimeMillis();
		r.type = type;
		r.severity = severity;
		r.code = code;
		r.deviceId = deviceId;
		r.interfaceType = interfaceType;
		r.source = source;
		r.message = message;
		r.longDesc = longDesc;
		log.add(r);
		return r;
	}

	static void raise(Drive d, int type, int severity, int code, String message, String longDesc, Payload payload) {
		raise(d.id, d.osName, d.nvme ? 1 : 3, type, severity, code, message, longDesc, payload);
	}

	/** Logs the event and queues it for the callbacks. */
	static void raise(int deviceId, String source, int interfaceType, int type, int severity, int code,
			String message, String longDesc, Payload payload) {
		Record r = add(deviceId, source, interfaceType, type, severity, code, message, longDesc);
		SF_EVT_INFO_T.ByValue info = new Padded();
		info.evtSeverity = severity;
		Library.put(info.deviceDsplayName, source);
		info.evtType = type;
		Library.put(info.evtMessage, message);
		Library.put(info.timeStampLocal, stamp(r.time, false));
		Library.put(info.evtMessageLongDesc, longDesc);
		info.code = code;
		info.deviceId = deviceId;
		info.evtDevType = 1;
		Library.put(info.timeStampUtc, stamp(r.time, true));
		Library.put(info.correctiveAction, severity == AldazoLibrary.SF_EVT_SEVERITY_T.SF_EVT_SEVERITY_INFORMATIONAL ? "None" : "Check the drive in SeaTools SSD.");
		if (payload != null)
			payload.fill(info.evtStruct);
		r.info = info;
		queue.add(r);
	}

	static void start() {
		if (thread != null)
			return;
		thread = new Thread("stand-in events") {
			@Override
			public void run() {
				deliver();
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/** The stand-in's own thread: time-driven work, then each queued event to every registered callback. */
	static void deliver() {
		for (;;) {
			Record r = null;
			List<Pointer> targets;
			synchronized (Library.LOCK) {
				Library.tick();
				Record next = queue.peek();
				if (next != null && logRead && (paramsSet || (next.type != AldazoLibrary.SF_EVT_TYPE_T.SF_EVT_AEN_CONFIG_CHANGE && next.type != AldazoLibrary.SF_EVT_TYPE_T.SF_DC_EVT_AEN_CONFIG_CHANGE)))
					r = queue.poll();
				targets = new ArrayList<Pointer>(callbacks.values());
			}
			if (r == null) {
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			for (Pointer fn : targets)
				Function.getFunction(fn).invoke(int.class, new Object[] { r.info });
		}
	}

	/** 0/15: newest first, from startRecordId down (0 = from the newest), filtered by severity, source and time. */
	static int read(SF_AUDIT_LOG_FILTER_PARAM_T f, SF_AUDIT_LATEST_EVT_LOG_LIST_T out) throws ParseException {
		long from = parse(f.timeStampLocalStart), to = parse(f.timeStampLocalEnd);
		String source = Library.str(f.sourceName);
		int max = f.numberOfRecordReq <= 0 || f.numberOfRecordReq > AldazoLibrary.MAX_NUMBER_OF_REC ? AldazoLibrary.MAX_NUMBER_OF_REC : f.numberOfRecordReq;
		int n = 0;
		out.moreRecordToCome = 0;
		for (int i = log.size() - 1; i >= 0; i--) {
			Record r = log.get(i);
			if ((f.startRecordId != 0 && r.id > f.startRecordId) || (f.severity != 0 && r.severity != f.severity)
					|| (!source.isEmpty() && !source.equals(r.source)) || (from >= 0 && r.time < from)
					|| (to >= 0 && r.time > to + 999))
				continue;
			if (n == max) {
				out.moreRecordToCome = 1;
				break;
			}
			SF_AUDIT_EVT_LOG_INFO_T e = out.oneEventEntry[n++];
			e.evtId = r.id;
			Library.put(e.timeStampLocal, stamp(r.time, false));
			Library.put(e.timeStampUtc, stamp(r.time, true));
			e.code = r.code;
			e.interfaceType = r.interfaceType;
			e.deviceId = r.deviceId;
			Library.put(e.sourceDsplayName, r.source);
			e.evtDevType = 1;
			e.evtType = r.type;
			e.evtSeverity = r.severity;
			Library.put(e.evtMessage, r.message);
			Library.put(e.evtMessageLongDesc, r.longDesc);
		}
		out.eventCount = n;
		out.write();
		logRead = true;
		return 0;
	}
}
