/*
 * Decides whether to open the rating prompt. It loads the stored review JSON, wraps it in a
 * PromptsRateUtility and counts how often it is reached each day. It starts RatingReviewPropmt
 * with "isLaunched" true when the utility allows it and the rate-from-Google flag is unset.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.Handler.Utility;

public class ShowRatingReview {
    private Context context;
    private RatingReview review;

    private MeHelpSharedPref share;
    PromptsRateUtility ratecheck;
    String theme_id,colour_rating;
    private Gson gson;

    public ShowRatingReview(Context context) {
        this.context = context;
        share = MeHelpSharedPref.getInstance(context);


    }

    /**
     * Rebuilds gson, review and ratecheck on every call; "na" or unparsable JSON leaves review at
     * its previous value, which is null on first use.
     */
    public void intialize() {
        gson = new Gson();

        if (!share.getUserObject("review")
                .equalsIgnoreCase("na")) {

            String json = share
                    .getUserObject("review");
            try {

                review = gson.fromJson(json.toString(),
                        RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        ratecheck = new PromptsRateUtility(context, review);
    }

    public  void ratingPromptView(){
        intialize();
        theme_id=String.valueOf(HelpConstant.theme_type);
        colour_rating ="#42d2cd";

        // Without a stored review, nothing is counted or shown.
        if (review!=null) {
            initEnterCount();
            if (ratecheck.showHelpDesk() && !share.getRateCountFromgoogled()) {
                Intent intent = new Intent(context.getApplicationContext(),
                        RatingReviewPropmt.class);
                intent.putExtra("isLaunched", true);
                context.startActivity(intent);

            }
        }

    }
    /**
     * Opens the prompt without any of the review or count checks.
     */
    public void showRatingReviewPrompt(){
        Intent intent = new Intent(context.getApplicationContext(),
                RatingReviewPropmt.class);
        intent.putExtra("isLaunched", true);
        context.startActivity(intent);
    }

    /**
     * The count is stored as "day#count". Reaching this on the same day increments it; otherwise
     * it restarts at 1. For example, "12#3" becomes "12#4" when the day is 12 and "13#1" when it
     * is 13. A value without '#' or with non-numeric parts throws.
     */
    private void initEnterCount() {
        String val = share.getEnter_count();
        String day_month[] = val.split("#");

        long day = Utility.getDaysDiff(context);
        int count = 0;
        if (Long.parseLong(day_month[0]) == day) {
            count = Integer.parseInt(day_month[1]);
        }
        share.setEnter_count(day + "#" + (count + 1));

    }
}
