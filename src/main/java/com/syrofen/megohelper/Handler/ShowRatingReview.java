/*
 * Decides on each call whether to open the rating prompt screen. ratingPromptView re-reads the
 * stored review JSON through intialize, counts the visit in a per-day counter, and then starts
 * RatingReviewPropmt. It does so only when a review was parsed, the PromptsRateUtility built from
 * it allows it, and the stored store-rated flag is false. All lasting state lives in
 * MeHelpSharedPref; the fields hold only the last parse.
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syrofen.megohelper.rest.incoming.RatingReview;

/**
 * Decides whether to open the rating prompt and counts prompt checks per day.
 */
public class ShowRatingReview {
    private Context context;
    private RatingReview review;

    private MeHelpSharedPref share;
    PromptsRateUtility ratecheck;
    private Gson gson;

    public ShowRatingReview(Context context) {
        this.context = context;
        share = MeHelpSharedPref.getInstance(context);
    }

    /**
     * Parses the stored review the same way the prompt screen does, then builds the rate checker.
     */
    public void intialize() {
        gson = new Gson();

        // The stored value "na", in any letter case, means no review is kept, so parsing is
        // skipped and review keeps its previous value, which is null on a fresh instance.
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String json = share.getUserObject("review");
            try {
                review = gson.fromJson(json, RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The checker is rebuilt on every call, even when review is null.
        ratecheck = new PromptsRateUtility(context, review);
    }

    /**
     * Opens the prompt when a review is configured, the checker allows it and the user has not
     * rated on the store yet.
     */
    public void ratingPromptView() {
        intialize();

        if (review != null) {
            // The visit is counted whenever a review exists, whether or not the prompt then opens.
            initEnterCount();
            if (ratecheck.showHelpDesk() && !share.getRateCountFromgoogled()) {
                showRatingReviewPrompt();
            }
        }
    }

    /**
     * Opens the prompt with no checks.
     */
    public void showRatingReviewPrompt() {
        Intent intent = new Intent(context.getApplicationContext(), RatingReviewPropmt.class);
        intent.putExtra("isLaunched", true);
        context.startActivity(intent);
    }

    /**
     * The stored count has the form "day#count": the same day adds one, a new day starts at 1.
     */
    private void initEnterCount() {
        String val = share.getEnter_count();
        String day_month[] = val.split("#");

        long day = Utility.getDaysDiff(context);
        int count = 0;
        // Example: with "12#4" stored and day 12 the count becomes 4 and "12#5" is stored; with
        // day 13 the count stays 0 and "13#1" is stored.
        if (Long.parseLong(day_month[0]) == day) {
            count = Integer.parseInt(day_month[1]);
        }
        share.setEnter_count(day + "#" + (count + 1));
    }
}
