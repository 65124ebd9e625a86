/*
 * Adds nothing to FeedBackMaximOne; the constructor hands every argument, from the context to the
 * review email id, unchanged to the parent form.
 */
package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

import android.content.Context;

/**
 * The feedback form of this theme in a segment: FeedBackMaximOne's form, placed by
 * FeedbackActivity in the theme's own frame and colour.
 */
public class FeedBackMaximTwoTheme extends FeedBackMaximOne {

	public FeedBackMaximTwoTheme(Context mContext, String feedbackreview, int snapshotreview,
			int ratingcount, String colour_feed, String review_emailid) {
		super(mContext, feedbackreview, snapshotreview, ratingcount, colour_feed, review_emailid);
	}
}
