package com.syrofen.megosegment.megohelper.Handler;

import android.content.ActivityNotFoundException;
import android.content.Context;

/**
 * This wraps Helpdeskview for callers, and the status methods read the flags stored in
 * MeHelpSharedPref.
 */
public class MegoHelperManager {

    private Context context;
    private Helpdeskview helpdeskview;
    private MeHelpSharedPref share;

    public MegoHelperManager(Context mContext) {
        this.context = mContext;
        // One Helpdeskview is created per manager and reused by every show call.
        this.helpdeskview = new Helpdeskview(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
    }

    /**
     * <p>Use to get initializesdk  :
     * Initializes the help SDK.
     */
    public void initializeSdk() {
        // Call this before the show methods so the help SDK is set up first.
        helpdeskview.initializeHelpSdk();
    }

    /**
     * <p>Use to get showFeedback :
     * Enable To Show Feedback Module. etc
     */
    public void showFeedback() throws MegoHelperException, ActivityNotFoundException {
        helpdeskview.feedbackPromptView_get();
    }

    /**
     * <p>Use to get showHelp :
     * Here it initialize Show Help Module. etc
     */
    public void showHelp() throws MegoHelperException, ActivityNotFoundException {
        helpdeskview.showHelpview_get();
    }

    /**
     * <p>Use to get show FAQ :
     * Enable To Show FAQ Module. etc
     */
    public void showFAQ() throws MegoHelperException, ActivityNotFoundException {
        helpdeskview.showFaqView_get();
    }

    /**
     * <p>Use to get show Tutorial :
     * Here it initialize Show Tutorial Module. etc
     */
    public void showTutorial() throws MegoHelperException, ActivityNotFoundException {
         helpdeskview.showTutorailAccessView_get();
    }

    /**
     * <p>Use to get show Rating :
     * Enable To Show Rating Module. etc
     */
    public void showrating() throws MegoHelperException, ActivityNotFoundException {
         helpdeskview.showRatingView_get();
    }

    public void showratingReview() throws MegoHelperException, ActivityNotFoundException {
        // This opens the rating review view, a separate entry from showrating.
        helpdeskview.showRtView();
    }

    /**
     * <p>Use to get Show User FAQ :
     * Enable To Show User FAQ Module. etc
     */
    public void showUserFaq() throws MegoHelperException, ActivityNotFoundException {
        // This opens the user query screen, whose stored "Userquiery" response drives
        // MeHelperCustomDialog.
        helpdeskview.showUserQuiery_get();
    }
    /**
     * <p>Use to get Show User Survey || only show app ENTRY :
     * Enable To Show the app entry survey.
     */
    public void showUserSurveyAppEntry() throws MegoHelperException, ActivityNotFoundException {
        helpdeskview.showSurveyAppEntry();
    }
    /**
     * <p>showUserSurveyAppExit :
     * Enable To showUserSurveyAppExit Module. etc
     */
    public void showUserSurveyAppExit() throws MegoHelperException, ActivityNotFoundException {
        helpdeskview.showSurveyAppExit();
    }
    /**
     * <p>showUserSurveyAdMenu :
     * Enable To showUserSurveyAdMenu Module. etc
     */
    public void showUserSurveyAdMenu() throws MegoHelperException, ActivityNotFoundException {
        helpdeskview.showSurveyAdMenu();
    }

    /**
     * <p>showHelpStatus :
     * if developer have access to show the user that feature or not  Module. etc
     */
    public boolean showHelpStatus(){
        // These status methods only read stored flags, so they reflect the last saved values.
        return share.getHelpView();
    }
    public boolean showFeedBackStatus(){
        return share.getFeedbackView();
    }

    public boolean showTutorialStatus(){
        return share.getTutorialView();
    }
    public boolean showFaqStatus(){
        return share.getFaqView();
    }
    public boolean showRatingStatus(){
        return share.getRatingView();
    }
    public boolean showUserQuieryStatus(){
        return share.getUserQuieryView();
    }
    public boolean showSurveyStatus(){
        return share.getSurveyView();
    }
    public boolean showRedeemStatus() {
        return share.getRedeemHistoryView();
    }
    public boolean showCupontatus() {
        return share.getCuponView();
    }
}
