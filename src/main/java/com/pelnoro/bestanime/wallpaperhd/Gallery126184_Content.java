/*
 * Shows one photo from a gallery's asset folder, picked by the index_position extra, and sends Up
 * back to the gallery class. The four protected fields name the gallery, the folder, the file-list
 * array and the title, so a subclass points the same screen at another gallery by reassigning
 * them. onCreate looks the asset path up in the shared ImageCache; on a miss an ImageLoadTask
 * decodes it in the background and fills the view later.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one photo of Gallery126184, the one at the extra index_position.
 */
public class Gallery126184_Content extends AndromoActivity {

	protected Class<?> galleryClass = Gallery126184.class;
	protected String photoFolder = "Gallery126184/gallery_736861_622955_126184/";
	protected int photoFilesRes = R.array.Gallery126184_photo_files;
	protected int titleRes = R.string.Gallery126184_activity_title;

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(titleRes);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return new String[] { galleryClass.getName() };
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return true;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_content_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(titleRes);

		String[] photoFiles = getResources().getStringArray(photoFilesRes);
		// A missing extra shows the first file; an index past the array throws
		// ArrayIndexOutOfBoundsException.
		String file = photoFolder + photoFiles[getIntent().getIntExtra("index_position", 0)];
		ImageView photo = findViewById(R.id.photo);
		// The tag marks which path is still awaited; ImageLoadTask only sets its drawable while
		// the tag equals its path, and a cache hit clears the tag so a late task leaves the view
		// alone.
		photo.setTag(file);
		BitmapDrawable cachedBitmap = ImageCache.getInstance(this).getBitmap(file, new ImageLoadTask(photo, file));
		if (cachedBitmap != null) {
			photo.setImageDrawable(cachedBitmap);
			photo.setTag(null);
		}
	}
}
