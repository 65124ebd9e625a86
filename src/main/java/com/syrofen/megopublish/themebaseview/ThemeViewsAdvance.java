/*
 * Declares the two methods a theme view provides: one returns a View for a parent layout and an
 * orientation, the other takes the context, holder, main view, count, theme id and shop settings.
 */
package com.syrofen.megopublish.themebaseview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.ShopSetting;

/**
 * Builds and initializes the view of a theme.
 */
public interface ThemeViewsAdvance {

    public View getView( ViewGroup layout, int orientation );

    public void initialize(Context mcontext, ThemeAdaptorAdvance.Type_Theme_holder type_theme_holder, MecomMainView mainView, int count, int app_theme_id, ShopSetting settings);

}
