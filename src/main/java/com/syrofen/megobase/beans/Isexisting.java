/*
 * Serializable Gson model with a navigation order and a custom link, both read as strings.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Isexisting implements Serializable {
 @SerializedName("navigation_order")
 @Expose
 public String navigation_order;

 @SerializedName("customlink")
 @Expose
 public String customlink;

}
