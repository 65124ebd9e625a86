/*
 * Sends the help module's outgoing request objects to a server through a RestClient, or answers
 * them from bundled JSON assets, and passes each result to the caller's Response listener. Every
 * request method first checks connectivity with Utility.isOnline and, when offline, only shows an
 * error message. When online, a per-endpoint boolean flag picks the network call or a local asset
 * read that is delivered at once with flag true. Network replies return through this object's own
 * onResponseObtained and onErrorObtained, which forward them to the listener and close the
 * progress dialog. The base URLs are public static fields that each constructor overwrites, so
 * every instance shares whatever the last constructor computed.
 */
package com.syrofen.megohelper.socket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.rest.outgoing.FaqRequest;
import com.syrofen.megohelper.rest.outgoing.FeedbackRequest;
import com.syrofen.megohelper.rest.outgoing.FeedbackSubmition;
import com.syrofen.megohelper.rest.outgoing.HelpRequest;
import com.syrofen.megohelper.rest.outgoing.ModuleHelperDataStatusRequest;
import com.syrofen.megohelper.rest.outgoing.RatingReviewRequest;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.rest.outgoing.SurveySubmitHistoryRequest;
import com.syrofen.megohelper.rest.outgoing.TutorialRequest;
import com.syrofen.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megohelper.userSurvey.SurveyMenuItemRequest;
import com.syrofen.megohelper.userSurvey.SurveyMenuRequest;
import com.syrofen.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megosegment.megohelper.socket.RestClient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * This class is servercontroller for making web service call
 */
public class RestApiController implements Response, com.syrofen.megosegment.megohelper.socket.Response
{
    /**
     * Integer codes used as the code argument handed to the listener for asset fallbacks, and as
     * the key loadjsonfromAsset uses to pick an asset file.
     */
    public static final int AUTHORIZATION = 1;
    public static final int REG_CONFIG = 2;
    public static final int FEEDBACK = 3;
    public static final int RATINGREVIEW = 4;
    public static final int HELP = 5;
    public static final int FAQ = 6;
    public static final int UPDATE = 7;
    public static final int TUTORIAL = 8;
    public static final int BROADCAST = 9;
    public static final int CHANGE_IP = 11;
    public static final int SUBMIT = 12;
    public static final int REVIEWSUBMIT = 13;
    public static final int CHECK = 14;
    public static final int USER_FAQ = 15;
    public static final int GET_IDSCOMMENT = 16;
    public static final int GET_AllCOMMENT = 17;
    public static final int GET_USER_SURVEY = 18;
    public static final int SUBMIT_COMMENT = 19;
    public static final int GET_USER_MENUSURVEY = 20;
    public static final int SURVEY_SUBMIT_COMMENT = 21;
    public static final int MODULE_SETTING_DATA = 22;
    public static final int STATIC_SURVEY = 23;
    public static final int SURVEY_SUBMIT_HISTORY =24;

    private static final String CHANGE_IP_LINK = "http://host.example/gethost.php";


    /**
     * Held weakly so a pending request does not keep an Activity alive, which is why every use
     * calls contxt.get() again and cancelProgressDialog checks it for null.
     */
    private WeakReference<Context> contxt;
    private ProgressDialog dialog;
    /**
     * Caller's listener; it receives all results, whether from the network, an asset or an error.
     */
    private Response response;
    /**
     * Sent as the request code on every network call, whatever the method; several fallbacks also
     * use it, not their own constant, to choose the asset file.
     */
    private int responseType;
    private RestClient client;
    private MeHelpSharedPref sharedPref;
    /**
     * Each is* flag selects the path for its endpoints: true sends the request to the server,
     * false answers it from a bundled asset; setAllOnline sets their starting values.
     */
    private boolean isAuthorizationOnline ;
    private boolean isHelpOnline ;
    private boolean isTuotorialOnline ;
    /**
     * Gates only HandleProgressShow and HandleProgressCancel; cancelProgressDialog closes a dialog
     * regardless of this flag.
     */
    private boolean isProgressShow=false;
    private boolean isFaqOnline ;
    private boolean isBroadcastOnline ;
    private boolean isupdateOnline ;

