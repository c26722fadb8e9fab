/*
 * Offers one static hook for an activity's ad layout; the hook leaves the layout untouched.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which can't be had here: the ad area is left empty.
 */
public final class AdHelper {

	public static void setupAdLayout(Activity activity, LinearLayout adLayout) {
	}
}
