package com.syrofen.merchandising.callback;

/**
 * Callback with no arguments, so an implementer learns only that the feature was clicked, not
 * which one.
 */
public interface FeatureCallback {

	/**
	 * Implement this method to take action. This is called when a new feature is clicked
	 */
	public void onFeatureClicked();
}
