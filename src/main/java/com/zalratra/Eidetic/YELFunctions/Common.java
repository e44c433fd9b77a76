/*
 * Holds a debug switch that is fixed off; isDebug always returns false.
 */
package com.zalratra.Eidetic.YELFunctions;

public class Common {
	public static boolean isDebug() {
		return false;
	}
}
