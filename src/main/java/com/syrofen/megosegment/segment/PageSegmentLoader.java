/*
 * Subclasses give a row layout and a binder per theme. addView inflates the layout into a
 * container, and updateSegmentView then binds that container's first child, so the two must run in
 * that order on the same container; addRows does both for each item and adds each filled container
 * to the list.
 */
package com.syrofen.megosegment.segment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.util.List;

/**
 * Shows the rows of a page segment (an event page, a URL page) in the segment list or in a page
 * screen. The theme id picks the row layout and the view-controller method that binds a row.
 */
public abstract class PageSegmentLoader {

	/**
	 * Fixed at construction; getLayout and the binders switch on it.
	 */
	protected final int themeId;

	protected PageSegmentLoader(int themeId) {
		this.themeId = themeId;
	}

	/** The row layout of the theme. */
	protected abstract int getLayout();

	/** Binds the row that addView put in the container to its data. */
	public abstract void updateSegmentView(Context context, SegmentResponse data, LinearLayout container);

	public void addView(Context context, LinearLayout container) {
		// attachToRoot is false, so inflate returns the row itself, which is then added; it is
		// child 0 only when the container was empty.
		container.addView(LayoutInflater.from(context).inflate(getLayout(), container, false));
	}

	/** Adds a bound row for each item to the list, each in a container of its own. */
	public void addRows(Context context, List<? extends SegmentResponse> rows, LinearLayout list) {
		for (SegmentResponse row : rows) {
			// A fresh container per row keeps each row at index 0 of its own container, which
			// updateSegmentView relies on.
			LinearLayout container = new LinearLayout(context);
			addView(context, container);
			updateSegmentView(context, row, container);
			list.addView(container);
		}
	}
}
