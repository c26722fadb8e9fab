/*
 * Checks, for both galleries, that tapping the second tile starts that gallery's _Content activity
 * with index_position 1, that the shown photo is photo2.jpg by its sampled pixel, that the title
 * matches the gallery's, and that Up starts the gallery again.
 */
package com.pelnoro.bestanime.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@Test
	public void tappingATileShowsItsPhotoAndUpReturnsToTheGallery() throws Exception {
		for (int g = 0; g < 2; g++) {
			AndromoActivity gallery = Screens.open(Screens.GALLERIES[g]);
			Screens.tile(gallery, 1).performClick();
			Intent started = shadowOf(gallery).getNextStartedActivity();
			// The content class name is the gallery class name plus _Content.
			assertEquals(Screens.GALLERIES[g].getName() + "_Content", started.getComponent().getClassName());
			assertEquals(1, started.getIntExtra("index_position", -1));

			AndromoActivity content = Screens.open(started);
			// loaded waits for the background decode, since the photo may not be cached yet.
			ImageView photo = Screens.loaded(content.findViewById(R.id.photo));
			assertEquals(Screens.colourOf(Screens.FOLDERS[g] + "photo2.jpg"), Screens.colourOf(photo));
			// Rules out a screen that ignores the extra and shows the first photo.
			assertNotEquals(Screens.colourOf(Screens.FOLDERS[g] + "photo1.jpg"), Screens.colourOf(photo));
			assertEquals(gallery.getSupportActionBar().getTitle(), content.getSupportActionBar().getTitle());

			assertTrue((content.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			shadowOf(content).clickMenuItem(android.R.id.home);
			// Up leads back to the gallery that started the photo, not to the home list.
			assertEquals(Screens.GALLERIES[g].getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
