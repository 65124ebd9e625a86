/*
 * Serializable country entry holding its name, dialling code, emoji and code.
 */
package com.syrofen.megopublish.otp;

import java.io.Serializable;

public class CountryItem implements Serializable {

    public String name;
    public String phone;
    public String emoji;
    public String country_code;
}
