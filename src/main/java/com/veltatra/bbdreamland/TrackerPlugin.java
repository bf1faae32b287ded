/*
 * Holds a public tracking flag that is true from construction until finish clears it.
 */
package com.veltatra.bbdreamland;

public class TrackerPlugin {
	public boolean tracking = true;
	
	public void finish () {
		tracking = false;
	}
}
