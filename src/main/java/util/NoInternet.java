/*
 * Constructing it is the whole action: the screen starts at once for a result and nothing is kept.
 * The calling activity's onActivityResult must check REQUEST_CODE.
 */
package util;

import android.app.Activity;
import android.content.Intent;

import am.appwise.components.ni.ConnectionCallback;

/**
 * Opens the no-internet screen (com.dralero.NoInternet) for request code 1; the activity gets
 * RESULT_OK back once the user has dismissed it.
 */
public class NoInternet {

    public static final int REQUEST_CODE = 1;

    public NoInternet(Activity activity, ConnectionCallback connectionCallback) {
        activity.startActivityForResult(new Intent(activity, com.dralero.NoInternet.class), REQUEST_CODE);
    }
}
