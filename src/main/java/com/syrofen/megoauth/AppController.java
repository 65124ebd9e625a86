/*
 * Builds the four typefaces once in onCreate and serves them through static getters. Before
 * onCreate has run, or in a process whose Application is not this class, every getter returns
 * null.
 */
package com.syrofen.megoauth;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Base Application of the apps built on the auth library; it holds the typefaces the font widgets
 * of com.syrofen.font apply (the device's sans-serif family in its four weights).
 */
public class AppController extends Application {

    private static Typeface monoBold, monoMedium, monoLight, monoRegular;

    @Override
    public void onCreate() {
        super.onCreate();
        monoBold = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        // Medium and light exist only as named families, not as style constants, so they are
        // created by name with NORMAL style.
        monoMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        monoLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        monoRegular = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    public static Typeface getMonoBoldTypeface() {
        return monoBold;
    }

    public static Typeface getMonoMediumTypeface() {
        return monoMedium;
    }

    public static Typeface getMonolightTypeface() {
        return monoLight;
    }

    public static Typeface getMonoregularTypeface() {
        return monoRegular;
    }
}
