/*
 * Decodes one asset into a BitmapDrawable on a background thread, then on the main thread puts it
 * in ImageCache and shows it only if the view's tag still equals the path. A failed open or decode
 * yields null, which is neither cached nor shown.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread, caches it, and shows it on the view if the view's tag
 * still names that asset.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
	private final ImageView imageView;
	private final String path;
	private final Resources resources;

	public ImageLoadTask(ImageView imageView, String path) {
		this.imageView = imageView;
		this.path = path;
		// Resources are taken now, on the calling thread, so the background step touches no view.
		this.resources = imageView.getResources();
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		InputStream in = null;
		try {
			in = resources.getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// decodeStream returns null for data it can't decode, and that null passes straight
			// through.
			return bitmap != null ? new BitmapDrawable(resources, bitmap) : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				// Closed in finally so the stream is released whether decoding returned, failed or
				// threw.
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable) {
		if (drawable != null) {
			ImageCache.getInstance(imageView.getContext()).put(path, drawable);
			// The view may have been given another path since the task began; then only the cache
			// is filled.
			if (path.equals(imageView.getTag())) {
				imageView.setImageDrawable(drawable);
				// Clearing the tag keeps any other task for the same path from setting the view
				// again.
				imageView.setTag(null);
			}
		}
	}
}
