/*
 * Wraps Google Sign-In for an Activity and turns the signed-in account into a GPlusUser. The
 * constructor builds a client that asks for email and profile. connectGPlus then launches the
 * sign-in screen, and the host Activity must pass its onActivityResult through so the returned
 * account can be read. The email and display name are copied into one shared GPlusUser, the client
 * signs out, and the callback gets the user with a null exception on the UI thread; a failed or
 * cancelled sign-in hands over the ApiException instead. The Context is cast to Activity, so it
 * must be one.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import java.net.URL;
import java.net.URLConnection;

public class GPlusAuthR29 implements GoogleApiClient.OnConnectionFailedListener{

    /**
     * One GPlusUser is filled in over a whole sign-in and reused by later sign-ins on the same
     * instance, so fields from an earlier attempt stay unless they are overwritten.
     */
    private GPlusUser gPlusUser = new GPlusUser();

    /**
     * Cast to Activity in connectGPlus and hitCallBack, so any other kind of Context throws
     * ClassCastException there.
     */
    private Context mContext;

    private ProgressDialog mProgressDialog;
    /**
     * Stored only when connectGPlus actually launches sign-in, and null-checked before each call.
     */
    private googleCallback callback;

    /**
     * Appended as the sz query value, so a path P becomes P?sz=300.
     */
    private static final int PICTURE_SIZE = 300;

    private Bitmap user_profile;

    /**
     * Stays null if both attempts in gplus_init throw, and then connectGPlus does nothing.
     */
    private GoogleSignInClient mGoogleApiClient;
    /**
     * Sent with the sign-in intent and matched in onActivityResult, so results for other requests
     * are ignored.
     */
    private static final int RC_SIGN_IN = 9001;

    private MegoUserType megoUserType;

    /**
     * Interface to send callback while login / signup is complete
     */
    public interface googleCallback {
        /**
         * e is null on success; on failure it is the ApiException, and user holds only what was
         * already set.
         */
        void ondone(GPlusUser user, Exception e);
    }

    public enum MegoUserType {
        GOOGLE_REG, GOOGLE_LOGIN
    }


    public GPlusAuthR29(Context mContext, MegoUserType megoUserType) {
        this.mContext = mContext;
        this.megoUserType = megoUserType;
        gplus_init();
    }

    /**
     * Builds the GoogleSignIn options requesting email and profile and creates the client.
     * If creating the client fails, signs out and tries once more.
     */
    private void gplus_init() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();

        try {
        	mGoogleApiClient = GoogleSignIn.getClient(mContext, gso);
		} catch (Exception e) {
			e.printStackTrace();
			// Signs out an existing client, if there is one, before the single retry; a second
			// failure is only printed and leaves the client null.
			onDestroy();
			try {
				mGoogleApiClient = GoogleSignIn.getClient(mContext, gso);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException on failure or cancel; the callback then gets the
            // exception.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String emailId = account.getEmail();
            gPlusUser.setEmailId(emailId);
            // The email is stored before the profile step, so it is already set when the callback
            // fires.
            gplus_getProfileInformation(account);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("test", "signInResult:failed code=" + e.getStatusCode());
            if (callback != null) {
                callback.ondone(gPlusUser, e);
            }
        }
    }

    /**
     * Posts to the UI thread because it is also reached from the image download thread. Signing
     * out first means the next connectGPlus finds no last signed-in account and shows the account
     * picker again.
     */
    private void hitCallBack() {
        ((Activity)mContext).runOnUiThread(new Runnable(){
        public void run(){
            revokeAccess();
            if (callback != null) {
                callback.ondone(gPlusUser, null);
            }
            hideProgressDialog();
        }});
    }

    private void fetchNewApiInfo(GoogleSignInAccount account) {
        String name = account.getDisplayName();
        // Splits on single spaces: "Ann Lee" sets first "Ann" and last "Lee", while "Ann Marie
        // Lee" sets only first "Ann", since a last name is taken just when there are exactly two
        // parts.
        String name_arr[] = name.split(" ");

        gPlusUser.setFirstName(name_arr[0]);
        if (name_arr.length == 2) {
            gPlusUser.setLastName(name_arr[1]);
        }

        /*Google+ not provide this info*/
        gPlusUser.setGender("Male");
        gPlusUser.setAge("18");

    }

    private void revokeAccess() {
        signOut();
    }

    private void signOut() {
        // Signs out only when an account is cached for this app.
        if (GoogleSignIn.getLastSignedInAccount(mContext) != null) {
				mGoogleApiClient.signOut();
        }
    }

    /**
     * Starts sign-in only when the client exists and no account is cached; otherwise it returns
     * without storing or calling the callback.
     */
    public void connectGPlus(googleCallback callback) {
        if (mGoogleApiClient != null) {
            showProgressDialog();
            if (GoogleSignIn.getLastSignedInAccount(mContext) == null) {
                this.callback = callback;
                Intent signInIntent = mGoogleApiClient.getSignInIntent();
                ((Activity) mContext).startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        }
    }

    /**
     * The host Activity must forward its results here. resultCode is not checked, since a cancel
     * shows up as an ApiException from the task.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }



    public void onStart() {
    }

    /**
     * Signs out whatever account the client holds; the prints only report state.
     */
    public void onDestroy() {
    	System.out.println("<<<checking GPlusAuthR29.onDestroy "+mGoogleApiClient);
        if (mGoogleApiClient != null) {
        	System.out.println("<<<checking GPlusAuthR29.onDestroy "+GoogleSignIn.getLastSignedInAccount(mContext));
        }
        if (mGoogleApiClient != null) {
            mGoogleApiClient.signOut();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    	// Only prints the result; nothing is retried or passed to the callback.
    	System.out.println("<<<checking GplusR29.onConnectionFailed "+connectionResult);
    }
    

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Cleared after dismissing, so a later call sees no dialog.
            mProgressDialog = null;
        }
    }



    private void showProgressDialog() {
    }

    /**
     * get user information from GoogleSignInAccount object
     */
    private void gplus_getProfileInformation(GoogleSignInAccount account) {
        try {
            if (account.getDisplayName() != null) {
                // The whole display name goes into the first name, so "Ann Lee" is stored as "Ann
                // Lee"; the last name is left as it was.
                gPlusUser.setFirstName(account.getDisplayName());
            }
            System.out.println("<<<checking GPlusAuthR29.onResult firstname "+gPlusUser.getFirstName()
            +" lastname "+gPlusUser.getLastName()
            +" gender "+gPlusUser.getGender()
            +" age "+gPlusUser.getAge()
            +" emailId "+gPlusUser.getEmailId());
            hitCallBack();
            

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download picture from google plus link
     */
    private void gplus_DownloadImage(String path) {
        String file_url = path + "?sz=" + PICTURE_SIZE;
        final String link = file_url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url;
                try {
                    url = new URL(link);
                    URLConnection uc = null;
                    uc = url.openConnection();
                    uc.connect();
                    // Runs on the worker thread. The decoded bitmap is saved as reg_profile.jpg
                    // under ".MegoUser", and the returned path is stored on the user before the
                    // callback.
                    user_profile = BitmapFactory.decodeStream(uc.getInputStream());
                    String image_path = MegoUserUtility.saveImagetoSD(user_profile, ".MegoUser", "reg_profile.jpg", true);

                    gPlusUser.setLocalImgPath(image_path);

                    hitCallBack();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
