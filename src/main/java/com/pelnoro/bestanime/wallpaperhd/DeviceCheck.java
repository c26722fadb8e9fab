/*
 * Reports whether the device's manufacturer equals one fixed name, ignoring case.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.os.Build;

public final class DeviceCheck {

	/**
	 * Amazon's Fire devices take no wallpaper from apps.
	 */
	public static boolean isRestricted() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
