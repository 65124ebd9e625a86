/*
 * Holds the parts of one address as public string fields, each set by the constructor to a single
 * space so that no field starts out null.
 */
package com.dralero.locationintro;

public class AddressData {
    public AddressData() {
        this.address = " ";
        this.city = " ";
        this.state = " ";
        this.country = " ";
        this.postalCode = " ";
        this.knownName = " ";
        this.fulladdress = " ";
    }

    public String address;
    public String city;
    public String state;
    public String country;
    public String postalCode;
    public String knownName;
    public String fulladdress;
}
