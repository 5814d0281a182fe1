/*
 * Sits in com.parse so it can reach Parse's eventuallyQueue field and destroy.
 */
package com.parse;

/* Test-only: Parse keeps its state in statics, which outlive a test in Robolectric's sandbox. */
public class ParseReset {

	public static void destroy() {
		Parse.eventuallyQueue = null;
		Parse.destroy();
	}
}
