/*
 * Builds the home screen as a plain list of the two gallery titles and opens the matching gallery
 * activity when a row is tapped. The tapped row's position indexes GALLERIES directly, so the
 * title array and the class array must name the galleries in the same order. The overrides mark it
 * as a top-level screen, with no parent classes and no Up button.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's home: a list of the galleries by their titles.
 */
public class Activity000 extends AndromoActivity implements AdapterView.OnItemClickListener {

	/**
	 * Entry i must be the gallery whose title is row i of the list built in setContentView; a
	 * third title without a third class would throw ArrayIndexOutOfBoundsException on tap.
	 */
	private static final Class<?>[] GALLERIES = { Gallery126184.class, Gallery126197.class };

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.app_name);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Dashboard";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return new String[0];
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		// The ListView itself becomes the whole content view, with no layout resource around it.
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {
				getString(R.string.Gallery126184_activity_title), getString(R.string.Gallery126197_activity_title) }));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityNavigator.startActivity(this, new Intent(this, GALLERIES[position]));
	}
}
