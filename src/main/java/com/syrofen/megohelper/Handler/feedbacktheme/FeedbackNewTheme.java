/*
 * A feedback fragment that keeps all of FeedbackHouzzTheme's behaviour and adds nothing beyond its
 * own class.
 */
package com.syrofen.megohelper.Handler.feedbacktheme;

/**
 * The feedback form of this theme: FeedbackHouzzTheme's form, placed by FeedbackActivity in the
 * theme's own frame and colour.
 */
public class FeedbackNewTheme extends FeedbackHouzzTheme {

	public static FeedbackNewTheme newInstance(String feedbackReveiw, int snapshotreview,
			int ratingcount, String feed_colour, String review_emailid) {
		FeedbackNewTheme fg = new FeedbackNewTheme();
		// A parent instance is built only for its argument Bundle, which this instance then
		// carries; the parent instance is dropped.
		fg.setArguments(FeedbackHouzzTheme.newInstance(feedbackReveiw, snapshotreview, ratingcount,
				feed_colour, review_emailid).getArguments());
		return fg;
	}
}
