/*
 * Gives host apps one entry point to the help SDK's screens and feature flags. Each show method
 * forwards to a Helpdeskview built in the constructor, letting its MegoHelperException or
 * ActivityNotFoundException reach the caller. The app entry and exit survey methods first read the
 * submitted-survey flag from MeHelpSharedPref. When that flag is set, they show a toast instead of
 * the survey. Each status method either returns a constant true or reads a flag from the same
 * preferences.
 */
package com.syrofen.megohelper.Handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.widget.Toast;

public class MegoHelperManager {

    private Context context;
    private Helpdeskview helpdeskview;
    private MeHelpSharedPref share;
    /**
     * Builds one Helpdeskview per manager, so every call on an instance shares it.
     */
    public MegoHelperManager(Context context)
    {
        this.context=context;
        helpdeskview=new Helpdeskview(context);
        share=MeHelpSharedPref.getInstance(context);
    }

    public void initializeSdk()
    {
        helpdeskview.initializeHelpSdk();
    }
    public void showFeedback() throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.feedbackPromptView_get();
    }


    public void showHelp() throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.showHelpview_get();
    }


    public void showFAQ(String screenName) throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.showFaqView_get(screenName);
    }

    public void showTutorial() throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.showTutorailAccessView_get();
    }

    public void showrating() throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.showRatingView_get();
    }

    public void showratingReview() throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.showRtView();
    }


    public void showUserFaq(String screenName) throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.showUserQuiery_get(screenName);
    }

    /**
     * Once the survey is marked submitted, this shows a long toast and never opens the survey.
     */
    public void showUserSurveyAppEntry() throws MegoHelperException, ActivityNotFoundException
    {
        if(share.getSubmitSurveyStatus())
            Toast.makeText(context,"Survey already submited",Toast.LENGTH_LONG).show();
        else
            helpdeskview.showSurveyAppEntry();
    }
    public void showUserSurveyAppExit() throws MegoHelperException, ActivityNotFoundException
    {
        if(share.getSubmitSurveyStatus())
            Toast.makeText(context,"Survey already submited",Toast.LENGTH_LONG).show();
        else
            helpdeskview.showSurveyAppExit();
    }


    public void showNewUserQueryAllTickets(String screenName) throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.showAllTicketsForNewUI(screenName);
    }

    public void showFixSurvey() throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.showFixSurveyView();
    }

    public void showUserSurveyAdMenu() throws MegoHelperException, ActivityNotFoundException
    {
        helpdeskview.showSurveyAdMenu();
    }

    public void showSurveyAllHistory() throws MegoHelperException, ActivityNotFoundException {
        // Prints a trace line to standard output before forwarding.
        System.out.println("MegoHelperManager.showSurveyAllHistory>>>>>1");
        helpdeskview.showSurveySubmitHistory();
    }



    /**
     * These seven status methods return true unconditionally, whatever is stored; the ones after
     * them read stored flags instead.
     */
    public boolean showFeedBackStatus(){
        return true;
    }


    public boolean showHelpStatus(){
        return true;
    }


    public boolean showFaqStatus(){
        return true;
    }



    public boolean showTutorialStatus(){
        return true;
    }


    public boolean showRatingStatus(){
        return true;
    }


    public boolean showUserQuieryStatus(){
        return true;
    }

    public boolean showSurveyStatus(){
        return true;
    }

    /**
     * Reflects whatever redeem history flag MeHelpSharedPref currently holds.
     */
    public boolean showRedeemStatus(){
        return share.getRedeemHistoryView();
    }

    public boolean showCupontatus() {
        return share.getCuponView();
    }

    public boolean showMenuSurveyStatus()
    {
        return share.getMenuSurveyView();
    }
    public boolean showMessagecenter() {
        return share.getMessageCenter();
    }

    public boolean showPushStatus(){
        return share.getPushStatus();
    }

    public boolean showBlogStatus(){
        return share.getBlogStatus();
    }

}
