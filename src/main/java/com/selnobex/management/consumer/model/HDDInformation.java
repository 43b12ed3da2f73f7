/*
 * Plain record of one hard disk's name, size, id and configured state.
 */
package com.selnobex.management.consumer.model;

public class HDDInformation {

	public String hddName;
	public long size;
	public int deviceId;
	public int configuredState;

}
