/*
 * Gives the tests user-level helpers: open starts an activity through Robolectric and idles the
 * main looper, tile and longPress reach a gallery's RecyclerView items, colourOf samples pixel (5,
 * 5) of an asset or a shown drawable so photos are told apart by colour, and loaded polls until a
 * background decode reaches the view. tile needs a screen from open, and colourOf on a view needs
 * loaded first while its drawable may still be null.
 */
package com.pelnoro.bestanime.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests do to the app's screens as a user would.
 */
final class Screens {
	/**
	 * Same order as the home list, so index g pairs with FOLDERS[g].
	 */
	static final Class<?>[] GALLERIES = { Gallery126184.class, Gallery126197.class };

	static AndromoActivity open(Class<?> activityClass) throws ClassNotFoundException {
		return open(new Intent(RuntimeEnvironment.getApplication(), activityClass));
	}

	/** Starts the activity that the intent names, as the system would. */
	static AndromoActivity open(Intent intent) throws ClassNotFoundException {
		// asSubclass throws ClassCastException if the intent names an activity that is not an
		// AndromoActivity.
		Class<? extends AndromoActivity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(AndromoActivity.class);
		// setup drives the activity through create, start, postCreate, resume and visible; the
		// idle then runs anything posted on the way.
		AndromoActivity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static View tile(AndromoActivity gallery, int position) {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// A position not yet laid out has no view holder, and reading itemView then throws
		// NullPointerException.
		return recycler.findViewHolderForAdapterPosition(position).itemView;
	}

	/** The long-press menu of a tile, as the framework builds it. */
	static ContextMenuBuilder longPress(AndromoActivity gallery, int position) {
		ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
		tile(gallery, position).createContextMenu(menu);
		return menu;
	}

	/**
	 * Must match the photoFolder values of the two content screens, trailing slash included, since
	 * paths are built by appending a file name.
	 */
	static final String[] FOLDERS = { "Gallery126184/gallery_736861_622955_126184/", "Gallery126197/gallery_736861_622955_126197/" };

	/** The colour that the photo at the asset path shows. */
	static int colourOf(String path) throws IOException {
		// Pixel (5, 5) alone identifies a photo only while the test photos differ in colour there.
		return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path)).getPixel(5, 5);
	}

	/**
	 * Throws ClassCastException if the view shows anything but a BitmapDrawable, and
	 * NullPointerException if it shows nothing yet.
	 */
	static int colourOf(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
	}

	static byte[] bytesOf(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int read; (read = in.read(buffer)) != -1;) {
			out.write(buffer, 0, read);
		}
		// Closes the stream it was given once it is read to the end.
		in.close();
		return out.toByteArray();
	}

	/** Waits for the background decode of the view's photo and its delivery on the main thread. */
	static ImageView loaded(ImageView view) throws InterruptedException {
		// At most 200 rounds of 10 ms, about 2 seconds; each idle delivers any finished
		// onPostExecute. A view still empty after that is returned as it is, and a later colourOf
		// on it throws.
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return view;
	}
}
