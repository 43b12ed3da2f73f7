/*
 * Plain holder for one cache group's name, mode, cached HDD list, sizes and hit and miss counters,
 * with no behavior.
 */
package com.selnobex.management.consumer.model;

import java.util.ArrayList;

public class DuraCacheProperties {
	// local cache properties
	public String cacheGroupName;
	public byte cachingMode;
	public ArrayList<HDDInformation> cachedHDDs = new ArrayList<HDDInformation>();

	public long totalCacheSize;
	public long cacheSizeInUse;
	public long cacheHits;
	public long cacheMisses;
}
