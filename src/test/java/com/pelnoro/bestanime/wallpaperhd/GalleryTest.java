/*
 * Drives both gallery screens: the tile grid with its title, count, sizes and spacing; the
 * long-press menu, with and without the restricted manufacturer; and Up back to the home list.
 * Each check opens a fresh screen through Screens, and tiles are read only after open has laid the
 * grid out.
 */
package com.pelnoro.bestanime.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void galleryShowsItsPhotosAsSquareTiles() throws Exception {
		// Titles are in GALLERIES order.
		String[] titles = { "Anime Wallpapers", "HD Wallpapers" };
		for (int g = 0; g < 2; g++) {
			AndromoActivity gallery = Screens.open(Screens.GALLERIES[g]);
			RecyclerView recycler = gallery.findViewById(R.id.recycler);
			assertEquals(titles[g], gallery.getSupportActionBar().getTitle());
			assertEquals(3, recycler.getAdapter().getItemCount());
			for (int i = 0; i < 3; i++) {
				// Each thumbnail is waited for, since its decode runs off the main thread.
				ImageView thumbnail = Screens.loaded(Screens.tile(gallery, i).findViewById(R.id.thumbnail));
				// Robolectric's 320x470 screen: min(106, 156) = 106, 320 / 106 rounds up to 4
				// columns, so tiles are 320 / 4 = 80 square.
				assertEquals(80, thumbnail.getLayoutParams().width);
				assertEquals(80, thumbnail.getLayoutParams().height);
				// Tile i must show photo i+1 of that gallery's folder, told apart by the sampled
				// pixel.
				assertEquals(Screens.colourOf(Screens.FOLDERS[g] + "photo" + (i + 1) + ".jpg"), Screens.colourOf(thumbnail));
			}
			// The gap from the spacing decoration puts the second tile strictly right of the first
			// tile's end.
			assertTrue(Screens.tile(gallery, 1).getLeft() > Screens.tile(gallery, 0).getRight());
		}
	}

	@Test
	public void longPressOffersWallpaperAndShareButOnlyShareOnAmazon() throws Exception {
		for (Class<?> galleryClass : Screens.GALLERIES) {
			// Long-presses the third tile through the framework's own menu builder.
			ContextMenuBuilder menu = Screens.longPress(Screens.open(galleryClass), 2);
			assertEquals("Photo", menu.getHeaderTitle());
			assertEquals(2, menu.size());
			assertEquals("Set as wallpaper", menu.getItem(0).getTitle());
			assertEquals(1, menu.getItem(0).getGroupId());
			// Group and item ids are pinned as well as titles, since the menu handling can tell
			// items apart by them.
			assertEquals(2, menu.getItem(0).getItemId());
			assertEquals("Share", menu.getItem(1).getTitle());
			assertEquals(3, menu.getItem(1).getGroupId());

			// Build.MANUFACTURER is global for the whole run, so it is restored in finally even if
			// opening fails; the screen is reopened so the menu is built after the change.
			String manufacturer = Build.MANUFACTURER;
			ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
			try {
				menu = Screens.longPress(Screens.open(galleryClass), 2);
			} finally {
				ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
			}
			assertEquals(1, menu.size());
			assertEquals("Share", menu.getItem(0).getTitle());
		}
	}

	@Test
	public void upReturnsToTheHome() throws Exception {
		for (Class<?> galleryClass : Screens.GALLERIES) {
			AndromoActivity gallery = Screens.open(galleryClass);
			assertTrue((gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			// Asserts the Up click is reported as handled.
			assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
			Intent up = shadowOf(gallery).getNextStartedActivity();
			assertEquals(Activity000.class.getName(), up.getComponent().getClassName());
			// CLEAR_TOP lets Up return to the existing home screen instead of stacking a new one.
			assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}
}
