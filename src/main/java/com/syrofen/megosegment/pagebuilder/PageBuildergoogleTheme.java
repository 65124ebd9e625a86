/*
 * Holds only a constructor forwarding the context and the page's Datum to PageBuilderAddNewTheme;
 * all behaviour comes from that parent.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * Page builder of theme 8 (Google). It has no layouts of its own: the page is built with the new
 * theme's card layouts.
 */
public class PageBuildergoogleTheme extends PageBuilderAddNewTheme {

    public PageBuildergoogleTheme(Context context, Datum datum) {
        super(context, datum);
    }
}
