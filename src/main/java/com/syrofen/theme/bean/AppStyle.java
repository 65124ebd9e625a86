/*
 * Holds a screen's theme number, colour code, three flags and its enter/exit animation resources,
 * and can be passed between Android components as a Parcelable. The public constructor maps theme
 * and animation names to ids through ThemeWrapper and AnimationWrapper and reads the flags from
 * "true"/"false" text. It then picks the matching exit animation, plus an optional second in/out
 * pair, for each recognised entry animation. writeToParcel and the Parcel constructor must handle
 * the same ten fields in the same order; otherwise every field after a mismatch is read wrongly.
 */
package com.syrofen.theme.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrofen.megopublish.R;
import com.syrofen.theme.wrapper.AnimationWrapper;
import com.syrofen.theme.wrapper.ThemeWrapper;

public class AppStyle implements Parcelable {
    public int themeNumber;
    public String colorType;
    /**
     * anim_out is the exit that pairs with anim_in. It stays 0 when anim_in is none of the
     * resources tested in the constructor.
     */
    public int anim_in, anim_out;
    /**
     * A second animation pair that is non-zero only for the open_next and bottomtotop10 entries;
     * every other recognised entry sets both to 0.
     */
    public int anim_in1, anim_out1;
    public String themeType = "";
    public boolean isRating = false;
    public boolean isView = false;
    public boolean isUpload = false;

    /**
     * Instantiates a new app style.
     *
     * @param ThemeName
     *            the theme name
     * @param colorCode
     *            the color code
     * @param Animation
     *            the animation
     */
    public AppStyle(String ThemeName, String colorCode, String Animation,
                    String rating, String view, String upload, String type) {
        themeNumber = ThemeWrapper.getThemeType(ThemeName);
        colorType = colorCode;
        anim_in = AnimationWrapper.getAnimationType(Animation);
        themeType = type;
        // Any letter case of "true" counts as set and anything else as unset. The three strings
        // must not be null, since equalsIgnoreCase is called on them.
        isRating = rating.equalsIgnoreCase("true") ? true : false;
        isView = view.equalsIgnoreCase("true") ? true : false;
        isUpload = upload.equalsIgnoreCase("true") ? true : false;

        // For example, slideinleft gets slideoutright as its exit. An unmatched anim_in leaves
        // anim_out, anim_in1 and anim_out1 at their default 0.
        if (anim_in == R.anim.megopublish_anim_slideinleft) {
            anim_out = R.anim.megopublish_anim_slideoutright;
            anim_in1 = anim_out1 = 0;
        } else if (anim_in == R.anim.megopublish_anim_slideinright) {
            anim_out = R.anim.megopublish_anim_slideoutleft;
            anim_in1 = anim_out1 = 0;
        } else if (anim_in == R.anim.megopublish_anim_slideintop) {
            anim_out = R.anim.megopublish_anim_slideoutbottom;
            anim_in1 = anim_out1 = 0;
        } else if (anim_in == R.anim.megopublish_anim_slideinbottom) {
            anim_out = R.anim.megopublish_anim_slideouttop;
            anim_in1 = anim_out1 = 0;
        } else if (anim_in == R.anim.megopublish_anim_zoom_in) {
            anim_out = R.anim.megopublish_anim_zoom_out;
            anim_in1 = anim_out1 = 0;
        } else if (anim_in == R.anim.megopublish_anim_righttoleft) {
            anim_out = R.anim.megopublish_anim_slideoutleft;
            anim_in1 = anim_out1 = 0;
        } else if (anim_in == R.anim.megopublish_anim_bottomtotop) {
            anim_out = R.anim.megopublish_anim_toptobottom;
            anim_in1 = anim_out1 = 0;
        }

        else if (anim_in == R.anim.megopublish_anim_test1) {
            anim_out = R.anim.megopublish_anim_test2;
            anim_in1 = anim_out1 = 0;
        } else if (anim_in == R.anim.megopublish_anim_open_next) {
            anim_out = R.anim.megopublish_anim_close_next;
            anim_in1 = R.anim.megopublish_anim_open_main;
            anim_out1 = R.anim.megopublish_anim_close_main;

        } else if (anim_in == R.anim.megopublish_anim_bottomtotop10) {
            anim_out = R.anim.megopublish_anim_toptobottom;
            anim_in1 = R.anim.megopublish_anim_open_main;
            anim_out1 = R.anim.megopublish_anim_close_main;
        } else if (anim_in == R.anim.megopublish_anim_fadein) {
            anim_out = R.anim.megopublish_anim_fedout;
            anim_in1 = anim_out1 = 0;
        } else if (anim_in == R.anim.megopublish_anim_bottom_top) {
            anim_out = R.anim.megopublish_anim_fedout;
            anim_in1 = anim_out1 = 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(themeNumber);
        dest.writeString(colorType);
        dest.writeInt(anim_in);
        dest.writeInt(anim_out);
        dest.writeInt(anim_in1);
        dest.writeInt(anim_out1);
        dest.writeString(themeType);
        // Booleans are written as 1 or 0 and read back with a non-zero test.
        dest.writeInt(isRating ? 1 : 0);
        dest.writeInt(isView ? 1 : 0);
        dest.writeInt(isUpload ? 1 : 0);
    }

    private AppStyle(Parcel in) {
        themeNumber = in.readInt();
        colorType = in.readString();
        anim_in = in.readInt();
        anim_out = in.readInt();
        anim_in1 = in.readInt();
        anim_out1 = in.readInt();
        themeType = in.readString();
        isRating = in.readInt() != 0;
        isView = in.readInt() != 0;
        isUpload = in.readInt() != 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<AppStyle> CREATOR = new Parcelable.Creator<AppStyle>() {
        @Override
        public AppStyle createFromParcel(Parcel in) {
            return new AppStyle(in);
        }

        @Override
        public AppStyle[] newArray(int size) {
            return new AppStyle[size];
        }
    };

}
