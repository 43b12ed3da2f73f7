/*
 * Callback interface with a single no-argument method, dataModelUpdated, that carries no data.
 */
package com.selnobex.management.consumer.model;

public interface IDataModelListener {
	void dataModelUpdated();
}
