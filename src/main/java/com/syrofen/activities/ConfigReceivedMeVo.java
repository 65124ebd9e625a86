/*
 * Lazily created process-wide singleton holding at most one callback. setCallback replaces any
 * earlier callback, and hitCallback calls it when one is set and otherwise does nothing. The
 * callback stays referenced until it is replaced.
 */
package com.syrofen.activities;

/**
 * Tells a waiting screen that the MegoUser configuration is stored (MegoUserConfig.build).
 */
public class ConfigReceivedMeVo {

	private static ConfigReceivedMeVo configReceived;

	private IConfigReceived callback;

	private ConfigReceivedMeVo() {
	}

	public static ConfigReceivedMeVo getInstance() {
		if (configReceived == null) {
			configReceived = new ConfigReceivedMeVo();
		}
		return configReceived;
	}

	public interface IConfigReceived {
		void onConfigReceived();
	}

	public void setCallback(IConfigReceived callback) {
		this.callback = callback;
	}

	public void hitCallback() {
		if (callback != null) {
			callback.onConfigReceived();
		}
	}
}
