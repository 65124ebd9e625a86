/*
 * An activity whose creation step only calls the framework's own onCreate and sets no content view
 * or state.
 */
package com.syrofen.megobase.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class PageBuilderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
