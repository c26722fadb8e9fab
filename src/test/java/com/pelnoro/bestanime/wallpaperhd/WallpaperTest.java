/*
 * Follows Set as wallpaper from the long-press menu through the storage permission, the copy into
 * a public Pictures folder, the media scan and MediaStore row, and the chooser, picker or direct
 * set that follows. Each test sets the permission state first, and Robolectric's shadows record
 * the broadcasts, inserts, permission requests, dialogs, wallpaper and toasts that the asserts
 * read. Overrides of static Build fields are always restored in finally, since they would
 * otherwise leak into later tests.
 */
package com.pelnoro.bestanime.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * The one permission every test grants or denies; request code 2 is the code the app asks
	 * with.
	 */
	private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The folder must equal the app's own, character for character.
	 */
	private final File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Best Anime Wallpepr HD");

	/**
	 * Item 0 of the long-press menu is Set as wallpaper.
	 */
	private static void setAsWallpaper(AndromoActivity gallery, int position) {
		gallery.onContextItemSelected(Screens.longPress(gallery, position).getItem(0));
	}

	/**
	 * Takes the next started activity, asserts it is a chooser, and returns the intent it wraps.
	 */
	private static Intent attachIntent(AndromoActivity gallery) {
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void setAsWallpaperCopiesThePhotoAndOffersTheSetAsChooser() throws Exception {
		shadowOf(app).grantPermissions(PERMISSION);
		// Both rounds copy into the same folder in one test; the second, with wallpaper.jpg
		// already there, must produce wallpaper1.jpg.
		String[] copies = { "wallpaper.jpg", "wallpaper1.jpg" };
		for (int g = 0; g < 2; g++) {
			AndromoActivity gallery = Screens.open(Screens.GALLERIES[g]);
			setAsWallpaper(gallery, 2);

			File copy = new File(pictures, copies[g]);
			// Position 2 is photo3.jpg, and the copy must match it byte for byte.
			assertArrayEquals(Screens.bytesOf(app.getAssets().open(Screens.FOLDERS[g] + "photo3.jpg")), Screens.bytesOf(new FileInputStream(copy)));
			// Broadcasts and inserts accumulate over the loop, so round g reads entry g.
			Intent scan = shadowOf(app).getBroadcastIntents().get(g);
			assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
			assertEquals(copy.getPath(), scan.getData().getPath());
			// The inserted MediaStore row's DATA column must hold the copy's path.
			assertEquals(copy.getPath(), shadowOf(app.getContentResolver()).getInsertStatements().get(g).getContentValues().get(MediaStore.Images.Media.DATA));

			Intent attach = attachIntent(gallery);
			assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
			assertEquals("image/*", attach.getType());
			// The data is a MediaStore row URI, not the file or the provider URI.
			assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));
		}
	}

	@Test
	public void permissionIsAskedForAndAGrantSetsTheWallpaper() throws Exception {
		for (Class<?> galleryClass : Screens.GALLERIES) {
			// Denied with no rationale wanted, so choosing the item must request the permission
			// right away.
			shadowOf(app).denyPermissions(PERMISSION);
			shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, false);
			AndromoActivity gallery = Screens.open(galleryClass);
			setAsWallpaper(gallery, 0);
			assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
			assertEquals(PERMISSION, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
			// Cleared so the null check below sees only what the denial result starts.
			shadowOf(gallery).clearNextStartedActivities();

			String[] permissions = { PERMISSION };
			// A denial result starts nothing.
			gallery.onRequestPermissionsResult(2, permissions, new int[] { PackageManager.PERMISSION_DENIED });
			assertNull(shadowOf(gallery).getNextStartedActivity());

			// The rationale comes first when Android asks for one; its OK button asks again.
			shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
			gallery = Screens.open(galleryClass);
			setAsWallpaper(gallery, 0);
			// Nothing is requested yet, because the rationale dialog comes first.
			assertNull(shadowOf(gallery).getLastRequestedPermission());
			AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(rationale.isShowing());
			rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The dialog's button handling is delivered through the main looper, so it is idled
			// before the new request is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

			// Granted in the shadow too, so the retried set finds the permission held.
			shadowOf(app).grantPermissions(PERMISSION);
			// The grant result alone must carry on to the attach chooser, with no second tap.
			gallery.onRequestPermissionsResult(2, permissions, new int[] { PackageManager.PERMISSION_GRANTED });
			assertEquals(Intent.ACTION_ATTACH_DATA, attachIntent(gallery).getAction());
		}
	}

	@Test
	public void aKnownMediaStoreRowIsReused() throws Exception {
		shadowOf(app).grantPermissions(PERMISSION);
		// The cursor answers the MediaStore query on that URI with one row whose id reads 42, so
		// the app finds an existing row for the copy.
		shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String columnName) {
				return 0;
			}

			@Override
			public int getInt(int columnIndex) {
				return 42;
			}

			@Override
			public void close() {
			}
		});
		for (Class<?> galleryClass : Screens.GALLERIES) {
			AndromoActivity gallery = Screens.open(galleryClass);
			setAsWallpaper(gallery, 0);
			// The found id 42 is appended to the images URI instead of a new row being made.
			assertEquals(Uri.parse("content://media/external/images/media/42"), attachIntent(gallery).getData());
		}
		// Neither gallery inserted a row, since the query found one each time.
		assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
	}

	@Test
	public void withoutAChooserThePickerOrADirectSetTakesOver() throws Exception {
		shadowOf(app).grantPermissions(PERMISSION);
		// With checkActivities on, starting an intent nothing resolves fails, so the attach
		// chooser can't start and the fallback runs.
		shadowOf(app).checkActivities(true);
		ResolveInfo picker = new ResolveInfo();
		picker.activityInfo = new ActivityInfo();
		picker.activityInfo.packageName = "android";
		picker.activityInfo.name = "WallpaperPicker";
		// Only ACTION_SET_WALLPAPER resolves, to a picker registered just for this test.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
		// Saved so the finally below can restore the real SDK level.
		int sdk = Build.VERSION.SDK_INT;
		for (int g = 0; g < 2; g++) {
			AndromoActivity gallery = Screens.open(Screens.GALLERIES[g]);
			setAsWallpaper(gallery, 1);
			// From KitKat on, the fallback is the system picker.
			assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());

			// Before KitKat there is no system picker: the photo is set directly.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR2);
			try {
				// The same tap now sets photo2.jpg through WallpaperManager instead of starting
				// anything.
				setAsWallpaper(gallery, 1);
			} finally {
				ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
			}
			// The system wallpaper's sampled pixel must be that of the tapped photo.
			assertEquals(Screens.colourOf(Screens.FOLDERS[g] + "photo2.jpg"), shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(5, 5));
			// Counted before the broadcasts so the second broadcast can be shown to add no toast.
			int toasts = ShadowToast.shownToastCount();
			// The success toast waits for the ACTION_WALLPAPER_CHANGED broadcast that follows the
			// direct set.
			app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
			// Only the pending set is reported, not a later change.
			app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
		}
	}
}
