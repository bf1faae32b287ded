// Stand-in for the Crittercism crash reporting service.
package com.crittercism.app;

public class Crittercism {
	/**
	 * Does nothing here, unlike the real service, which starts crash reporting.
	 */
	public static void init(android.content.Context context, String appId) {
	}
}
