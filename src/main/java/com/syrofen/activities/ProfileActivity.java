/*
 * Reports profile saving and picture upload as timed events. saveProfile and savePicture each open
 * an event under their name, and the matching result callback closes it with the success flag and
 * the error message.
 */
package com.syrofen.activities;

import android.app.Activity;

public class ProfileActivity extends Activity
{


    public void saveProfile()
    {
        ModuleHandler.initializeEvent(ProfileActivity.this,ModuleHandler.PROFILE_SETUP);
    }

    public void onProfileUpdated(boolean status, String errorMsg)
    {
        ModuleHandler.terminateEvent(ProfileActivity.this,status,ModuleHandler.PROFILE_SETUP,errorMsg);
    }

    public void savePicture()
    {
        ModuleHandler.initializeEvent(ProfileActivity.this,ModuleHandler.PROFILE_PIC_UPLOAD);
    }

    public void uploadPicture(boolean status, String errorMsg)
    {
        ModuleHandler.terminateEvent(ProfileActivity.this,status,ModuleHandler.PROFILE_PIC_UPLOAD,errorMsg);
    }
}
