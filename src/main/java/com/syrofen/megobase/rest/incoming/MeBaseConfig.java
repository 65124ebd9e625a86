/*
 * App-wide configuration read from the appfunctions, companyname, appinfo, footerImages and
 * favourite keys, with footerImages held as a single string. The class is Serializable, so each
 * non-null object field's value must also be Serializable for Java serialization to succeed.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megobase.beans.Appfavouite;
import com.syrofen.megobase.beans.Appfunctions;
import com.syrofen.megobase.beans.Appinfo;

import java.io.Serializable;

public class MeBaseConfig implements Serializable {

    @Expose
    @SerializedName("appfunctions")

    public Appfunctions appfunctions;

    @Expose
    @SerializedName("companyname")

    public String companyname;

    @Expose
    @SerializedName("appinfo")

    public Appinfo appinfo;

    @Expose
    @SerializedName("footerImages")

    public String footerImages;

    @Expose
    @SerializedName("favourite")

    public Appfavouite appfavouite;
}
