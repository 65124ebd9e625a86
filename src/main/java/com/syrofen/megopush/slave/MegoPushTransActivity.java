/*
 * An Activity whose onCreateView and onDestroy only call the superclass, so it behaves like a
 * plain Activity with no layout or logic of its own.
 */
package com.syrofen.megopush.slave;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MegoPushTransActivity extends Activity{
    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
