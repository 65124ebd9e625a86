/*
 * Holds only a constructor, which passes the context and the page's Datum to
 * PageBuilderThemeTrulia; everything else is inherited as it stands.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * Page builder of theme 6 (Pinterest). It has no layouts of its own: the page is built as the
 * Trulia theme builds it, on the Pinterest page layout (segment_pagebuilder_main1_pinterest).
 */
public class PageBuilderPinterestTheme extends PageBuilderThemeTrulia {

    public PageBuilderPinterestTheme(Context context, Datum datum) {
        super(context, datum);
    }
}
