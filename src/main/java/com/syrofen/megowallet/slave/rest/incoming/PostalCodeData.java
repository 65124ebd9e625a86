/*
 * Wraps a list of PostalCode entries; the list stays null unless the JSON or a caller sets it.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import java.util.ArrayList;

public class PostalCodeData {


    public ArrayList<PostalCode> postalcode;
}
