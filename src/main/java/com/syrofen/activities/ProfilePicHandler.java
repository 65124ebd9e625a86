/*
 * Sends a new profile picture value to the server. On success it stores the returned picture path
 * in MegoUserData and in AuthorisedPreference under user_profile_picture. The caller's ProfilePic
 * callback gets the raw response with true, or the error text with false. When profilepic is null
 * no request is made and the callback is never called.
 */
package com.syrofen.activities;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.outgoing.ProfilePicUpdate;

public class ProfilePicHandler {

    public static void updateProfilePicture(final Context mcontext, String profilepic, final ProfilePic profilePic) {

        final MegoUserData sharedPref = new MegoUserData(mcontext);
        final Gson mapper = new Gson();
        if(profilepic!=null) {
            ProfilePicUpdate profilePicUpdate = new ProfilePicUpdate(mcontext);
            profilePicUpdate.profilepic = profilepic;

            new MegoUserController(mcontext, new MegoUserResponse() {
                @Override
                public void onResponseObtained(Object s, int requestCode, boolean isSuccess) {
                    System.out.println("ProfilePicHandler.onResponseObtained " + s);
                    System.out.println("ProfilePicHandler.onResponseObtained " + s.toString());
                    try {
                        // The path is saved before onDone runs, so the callback already sees it
                        // stored. If parsing throws here, the catch prints the error and onDone is
                        // not called at all.
                        sharedPref.setUser_ImgPath(mapper.fromJson(s.toString(), ProfilePicResponse.class).profilepic);
                        profilePic.onDone(s, true);
                        AuthorisedPreference authorisedPreference = new AuthorisedPreference(mcontext);
                        authorisedPreference.setString("user_profile_picture", mapper.fromJson(s.toString(), ProfilePicResponse.class).profilepic);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorObtained(String error, int requestCode) {
                    profilePic.onDone(error, false);
                }


            }, 20).makeProfilePicRequest(profilePicUpdate);
        }

    }

    /**
     * Result callback. o is the server response object on success and the error string on failure.
     */
    public interface ProfilePic {

        void onDone(Object o, boolean isSucess);

    }
}
