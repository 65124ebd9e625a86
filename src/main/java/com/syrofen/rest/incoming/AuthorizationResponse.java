/*
 * Plain holder for a token key, an id and an install date, all kept as strings.
 */
package com.syrofen.rest.incoming;

public class AuthorizationResponse
{
	public String tokenkey;
	public String Meward_Id;
	public String app_installed_date;
}
