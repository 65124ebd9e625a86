/*
 * Holds a list of PostalCodeUser entries; the list is null until assigned.
 */
package com.syrofen.rest.incoming;

import com.syrofen.beans.PostalCodeUser;

import java.util.ArrayList;

public class PostalCodeDataUser {


    public  ArrayList<PostalCodeUser> postalcode;

	public PostalCodeDataUser() 
	{
		super();
	}

}
