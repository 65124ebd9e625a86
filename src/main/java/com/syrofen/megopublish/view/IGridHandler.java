/*
 * Callback for grid button clicks, reported either as an int or as a boolean.
 */
package com.syrofen.megopublish.view;

public interface IGridHandler {

	void gridButtonClicked(int button);
	
	void gridButtonClicked(boolean flag);
}