    private boolean isRatingReviewOnline ;
    private boolean isFeedbackOnline ;
    private boolean isGetChannelOnline ;

    private boolean ischeck;
    private boolean isSubMitOnline ;
    private boolean isSubMitReviewOnline ;
    private boolean isUserFaq ;
    private boolean isUserSubmitComment ;
    private boolean isUserFaqAllComments;
    private boolean isUserSurvey ;
    private boolean isSurveySubmitComment ;
    private boolean isUserMenuSurvey ;
    private boolean isModuledatastatus ;
    private boolean isSurveySubmitHistory ;

    /**
     * Builds the RestClient with this object as its callback, so server replies pass through this
     * class before reaching the listener.
     */
    public RestApiController(Context _contxt, Response _response, int _responseType, boolean is) {
        this.contxt = new WeakReference(_contxt);
        this.response = _response;
        this.responseType = _responseType;
        this.isProgressShow =is;
        client = new RestClient(contxt.get(), this);
        // Must run before any request method, since the flags decide between the network and asset
        // paths.
        setAllOnline();
        sharedPref = MeHelpSharedPref.getInstance(_contxt);
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(_contxt);
        // A stored key longer than two characters becomes the URL prefix, so with key K,
        // AUTH_UR_Helper becomes K followed by "mego_helper/MegoHelper/megohelper/", and
        // Module_data_URL becomes K followed by "MasterService/syrofen/".
        if(authorisedPreference.getString("megohelperkey").length()>2){
            AUTH_UR_Helper = authorisedPreference.getString("megohelperkey") + AUTH_EXTENSION_Helper;
            Module_data_URL = authorisedPreference.getString("megohelperkey") + MASTER_URL_HELPER;
            System.out.println("AUTH_UR_HelperAUTH_UR_Helper"+AUTH_UR_Helper);


        }
        else {
            // With a key of two characters or fewer, both URLs are built from the default
            // AUTH_URL_HELPER base instead.
            AUTH_UR_Helper = AUTH_URL_HELPER + AUTH_EXTENSION_Helper;
            Module_data_URL = AUTH_URL_HELPER + MASTER_URL_HELPER;

        }

    }
    /**
     * Sets the starting route for every endpoint: all go to the network except the survey submit
     * history, which stays on its bundled asset.
     */
    public void setAllOnline(){
        this.isAuthorizationOnline = true;
        this.isHelpOnline = true;
        this.isTuotorialOnline = true;
        this.isFaqOnline = true;
        this.isBroadcastOnline = true;
        this.isupdateOnline = true;
        this.isFeedbackOnline = true;
        this.isRatingReviewOnline=true;
        this.isGetChannelOnline=true;
        this.isSubMitOnline=true;
        this.isSubMitReviewOnline=true;
        this.ischeck=false;
        this.isUserFaq=true;
        this.isUserSubmitComment=true;
        this.isUserFaqAllComments=true;
        this.isUserSurvey=true;

        this.isUserMenuSurvey=true;
        this.isSurveySubmitComment=true;
        this.isModuledatastatus=true;
        // Left false, so setSurveySubmitHistory reads surveysubmithistorylist.json even when the
        // device is online.
        this.isSurveySubmitHistory=false;

    }


    /**
     * Same as the four-argument constructor with progress display turned on.
     */
    public RestApiController(Context _contxt,Response _response,int _responseType){
        this(_contxt,_response,_responseType,true);
    }



