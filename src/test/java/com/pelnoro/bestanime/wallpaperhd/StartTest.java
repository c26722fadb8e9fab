/*
 * Starts the app from the intent the package manager gives for its launcher entry, prints and
 * checks the home list, then taps each row and checks that the matching gallery opens with that
 * row's text as its title.
 */
package com.pelnoro.bestanime.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the app from its launcher entry and prints what the first screen shows. */
	@Test
	public void launcherShowsTheGalleriesAndOpensThem() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		AndromoActivity home = Screens.open(launch);
		// Activity000 passes its ListView straight to setContentView, so the list is the only
		// child of the content frame.
		ListView list = (ListView) ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);

		// The printed lines only show the screen in the test output; the asserts below do the
		// checking.
		System.out.println("Screen: " + home.getSupportActionBar().getTitle());
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
		assertEquals("Best Anime Wallpaper HD", home.getSupportActionBar().getTitle());
		assertEquals(2, list.getCount());
		// The home screen names no parent, so Up must stay hidden.
		assertFalse((home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

		for (int i = 0; i < 2; i++) {
			// performItemClick calls the list's OnItemClickListener, here the home activity, with
			// the row position.
			list.performItemClick(list.getChildAt(i), i, i);
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(Screens.GALLERIES[i].getName(), started.getComponent().getClassName());
			AndromoActivity gallery = Screens.open(started);
			// Row text and gallery title come from the same string resource, so they must agree.
			assertEquals(list.getItemAtPosition(i), gallery.getSupportActionBar().getTitle());
		}
	}
}
