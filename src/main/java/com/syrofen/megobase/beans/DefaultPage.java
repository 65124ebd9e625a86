/*
 * Serializable Gson model of the default page choice and an optional existing-page setting.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultPage implements Serializable {
 /**
  * Primitive, so a missing key reads as false.
  */
 @SerializedName("ishome")
 @Expose
 public boolean ishome;

 @SerializedName("isexisting")
 @Expose
 public Isexisting isexisting;

}
