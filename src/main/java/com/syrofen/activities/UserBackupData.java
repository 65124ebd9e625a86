/*
 * Lazily created singleton that holds one SharedPreferences object given through setPreferences.
 * getPreferences ignores its context argument and returns that object, or null until it has been
 * set.
 */
package com.syrofen.activities;

import android.content.Context;
import android.content.SharedPreferences;

public class UserBackupData {

    private SharedPreferences preferences;
    private static  UserBackupData backupData;


    private UserBackupData(){}

    public static UserBackupData getInstance(){
        if(backupData==null){
            backupData = new UserBackupData();
        }
        return backupData;
    }

    public SharedPreferences getPreferences(Context context) {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

}
