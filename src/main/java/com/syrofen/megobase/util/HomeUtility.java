/*
 * Static helpers for the home screen. They check strings for "NA" or blank values, open links,
 * convert dp and colours, size banners, load images with Picasso, route deep links and format
 * prices. Banner heights come from getBannerHeight or getBannerHeightNew: each reads the theme id
 * from AuthorisedPreference, classifies the screen by MainApplication.height through getDevice,
 * and picks a per-theme table that scales either MainApplication.height by a per-mille factor or
 * MainApplication.width by a fixed ratio. Most image loaders share one lazily built Picasso
 * instance and retry a failed load once, toggling a placeholder, spinner and frame background
 * around the attempts. callDeeplink splits a colon-separated link and dispatches on its first
 * segment to MegoBaseController, MegoPublishSDK, BookingManager or an activity, and opens http or
 * www links in a browser.
 */
package com.syrofen.megobase.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrivik.megobooking.BookingManager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.MegoBaseException;
import com.syrofen.megobase.rest.incoming.HomeFilter;
import com.syrofen.megobase.store.activity.StoreActivity;
import com.syrofen.megopublish.MegoPublishSDK;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members; the shared state is the lazily built Picasso instance and the public
 * isActivityCalled flag, so every caller in the process sees the same values.
 */
public class HomeUtility {

    /**
     * Scale that changeColorHSB applies to each RGB channel; a channel of 200 becomes (int)(0.8 ×
     * 200) = 160, and 255 becomes 204.
     */
    private static final float SHADE_FACTOR = 0.8f;
    public static boolean isActivityCalled;

