// Stand-in for html-textview's HtmlTextView (org.sufficientlysecure:html-textview, not served): a TextView for layouts.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
