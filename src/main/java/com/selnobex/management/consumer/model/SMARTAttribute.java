package com.selnobex.management.consumer.model;

/**
 * this class represents SMART attribute
 */

public class SMARTAttribute {

	/** current value */

	public long currValue;
	/** raw value */
	public long rawValue;

	/** worst value */
	public long worstValue;

	public long flags;

	public long threshold;

	/** type */
	public String type;

	/**
	 * this should hold when the attribute was last updated. the value would
	 * indicate if this attribute was read update first by the host or by the
	 * disk firmware
	 */
	public String updated;

	/** state of this attribute */
	public long state;

	/** id */
	public long id;

	/** name */
	public String name;

	/**
	 * The column order must match getString, where Normalized is currValue.
	 */
	public static String getHeader() {
		return new String("Id,Attribute,State,Flags,Normalized,Worst,Threshold,Raw,Type,Updated");
	}

	public String getString() {
		// Values are joined without quoting, so a comma inside name, type or updated would split
		// that row into extra columns.
		return new String("" + this.id + "," + this.name + "," + this.state + "," + this.flags + "," + this.currValue
				+ "," + this.worstValue + "," + this.threshold + "," + this.rawValue + "," + this.type + ","
				+ this.updated);

	}
}
