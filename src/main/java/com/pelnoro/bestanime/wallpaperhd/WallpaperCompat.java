/*
 * Three build checks that decide how a wallpaper is set: through the attach chooser, through the
 * system picker, or directly. Each reads only Build.VERSION.SDK_INT, so changing that field
 * changes the branch taken.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * Chooses how a wallpaper is set, from the build alone.
 */
public final class WallpaperCompat {

	/**
	 * The "Set as" chooser (ACTION_ATTACH_DATA) is the way from Gingerbread on.
	 */
	public static boolean prefersAttachIntent() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/**
	 * From KitKat on, the system has a wallpaper picker of its own to fall back on. Older builds
	 * rely on the launcher's, which may be missing, so the wallpaper is set directly there.
	 */
	public static boolean hasFallbackChooser() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/**
	 * Opens the system wallpaper picker.
	 */
	public static void showFallbackChooser(Activity activity) {
		// startActivity throws ActivityNotFoundException when no activity handles
		// ACTION_SET_WALLPAPER.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
