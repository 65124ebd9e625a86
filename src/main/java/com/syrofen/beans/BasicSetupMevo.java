/*
 * Plain holder for a user's name, email, password and gender text.
 */
package com.syrofen.beans;

public final class BasicSetupMevo {
	public String firstname, lastname, email, password, gender;
}
