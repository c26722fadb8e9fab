/*
 * Checks for both galleries that Share on the second tile starts a chooser around an image/jpeg
 * ACTION_SEND whose stream URI is the provider authority plus the asset path, that reading that
 * URI returns the asset's exact bytes, and that a URI naming no asset throws
 * FileNotFoundException.
 */
package com.pelnoro.bestanime.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * The trailing slash makes the URI path start with one, which FileAssetProvider strips before
	 * opening the asset.
	 */
	private static final String PROVIDER = "content://com.pelnoro.bestanime.wallpaperhd.provider.FileAssetProvider/";

	@Test
	public void shareHandsOnTheAssetThroughTheProvider() throws Exception {
		for (int g = 0; g < 2; g++) {
			AndromoActivity gallery = Screens.open(Screens.GALLERIES[g]);
			// Item 1 of the long-press menu is Share, as GalleryTest pins down.
			MenuItem share = Screens.longPress(gallery, 1).getItem(1);
			gallery.onContextItemSelected(share);

			Intent chooser = shadowOf(gallery).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/jpeg", send.getType());
			Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
			String path = Screens.FOLDERS[g] + "photo2.jpg";
			// Tile 1 maps to photo2.jpg, so the URI names that file under the gallery's folder.
			assertEquals(PROVIDER + path, stream.toString());

			ContentResolver resolver = gallery.getContentResolver();
			// Comparing whole byte arrays shows the provider serves the asset unchanged.
			assertArrayEquals(Screens.bytesOf(gallery.getAssets().open(path)), Screens.bytesOf(resolver.openInputStream(stream)));
			try {
				resolver.openInputStream(Uri.parse(PROVIDER + Screens.FOLDERS[g] + "missing.jpg"));
				fail("a URI naming no asset is served");
			} catch (FileNotFoundException expected) {
			}
		}
	}
}
