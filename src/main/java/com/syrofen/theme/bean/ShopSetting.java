/*
 * Carries two shop settings that Gson reads as strings from purchasing_type and show_visibility;
 * Serializable lets the object be stored or passed whole.
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopSetting implements Serializable {

@Expose
@SerializedName(value = "purchasing_type")
public String purchasing_type;
@Expose
@SerializedName(value = "show_visibility")
public String show_visibility;

}
