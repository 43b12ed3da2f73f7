/*
 * Callback interface with one no-argument method, eventArrived, that passes no event data.
 */
package com.selnobex.management.consumer.model;

public interface IEventListener {

	void eventArrived();

}
