/*
 * Holds a list of CountryItem entries in its country field.
 */
package com.syrofen.megopublish.otp;

import java.util.ArrayList;

public class Country {

    ArrayList<CountryItem> country;
}
