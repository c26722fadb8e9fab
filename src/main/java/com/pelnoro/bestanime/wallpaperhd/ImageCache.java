/*
 * Keeps decoded photos in one process-wide LruCache keyed by asset path; getBitmap answers from it
 * or starts the caller's loader, and the loader stores its result back through put.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * A memory cache of the decoded photos, by asset path, bounded to an eighth of the heap (sizes in KB).
 */
public final class ImageCache {
	private static ImageCache instance = null;

	/**
	 * Capacity and sizeOf are both in KB, so a 256 MB heap allows 32768 KB of bitmaps before the
	 * least recently used are dropped.
	 */
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		@Override
		protected int sizeOf(String path, BitmapDrawable drawable) {
			return drawable.getBitmap().getByteCount() / 1024;
		}
	};

	/**
	 * The context is not read; synchronized keeps two threads from creating two instances.
	 */
	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * Returns the cached photo, or null after starting the given task to load it.
	 */
	public BitmapDrawable getBitmap(String path, ImageLoadTask task) {
		BitmapDrawable drawable = cache.get(path);
		if (drawable == null) {
			// Every miss starts the given task, so two requests for the same uncached path decode
			// it twice.
			task.execute();
		}
		return drawable;
	}

	void put(String path, BitmapDrawable drawable) {
		cache.put(path, drawable);
	}
}
