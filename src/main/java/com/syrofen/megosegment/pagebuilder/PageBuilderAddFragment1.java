/*
 * Holds only a constructor, which hands the context and the page's Datum to PageBuilderLeo2;
 * building and form handling are inherited unchanged.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * Page builder of theme 1 (Houzz). It has no layouts of its own: the page is built with the
 * second Leo theme's, whose form button is the Houzz one (form_submit_houzz_main).
 */
public class PageBuilderAddFragment1 extends PageBuilderLeo2 {

    public PageBuilderAddFragment1(Context context, Datum datum) {
        super(context, datum);
    }
}
