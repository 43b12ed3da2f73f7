/*
 * JNA structure describing a span: two 64-bit bounds (start, end) and an int mode. Both
 * constructors register the field order for the native layout.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SPAN_ARG_T extends AlignNoneStructure {
	public long start;
	public long end;
	public int mode;

	public SF_SPAN_ARG_T() {
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "start", "end", "mode" });
	}

	public SF_SPAN_ARG_T(long start, long end, int mode) {
		this.start = start;
		this.end = end;
		this.mode = mode;
		initFieldOrder();
	}

	public static class ByValue extends SF_SPAN_ARG_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_SPAN_ARG_T implements
			Structure.ByReference {
	}
}
