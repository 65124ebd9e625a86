/*
 * check tests each entry of a comma-separated permission list. It always calls onDone
 * synchronously, before any answer from the user, with a per-permission map and whether every
 * entry was granted. Missing ones are requested under code 1301; that outcome reaches the
 * activity's onRequestPermissionsResult, not this callback.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks runtime permissions. Those not granted are asked for (when the context is an activity) and
 * reported as not granted; the caller goes on once they are all granted.
 */
public class CheckUserPermission {

	private static final int REQUEST_CODE = 1301;

	private final Context mContext;

	public CheckUserPermission(Context context) {
		mContext = context;
	}

	public interface IRequestResponse {
		void onDone(Map<String, Boolean> permit, boolean hasSuccess);
	}

	public void check(String permissions, IRequestResponse response) {
		Map<String, Boolean> permit = new HashMap<String, Boolean>();
		boolean hasSuccess = true;
		List<String> missing = new ArrayList<String>();
		// Names are trimmed, so "a, b" works. A repeated name keeps one map entry but appears
		// twice in the request.
		for (String permission : permissions.split(",")) {
			boolean granted = ContextCompat.checkSelfPermission(mContext, permission.trim()) == PackageManager.PERMISSION_GRANTED;
			permit.put(permission.trim(), granted);
			if (!granted) {
				hasSuccess = false;
				missing.add(permission.trim());
			}
		}
		// From a context that is not an activity nothing is requested; only the map shows what is
		// missing.
		if (!missing.isEmpty() && mContext instanceof Activity) {
			ActivityCompat.requestPermissions((Activity) mContext, missing.toArray(new String[missing.size()]), REQUEST_CODE);
		}
		response.onDone(permit, hasSuccess);
	}
}
