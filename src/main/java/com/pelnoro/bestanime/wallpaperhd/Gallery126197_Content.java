/*
 * Reuses the photo screen for the second gallery by reassigning the four fields in an instance
 * initializer, which runs after the superclass field initializers and before onCreate reads them.
 */
package com.pelnoro.bestanime.wallpaperhd;

/**
 * Shows one photo of Gallery126197, the one at the extra index_position.
 */
public class Gallery126197_Content extends Gallery126184_Content {
	{
		galleryClass = Gallery126197.class;
		photoFolder = "Gallery126197/gallery_736861_622955_126197/";
		photoFilesRes = R.array.Gallery126197_photo_files;
		titleRes = R.string.Gallery126197_activity_title;
	}
}
