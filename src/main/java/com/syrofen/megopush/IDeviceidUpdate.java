/*
 * Callback reporting whether a device id update succeeded or failed.
 */
package com.syrofen.megopush;

/**
 * Data listener interface for deviceid Update 
 *
 */
public interface IDeviceidUpdate {
	public void onSuccessFullyDeviceIdUpdate();
	public void onSuccessFailureDeviceIdUpdate();
}
