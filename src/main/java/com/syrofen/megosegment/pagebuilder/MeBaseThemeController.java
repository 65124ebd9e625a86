package com.syrofen.megosegment.pagebuilder;

/**
 * Global variables holding runtime information in MegoBase.
 */
public class MeBaseThemeController {
	/**
	 * Mutable global text shared by every user of this class.
	 */
	public static String Submission_Text = "Submission Status";
}
