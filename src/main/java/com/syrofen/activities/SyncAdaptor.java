/*
 * Copies a user's profile from one backend to another through two chained requests. A start method
 * stores the context, channel and email, then fetches the profile with request code 7. When that
 * response arrives it is parsed into ProfileDetailsResponse and sent as a basic setup request with
 * code 3, of the type the start method chose. From the second response, the meward id and token
 * key are written to both AuthorisedPreference and MegoUserData when valid. Errors are only
 * printed.
 */
package com.syrofen.activities;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.outgoing.BasicSetupRequest;
import com.syrofen.rest.outgoing.FetchProfileDetails;

public class SyncAdaptor  implements MegoUserResponse{

    public String channel;
    private MegoUserData share;
    /**
     * Static, so every instance shares it. The last start call decides the setup type for any
     * registration still pending.
     */
    private static int type;
    private Context context;
    ProfileDetailsResponse profileDetailsResponse;
    private String emailid;

    /**
     * Chooses TYPE_MEVO for the later setup request. Call a start method before any other method,
     * because it sets context and share.
     */
    public void startSynchingMevo(Context context,String channel,String emailid){
        this.channel = channel;
        this.context = context;
        this.emailid = emailid;
        type = 0;
        share = MegoUserData.getInstance(context);
        fetchProfile();
    }

    /**
     * Runs the same flow as startSynchingMevo but builds the setup request with TYPE_ECHO. The
     * profile fetch still uses TYPE_MEVO.
     */
    public void startSynchingEcho(Context context,String channel,String emailid){
        this.channel = channel;
        this.context = context;
        this.emailid = emailid;
        type = 1;
        share = MegoUserData.getInstance(context);
        fetchProfile();
    }

    public void fetchProfile(){

        System.out.println("on response obtained is hjere going to fetchProfile");

        MegoUserController userController = new MegoUserController(context,this,7,false);
        FetchProfileDetails details = new FetchProfileDetails(context,MegoAuthorizer.TYPE_MEVO);
        details.email_phone = emailid;
        userController.makeFetchDetails_Request(details);
    }
    public void registerUserToMevo(ProfileDetailsResponse pdr){
        System.out.println("on response obtained is hjere going to register");

        final BasicSetupRequest setupRequest;
        if(type==0) {
            setupRequest = new BasicSetupRequest(context, MegoAuthorizer.TYPE_MEVO);
        }else{
            setupRequest = new BasicSetupRequest(context, MegoAuthorizer.TYPE_ECHO);
        }
        setupRequest.emailid = pdr.email;
        setupRequest.agegroup = pdr.agegroup;
        setupRequest.gender = pdr.gender;
        setupRequest.firstname = pdr.firstname;
        setupRequest.lastname = pdr.lastname;
        setupRequest.channel = pdr.channel;

        // channel must not be null here. The password is copied only when the channel equals
        // Email, ignoring case.
        if(channel.equalsIgnoreCase("Email")){
            setupRequest.password = pdr.password;
        }

        new MegoUserController(context, SyncAdaptor.this, 3, false).makeBasicSetup_Request(setupRequest);


    }

    @Override
    public void onResponseObtained(Object s, int requestCode, boolean isSuccess) {
        System.out.println("on response obtained is hjere "+requestCode);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        final Gson mapper = new Gson();
        // Code 7 is the profile fetch and starts the registration. Any other code is handled as
        // the setup response.
        if(requestCode==7){
            profileDetailsResponse = mapper.fromJson(s.toString(),ProfileDetailsResponse.class);
            registerUserToMevo(profileDetailsResponse);
        }else{
            RegMultiResponse mresponse = mapper.fromJson(s.toString(), RegMultiResponse.class);
            // Each value is stored only when isValid accepts it, so a missing id or token leaves
            // the saved one unchanged.
            if(MegoUserUtility.isValid(mresponse.mewardid)) {
                authorisedPreference.setMewardId(mresponse.mewardid);
                share.setMewardId(mresponse.mewardid);
            }
            if(MegoUserUtility.isValid(mresponse.tokenkey)) {
                authorisedPreference.setTokenKey(mresponse.tokenkey);
                share.setTokenKey(mresponse.tokenkey);
            }

        }
    }

    @Override
    public void onErrorObtained(String s, int requestCode) {
        System.out.println("on response obtained is onerror "+requestCode+" and "+s);

    }
}
