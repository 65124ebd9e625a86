/*
 * A process-wide singleton that remembers one context and lets any caller finish it as an
 * Activity. set() must run before finish() has any effect, and each set() replaces the previously
 * stored context.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;

public final class FinishListener {

	private static FinishListener ourInstance;
	private Context mContext;
	private IFinishListener mFinishListener;

	/**
	 * The instance is created on the first call and reused on every later call.
	 */
	public static FinishListener getInstance () {
		if ( ourInstance == null ) {
			ourInstance = new FinishListener();
		}
		return ourInstance;
	}

	private FinishListener () {

	}

	public void set(Context context) {

		this.mContext = context;
		// The cast to Activity happens only when onDone runs. A non-Activity context is accepted
		// by set() and throws ClassCastException later, in finish().
		mFinishListener = new IFinishListener() {
			@Override
			public void onDone() {
				if ( mContext != null ) {
					((Activity)mContext).finish();
				}
			}
		};
	}

	/**
	 * Finishes the activity registered through set(), if any
	 */
	public void finish() {
		if ( mFinishListener != null ) {
			mFinishListener.onDone();
		}
	}
	/**
	 * Sdk finish listener call back interface
	 */
	private interface IFinishListener {

		void onDone();
	}
}
