/*
 * Callback pair a permission request reports to: the granted names, or a denial.
 */
package com.syrofen.runtimepermission;

public interface IPermission {
	public void onPermissionGranted(String[] permissions);
	public void onPermissionDenied();

}
