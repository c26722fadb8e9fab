/*
 * Derives an integer id from the given context's own class name by keeping only its digits.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.content.Context;

public final class ConfigHelper {

	/**
	 * Returns the config id of the given screen: the number in its class name, as in
	 * Gallery126184.
	 */
	public static int getConfigValue(Context context) {
		// Gallery126184_Content gives 126184; digits anywhere in the name are joined, and more
		// than an int holds throws NumberFormatException.
		return Integer.parseInt(context.getClass().getSimpleName().replaceAll("\\D", ""));
	}
}
