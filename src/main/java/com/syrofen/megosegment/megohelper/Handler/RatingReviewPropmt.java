/*
 * Builds the rating-prompt screen. onCreateView inflates an outer layout chosen by
 * HelpConstant.theme_type, then asks getFragmentlauncher for the themed prompt view and adds it to
 * the rating_parent_view container. The "isLaunched" flag is read from the hosting activity's
 * intent and passed on to the themed view. Along the way, a review stored as JSON in
 * MeHelpSharedPref under "review" is parsed into the review field.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingRevieTrulia;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewLeoSecond;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptHouzz;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptIluina;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptLeo3;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptMaxim;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptMaximOne;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptMaxomTwo;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptNewTheme;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptThemeSkyBlue;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptZomatoTheme;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromtThemeFiveBlue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;

public class RatingReviewPropmt {
    LayoutInflater inflater;
    Gson gson;
    private RatingReview review;
    private MeHelpSharedPref share;

    private boolean isLaunched;
    String theme_color;
    int theme_id;
    String colour_rating;

    /**
     * The context must be an Activity, because it is cast both for the shared-preference lookup
     * and to read the intent; any other Context throws ClassCastException. Returns the outer
     * layout with the themed prompt already attached and made visible.
     */
    public View onCreateView(Context context) {

        View view = null;
        share = MeHelpSharedPref.getInstance((Activity) context);

        theme_id = HelpConstant.theme_type;
        inflater = LayoutInflater.from(context);
        // No container is passed, so the inflated layout is not attached to any parent here and is
        // handed back by this method.
        view = setview(theme_id, inflater, null);
        Activity activity = (Activity) context;
        isLaunched = activity.getIntent().getBooleanExtra("isLaunched", false);
        gson = new Gson();
        // Must run after share and gson are assigned above, because fatchAdata uses both.
        fatchAdata();
        colour_rating = HelpConstant.theme_color;
        // Both outer layouts are expected to contain a LinearLayout with id rating_parent_view;
        // otherwise the addView below fails with a NullPointerException.
        LinearLayout _parent = (LinearLayout) view.findViewById(R.id.rating_parent_view);

        // The numeric theme id is turned into a string to match the string cases of
        // getFragmentlauncher; for example, 7 becomes "7" and selects the Zomato-named theme.
        _parent.addView(getFragmentlauncher(context, String.valueOf(theme_id), isLaunched));
        _parent.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * A stored value of "na", compared ignoring case, means nothing is saved, so parsing is
     * skipped and review keeps its previous value. Malformed JSON is caught and printed, which
     * also leaves review unchanged.
     */
    public void fatchAdata() {
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {

            String json = share.getUserObject("review");
            try {

                review = gson.fromJson(json.toString(),
                        RatingReview.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps each theme id string from "1" to "15" to one themed view class, builds it with the
     * context and launch flag, and returns its view. Any other id, such as "0" or an empty string,
     * falls through to the Houzz-named theme, the same one used for "1". A null theme_id throws
     * NullPointerException, since a switch on strings calls hashCode.
     */
    public View getFragmentlauncher(Context context, String theme_id, boolean isLaunched) {
        switch (theme_id) {
            case "1":

                return new RatingReviewPromptHouzz(context, isLaunched).onCreateView();
            case "2":
                return new RatingReviewPromptIluina(context, isLaunched).onCreateView();
            case "3":
                return new RatingReviewPromptLeo3(context, isLaunched).onCreateView();
            case "4":
                return new RatingReviewPromptMaxim(context, isLaunched).onCreateView();
            case "5":
                return new RatingReviewPromptNewTheme(context, isLaunched).onCreateView();
            case "6":
                return new RatingReviewPromptPinterestTheme(context, isLaunched).onCreateView();
            case "7":
                return new RatingReviewPromptZomatoTheme(context, isLaunched).onCreateView();
            case "8":
                return new RatingReviewPromptGoogleTheme(context, isLaunched).onCreateView();
            case "9":
                return new RatingReviewPromtThemeFiveBlue(context, isLaunched).onCreateView();
            case "10":
                return new RatingReviewPromptThemeSkyBlue(context, isLaunched).onCreateView();
            case "11":
                return new RatingReviewLeoFirstTheme(context, isLaunched).onCreateView();
            case "12":
                return new RatingReviewLeoSecond(context, isLaunched).onCreateView();


            case "13":

                return new RatingReviewPromptMaxomTwo(context, isLaunched).onCreateView();
            case "14":
                return new RatingReviewPromptMaximOne(context, isLaunched).onCreateView();
            case "15":
                return new RatingRevieTrulia(context, isLaunched).onCreateView();

        }
        return new RatingReviewPromptHouzz(context, isLaunched).onCreateView();
}

    /**
     * Only theme 9 gets the segment_ratingreview_maintrulia layout; every other id uses
     * segment_rating_review_main.
     */
    private View setview(int theme_id, LayoutInflater inflater, ViewGroup container) {

        switch (theme_id) {

            case 9:
                return inflater.inflate(R.layout.segment_ratingreview_maintrulia, container, false);
            default:
                return inflater.inflate(R.layout.segment_rating_review_main, container, false);

        }

    }


}
