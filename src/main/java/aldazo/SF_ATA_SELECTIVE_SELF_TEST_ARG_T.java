/*
 * Packed JNA argument structure for a selective self-test: a fixed array of five span entries
 * followed by three ints, with by-value and by-reference variants.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_ATA_SELECTIVE_SELF_TEST_ARG_T extends AlignNoneStructure {

	/**
	 * Array for 5 spans <br>
	 * C type : SF_SPAN_ARG_T[5]
	 */
	public SF_SPAN_ARG_T span[] = new SF_SPAN_ARG_T[5];
	public int numSpans;
	public int pendingTime;
	public int scanAfterSelect;

	public SF_ATA_SELECTIVE_SELF_TEST_ARG_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "span", "numSpans", "pendingTime",
				"scanAfterSelect" });
	}

	public SF_ATA_SELECTIVE_SELF_TEST_ARG_T(SF_SPAN_ARG_T span[], int numSpans,
			int pendingTime, int scanAfterSelect) {
		// The array length is part of the native layout, so any length other than five is rejected
		// before a field is assigned.
		if (span.length != this.span.length)
			throw new java.lang.IllegalArgumentException("Wrong array size !");
		this.span = span;
		this.numSpans = numSpans;
		this.pendingTime = pendingTime;
		this.scanAfterSelect = scanAfterSelect;
		initFieldOrder();
	}

	public static class ByValue extends SF_ATA_SELECTIVE_SELF_TEST_ARG_T
			implements Structure.ByValue {
	}

	public static class ByReference extends SF_ATA_SELECTIVE_SELF_TEST_ARG_T
			implements Structure.ByReference {
	}
}
