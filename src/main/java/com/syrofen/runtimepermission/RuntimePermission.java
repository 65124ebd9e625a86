/*
 * Checks a set of Android runtime permissions for an Activity and reports the outcome through an
 * IPermission callback. requestPermission sorts the names into granted and ungranted lists and
 * answers at once when all are already held. Otherwise it asks the system for only the missing
 * ones. The Activity must then forward its permission result to onRequestPermissionsResult, which
 * adds newly granted names to the same granted list.
 */
package com.syrofen.runtimepermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class RuntimePermission {
	private ArrayList<String> grantedPermisison = new ArrayList<String>();
	private ArrayList<String> unGrantedPermisison = new ArrayList<String>();
	private Activity context;

	private IPermission iPermission;

	public RuntimePermission(Activity context, IPermission iPermission) {
		this.context = context;
		this.iPermission=iPermission;


	}

	public void requestPermission(String[] permissions) {

		if (grantedPermisison != null && grantedPermisison.size() > 0) {

			grantedPermisison.clear();
		}

		if (unGrantedPermisison != null && unGrantedPermisison.size() > 0) {
			unGrantedPermisison.clear();
		}

		for (int index = 0; index < permissions.length; index++) {
			if (ContextCompat.checkSelfPermission(context, permissions[index]) == PackageManager.PERMISSION_GRANTED) {
				grantedPermisison.add(permissions[index]);
			} else {
				unGrantedPermisison.add(permissions[index]);
			}
		}

		// The callback fires without a prompt only when every requested name is already held. For
		// example, 3 of 3 granted calls back with the original array.
		if (grantedPermisison.size() == permissions.length) {
			iPermission.onPermissionGranted(permissions);
		} else {
			// Request code 1 is fixed, and onRequestPermissionsResult does not look at the code it
			// receives.
			ActivityCompat.requestPermissions(context, unGrantedPermisison.toArray(new String[]{}), 1);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// An empty result array counts as a denial.
		if (grantResults.length == 0) {
			iPermission.onPermissionDenied();
			return;
		}

		for (int index = 0; index < permissions.length; index++) {

			if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {

				grantedPermisison.add(permissions[index]);
			} else if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
				// A single denied name reports a denial for the whole request.
				iPermission.onPermissionDenied();
				return;
			}
		}

		// The names held before the prompt are reported together with those just granted, because
		// grantedPermisison keeps what requestPermission put in it.
		iPermission.onPermissionGranted(grantedPermisison.toArray(new String[]{}));
	}
}
