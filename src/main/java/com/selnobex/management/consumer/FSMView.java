/*
 * The contract for each view Main switches between: onHide may refuse the switch, and onShow runs
 * after the view is shown.
 */
package com.selnobex.management.consumer;

public interface FSMView {
	public boolean onHide();
	public void onShow();
}
