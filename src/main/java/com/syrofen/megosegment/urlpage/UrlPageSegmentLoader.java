/*
 * The constructor builds a UrlViewController for the theme. getSegmentData prepares the parsed
 * links, getLayout picks the row layout, and updateSegmentView sends each row to the theme's
 * binder, always passing true. A non-null result from getSegmentData stands for the whole page as
 * one row; null leaves each link as its own row.
 */
package com.syrofen.megosegment.urlpage;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;
import com.syrofen.megosegment.segment.PageSegmentLoader;

import java.util.List;

/**
 * Shows a "urlpage" segment in the segment list (view type 12). The Houzz grid and the Maxim pager
 * show all the links in one row; the other themes show one row per link, bound by UrlViewController.
 */
public class UrlPageSegmentLoader extends PageSegmentLoader {

	/**
	 * Built once for the theme; every bind goes through it.
	 */
	private UrlViewController urlViewController;

	public UrlPageSegmentLoader(Context context, int themeId) {
		super(themeId);
		urlViewController = new UrlViewController(context, themeId);
	}

	/**
	 * Marks the links as URL rows; returns one element holding them all for the themes that show
	 * the page in one row, else null (each link is a row of its own).
	 */
	public ElementMyurl getSegmentData(List<ElementMyurl> elements) {
		// Marks every link in place, so the caller's list is changed even when null is returned.
		for (ElementMyurl element : elements) {
			element.viewtype = 12;
		}
		// E.g. three links on theme 1 or 4 give one element with viewtype 12 and the three links
		// in elementsinner; on theme 2 the same links give null.
		if (themeId == 1 || themeId == 4) {
			ElementMyurl elementMyurl = new ElementMyurl();
			elementMyurl.viewtype = 12;
			// The same link objects are added, not copies, so a change to one shows in both
			// places.
			elementMyurl.elementsinner.addAll(elements);
			return elementMyurl;
		}
		return null;
	}

	@Override
	protected int getLayout() {
		// Themes 3 and 8 share the google layout; 5, 6, 7, 11 to 15 and any unknown id get the
		// new-theme layout.
		switch (themeId) {
			case 1:
				return R.layout.segment_url_houzz;
			case 2:
				return R.layout.segment_url_iluina;
			case 3:
			case 8:
				return R.layout.segment_url_google;
			case 4:
				return R.layout.segment_url_maxim;
			case 9:
				return R.layout.segment_url_theme5blu;
			case 10:
				return R.layout.segment_url_theme6blu;
			default:
				return R.layout.segment_url_newtheme;
		}
	}

	@Override
	public void updateSegmentView(Context context, SegmentResponse data, LinearLayout container) {
		// The cast needs the row data to be an ElementMyurl; any other SegmentResponse throws
		// ClassCastException.
		ElementMyurl elementMyurl = (ElementMyurl) data;
		// Child 0 is the row addView inflated, so the container must hold it first.
		View v = container.getChildAt(0);
		// This switch has more cases than getLayout, so a binder may run on a shared layout, e.g.
		// theme 7 binds urlZomato on segment_url_newtheme.
		switch (themeId) {
			case 1:
				urlViewController.urlHouzz(elementMyurl, v, true);
				break;
			case 2:
				urlViewController.urlIluina(context, elementMyurl, v, true);
				break;
			case 3:
				urlViewController.urlLeo3(context, elementMyurl, v, true);
				break;
			case 4:
				urlViewController.urlMaxim(elementMyurl, v, true);
				break;
			case 5:
				urlViewController.urlNewTheme(context, elementMyurl, v, true);
				break;
			case 6:
				urlViewController.urlPinterest(context, elementMyurl, v, true);
				break;
			case 7:
				urlViewController.urlZomato(context, elementMyurl, v, true);
				break;
			case 8:
				urlViewController.urlGoogle(context, elementMyurl, v, true);
				break;
			case 9:
				urlViewController.urltheme5blu(context, elementMyurl, v, true);
				break;
			case 10:
				urlViewController.urltheme6blu(context, elementMyurl, v, true);
				break;
			case 12:
				urlViewController.urlLeo2(context, elementMyurl, v, true);
				break;
			case 13:
				urlViewController.urlMaxim2(context, elementMyurl, v, true);
				break;
			case 14:
				urlViewController.urlMaxim1(context, elementMyurl, v, true);
				break;
			case 15:
				urlViewController.urlTrulia(context, elementMyurl, v, true);
				break;
			default:
				// Theme 11 and any unknown id end here, with urlLeo1.
				urlViewController.urlLeo1(context, elementMyurl, v, true);
				break;
		}
	}
}
