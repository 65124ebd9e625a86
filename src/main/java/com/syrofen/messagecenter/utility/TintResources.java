/*
 * Wraps an existing Resources, sharing its assets, metrics and configuration, and tints nine-patch
 * drawables with the stored theme colour when they are fetched by id. The colour is read from a
 * new AuthorisedPreference on every matching call, so theme changes apply to later lookups.
 */
package com.syrofen.messagecenter.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.syrofen.megoauth.AuthorisedPreference;

public class TintResources extends Resources
{
	Resources resources;
    public TintResources(Resources wrapped,Context mContext)
    {
        super(wrapped.getAssets(), wrapped.getDisplayMetrics(), wrapped.getConfiguration());
        context=mContext;
        resources=wrapped;
    }
    
  private Context context;
  
  @Override
  public Drawable getDrawable(int id) throws NotFoundException
  {
  	 Drawable d = super.getDrawable(id);
  	 System.out.println("TintResources.getDrawable check value ccccccccccccc "+d);
  	 // Detects nine-patches by the drawable's string form containing its class name; the theme
  	 // colour string goes through Color.parseColor and Utility.manipulateColor with factor 0.8,
  	 // then replaces the drawable's pixel colours while keeping their alpha.
  	 if(d.toString().contains("NinePatchDrawable"))
       {
  		 d.setColorFilter(Utility.manipulateColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()),0.8f), PorterDuff.Mode.SRC_IN);
       }
       return d;
	  }
}
