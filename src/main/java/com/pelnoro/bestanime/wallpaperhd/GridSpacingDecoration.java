/*
 * Gives every tile the same inset on all four sides, one density-independent pixel rounded to
 * whole pixels, so two neighbours together leave two.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts an even 1dp margin around each tile, so neighbouring tiles stand 2dp apart.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	private final int spacing;

	public GridSpacingDecoration(Context context) {
		// density is pixels per dp, so 1.5 rounds to 2 and 0.75 to 1.
		spacing = Math.round(context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(spacing, spacing, spacing, spacing);
	}
}