    /**
     * Each request method uses the same three-way branch: offline shows an error, online with the
     * flag set posts to the server, and online with the flag cleared loads an asset synchronously.
     */
    public void makeFeedBackRequest(FeedbackRequest request) {
        if (Utility.isOnline(contxt.get())) {
            if (isFeedbackOnline) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                // The dialog is closed before delivering, because the asset path never reaches
                // this class's onResponseObtained, which would otherwise close it.
                cancelProgressDialog();
                // Looks up the asset by the constructor's responseType, so a controller built with
                // HELP loads help.json here even though the listener receives code FEEDBACK.
                response.onResponseObtained(loadjsonfromAsset(responseType, request), FEEDBACK, true);
            }
        }
        else {
            // No callback reaches the listener on this path, so a caller waiting for a result gets
            // none.
            displayError();
        }

    }


    /**
     * Fallback reports RATINGREVIEW and chooses its asset by the constructor's responseType.
     */
    public void makeRatingReviewRequest(RatingReviewRequest request) {
        if (Utility.isOnline(contxt.get())) {
            if(isRatingReviewOnline) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(responseType, request), RATINGREVIEW, true);
            }
        }
        else {
            displayError();
        }
    }

    /**
     * Fallback reports HELP; the asset again follows responseType rather than HELP.
     */
    public void makeHelpRequest(HelpRequest request) {
        if (Utility.isOnline(contxt.get())) {
            if (isHelpOnline) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(responseType, request), HELP, true);
            }
        }
        else {
            displayError();
        }

    }

    /**
     * Fallback reports FAQ; with responseType FAQ the asset is faqdetail.json.
     */
    public void makeFaqRequest(FaqRequest request) {
        if (Utility.isOnline(contxt.get())) {
            if (isFaqOnline) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(responseType, request), FAQ, true);
            }
        }
        else {
            displayError();
        }

    }

    /**
     * Fallback reports TUTORIAL and reads the asset matching responseType.
     */
    public void makeTutorialRequest(TutorialRequest request) {
        if (Utility.isOnline(contxt.get())) {
            if (isTuotorialOnline) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(responseType, request), TUTORIAL, true);
            }
        }
        else {
            displayError();
        }

    }
    /**
     * The only method that posts to Module_data_URL instead of AUTH_UR_Helper; the fallback
     * reports MODULE_SETTING_DATA.
     */
    public void makeModuleDataStatusRequest(ModuleHelperDataStatusRequest request) {
        if (Utility.isOnline(contxt.get())) {
            if (isModuledatastatus) {
                client.Communicate(Module_data_URL, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(responseType, request), MODULE_SETTING_DATA, true);
            }
        }
        else {
            displayError();
        }

    }

    /**
     * Fallback reports SUBMIT; since loadjsonfromAsset has no SUBMIT entry, a responseType of
     * SUBMIT gives feedback.json.
     */
    public void makeSubmitResponce(FeedbackSubmition request){

        if (Utility.isOnline(contxt.get())) {
            if(isSubMitOnline) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(responseType, request), SUBMIT, true);
            }
        }
        else {
            displayError();
        }


    }
    /**
     * Shares the SUBMIT code with makeSubmitResponce on the fallback path, so the listener cannot
     * tell the two apart from the code.
     */
    public void makeReviewSubmitResponce(ReviewSubmitFeedback request){
        if (Utility.isOnline(contxt.get())) {
            if(isSubMitReviewOnline) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(responseType, request), SUBMIT, true);
            }

        }
        else {
            displayError();
        }



    }
    /**
     * From here on the fallbacks pass a fixed constant to loadjsonfromAsset, so the asset no
     * longer depends on responseType; USER_FAQ reads user_faq.json.
     */
    public void requestUserFAQ(UserFAQRequest request){
        if (Utility.isOnline(contxt.get())) {
            if(isUserFaq) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(USER_FAQ, request), USER_FAQ, true);
            }

        }
        else {
            displayError();
        }

    }

    /**
     * Fallback reads get_comment.json and reports GET_AllCOMMENT.
     */
    public void requestFetchComments(FetchFAQCommentRequest request){
        if (Utility.isOnline(contxt.get())) {
            if(isUserFaqAllComments) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(GET_AllCOMMENT, request), GET_AllCOMMENT, true);

            }

        }
        else {
            displayError();
        }


    }
    /**
     * SUBMIT_COMMENT has no entry in loadjsonfromAsset, so the fallback delivers feedback.json.
     */
    public void requestSubmitComments(UserDetailForSub request){
        if (Utility.isOnline(contxt.get())) {
            if(isUserSubmitComment) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(SUBMIT_COMMENT, request), SUBMIT_COMMENT, true);
            }

        }
        else {
            displayError();
        }

    }

    /**
     * Fallback reads survey.json and reports GET_USER_SURVEY.
     */
    public void requestUserSurvey(SurveyRequest request){
        if (Utility.isOnline(contxt.get())) {
            if(isUserSurvey) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(GET_USER_SURVEY, request), GET_USER_SURVEY, true);

            }

        }
        else {
            displayError();
        }


    }

    /**
     * Shares the isUserSurvey flag and the GET_USER_SURVEY fallback with requestUserSurvey, so one
     * flag switches both.
     */
    public void requestUserMenuItemSurvey(SurveyMenuItemRequest request){
        if (Utility.isOnline(contxt.get())) {
            if(isUserSurvey) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(GET_USER_SURVEY, request), GET_USER_SURVEY, true);
            }

        }
        else {
            displayError();
        }


    }
    /**
     * GET_USER_MENUSURVEY has no asset entry, so the fallback delivers feedback.json under that
     * code.
     */
    public void requestUserMenuSurvey(SurveyMenuRequest request){
        if (Utility.isOnline(contxt.get())) {
            if(isUserMenuSurvey) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(GET_USER_MENUSURVEY, request), GET_USER_MENUSURVEY, true);
            }

        }
        else {
            displayError();
        }

    }



    /**
     * Falls back exactly like requestSubmitComments: feedback.json reported as SUBMIT_COMMENT.
     */
    public void surveySubmitComments(PostSurveyRequest request){
        if (Utility.isOnline(contxt.get())) {
            if(isSurveySubmitComment) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(SUBMIT_COMMENT, request), SUBMIT_COMMENT, true);
            }

        }
        else {
            displayError();
        }

    }

    /**
     * Never calls the server; when online it delivers the asset chosen by responseType under code
     * STATIC_SURVEY, so staticsurvey.json comes only from a controller built with STATIC_SURVEY.
     */
    public void makeStaicSurveyRequest(ModuleHelperDataStatusRequest request){
        if (Utility.isOnline(contxt.get())) {
            response.onResponseObtained(loadjsonfromAsset(responseType, request), STATIC_SURVEY, true);

        } else {
            displayError();
        }
    }

    /**
     * Since setAllOnline clears isSurveySubmitHistory, this path reads
     * surveysubmithistorylist.json while online.
     */
    public void setSurveySubmitHistory(SurveySubmitHistoryRequest request){
        if (Utility.isOnline(contxt.get())) {
            if(isSurveySubmitHistory) {
                client.Communicate(AUTH_UR_Helper, request, this.responseType);
            }
            else {
                cancelProgressDialog();
                response.onResponseObtained(loadjsonfromAsset(SURVEY_SUBMIT_HISTORY, request), SURVEY_SUBMIT_HISTORY, true);
            }

        }
        else {
            displayError();
        }

    }

    public void makeNewRequest() {

        if (responseType != AUTHORIZATION) {

        }


    }

    /**
     * Unlike cancelProgressDialog, this keeps the dialog reference after cancelling.
     */
    public void HandleProgressCancel(){
        if(isProgressShow && dialog!=null){
            dialog.cancel();
        }
    }
    /**
     * ProgressDialog has to be created on the UI thread, so the show call is posted there, which
     * lets request methods be called from other threads.
     */
    public void HandleProgressShow(){
        if(isProgressShow){
            // The context must be an Activity; any other Context type fails this cast.
            Activity activity = (Activity) contxt.get();
            if(activity!=null)activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startProgressDialog("Loading...");

                }
            });

        }
    }

    /**
     * Overwrites dialog, so an earlier dialog still showing is no longer reachable for cancelling.
     */
    public void startProgressDialog(String message){

        dialog = ProgressDialog.show(contxt.get(), message, "");

    }



    /**
     * Maps a request code to an asset base name; request is not read.
     */
    public String loadjsonfromAsset(int responseFor, Object request){

        System.out.println("RestApiController.loadjsonfromAsset"+responseFor);

        // REG_CONFIG, AUTHORIZATION, FEEDBACK and every code without its own branch all resolve to
        // feedback.json.
        if (responseFor == REG_CONFIG) {
            return loadJSONFromAsset(contxt.get(), "feedback");
        }
        else if ( responseFor == AUTHORIZATION) {
            return loadJSONFromAsset(contxt.get(), "feedback");
        }
        else if (responseFor == FEEDBACK) {
            return loadJSONFromAsset(contxt.get(), "feedback");
        }
        else if (responseFor ==RATINGREVIEW) {
            return loadJSONFromAsset(contxt.get(), "ratingreview");
        }
        else if (responseFor ==HELP) {
            return loadJSONFromAsset(contxt.get(), "help");
        }
        else if (responseFor ==FAQ) {
            return loadJSONFromAsset(contxt.get(), "faqdetail");
        }
        else if (responseFor ==UPDATE) {
            return loadJSONFromAsset(contxt.get(), "update");
        }
        else if (responseFor ==TUTORIAL) {
            return loadJSONFromAsset(contxt.get(), "tutorial");
        }

        else if (responseFor ==BROADCAST) {
            return loadJSONFromAsset(contxt.get(), "broadcast_Config");
        }

        else if (responseFor ==USER_FAQ) {
            return loadJSONFromAsset(contxt.get(), "user_faq");
        }

        else if (responseFor ==GET_AllCOMMENT) {
            return loadJSONFromAsset(contxt.get(), "get_comment");
        }

        else if (responseFor ==GET_USER_SURVEY) {
            return loadJSONFromAsset(contxt.get(), "survey");
        }
        else if (responseFor ==STATIC_SURVEY) {
            return loadJSONFromAsset(contxt.get(), "staticsurvey");
        }
        else if (responseFor ==SURVEY_SUBMIT_HISTORY) {
            return loadJSONFromAsset(contxt.get(), "surveysubmithistorylist");
        }

        else {
            // Catches SUBMIT (12), REVIEWSUBMIT (13), CHECK (14), SUBMIT_COMMENT (19),
            // GET_USER_MENUSURVEY (20), MODULE_SETTING_DATA (22) and any other unlisted code.
            return loadJSONFromAsset(contxt.get(), "feedback");
        }



    }


    /**
     * Reads an entire asset into a String; the caller passes the base name without extension.
     */
    private String loadJSONFromAsset(Context context, String filename) {
        System.out.println("<<<checking MainActivity.loadJSONFromAsset() "+filename);
        String json = null;
        try {

            // Appends ".json", so "help" opens help.json from the APK assets folder.
            InputStream is = context.getAssets().open(filename+".json");

            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
            System.out.println("<<<checking MainActivity.loadJSONFromAsset() "+json.length() +" ========= "+json);


        }catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("<<<checking MainActivity.loadJSONFromAsset() "+ex);
            // A missing or unreadable asset yields null, which callers pass to the listener as the
            // result.
            return null;
        }
        return json;
    }


    // Send Code for setting Response
    @Override
    public void onResponseObtained(Object _result, int code,boolean flag) {

        // Callback from RestClient for a server reply; the listener is called before the dialog is
        // closed.
        response.onResponseObtained(_result,code,flag);
        // Closing the dialog here is what ends the progress shown for the network path.
        cancelProgressDialog();

    }

    @Override
    public void onErrorObtained(String message, int requestType) {
        // The server's message is dropped and the listener always gets "NA" with the original
        // request type.
        response.onErrorObtained("NA",requestType);
        cancelProgressDialog();
    }



    /**
     * Safe to call repeatedly: nulling dialog makes later calls no-ops, and a cleared weak context
     * skips the cancel.
     */
    public  void cancelProgressDialog(){
        if(contxt.get()!=null && dialog!=null){
            dialog.cancel();
            // Cleared so HandleProgressCancel and later calls do not act on a closed dialog.
            dialog=null;
        }
    }

    /**
     * Used by every request method when Utility.isOnline reports no connection.
     */
    private void displayError() {
        Utility.display(contxt.get(), "Internet Connection Problem, Please Restart Application");
    }



    /**
     * Path appended to the base to form Module_data_URL for module settings requests.
     */
    public static String MASTER_URL_HELPER ="MasterService/syrofen/";
    public static String AUTH_URL_HELPER="https://secureservice.example/";

    public static String AUTH_EXTENSION_Helper="mego_helper/MegoHelper/megohelper/";
    /**
     * Computed by each constructor and shared by all instances, so a newer controller changes the
     * target of older ones.
     */
    public static String AUTH_UR_Helper;

    /**
     * Target of makeModuleDataStatusRequest only; like AUTH_UR_Helper, it stays null until a
     * controller has been constructed.
     */
    public static String Module_data_URL;

}
