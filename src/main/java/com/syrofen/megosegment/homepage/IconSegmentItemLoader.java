/*
 * Binds homepage segment layouts to a SegmentCard_configuration, one public method per layout
 * variant, each working on the item view it is handed. Every method first finds its views and
 * applies layout settings (horizontal LinearLayoutManager, minimum sizes from display metrics,
 * padding), then returns early when defaultcurrentview is false, so only data binding depends on
 * that flag. Most methods then attach an icon adapter built from cardiconitems. The two card-based
 * methods instead show up to two image cards, loading images through
 * SegmentUtility.makeImageRequest and opening SegmentUtility.callDeeplink on click. The
 * constructor must run first, because it fills the static displayMetrics that the sizing code
 * divides.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

public class IconSegmentItemLoader {
    /**
     * Static, so it is shared by every instance and overwritten by each constructor call. It stays
     * null until a constructor runs, and any method that reads it before then throws.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * Ten density-independent pixels converted to pixels using the system display density; with
     * density 2.0 this is 20.
     */
    int px;

    public IconSegmentItemLoader(Context context) {
        // Writes a static field on SegmentUtility as a side effect, so building a loader also
        // updates state that other code reads from there.
        SegmentUtility.height = SegmentUtility.deviceheight(context);

        // Taken from the supplied context's resources, while px below uses Resources.getSystem();
        // the two can differ if the context carries its own configuration.
        displayMetrics = context.getResources().getDisplayMetrics();
         px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
    }

    public void configureViewHolderMaxim(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
        // The layout manager is set before the early return, so the list can be measured and laid
        // out even when no adapter is attached.
        recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (!defaultcurrentview) {
            return;
        }
        SegmentMaximIconAdapter maximinnercardadapter = new SegmentMaximIconAdapter(card_configuration.cardiconitems, context);
        recyclerzomato_icons.setAdapter(maximinnercardadapter);
    }

    public void configureViewHolderHouzz(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);

        recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Minimum height is one seventh of the screen height in pixels, using integer division:
        // 1920 px gives 274.
        recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels / 7);

        // The cast assumes the list's parent is a RelativeLayout; any other parent makes this
        // throw ClassCastException. The width and height are changed on the existing params object
        // rather than on a new one.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
        ll.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ll.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Padding values are raw pixels, not density-independent units, so they look smaller on
        // denser screens.
        recyclerzomato_icons.setPadding(0, 10, 0, 10);

        if (!defaultcurrentview) {
            return;
        }
        SegHouzzIconAdapter inneradaptor = new SegHouzzIconAdapter(card_configuration.cardiconitems, context);
        recyclerzomato_icons.setAdapter(inneradaptor);
    }


    public void configureViewHolderIluina(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView rv_image = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip re-measuring on updates.
        rv_image.setHasFixedSize(true);
        rv_image.setPadding(10, 10, 10, 10);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rv_image.getLayoutParams();
        // Margins of 15 px left and 10 px bottom are written into the params object the view
        // already holds.
        relativeParams.setMargins(15, 0, 0, 10);
        rv_image.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (!defaultcurrentview) {
            return;
        }
        SegmentIlluianaIconAdaptor inneradaptor = new SegmentIlluianaIconAdaptor(card_configuration.cardiconitems, context);
        rv_image.setAdapter(inneradaptor);
    }

    public void configureViewHolderNewTheme(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView recycler_proi = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
        recycler_proi.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The background colour is applied whether or not data is bound, so an unbound row still
        // shows the themed background.
        recycler_proi.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_background));
        if (!defaultcurrentview) {
            return;
        }
        SegNewThemeIconAdaptor adapter = new SegNewThemeIconAdaptor(card_configuration.cardiconitems, context);
        recycler_proi.setAdapter(adapter);
    }

    public void configureViewHolderLeo(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView recyclerV = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
        recyclerV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (!defaultcurrentview) {
            return;
        }
        SegLeoIconAdapter imageAdapter = new SegLeoIconAdapter(card_configuration.cardiconitems, context);
        recyclerV.setAdapter(imageAdapter);
    }


    /**
     * Binds one or two image cards. The first card always comes from card_configuration. The
     * second appears only when card_configuration.card_configuration is not null; otherwise card
     * two is hidden.
     */
    public void configureViewHolderPinterest(final Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        final CardView mwsingleondwopage_cardone = (CardView) view.findViewById(R.id.card_one);
        final ImageView mwsingleondwopage_img_cardone = (ImageView) view.findViewById(R.id.img_cardone);
        final ImageView mwsingleondwopage_default_img_cardone = (ImageView) view.findViewById(R.id.default_img_cardone);
        final TextView mwsingleondwopage_txt_cardone = (TextView) view.findViewById(R.id.txt_cardone);
        final CardView mwsingleondwopage_card_two = (CardView) view.findViewById(R.id.card_two);
        final ImageView mwsingleondwopage_img_cardtwo = (ImageView) view.findViewById(R.id.img_cardtwo);
        final ImageView mwsingleondwopage_default_img_cardtwo = (ImageView) view.findViewById(R.id.default_img_cardtwo);
        final TextView mwsingleondwopage_txt_cardtwo = (TextView) view.findViewById(R.id.txt_cardtwo);


        // When the flag is false, the views are looked up but left exactly as they were, including
        // visibility, text and listeners.
        if (!defaultcurrentview) {
            return;
        }
        // Visibility is reset on every bind: card two is hidden first and only shown again below
        // when a nested configuration exists, so it cannot stay visible from an earlier bind.
        mwsingleondwopage_cardone.setVisibility(View.VISIBLE);
        mwsingleondwopage_card_two.setVisibility(View.GONE);
        // The non-short-circuit | evaluates both comparisons; a title of "NA" in any letter case,
        // or an empty title, hides the caption. A null title throws here.
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            mwsingleondwopage_txt_cardone.setVisibility(View.GONE);
        } else {
            mwsingleondwopage_txt_cardone.setText(card_configuration.title);
            mwsingleondwopage_txt_cardone.setVisibility(View.VISIBLE);
        }

        // Passes the application context rather than the caller's context for the image load; the
        // default image view is passed alongside the target image view.
        SegmentUtility.makeImageRequest(mwsingleondwopage_default_img_cardone, mwsingleondwopage_img_cardone, card_configuration.media, context.getApplicationContext());
        mwsingleondwopage_cardone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener reads card_configuration when the click happens, so it uses
                // whatever deeplink, title and filter the object holds at that moment.
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
        // The nested card_configuration field supplies the second card's title, media and
        // deeplink.
        if (card_configuration.card_configuration != null) {
            mwsingleondwopage_card_two.setVisibility(View.VISIBLE);
            if (card_configuration.card_configuration.title.equalsIgnoreCase("NA") | card_configuration.card_configuration.title.equalsIgnoreCase("")) {
                mwsingleondwopage_txt_cardtwo.setVisibility(View.GONE);
            } else {
                mwsingleondwopage_txt_cardtwo.setText(card_configuration.card_configuration.title);
                mwsingleondwopage_txt_cardtwo.setVisibility(View.VISIBLE);
            }
            SegmentUtility.makeImageRequest(mwsingleondwopage_default_img_cardtwo, mwsingleondwopage_img_cardtwo, card_configuration.card_configuration.media, context.getApplicationContext());
            mwsingleondwopage_card_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second card uses the nested deeplink and title but the outer
                    // configuration's filter, so both cards share one filter value.
                    SegmentUtility.callDeeplink(card_configuration.card_configuration.deeplink, card_configuration.card_configuration.title, context, card_configuration.filter);
                }
            });
        }
    }


    public void configureViewHolderGoogle(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView recycl_google = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
        recycl_google.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycl_google.setPadding(0, 10, 0, 10);
        if (!defaultcurrentview) {
            return;
        }
        SegGoogleIconAdapter googleIconAdapter = new SegGoogleIconAdapter(card_configuration.cardiconitems, context);
        recycl_google.setAdapter(googleIconAdapter);
    }


    public void configureViewHolderZomato(final Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView recycl_zomato = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
        recycl_zomato.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Minimum height here is one sixth of the screen height, e.g. 1920 px gives 320, taller
        // than the one-seventh rows elsewhere.
        recycl_zomato.setMinimumHeight(displayMetrics.heightPixels / 6);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) recycl_zomato.getLayoutParams();
        // Only the width is switched to WRAP_CONTENT; the height keeps whatever the layout file
        // declared.
        relativeParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if (!defaultcurrentview) {
            return;
        }
        SegmentZomatoIconAdapter inneradaptor = new SegmentZomatoIconAdapter(card_configuration.cardiconitems, context);
        recycl_zomato.setAdapter(inneradaptor);
    }

    public void configureViewHolderBlue5(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView recycl_icon = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
        recycl_icon.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Sized from screen width rather than height: a 1080 px wide screen gives a minimum height
        // of 154 px.
        recycl_icon.setMinimumHeight(displayMetrics.widthPixels / 7);
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) recycl_icon.getLayoutParams();
        ll.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ll.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        // set padding from left side in blue theme of 5 cards
        recycl_icon.setPadding(5, 10, 5, 10);

        if (!defaultcurrentview) {
            return;
        }
        // This adapter also receives the shared displayMetrics, presumably to size its items from
        // the screen; it is only valid after the constructor has run.
        SegBlueIconAdapter blueinneradaptor = new SegBlueIconAdapter(displayMetrics, card_configuration.cardiconitems, context);
        recycl_icon.setAdapter(blueinneradaptor);
    }


    public void configureViewHolderSkyBlue(final Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        LinearLayout mwsingleondwopage_ll_one = (LinearLayout) view.findViewById(R.id.ll_one);

        final ImageView mwsingleondwopage_img_cardone = (ImageView) view.findViewById(R.id.img_cardone);
        final ImageView mwsingleondwopage_default_img_cardone = (ImageView) view.findViewById(R.id.default_imgone);
        final TextView mwsingleondwopage_text_thumb_one = (TextView) view.findViewById(R.id.text_thumb1);
        // Each tile gets a minimum height of a quarter of the screen width.
        mwsingleondwopage_ll_one.setMinimumHeight(displayMetrics.widthPixels / 4);
        // Replaces the tile's layout params with a fixed half-width by quarter-width size: on a
        // 1080 px wide screen that is 540 by 270, so the two tiles together span the full width.
        mwsingleondwopage_ll_one.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 4));

        LinearLayout mwsingleondwopage_ll_two = (LinearLayout) view.findViewById(R.id.ll_two);


        final ImageView mwsingleondwopage_img_cardtwo = (ImageView) view.findViewById(R.id.img_cardtwo);
        final ImageView mwsingleondwopage_default_img_cardtwo = (ImageView) view.findViewById(R.id.default_imgtwo);
        final TextView mwsingleondwopage_text_thumb_two = (TextView) view.findViewById(R.id.text_thumb2);

        mwsingleondwopage_ll_two.setMinimumHeight(displayMetrics.widthPixels / 4);

        // A fresh params object is built for the second tile rather than reusing the first tile's,
        // so the two tiles never share one params instance.
        final LinearLayout.LayoutParams halfWidthParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 4);
        if (mwsingleondwopage_ll_two != null) {
            mwsingleondwopage_ll_two.setLayoutParams(halfWidthParams);
        }

        if (!defaultcurrentview) {
            return;
        }


        // As in the other two-card method, the second tile is hidden on every bind and only made
        // visible when a nested configuration is present.
        mwsingleondwopage_ll_one.setVisibility(View.VISIBLE);
        mwsingleondwopage_ll_two.setVisibility(View.GONE);
        // Titles equal to "NA", ignoring case, or empty hide the caption; both sides of | are
        // always evaluated, so a null title throws.
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            mwsingleondwopage_text_thumb_one.setVisibility(View.GONE);
        } else {
            mwsingleondwopage_text_thumb_one.setVisibility(View.VISIBLE);
            mwsingleondwopage_text_thumb_one.setText(card_configuration.title);
        }

        // Loads the first tile's media through the application context, with the default image
        // view passed alongside the target image view.
        SegmentUtility.makeImageRequest(mwsingleondwopage_default_img_cardone, mwsingleondwopage_img_cardone, card_configuration.media, context.getApplicationContext());
        mwsingleondwopage_ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
        if (card_configuration.card_configuration != null) {
            mwsingleondwopage_ll_two.setVisibility(View.VISIBLE);
            if (card_configuration.card_configuration.title.equalsIgnoreCase("NA") | card_configuration.card_configuration.title.equalsIgnoreCase("")) {
                mwsingleondwopage_text_thumb_two.setVisibility(View.GONE);
            } else {
                mwsingleondwopage_text_thumb_two.setText(card_configuration.card_configuration.title);
                mwsingleondwopage_text_thumb_two.setVisibility(View.VISIBLE);
            }
            SegmentUtility.makeImageRequest(mwsingleondwopage_default_img_cardtwo, mwsingleondwopage_img_cardtwo, card_configuration.card_configuration.media, context.getApplicationContext());
            // Clicks on the second tile open the nested configuration's deeplink with its own
            // title, but pass the outer configuration's filter.
            mwsingleondwopage_ll_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SegmentUtility.callDeeplink(card_configuration.card_configuration.deeplink, card_configuration.card_configuration.title, context, card_configuration.filter);
                }
            });
        }
    }

    public void configureViewHolderLeoFirst(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView righticonrecyler = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);

        righticonrecyler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // One seventh of the screen height, the same rule used by several other icon rows; 1920 px
        // gives 274.
        righticonrecyler.setMinimumHeight(displayMetrics.heightPixels / 7);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) righticonrecyler.getLayoutParams();
        relativeParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        relativeParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        if (!defaultcurrentview) {
            return;
        }
        // This adapter is also handed displayMetrics alongside the icon items.
        SegLeoFirstIconAdapter imageAdapter = new SegLeoFirstIconAdapter(displayMetrics, card_configuration.cardiconitems, context);
        righticonrecyler.setAdapter(imageAdapter);
    }

    public void configureViewHolderLeoSecond(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView righticonrecyler2nd = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
        righticonrecyler2nd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The same sizing as the previous method: one seventh of the screen height, with width and
        // height both set to WRAP_CONTENT.
        righticonrecyler2nd.setMinimumHeight(displayMetrics.heightPixels / 7);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) righticonrecyler2nd.getLayoutParams();
        relativeParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        relativeParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if (!defaultcurrentview) {
            return;
        }
        SegLeo2ndIconAdapter oneIconAdapter = new SegLeo2ndIconAdapter(displayMetrics, card_configuration.cardiconitems, context);
        righticonrecyler2nd.setAdapter(oneIconAdapter);
    }

    public void configureViewHolderMaximTwo(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        // Looks up R.id.recyclericon rather than the recyclerzomato_icons id used by the other
        // list methods, so its layout must provide that id or findViewById returns null and the
        // next line throws.
        RecyclerView recyclzomatone_icons = (RecyclerView) view.findViewById(R.id.recyclericon);
        recyclzomatone_icons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The minimum height is derived from screen width, e.g. 720 px wide gives 102.
        recyclzomatone_icons.setMinimumHeight(displayMetrics.widthPixels / 7);
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) recyclzomatone_icons.getLayoutParams();
        ll.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ll.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        recyclzomatone_icons.setPadding(0,10,0,10);


        if (!defaultcurrentview) {
            return;
        }
        // Receives displayMetrics along with the icons, like the other adapters that size
        // themselves from the screen.
        SegMaximtwoIconAdapter oneiconadaptor = new SegMaximtwoIconAdapter(displayMetrics, card_configuration.cardiconitems, context);
        recyclzomatone_icons.setAdapter(oneiconadaptor);
    }
    public void configureViewHolderMaximOne(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);

        recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // One seventh of the screen height; with WRAP_CONTENT below, the row can grow taller than
        // this but not shorter.
        recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels / 7);

        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
        ll.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ll.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        recyclerzomato_icons.setPadding(0, 10, 0, 10);

        if (!defaultcurrentview) {
            return;
        }
        SegMaximOneIconAdapter inneradaptor = new SegMaximOneIconAdapter(card_configuration.cardiconitems, context);
        recyclerzomato_icons.setAdapter(inneradaptor);
    }

    public void configureViewHolderTrulia(Context context, final SegmentCard_configuration card_configuration, View view, boolean defaultcurrentview) {
        RecyclerView recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);

        recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Same sizing and 10 px vertical padding as the method above; only the adapter type
        // differs.
        recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels / 7);

        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
        ll.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ll.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        recyclerzomato_icons.setPadding(0, 10, 0, 10);

        if (!defaultcurrentview) {
            return;
        }
        // The adapter is given the icon list as stored, so an empty cardiconitems list leaves an
        // empty horizontal row that still keeps the minimum height set above.
        SegTruliaIconAdapter inneradaptor = new SegTruliaIconAdapter(card_configuration.cardiconitems, context);
        recyclerzomato_icons.setAdapter(inneradaptor);
    }
}
