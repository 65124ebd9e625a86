/*
 * Relays an activity result (request code, result code and intent) through one shared instance to
 * whichever FeedbackGetImageResult listener was registered last.
 */
package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

import android.content.Intent;

import com.syrofen.megosegment.megohelper.helperinterface.FeedbackGetImageResult;

public class FeedBackgetActivityResult {

       private static FeedBackgetActivityResult feedBackgetActivityResult = null;

    FeedbackGetImageResult feedbackGetImageResult;

    private FeedBackgetActivityResult() {

    }

    public static FeedBackgetActivityResult getInstance() {
        // The instance is created on first request and reused afterward, so a listener registered
        // by one caller receives results passed in by another.
        if (feedBackgetActivityResult == null)
            feedBackgetActivityResult = new FeedBackgetActivityResult();
        return feedBackgetActivityResult;
    }

    public void call(int requestCode, int resultCode, Intent data)
    {
       // Forwards the values unchanged; a listener must be registered first, because the field
       // starts as null.
       feedbackGetImageResult.getImageResult(requestCode,resultCode,data);
    }

    public void setFeedbackGetImageResult(FeedbackGetImageResult feedbackGetImageResult)
    {
        // Replaces any earlier listener.
        this.feedbackGetImageResult=feedbackGetImageResult;
    }
}