    /**
     * Returns false for null, for text that is empty or only whitespace, and for "NA" in any
     * letter case with spaces around it, so " na " counts as missing; any other text, including
     * "N/A", counts as valid.
     */
    public static boolean isValid(String value) {
        return (value != null) && (!(value.trim().equalsIgnoreCase("NA"))) && (!(value.trim().equalsIgnoreCase("")));
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for its URI; no scheme is added here,
     * unlike the www handling in callDeeplink.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            context.startActivity(browserIntent);
        }
        catch (Exception e) {
            // Any failure, for example no activity able to handle the intent, is printed and
            // swallowed, so the caller gets neither a result nor an error back.
            e.printStackTrace();
        }
    }

    /**
     * Multiplies dp by the display density and truncates: 10 dp at density 1.5 gives 15 px, while
     * 1 dp at density 1.5 gives 1 px, not 2.
     */
    public static int convertDpToPixels(Context context, float dp) {
        float pixels = dp * context.getResources().getDisplayMetrics().density;
        return (int) pixels;
    }

    /**
     * The NewApi lint warning is silenced because setStatusBarColor is reached only behind the
     * SDK_INT check; on versions before Lollipop the method returns without touching the window.
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity activity) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be on for a status bar colour to take
            // effect. The colour written is the darkened shade from changeColorHSB, not the colour
            // passed in.
            Window window = activity.getWindow();

            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(changeColorHSB(color));

        }

    }


    /**
     * Despite its name it works on RGB, not hue, saturation and brightness: each channel is
     * multiplied by SHADE_FACTOR and truncated. For example (255, 100, 50) becomes (204, 80, 40).
     */
    public static int changeColorHSB(int color) {
        int RED = (int) (SHADE_FACTOR * Color.red(color));
        int GREEN = (int) (SHADE_FACTOR * Color.green(color));
        int BLUE = (int) (SHADE_FACTOR * Color.blue(color));

        // Color.rgb always yields a fully opaque colour, so any alpha in the input is dropped and
        // a half-transparent input comes back opaque.
        return Color.rgb(RED, GREEN, BLUE);
    }

    /**
     * Only builds the dialog; the caller must call show() on it and later dismiss it.
     */
    public static SpotsDialog startProgressDialog(Context context, String msg) {
        SpotsDialog dialog = new SpotsDialog(context, msg);
        // The dialog can be dismissed with the back key or by a touch outside it, so callers
        // cannot rely on it staying up until their work finishes.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Maps a banner size code to a height in pixels for the current theme and screen class. Codes
     * 1 and 11 give the large height, 2 the medium, 3 the small and 12 the square large height;
     * any other code falls back to medium.
     */
    public static int getBannerHeight(Context context, int value) {
        // The theme id is read from preferences on every call, so a changed theme is picked up by
        // the next call with no cache to clear.
        AuthorisedPreference pref = new AuthorisedPreference(context.getApplicationContext());
        // The device class depends only on MainApplication.height; the width enters later, inside
        // the per-theme tables.
        Device device = getDevice();
        int themeID = pref.getThemeId();
        switch (value) {
            case 1:
            case 11:
                return getLargeBannerHeight(device, themeID);

            case 2:
                return getMediumBannerHeight(device, themeID);

            case 3:
                return getSmallBannerHeight(device, themeID);
            case 12:
                System.out.println("Utility.getBannerHeight " + getLargeBannerHeightSquare(device, themeID) + "----" + value + "----" + themeID);
                return getLargeBannerHeightSquare(device, themeID);
            default:
                return getMediumBannerHeight(device, themeID);
        }
    }

    /**
     * Uses the same code mapping as getBannerHeight, except that codes 1, 11 and 3 go to the
     * padding-aware tables, where paddingsmall is taken off the screen width before scaling. Codes
     * 2 and 12 and any other value ignore paddingsmall.
     */
    public static int getBannerHeightNew(Context context, int value, int paddingsmall) {
        AuthorisedPreference pref = new AuthorisedPreference(context.getApplicationContext());
        Device device = getDevice();
        int themeID = pref.getThemeId();
        switch (value) {
            case 1:
            case 11:
                return getLargeBannerHeightNew(device, themeID, paddingsmall);

            case 2:
                return getMediumBannerHeight(device, themeID);

            case 3:
                return getSmallBannerHeightNew(device, themeID, paddingsmall);

            case 12:
                System.out.println("Utility.getBannerHeight " + getLargeBannerHeightSquare(device, themeID) + "----" + value + "----" + themeID);
                return getLargeBannerHeightSquare(device, themeID);
            default:
                return getMediumBannerHeight(device, themeID);
        }
    }


    /**
     * Returns the square large banner height by scaling MainApplication.width against a reference
     * width for each device class: base ÷ (reference ÷ width), computed in float and truncated.
     */
    private static int getLargeBannerHeightSquare(Device device, int themeID) {

        System.out.println("Utility.getLargeBannerHeightSquare " + themeID);
        // A SMALL device 480 px wide gives 480f / 480 = 1 and a result of 356; at 240 px wide the
        // divisor is 2 and the result is 178. The class comes from the height, while the scaling
        // uses the width.
        if (device == Device.SMALL) {
            return (int) (356f / (480f / MainApplication.width));
        } else if (device == Device.MEDIUM) {
            return (int) (533f / (720f / MainApplication.width));
        } else if (device == Device.LARGE) {
            return (int) (693f / (1080f / MainApplication.width));
        } else if (device == Device.XLARGE) {
            return (int) (1134f / (1536f / MainApplication.width));
        }

        switch (themeID) {
            case 8:

                if (device == Device.SMALL) {
                    return (int) (254f / (480f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (382f / (720f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (572f / (1080f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (814f / (1536f / MainApplication.width));
                }
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:

                if (device == Device.SMALL) {
                    return (int) (363f / (480f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (545f / (720f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (817f / (1080f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (1162f / (1536f / MainApplication.width));
                }


            case 6:

                if (device == Device.SMALL) {
                    return (int) (388f / (442f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (582f / (662f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (874f / (992f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (1244f / (1412f / MainApplication.width));
                }
            case 5:
                if (device == Device.SMALL) {
                    return (int) (356f / (480f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (533f / (720f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (693f / (1080f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (1134f / (1536f / MainApplication.width));
                }
            case 3:

                if (device == Device.SMALL) {
                    return (int) (306f / (460f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (460f / (690f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (690f / (1034f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (982f / (1472f / MainApplication.width));
                }
            case 2:

                if (device == Device.SMALL) {
                    return (int) (363f / (480f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (545f / (720f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (817f / (1080f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (1089f / (1440f / MainApplication.width));
                }


            case 4:


                if (device == Device.SMALL) {
                    return (int) (280f / (454f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (421f / (681f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (631f / (1021f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (898f / (1454f / MainApplication.width));
                }
            case 1:


                if (device == Device.SMALL) {
                    return (int) (364f / (456f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (545f / (696f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (816f / (1056f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (1162f / (1512f / MainApplication.width));
                }
        }
        return MainApplication.height;

    }

    /**
     * Medium banner height. Most themes take a per-mille share of MainApplication.height, so 231
     * per mille of a 1280 px screen is 295,680 / 1000 = 295 after integer division; theme ids
     * outside 1 to 16 scale the width instead.
     */
    private static int getMediumBannerHeight(Device device, int themeID) {
        // Each case returns from its device chain, except theme 5, which breaks straight to the
        // height table after the switch.
        switch (themeID) {
            case 8:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 247) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 231) / 1000;
                } else if (device == Device.LARGE) {
                    // MEDIUM and LARGE share the 231 per-mille factor, so for theme 8 only SMALL
                    // and XLARGE differ.
                    return (MainApplication.height * 231) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 265) / 1000;
                }
            case 6:

                if (device == Device.SMALL) {
                    return (MainApplication.height * 310) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 290) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 290) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 331) / 1000;
                }
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                // Themes 7 and 9 to 16 share one table; a LARGE screen 1920 px high gives 1920 ×
                // 371 / 1000 = 712.
                if (device == Device.SMALL) {
                    return (MainApplication.height * 396) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 371) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 371) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 424) / 1000;
                }
            case 5:
                break;
            // Theme 3 names only SMALL and XLARGE; the else branch gives MEDIUM and LARGE the same
            // 238 per-mille factor.
            case 3:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 253) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 272) / 1000;
                } else {
                    return (MainApplication.height * 238) / 1000;
                }
            case 4:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 237) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 222) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 197) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 241) / 1000;
                }

            case 1:

                if (device == Device.SMALL) {
                    return (MainApplication.height * 390) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 363) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 362) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 411) / 1000;
                }

            case 2:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 255) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 237) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 231) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 269) / 1000;
                }
                break;

            // Theme ids outside 1 to 16, for example 0, scale the width instead of the height: on
            // a LARGE screen 720 px wide, 1440f / 720 is 2 and the result is 656 / 2 = 328.
            default:
                if (device == Device.SMALL) {
                    return (int) (466f / (1024f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (583f / (1280f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (656f / (1440f / MainApplication.width));
                } else {
                    return (int) (874f / (1920f / MainApplication.width));
                }
        }


        // Only theme 5 reaches this table: a MEDIUM screen 1280 px high gives 1280 × 410 / 1000 =
        // 524.
        if (device == Device.SMALL) {
            return (MainApplication.height * 112) / 1000;
        } else if (device == Device.MEDIUM) {
            return (MainApplication.height * 410) / 1000;
        } else if (device == Device.LARGE) {
            return (MainApplication.height * 382) / 1000;
        } else if (device == Device.XLARGE) {
            return (MainApplication.height * 410) / 1000;
        }
        return (MainApplication.height * 103) / 1000;

    }

    /**
     * Small banner height. The leading device chain decides the result, taking a per-mille share
     * of the height, for example 800 × 175 / 1000 = 140 for a SMALL screen 800 px high.
     */
    private static int getSmallBannerHeight(Device device, int themeID) {

        if (device == Device.SMALL) {
            return ((MainApplication.height * 175) / 1000);
        } else if (device == Device.MEDIUM) {
            return ((MainApplication.height * 164) / 1000);
        } else if (device == Device.LARGE) {
            return ((MainApplication.height * 163) / 1000);
        } else if (device == Device.XLARGE) {
            return ((MainApplication.height * 187) / 1000);
        }
        switch (themeID) {


            case 8:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 191) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 204) / 1000;
                } else
                    return (MainApplication.height * 179) / 1000;
            case 6:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 218) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 204) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 205) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 234) / 1000;
                }
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 175) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 164) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 163) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 187) / 1000;
                }
            case 5:

                if (device == Device.SMALL) {
                    return (MainApplication.height * 112) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 103) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 103) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 117) / 1000;
                }
            case 3:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 150) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 161) / 1000;
                } else
                    return (MainApplication.height * 140) / 1000;
            case 4:


                if (device == Device.SMALL) {
                    return (MainApplication.height * 150) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 140) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 125) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 156) / 1000;
                }

            case 1:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 112) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 128) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 104) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 117) / 1000;
                }

            case 2:

                if (device == Device.SMALL) {
                    return (MainApplication.height * 175) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 164) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 163) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 187) / 1000;
                }
        }
        if (device == Device.SMALL) {
            return (MainApplication.height * 112) / 1000;
        } else if (device == Device.MEDIUM) {
            return (MainApplication.height * 128) / 1000;
        } else if (device == Device.LARGE) {
            return (MainApplication.height * 104) / 1000;
        } else if (device == Device.XLARGE) {
            return (MainApplication.height * 117) / 1000;
        }
        return (MainApplication.height * 128) / 1000;

    }

    /**
     * Padding-aware small banner height. Themes 2, 3, 6 and 7 to 16 scale the width left after
     * paddingsmall is removed from both sides; themes 1 and 8 scale the full width; themes 4 and
     * 5, and ids outside 1 to 16, take a per-mille share of the height.
     */
    private static int getSmallBannerHeightNew(Device device, int themeID, int paddingsmall) {
        switch (themeID) {
            case 8:
                if (device == Device.SMALL) {
                    // The ratio is computed in floating point and the result truncated. For
                    // example, with width 240 the divisor is 2 and the result is 76.
                    return (int) (153f / (480f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (230f / (720f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (344f / (1080f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (490f / (1536f / MainApplication.width));
                }
            case 6:

                // The width minus two paddings is computed in int before the float division. With
                // width 720 and padding 10 on a MEDIUM screen that leaves 700, then 263 / (720f /
                // 700) ≈ 255.7, truncated to 255.
                if (device == Device.SMALL) {
                    return (int) (175f / (480f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.MEDIUM) {
                    return (int) (263f / (720f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.LARGE) {
                    return (int) (395f / (1080f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.XLARGE) {
                    return (int) (562f / (1536f / (MainApplication.width - paddingsmall * 2)));
                }
            // Themes 7 and 9 to 16 use the same constants as theme 2 below, so both groups give
            // identical heights.
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                if (device == Device.SMALL) {
                    return (int) (149f / (471f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.MEDIUM) {
                    return (int) (224f / (707f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.LARGE) {
                    return (int) (336f / (1060f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.XLARGE) {
                    return (int) (448f / (1414f / (MainApplication.width - paddingsmall * 2)));
                }
            case 5:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 112) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 103) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 103) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 117) / 1000;
                }
            // Theme 3 example: a SMALL screen with 445 px left after padding gives 128 / (405f /
            // 445) ≈ 140.6, truncated to 140.
            case 3:

                if (device == Device.SMALL) {
                    return (int) (128f / (405f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.MEDIUM) {
                    return (int) (193f / (608f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.LARGE) {
                    return (int) (289f / (912f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.XLARGE) {
                    return (int) (386f / (1216f / (MainApplication.width - paddingsmall * 2)));
                }
            case 4:


                if (device == Device.SMALL) {
                    return (MainApplication.height * 150) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 140) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 125) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 156) / 1000;
                }


            // Theme 1 ignores paddingsmall and scales the full width; a SMALL screen 460 px wide
            // gives exactly 91.
            case 1:

                if (device == Device.SMALL) {
                    return (int) (91f / (460f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (139f / (700f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (210f / (1060f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (281f / (1420f / MainApplication.width));
                }

            case 2:
                if (device == Device.SMALL) {
                    return (int) (149f / (471f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.MEDIUM) {
                    return (int) (224f / (707f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.LARGE) {
                    return (int) (336f / (1060f / (MainApplication.width - paddingsmall * 2)));
                } else if (device == Device.XLARGE) {
                    return (int) (448f / (1414f / (MainApplication.width - paddingsmall * 2)));
                }
        }

        // Only theme ids outside 1 to 16 reach this table, since each listed theme returns from
        // its own four-way device chain.
        if (device == Device.SMALL) {
            return (MainApplication.height * 112) / 1000;
        } else if (device == Device.MEDIUM) {
            return (MainApplication.height * 128) / 1000;
        } else if (device == Device.LARGE) {
            return (MainApplication.height * 104) / 1000;
        } else if (device == Device.XLARGE) {
            return (MainApplication.height * 117) / 1000;
        }
        return (MainApplication.height * 128) / 1000;
    }

    /**
     * Large banner height. Themes 7 and 9 to 16 scale the width against a reference width per
     * class; themes 2, 3, 4, 5, 6 and 8 take a per-mille share of the height; theme 1 and ids
     * outside 1 to 16 use the shared height table at the end.
     */
    private static int getLargeBannerHeight(Device device, int themeID) {
        System.out.println("Utility.getLargeBannerHeight");
        switch (themeID) {
            case 8:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 317) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 298) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 297) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 340) / 1000;
                }
            case 6:

                if (device == Device.SMALL) {
                    return (MainApplication.height * 485) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 454) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 455) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 520) / 1000;
                }
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                System.out.println("Utility.getLargeBannerHeight " + MainApplication.width);
                if (device == Device.SMALL) {
                    // The ratio is computed in floating point and the result truncated. For
                    // example, with width 240 the divisor is 2 and the height is 132.
                    return (int) (264f / (480f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (416f / (720f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (616f / (1080f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (962f / (1536f / MainApplication.width));
                }
            // Theme 5 example: a MEDIUM screen 1280 px high gives 1280 × 416 / 1000 = 532.
            case 5:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 445) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 416) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 360) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 474) / 1000;
                }
            // As in the medium table, theme 3 gives MEDIUM and LARGE one shared factor through the
            // else branch.
            case 3:
                if (device == Device.SMALL) {
                    return (MainApplication.height * 382) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 410) / 1000;
                } else {
                    return (MainApplication.height * 359) / 1000;
                }
            case 4:


                if (device == Device.SMALL) {
                    return (MainApplication.height * 350) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 328) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 328) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 375) / 1000;
                }

            // Theme 1 breaks to the shared table below: a MEDIUM screen 1280 px high gives 1280 ×
            // 425 / 1000 = 544.
            case 1:
                break;
            case 2:

                if (device == Device.SMALL) {
                    return (MainApplication.height * 330) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 325) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 320) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 402) / 1000;
                }
        }
        if (device == Device.SMALL) {
            return (MainApplication.height * 455) / 1000;
        } else if (device == Device.MEDIUM) {
            return (MainApplication.height * 425) / 1000;
        } else if (device == Device.LARGE) {
            return (MainApplication.height * 425) / 1000;
        } else if (device == Device.XLARGE) {
            return (MainApplication.height * 485) / 1000;
        }
        return (MainApplication.height * 425) / 1000;
    }

    /**
     * Padding-aware large banner height. Theme 6 removes two paddings from the width before
     * scaling and two more from the result; themes 7 and 9 to 16 remove three paddings; theme 3
     * removes two; theme 4 uses the height, theme 8 the full width, and themes 1, 2 and 5 return
     * fixed pixel counts.
     */
    private static int getLargeBannerHeightNew(Device device, int themeID, int paddingLarge) {
        System.out.println("Utility.getLargeBannerHeight");
        switch (themeID) {
            case 6:

                // Theme 6, SMALL, width 480, padding 10: 480 − 20 = 460, then 422 / (480f / 460) ≈
                // 404.4, truncated to 404, minus 20 gives 384.
                if (device == Device.SMALL) {
                    return (int) (422f / (480f / (MainApplication.width - paddingLarge * 2))) - paddingLarge * 2;
                } else if (device == Device.MEDIUM) {
                    return (int) (634f / (720f / (MainApplication.width - paddingLarge * 2))) - paddingLarge * 2;
                } else if (device == Device.LARGE) {
                    return (int) (951f / (1080f / (MainApplication.width - paddingLarge * 2))) - paddingLarge * 2;
                } else if (device == Device.XLARGE) {
                    return (int) (1244f / (1412f / (MainApplication.width - paddingLarge * 2))) - paddingLarge * 2;
                }
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                System.out.println("Utility.getLargeBannerHeight " + MainApplication.width);
                // With three paddings taken off, a MEDIUM screen 720 px wide with padding 10
                // leaves 690, and 545 / (720f / 690) ≈ 522.3 becomes 522.
                if (device == Device.SMALL) {
                    return (int) (363f / (480f / (MainApplication.width - paddingLarge * 3)));
                } else if (device == Device.MEDIUM) {
                    return (int) (545f / (720f / (MainApplication.width - paddingLarge * 3)));
                } else if (device == Device.LARGE) {
                    return (int) (817f / (1080f / (MainApplication.width - paddingLarge * 3)));
                } else if (device == Device.XLARGE) {
                    return (1162) / (1536 / (MainApplication.width - paddingLarge * 3));
                }
            // Theme 3 scales the width left after two paddings against reference widths of 490,
            // 736, 1104 and 1472 for the four classes.
            case 3:
                if (device == Device.SMALL) {
                    return (int) (327f / (490f / (MainApplication.width - paddingLarge * 2)));
                } else if (device == Device.MEDIUM) {
                    return (int) (491f / (736f / (MainApplication.width - paddingLarge * 2)));
                } else if (device == Device.LARGE) {
                    return (int) (736f / (1104f / (MainApplication.width - paddingLarge * 2)));
                } else if (device == Device.XLARGE) {
                    return (int) (982f / (1472f / (MainApplication.width - paddingLarge * 2)));
                }
            case 4:


                if (device == Device.SMALL) {
                    return (MainApplication.height * 350) / 1000;
                } else if (device == Device.MEDIUM) {
                    return (MainApplication.height * 328) / 1000;
                } else if (device == Device.LARGE) {
                    return (MainApplication.height * 328) / 1000;
                } else if (device == Device.XLARGE) {
                    return (MainApplication.height * 375) / 1000;
                }


            // Theme 8 ignores paddingLarge and scales the full width; a SMALL screen 480 px wide
            // gives 254.
            case 8:
                if (device == Device.SMALL) {
                    return (int) (254f / (480f / MainApplication.width));
                } else if (device == Device.MEDIUM) {
                    return (int) (382f / (720f / MainApplication.width));
                } else if (device == Device.LARGE) {
                    return (int) (572f / (1080f / MainApplication.width));
                } else if (device == Device.XLARGE) {
                    return (int) (814f / (1536f / MainApplication.width));
                }
            // Themes 5 and 2, and theme 1 below, return the same fixed pixel counts for each
            // device class, whatever the actual width, height or padding.
            case 5:
            case 2:

                if (device == Device.SMALL) {
                    return (348);
                } else if (device == Device.MEDIUM) {
                    return (529);
                } else if (device == Device.LARGE) {
                    return (802);
                } else if (device == Device.XLARGE) {
                    return (1074);
                }
            case 1:
                if (device == Device.SMALL) {
                    return (348);
                } else if (device == Device.MEDIUM) {
                    return (529);
                } else if (device == Device.LARGE) {
                    return (802);
                } else if (device == Device.XLARGE) {
                    return (1074);
                }
        }
        // Only ids outside 1 to 16 reach this table; a LARGE screen 1920 px high gives 1920 × 425
        // / 1000 = 816.
        if (device == Device.SMALL) {
            return (MainApplication.height * 455) / 1000;
        } else if (device == Device.MEDIUM) {
            return (MainApplication.height * 425) / 1000;
        } else if (device == Device.LARGE) {
            return (MainApplication.height * 425) / 1000;
        } else if (device == Device.XLARGE) {
            return (MainApplication.height * 485) / 1000;
        }
        return (MainApplication.height * 425) / 1000;
    }

    // device class is picked from the screen height in pixels
    private static Device getDevice() {
        // The top of each range is inclusive: 800 is SMALL and 801 MEDIUM, 1280 is MEDIUM, 1920 is
        // LARGE and 1921 XLARGE. A height of 0 or below fails every range test and lands in
        // XLARGE.
        System.out.println("<<<checking Utility.getDevice " + MainApplication.height);
        Device device;
        if (MainApplication.height > 0 && MainApplication.height <= 800) {
            device = Device.SMALL;
        } else if (MainApplication.height > 800 && MainApplication.height <= 1280) {
            device = Device.MEDIUM;
        } else if (MainApplication.height > 1280 && MainApplication.height <= 1920) {
            device = Device.LARGE;
        } else {
            device = Device.XLARGE;
        }
        return device;
    }

    /**
     * Screen classes returned by getDevice; every banner table branches on these four values.
     */
    private enum Device {
        SMALL,
        MEDIUM,
        LARGE,
        XLARGE;


    }


    /**
     * Created on first use by getSharedPicasso and kept for the life of the process. Reads and
     * writes go through that synchronized method, which locks on the HomeUtility class.
     */
    private static Picasso sharedPicasso;

    /**
     * Builds the instance lazily; the synchronized modifier makes concurrent first calls share one
     * instance instead of each building its own.
     */
    private static synchronized Picasso getSharedPicasso(Context context) {
        if (sharedPicasso == null) {
            // The builder takes the application context, so the long-lived instance holds no
            // reference to the Activity that triggered the first load. loggingEnabled turns on
            // Picasso's own request logging.
            sharedPicasso = new Picasso.Builder(context.getApplicationContext()).listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                    e.printStackTrace();
                    System.out.println("value is here in fetch imagess" + e);
                }
            }).loggingEnabled(true).build();
        }
        return sharedPicasso;
    }

    /**
     * The image is loaded into imageView through a shared Picasso instance that logs failures. If
     * the first attempt fails, defaultimg is shown and the load is tried exactly once more; a
     * successful retry hides defaultimg again. Nothing is loaded for an invalid url.
     */
    public static void makeImageRequest(final ImageView defaultimg, final ImageView imageView, final String imageUrl, final Context context) {
        System.out.println("Utility.makeImageRequest " + imageUrl);
        int width;
        // One Picasso instance is built once and reused across calls; it does not share the
        // memory cache of Picasso.with().
        Picasso mPicasso = getSharedPicasso(context);

        // With an invalid URL nothing is requested, and defaultimg keeps whatever visibility it
        // had.
        if (HomeUtility.isValid(imageUrl)) {
            // A measured size of zero on both axes means the view has not been measured yet. The
            // size only selects between two branches that send the same request, and neither
            // branch passes it to Picasso.
            width = imageView.getMeasuredWidth();
            int height = imageView.getMeasuredHeight();
            System.out.println("nolan loadimage width " + width + " height " + height);

            if (height == 0 && width == 0) {
                if (defaultimg != null) {
                    // The placeholder is hidden before loading, so it becomes visible again only
                    // if the first attempt fails.
                    defaultimg.setVisibility(View.INVISIBLE);
                }
                mPicasso.load(imageUrl)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // This clears the URL from the Picasso.with() singleton, not from
                                // mPicasso, so the freshly loaded bitmap stays in mPicasso's
                                // memory cache.
                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                                Log.v("Picasso", "fetch image success in first time.");
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");
                                if (defaultimg != null) {
                                    defaultimg.setVisibility(View.VISIBLE);
                                }
                                // Exactly one retry, with the same shared instance; if it fails
                                // too, only a log line is written and the placeholder stays shown.
                                mPicasso.load(imageUrl)
                                        .into(imageView, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                // After a successful retry the URL is evicted from
                                                // mPicasso's memory cache, so the next call with
                                                // this URL fetches it again.
                                                mPicasso.invalidate(imageUrl);
                                                Log.v("Picasso", "fetch image success in try again.");
                                                if (defaultimg != null) {
                                                    defaultimg.setVisibility(View.INVISIBLE);
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso", "Could not fetch image again...");
                                            }
                                        });
                            }
                        });
            } else {
                if (defaultimg != null) {
                    defaultimg.setVisibility(View.INVISIBLE);
                }
                mPicasso.load(imageUrl)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in first time.");
                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");
                                if (defaultimg != null) {
                                    defaultimg.setVisibility(View.VISIBLE);
                                }
                                mPicasso.load(imageUrl)
                                        .into(imageView, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.v("Picasso", "fetch image success in try again.");
                                                mPicasso.invalidate(imageUrl);
                                                if (defaultimg != null) {
                                                    defaultimg.setVisibility(View.INVISIBLE);
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso", "Could not fetch image again...");
                                            }
                                        });
                            }
                        });
            }
        }
    }

    /**
     * Routes a tap on a home item. Links starting with http or www open in a browser. Anything
     * else is split on ':' and dispatched on its first segment, compared without regard to case,
     * with the later segments passed as arguments. link must be non-null, because split runs
     * before any check.
     */
    public static void callDeeplink(String link, String title, Context context, ArrayList<HomeFilter> homeFilterList) {
        // String.split drops trailing empty strings, so "pages:a:" yields two segments, not three.
        // No route reads past the third segment.
        String nav[] = link.split(":");
        Log.d("HomePrage Deeplink", link);
        System.out.println("marek mainfragment thumbnail onclick---" + link);
        if (!(link.startsWith("http")) && !(link.startsWith("www"))) {
            // A link with no ':' is only logged, and no navigation happens.
            if (nav.length > 1) {
                // The first segment must equal this fully qualified activity name. The class is
                // then loaded by reflection and started with nav[1] as its title extra and a fixed
                // tab position of "1"; a missing class or a failed start is printed and swallowed.
                if (nav[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {

                    try {
                        Class<?> cls;
                        cls = Class.forName(nav[0]);
                        Intent mIntent = new Intent(context, cls);
                        mIntent.putExtra("title", nav[1]);
                        mIntent.putExtra("pos_tab", "1");
                        context.startActivity(mIntent);

                    } catch (Exception e) {
                        e.printStackTrace();

                        System.out.println("MainFragment.callDeeplink  e--" + e);
                    }


                } else if (nav[0].equalsIgnoreCase("pages")) {
                    try {
                        // Like the other controller routes below, this needs three segments; with
                        // two, nothing happens and no error is raised.
                        if (nav.length > 2) {
                            MegoBaseController.getInstance(context).getpagebuilder(nav[1], nav[2]);
                        }

                    } catch (MegoBaseException e) {
                        e.printStackTrace();
                    }

                } else if (nav[0].equalsIgnoreCase("events")) {
                    try {
                        if (nav.length > 2) {
                            MegoBaseController.getInstance(context).getevent(nav[1], nav[2]);
                        }
                    } catch (MegoBaseException e) {
                        e.printStackTrace();
                    }

                } else if (nav[0].equalsIgnoreCase("url")) {
                    try {
                        if (nav.length > 2) {
                            MegoBaseController.getInstance(context).getmyUrl(nav[1], nav[2]);
                        }
                    } catch (MegoBaseException e) {
                        e.printStackTrace();
                    }

                } else if (nav[0].equalsIgnoreCase("web")) {
                    try {
                        if (nav.length > 2) {
                            MegoBaseController.getInstance(context).getwebview(nav[1], nav[2]);
                        }

                    } catch (MegoBaseException e) {
                        e.printStackTrace();
                    }

                } else if (nav[0].equalsIgnoreCase("contactus")) {
                    try {
                        if (nav.length > 2) {
                            MegoBaseController.getInstance(context).getcontactUs(nav[1], nav[2]);
                        }

                    } catch (MegoBaseException e) {
                        e.printStackTrace();
                    }

                } else if (nav[0].equalsIgnoreCase("detail")) {
                    try {
                        System.out.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh" + link);
                        // This route does not check the segment count: with only two segments,
                        // nav[2] throws ArrayIndexOutOfBoundsException, the catch below absorbs it
                        // and the tap does nothing.
                        MegoPublishSDK.callProductDetail(context, nav[1], nav[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (nav[0].equalsIgnoreCase("instance")) {
                    try {
                        // Same shape as detail: both later segments are required, and a short link
                        // fails inside the try.
                        MegoPublishSDK.callCategoryList(context, nav[1], nav[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (nav[0].equalsIgnoreCase("gallery")) {
                    try {
                        if (nav.length > 2) {
                            MegoBaseController.getInstance(context).getgallery(nav[1], nav[2]);
                        }
                    } catch (MegoBaseException e) {
                        e.printStackTrace();
                    }
                } else if (nav[0].equalsIgnoreCase("products")) {
                    try {
                        if (nav.length > 2) {
                            MegoBaseController.getInstance(context).getproduct(nav[1], nav[2]);
                        }
                    } catch (MegoBaseException e) {
                        e.printStackTrace();
                    }
                } else if (nav[0].equalsIgnoreCase("homepages")) {
                    if (nav.length > 2) {
                        // The segments are passed as nav[2] then nav[1], the reverse order of the
                        // other controller routes, and there is no try around this call.
                        MegoBaseController.getInstance(context).getHomebuilder(context, nav[2], nav[1]);
                    }
                } else if (nav[0].equalsIgnoreCase("storelocator")) {
                    // Any further segments are ignored, and the store activity is started
                    // directly.
                    context.startActivity(new Intent(context, StoreActivity.class));
                } else if (nav[0].equalsIgnoreCase("deals")) {
                    // Later segments are ignored, and the coupon screen opens under the fixed
                    // title "Deals".
                    MegoPublishSDK.callCoupon(context, "Deals");
                } else if (nav[0].equalsIgnoreCase("booking")) {
                    // Passes nav[1] first, the literal "NA" second, then the currency and currency
                    // symbol from BaseDataSupplier and the store id from MeSharedPrefMegoBase.
                    BaseDataSupplier dataSupplier = new BaseDataSupplier(context);
                    BookingManager bookingManager = new BookingManager(context);
                    bookingManager.callBooking(nav[1], "NA", dataSupplier.getCurrency(), dataSupplier.getCurrencySymbol(), MeSharedPrefMegoBase.getInstance(context).getstoreid());
                } else {
                    // Any other first segment goes to callList with nav[1] and nav[0] in that
                    // order, with the home filters attached when there are any.
                    try {
                        if (homeFilterList == null || homeFilterList.size() < 1) {
                            MegoPublishSDK.callList(context, nav[1], nav[0]);
                            // The return is needed: without it an empty list would fall through
                            // and callList would run a second time, with an empty filter array.
                            return;
                        }
                        // Gson turns the filter list into a JSON array string, which is re-parsed
                        // as an org.json JSONArray so it can be nested as {"filterall": [...]};
                        // that object's text becomes the fourth callList argument.
                        Gson gson = new Gson();
                        String filterValue = gson.toJson(homeFilterList);

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("filterall", new JSONArray(filterValue));
                        MegoPublishSDK.callList(context, nav[1], nav[0], jsonObject.toString());


                    } catch (Exception e) {
                        // If serialising or parsing fails, the list still opens, only without
                        // filters.
                        MegoPublishSDK.callList(context, nav[1], nav[0]);
                        e.printStackTrace();
                    }
                }
            } else {
                System.out.println("Utility.callDeeplink is not proper set");
            }

        } else {
            String orlLnk;
            if (!(link.startsWith("http"))) {
                orlLnk = "http://" + nav[0];
            } else {
                orlLnk = link;
            }

            try {
                // As in openUrl, a missing viewer or another start failure is printed and
                // swallowed.
                Intent ii = new Intent(Intent.ACTION_VIEW, Uri.parse(orlLnk));
                context.startActivity(ii);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Like makeImageRequest, but it also manages a loading spinner and a frame background. A
     * successful load hides kitView, and on the unmeasured path it also paints frameLayout with
     * bgcolor. The retry happens only when defaultimg is non-null, and a failed attempt leaves the
     * spinner as it was.
     */
    public static void makeImageRequestLoader(final SpinKitView kitView, final FrameLayout frameLayout, final ImageView defaultimg, final ImageView imageView, final String imageUrl, final Context context, final String bgcolor) {
        int width;
        Picasso mPicasso = getSharedPicasso(context);

        if (HomeUtility.isValid(imageUrl)) {
            width = imageView.getMeasuredWidth();
            int height = imageView.getMeasuredHeight();

            if (height == 0 && width == 0) {
                if (defaultimg != null) {
                    defaultimg.setVisibility(View.INVISIBLE);
                }
                mPicasso.load(imageUrl)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Unlike makeImageRequest, this path evicts the URL from the
                                // shared instance itself after the first success.
                                mPicasso.invalidate(imageUrl);
                                if (kitView != null) {
                                    kitView.setVisibility(View.GONE);
                                }
                                if (frameLayout != null) {
                                    if (HomeUtility.isValid(bgcolor)) {
                                        // bgcolor is expected without '#', so "FF0000" becomes
                                        // "#FF0000". Color.parseColor accepts six or eight hex
                                        // digits and throws IllegalArgumentException for anything
                                        // else, and nothing here catches it.
                                        frameLayout.setBackgroundColor(Color.parseColor("#" + bgcolor));
                                    } else {
                                        // "#00000000" is ARGB with zero alpha, a fully transparent
                                        // background, used when no colour is supplied.
                                        frameLayout.setBackgroundColor(Color.parseColor("#00000000"));
                                    }
                                }
                                Log.v("Picasso", "fetch image success in first time.");

                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");
                                // defaultimg only decides whether a retry happens; unlike in
                                // makeImageRequest, it is not made visible when the first attempt
                                // fails.
                                if (defaultimg != null) {
                                    mPicasso.load(imageUrl)
                                            .into(imageView, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    mPicasso.invalidate(imageUrl);
                                                    Log.v("Picasso", "fetch image success in try again.");
                                                    if (defaultimg != null) {
                                                        defaultimg.setVisibility(View.INVISIBLE);
                                                    }
                                                    if (kitView != null) {
                                                        kitView.setVisibility(View.GONE);
                                                    }
                                                    if (frameLayout != null) {
                                                        if (HomeUtility.isValid(bgcolor)) {
                                                            frameLayout.setBackgroundColor(Color.parseColor("#" + bgcolor));
                                                        } else {
                                                            frameLayout.setBackgroundColor(Color.parseColor("#00000000"));
                                                        }
                                                    }

                                                }

                                                @Override
                                                public void onError() {
                                                    Log.v("Picasso", "Could not fetch image again...");
                                                }
                                            });
                                }

                            }
                        });
            } else {
                // On a measured view the placeholder is hidden and the frame cleared to
                // transparent before loading; bgcolor is not used on this path.
                if (defaultimg != null) {
                    defaultimg.setVisibility(View.INVISIBLE);

                }

                if (frameLayout != null) {
                    frameLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }


                mPicasso.load(imageUrl)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Here the first success only hides the spinner and evicts the URL
                                // from the shared cache.
                                Log.v("Picasso", "fetch image success in first time.");
                                if (kitView != null) {
                                    kitView.setVisibility(View.GONE);
                                }

                                mPicasso.invalidate(imageUrl);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");
                                if (defaultimg != null) {
                                    mPicasso.load(imageUrl)
                                            .into(imageView, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    Log.v("Picasso", "fetch image success in try again.");
                                                    mPicasso.invalidate(imageUrl);
                                                    if (defaultimg != null) {
                                                        defaultimg.setVisibility(View.INVISIBLE);
                                                    }
                                                    if (kitView != null) {
                                                        kitView.setVisibility(View.GONE);
                                                    }

                                                    if (frameLayout != null) {
                                                        // The retry success clears the frame to transparent
                                                        // instead of applying bgcolor.
                                                        frameLayout.setBackgroundColor(Color.parseColor("#00000000"));
                                                    }

                                                }

                                                @Override
                                                public void onError() {
                                                    Log.v("Picasso", "Could not fetch image again...");
                                                }
                                            });
                                }
                            }
                        });
            }
        }
    }


    /**
     * Rounded variant: every attempt applies RoundedTransformationHome. On both paths the spinner
     * is hidden and the frame cleared before the first attempt, so no loading indicator stays up
     * while the image arrives.
     */
    public static void makeImageRequestLoaderRounded(final SpinKitView kitView, final FrameLayout frameLayout, final ImageView defaultimg, final ImageView imageView, final String imageUrl, final Context context, final int presentTheme, final int mypadding) {

        int width;
        Picasso mPicasso = getSharedPicasso(context);

        if (HomeUtility.isValid(imageUrl)) {
            width = imageView.getMeasuredWidth();
            int height = imageView.getMeasuredHeight();

            if (height == 0 && width == 0) {
                if (defaultimg != null) {
                    defaultimg.setVisibility(View.INVISIBLE);
                }
                if (kitView != null) {
                    kitView.setVisibility(View.GONE);
                }
                if (frameLayout != null) {
                    frameLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }

                // A new transformation object is created for each request; the retry below builds
                // its own.
                mPicasso.load(imageUrl).transform(new RoundedTransformationHome())
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Evicts from the Picasso.with() singleton, not from mPicasso,
                                // leaving mPicasso's cached result in place.
                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                                Log.v("Picasso", "fetch image success in first time.");

                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");
                                // As in makeImageRequestLoader, the retry happens only when
                                // defaultimg is non-null.
                                if (defaultimg != null) {
                                    mPicasso.load(imageUrl).transform(new RoundedTransformationHome())
                                            .into(imageView, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    mPicasso.invalidate(imageUrl);
                                                    Log.v("Picasso", "fetch image success in try again.");
                                                    if (defaultimg != null) {

                                                        defaultimg.setVisibility(View.INVISIBLE);
                                                    }
                                                    if (kitView != null) {
                                                        kitView.setVisibility(View.GONE);
                                                    }
                                                    if (frameLayout != null) {
                                                        frameLayout.setBackgroundColor(Color.parseColor("#00000000"));
                                                    }
                                                }

                                                @Override
                                                public void onError() {
                                                    Log.v("Picasso", "Could not fetch image again...");
                                                }
                                            });
                                }
                            }
                        });
            } else {
                if (defaultimg != null) {
                    defaultimg.setVisibility(View.INVISIBLE);
                }
                if (kitView != null) {
                    kitView.setVisibility(View.GONE);
                }
                if (frameLayout != null) {
                    frameLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }

                mPicasso.load(imageUrl)
                        .transform(new RoundedTransformationHome())
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in first time.");
                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");
                                if (defaultimg != null) {
                                    mPicasso.load(imageUrl).transform(new RoundedTransformationHome())
                                            .into(imageView, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    Log.v("Picasso", "fetch image success in try again.");
                                                    mPicasso.invalidate(imageUrl);
                                                    if (defaultimg != null) {

                                                        defaultimg.setVisibility(View.INVISIBLE);
                                                    }
                                                    if (kitView != null) {
                                                        kitView.setVisibility(View.GONE);
                                                    }
                                                    if (frameLayout != null) {
                                                        frameLayout.setBackgroundColor(Color.parseColor("#00000000"));
                                                    }
                                                }

                                                @Override
                                                public void onError() {
                                                    Log.v("Picasso", "Could not fetch image again...");
                                                }
                                            });
                                }
                            }
                        });
            }
        }
    }


    /**
     * Shows HTML text inline in myWebView on a transparent background.
     */
    public static void setHtmlWebViewData(WebView myWebView, String str) {
        myWebView.setBackgroundColor(Color.TRANSPARENT);

        // For null or empty text the visibility is left as it was, yet the load below still runs.
        if (str != null && !str.equalsIgnoreCase("")) {
            myWebView.setVisibility(View.VISIBLE);
        }

        myWebView.setLongClickable(false);
        WebSettings webSettings = myWebView.getSettings();
        // JavaScript is switched on for whatever markup str contains.
        webSettings.setJavaScriptEnabled(true);
        myWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null base URL, WebView uses about:blank, so relative links and resource paths in
        // the HTML have nothing to resolve against; the MIME type and encoding are given
        // explicitly.
        myWebView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);

    }


    /**
     * Turns a currency given as escape text, a backslash followed by the letter u and hex digits,
     * into the character it names; a value without that backslash-u marker is returned unchanged.
     */
    public static String getCurrencySymbol(String value) {
        try {
            // The check and the replace look for the two literal characters backslash and u. Every
            // occurrence is removed before parsing, so two codes in one value are read as one
            // longer hex number, and the char cast keeps only its low 16 bits.
            if (value.contains("\\u")) {
                value = value.replace("\\u", "").trim();
                // Integer.parseInt with radix 16 reads the remaining text, so "0024" gives 36 and
                // the cast turns it into '$'.
                int unicode = Integer.parseInt(value, 16);
                return String.valueOf((char) unicode);
            } else {
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Null input, bad hex digits or any other failure yields a single space, so callers
            // always get a non-null string.
            return " ";
        }
    }

    /**
     * Formats price with the configured number of decimals and joins it to currencySymbol with one
     * space. When isPriceShowAfter() returns true the symbol comes first; otherwise it follows the
     * price.
     */
    public static String getPricewithSymbol(Context context, String currencySymbol, String price) {
        BaseDataSupplier dataSupplier = new BaseDataSupplier(context);
        String currencyDecimal = dataSupplier.getCurrencyDecimal();
        if ((HomeUtility.isValid(currencyDecimal))) {
            // "12.5" with 2 decimals becomes "12.50". String.format uses the default locale, so
            // the separator may be a comma, and a price that is not a number throws
            // NumberFormatException, which is not caught here.
            price = String.format("%." + MainApplication.getCurrencyDecimal() + "f", Double.parseDouble(price));
        }
        if (dataSupplier.isPriceShowAfter()) {
            return currencySymbol + " " + price;
        } else {
            return price + " " + currencySymbol;
        }
    }

    /**
     * Rounds the price without a symbol; when MainApplication's decimal setting is invalid (null,
     * blank or NA) the price string is returned untouched.
     */
    public static String getPricewithDecimal(String price) {
        String currencyDecimal = MainApplication.getCurrencyDecimal();
        if ((HomeUtility.isValid(currencyDecimal))) {

            // "7" with 3 decimals gives "7.000"; a non-numeric price throws NumberFormatException
            // to the caller.
            return String.format("%." + MainApplication.getCurrencyDecimal() + "f", Double.parseDouble(price));
        }
        return price;
    }

    /**
     * Overload with a LinearLayout placeholder that uses the Picasso.with() singleton instead of
     * the shared instance. The placeholder is shown at once and hidden only when the load
     * succeeds.
     */
    public static void makeImageRequest(final LinearLayout defaultimg, final ImageView imageView, final String imageUrl, final Context context, String str) {

        defaultimg.setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread, and the load then runs on that thread.
        new Handler().postAtTime(new Runnable() {
            @Override
            public void run() {

                // The URL is checked inside the runnable; an invalid URL leaves the placeholder
                // visible.
                if (HomeUtility.isValid(imageUrl)) {
                    // fit() resizes the bitmap to the ImageView's measured size and waits for
                    // layout if the view has not been measured yet.
                    Picasso.with(context).load(imageUrl).fit().into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            defaultimg.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError() {
                            // There is no retry on failure; the placeholder simply stays visible.
                            defaultimg.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }
        }, 4000);

    }

}
