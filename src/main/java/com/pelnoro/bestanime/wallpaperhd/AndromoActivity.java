/*
 * Gives every screen one onCreate: the subclass sets its content view, then the Up arrow is shown
 * only if isParentReachable returns true. Up starts the first class named by
 * getParentClassNamesArray with FLAG_ACTIVITY_CLEAR_TOP, so an existing copy of that screen in the
 * task comes back instead of a new one stacking on top. ThemeHelper compares a theme string with
 * the app_theme resource.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every activity: sets the content view, shows Up when the parent is reachable and
 * returns to the first parent class on Up.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	/**
	 * Fully qualified class names; only the first one is read, by the Up handling below.
	 */
	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	protected abstract void setContentView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			try {
				// Only ClassNotFoundException is caught; after it the click falls through to the
				// superclass handling.
				Intent intent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				return true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	protected void setToolbarTitle(int titleRes) {
		getSupportActionBar().setTitle(titleRes);
	}

	/**
	 * Tells whether the app's theme setting is the given one.
	 */
	public static class ThemeHelper {
		public boolean matchesTheme(Context context, String theme) {
			// Calling equals on the argument means a null theme throws NullPointerException.
			return theme.equals(context.getString(R.string.app_theme));
		}
	}
}
