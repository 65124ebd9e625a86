/*
 * Binds the home page's large segment cards. Each public method takes an inflated card view and a
 * SegmentCard_configuration and fills in one layout variant. Every method first looks up its child
 * views and sizes them from SegmentUtility.getBannerHeight. Only when dataBind is true does it set
 * the title, start the image load and attach a click that passes deeplink, title, context and
 * filter to SegmentUtility.callDeeplink. A title of "NA" or "" in any letter case hides the text
 * view instead of showing it, and one isDataSet flag on the loader is shared by every MaximTwo
 * card it binds.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.homepage.RoundedTransformationNew;

import java.util.Random;

public class LargeSegmentItemLoader {
    /**
     * Static, so each newly built loader overwrites it for all instances. Blue5 reads its width,
     * LeoSecond reads its height, and the Skyblue and MaximTwo adapters receive the whole object.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * Ten density-independent pixels converted to raw pixels using the system display density; for
     * example, a density of 3.0 gives 30.
     */
    int px;
    /**
     * The MaximTwo scroll listener sets this after the first settled scroll so that the title
     * follows the list only once. Every MaximTwo bind clears it again.
     */
    private boolean isDataSet = false;

    public LargeSegmentItemLoader(Context context) {
        // Writes the device height into a static field of SegmentUtility, so every caller of that
        // class sees the value from the most recently built loader.
        SegmentUtility.height = SegmentUtility.deviceheight(context);
        displayMetrics = context.getResources().getDisplayMetrics();
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Maxim layout. The image height is set on every call, bound or not, so a recycled view is
     * already sized before data arrives. Title, image and click are handled only when dataBind is
     * true.
     */
    public void configureViewHolderLargeMaxim(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_img = (ImageView) v.findViewById(R.id.default_img);
        TextView textCard = (TextView) v.findViewById(R.id.txt_card);

        // The width fills the parent and the height comes from getBannerHeight with index 4, the
        // same index most variants in this class use.
        img_card.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4)));

        if (dataBind) {

            // The single | evaluates both tests, so title must be non-null. equalsIgnoreCase also
            // treats "na" and "Na" as the hide marker.
            if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
                textCard.setVisibility(View.GONE);
            } else {
                textCard.setText(card_configuration.title);
                textCard.setVisibility(View.VISIBLE);
            }

            // default_img is passed as the placeholder view and img_card as the target. The
            // request gets the application context rather than the card's own context.
            SegmentUtility.makeImageRequest(default_img, img_card, card_configuration.media, context.getApplicationContext());



            // The listener captures this bind's card_configuration. A view holds only one click
            // listener, so a rebind of a recycled view replaces the earlier target.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
                }
            });
        }

    }

    public void configureViewHolderLargeHouzz(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_img = (ImageView) v.findViewById(R.id.medium_default_img);

        TextView textCard = (TextView) v.findViewById(R.id.text_large);
        CardView card_one = (CardView) v.findViewById(R.id.card_one);
        img_card.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4)));

        // An unbound call only sizes img_card. It leaves the title, image and click from any
        // earlier bind of this view in place.
        if (!dataBind) return;

        // Same hide rule as the other variants: both tests run, so a null title is not allowed
        // here.
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            textCard.setVisibility(View.GONE);
        } else {
            textCard.setText(card_configuration.title);
            textCard.setVisibility(View.VISIBLE);
        }

        // medium_default_img serves as the placeholder while the media loads into img_card.
        SegmentUtility.makeImageRequest(default_img, img_card, card_configuration.media, context.getApplicationContext());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
   /**
     * Set data large card iluina
     */

    public void configureViewHolderLargeIluina(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // Iluina layout. The image, its placeholder and the frame_layoutnew container all get the
        // same banner height, so the placeholder and the final image occupy the same box.
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_img_large = (ImageView) v.findViewById(R.id.default_img_large);

        TextView text_large = (TextView) v.findViewById(R.id.text_large);
        // One params object is shared by both image views, so changing its fields later would
        // resize both at once.
        FrameLayout.LayoutParams square = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4));
        img_card.setLayoutParams(square);
        default_img_large.setLayoutParams(square);
        ((FrameLayout)v.findViewById(R.id.frame_layoutnew)).setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4)));

        if (!dataBind) return;

        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_large.setVisibility(View.GONE);
        } else {
            text_large.setText(card_configuration.title);
            text_large.setVisibility(View.VISIBLE);
        }
        // default_img_large serves as the placeholder for the media loaded into img_card.
        SegmentUtility.makeImageRequest(default_img_large, img_card, card_configuration.media, context.getApplicationContext());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
     /**
     * Set large card for new theme
     */

    public void configureViewHolderLargeNewTheme(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // New-theme layout. Only the placeholder default_img_card is sized here, and img_card
        // keeps whatever size it already has.
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_img_card = (ImageView) v.findViewById(R.id.default_img_card);
        TextView txt_card = (TextView) v.findViewById(R.id.txt_card);

        default_img_card.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4)));

        if (!dataBind) return;

        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            txt_card.setVisibility(View.GONE);
        } else {
            txt_card.setText(card_configuration.title);
            txt_card.setVisibility(View.VISIBLE);
        }

        // Loads the card's media into img_card, using default_img_card as the placeholder.
        SegmentUtility.makeImageRequest(default_img_card, img_card, card_configuration.media, context.getApplicationContext());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
       /**
     * Set large card Leo with a random background color
     */

    public void configureViewHolderLargeLeo(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // Leo layout. On each bind, view_large gets one of three color resources at random, so the
        // same card can change color when it is rebound while scrolling.
        View view_large = (View) v.findViewById(R.id.view_large);
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_img_large = (ImageView) v.findViewById(R.id.default_img_large);
        TextView txt_card = (TextView) v.findViewById(R.id.txt_card);


        img_card.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4)));

        if (!dataBind) return;
        // nextInt(20) yields 0–19, and % 3 maps that to 0, 1 or 2, so exactly one branch always
        // runs. For example, 17 % 3 = 2 selects the third color. A new Random is created on every
        // bind.
        int k = new Random().nextInt(20) % 3;
        if (k == 0) {
            view_large.setBackgroundResource(R.color.home_leorandomone);
        } else if (k == 1) {
            view_large.setBackgroundResource(R.color.home_leorandomtwo);
        } else if (k == 2) {
            view_large.setBackgroundResource(R.color.home_leorandomthree);
        }
        // The title is handled after the background color, with the same "NA" or empty rule.
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            txt_card.setVisibility(View.GONE);
        } else {
            txt_card.setText(card_configuration.title);
            txt_card.setVisibility(View.VISIBLE);
        }
        SegmentUtility.makeImageRequest(default_img_large, img_card, card_configuration.media, context.getApplicationContext());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
       /**
     * Set pinterest large card
     */

    public void configureViewHolderLargePinterest(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // Pinterest layout. Only the placeholder default_large is sized, and the image is loaded
        // with all four corners rounded.
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_large = (ImageView) v.findViewById(R.id.default_large);

        TextView text_large = (TextView) v.findViewById(R.id.text_large);
        default_large.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4)));
        if (!dataBind) return;
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_large.setVisibility(View.GONE);
        } else {
            text_large.setText(card_configuration.title);
            text_large.setVisibility(View.VISIBLE);
        }
        // The corner radius comes from R.dimen.home_pinterest_img_corner. getDimension returns
        // pixels as a float and the int cast drops the fraction, so 16.5 becomes 16. The final 0
        // is passed through unchanged.
        SegmentUtility.makeImageRequestpintcheck(default_large, img_card, card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.getResources().getDimension(R.dimen.home_pinterest_img_corner), 0);


        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
       /**
     * Set google large card
     */

    public void configureViewHolderLargeGoogle(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // Google layout. The same media is loaded twice: into the large img_card with its
        // placeholder, and into img_card_small through makeImageRequestGoogle with no placeholder.
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_img_card = (ImageView) v.findViewById(R.id.default_img_card);
        ImageView img_card_small = (ImageView) v.findViewById(R.id.img_card_small);
        TextView text_large = (TextView) v.findViewById(R.id.text_large);
        CardView card_one = (CardView) v.findViewById(R.id.card_one);

        img_card.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4)));

        if (!dataBind) return;

        SegmentUtility.makeImageRequest(default_img_card, img_card, card_configuration.media, context.getApplicationContext());
        SegmentUtility.makeImageRequestGoogle(null, img_card_small, card_configuration.media, context.getApplicationContext());

        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_large.setVisibility(View.GONE);

        } else {
            text_large.setText(card_configuration.title);
            text_large.setVisibility(View.VISIBLE);
        }
        // Unlike the other variants, the click goes on card_one rather than on the whole item
        // view, so taps outside card_one do not start this deeplink.
        card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
       /**
     * Set zomato large card
     */

    public void configureViewHolderLargeZomato(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // Zomato layout follows the Maxim flow step for step, using the same view ids.
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_img = (ImageView) v.findViewById(R.id.default_img);
        TextView textCard = (TextView) v.findViewById(R.id.txt_card);

        img_card.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4)));

        if (dataBind) {

            if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
                textCard.setVisibility(View.GONE);
            } else {
                textCard.setText(card_configuration.title);
                textCard.setVisibility(View.VISIBLE);
            }

            // default_img is the placeholder and img_card the target, as in the Maxim variant.
            SegmentUtility.makeImageRequest(default_img, img_card, card_configuration.media, context.getApplicationContext());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
                }
            });
        }
    }
        /**
     * Set blue large card
     */

    public void configureViewHolderLargeBlue5(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {


        // Blue5 layout. The placeholder gets an absolute pixel width instead of MATCH_PARENT, and
        // the image loads with rounded corners.
        LinearLayout ll_one = (LinearLayout) v.findViewById(R.id.ll_one);
        ImageView img_default = (ImageView) v.findViewById(R.id.img_default);
        ImageView imgview = (ImageView) v.findViewById(R.id.img_card3new);
        TextView txtview = (TextView) v.findViewById(R.id.txtview);

        // widthPixels comes from the static displayMetrics of the most recently built loader. On a
        // 1080-pixel-wide screen, for example, the placeholder is 1080 px wide by the index-4
        // banner height.
        img_default.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, SegmentUtility.getBannerHeight(context, 4)));

        if (!dataBind) return;//Simply return from here

        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            txtview.setVisibility(View.GONE);
        } else {
            txtview.setText(card_configuration.title);
            txtview.setVisibility(View.VISIBLE);
        }

        // All four corners are rounded, with the radius taken from home_blue_img_corner.
        // img_default is the placeholder and img_card3new the target.
        SegmentUtility.makeImageRequestpintcheck(img_default, imgview, card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.getResources().getDimension(R.dimen.home_blue_img_corner), 0);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
       /**
     * Set skyblue large card with a horizontal list of medium items
     */

    public void configureViewHolderLargeSkyBlue(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // Skyblue layout. There is no title or image of its own; the card is a horizontal
        // RecyclerView whose items come from cardiconitems.
        int height;
        RecyclerView recyclerview_one = (RecyclerView) v.findViewById(R.id.recyclerzomato_icons);
        // The layout manager is set before the dataBind check, so an unbound view still has one. A
        // new manager is created on every call.
        recyclerview_one.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        height = SegmentUtility.getBannerHeight(context, 4);
        // The minimum height is the banner height, so the list keeps at least that height even
        // when its items are shorter or the list is empty.
        recyclerview_one.setMinimumHeight(height);

        // The cast requires the RecyclerView's parent to use RelativeLayout params. Both
        // dimensions become WRAP_CONTENT, so the list sizes to its items while the minimum height
        // above still applies.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) recyclerview_one.getLayoutParams();
        relativeParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
        relativeParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;

        if (!dataBind) return;

        // A new adapter is built on each bind and replaces any earlier one. It receives the shared
        // static displayMetrics along with the card's items.
        recyclerview_one.setAdapter(new SegSkyblueMediumAdapter(displayMetrics, card_configuration.cardiconitems, context));
    }

    /**
     * Set leo large card, first variant
     */

    public void configureViewHolderLargeLeoFirst(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // LeoFirst layout. It uses the ids img_card1 and defaultt instead of the img_card and
        // default ids of the other variants.
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card1);
        ImageView default_img = (ImageView) v.findViewById(R.id.defaultt);
        TextView textv = (TextView) v.findViewById(R.id.txt_card);

        // The minimum height uses banner index 5, while the params set next give the placeholder
        // an explicit height from banner index 4.
        default_img.setMinimumHeight(SegmentUtility.getBannerHeight(context, 5));

        // One params object is shared by the placeholder and the image, so both get the same box.
        FrameLayout.LayoutParams square = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4));
        default_img.setLayoutParams(square);
        img_card.setLayoutParams(square);

        if (!dataBind) return;

        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            textv.setVisibility(View.GONE);
        } else {
            textv.setText(card_configuration.title);
            textv.setVisibility(View.VISIBLE);
        }
        // defaultt is the placeholder and img_card1 the target.
        SegmentUtility.makeImageRequest(default_img, img_card, card_configuration.media, context.getApplicationContext());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
   /**
     * Set leo large item
     */

    public void configureViewHolderLargeLeoSecond(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // LeoSecond layout. It matches LeoFirst except for how the placeholder's minimum height is
        // computed.
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card1);
        ImageView default_img = (ImageView) v.findViewById(R.id.defaultt);
        TextView textv = (TextView) v.findViewById(R.id.txt_card);

        // Sets the minimum height to 40% of the screen height from the static displayMetrics, in
        // integer math: a 2000-pixel screen gives 2000 * 40 / 100 = 800. Multiplying before
        // dividing matters, because 40 / 100 alone would truncate to 0.
        default_img.setMinimumHeight((displayMetrics.heightPixels) * 40 / 100);

        FrameLayout.LayoutParams square = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4));
        default_img.setLayoutParams(square);
        img_card.setLayoutParams(square);

        if (!dataBind) return;

        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            textv.setVisibility(View.GONE);
        } else {
            textv.setText(card_configuration.title);
            textv.setVisibility(View.VISIBLE);
        }

        SegmentUtility.makeImageRequest(default_img, img_card, card_configuration.media, context.getApplicationContext());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
       /**
     * Set maxim medium card 2
     */

    public void configureViewHolderLargeMaximTwo(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {


        // MaximTwo layout: a horizontal list of cardiconitems with a title and a blurred
        // background. Both start from item 0 and follow the list once a scroll settles.
        FrameLayout framelinear = (FrameLayout) v.findViewById(R.id.framelinear);
        final ImageView image_back = (ImageView) v.findViewById(R.id.image_back);
        RecyclerView recyclermedium = (RecyclerView) v.findViewById(R.id.recyclermedium);
        // The layout manager is replaced on every call, bound or not. The scroll listener below
        // casts it back to LinearLayoutManager.
        recyclermedium.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        final TextView title_medium = (TextView) v.findViewById(R.id.title_medium);

        // Once dataBind is true, cardiconitems must hold at least one item, because item 0 is read
        // below without a check.
        if (!dataBind) return;

        // A fresh adapter is built per bind from the shared displayMetrics and this card's items.
        recyclermedium.setAdapter(new SegMaximtwoMediumAdapter(displayMetrics, card_configuration.cardiconitems, context));

        // isDataSet belongs to the loader, not to the card. It is cleared on every bind, so the
        // newly bound card shows its own title until a scroll on it settles.
        isDataSet = false;
        // Because the flag was just cleared, this branch always runs on a bind, so the title
        // starts at item 0.
        if (!isDataSet) {
            System.out.println("<<<checking MaximtwoHomeAdaptor.largeView");
            title_medium.setText(card_configuration.cardiconitems.get(0).title);
        }

        // The background is a blurred load of item 0's media with no placeholder. The argument 4
        // is passed to makeImageRequestBlur unchanged.
        SegmentUtility.makeImageRequestBlur(null, image_back, card_configuration.cardiconitems.get(0).media, context, 4);

        // Listeners from earlier binds of this view are cleared, so only this bind's listener
        // fires on scroll.
        recyclermedium.clearOnScrollListeners();
        // Both callbacks call super first. Only onScrollStateChanged adds behaviour.
        recyclermedium.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // last_item_seen includes a partly visible final item. The test below also
                // requires the last completely visible position, so the first branch runs only
                // when the final item is fully on screen.
                final int last_item_seen = layoutManager.findLastVisibleItemPosition();
                final int first_item = layoutManager.findFirstVisibleItemPosition();
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the work runs only after a scroll
                // settles, not during a drag or fling.
                if (newState == 0) {
                    // Example with 5 items. A stop showing items 2–4 fully gives 4 for both
                    // positions and takes this branch, titling item 4. A stop with items 1–3 fully
                    // visible and item 4 partly visible gives 4 and 3, so the else branch titles
                    // item 1.
                    if (last_item_seen == card_configuration.cardiconitems.size() - 1 && layoutManager.findLastCompletelyVisibleItemPosition() == card_configuration.cardiconitems.size() - 1) {
                        System.out.println("<<<checking MaximtwoHomeAdaptor.largeView if " + isDataSet);
                        // The title changes only on the first settled scroll after a bind. Later
                        // stops update just the background, until a MaximTwo bind on this loader
                        // clears the flag again.
                        if (!isDataSet) {
                            title_medium.setText(card_configuration.cardiconitems.get(last_item_seen).title);
                            isDataSet = true;
                        }
                        // Both branches blur last_item_seen, so the background tracks the
                        // rightmost visible item even when the title was taken from first_item.
                        SegmentUtility.makeImageRequestBlur(null, image_back, card_configuration.cardiconitems.get(last_item_seen).media, context, 4);

                    } else {
                        System.out.println("<<<checking MaximtwoHomeAdaptor.largeView else " + isDataSet);
                        if (!isDataSet) {
                            // first_item is the leftmost item that is even partly visible when the
                            // scroll stops.
                            title_medium.setText(card_configuration.cardiconitems.get(first_item).title);
                            isDataSet = true;
                        }
                        SegmentUtility.makeImageRequestBlur(null, image_back, card_configuration.cardiconitems.get(last_item_seen).media, context, 4);
                    }
                }
            }

        });

    }
   /**
     * Set maxim large card 1
     */

    public void configureViewHolderLargeMaximOne(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // MaximOne layout. Only img_card gets the banner height. The title and a rounded image
        // with the home_skyblue_img_corner radius follow on bind.
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_img_large = (ImageView) v.findViewById(R.id.default_img_large);
        TextView text_large = (TextView) v.findViewById(R.id.text_large);

        FrameLayout.LayoutParams square = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4));
        img_card.setLayoutParams(square);

        if (!dataBind) return;//Simply return from here

        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_large.setVisibility(View.GONE);
        } else {
            text_large.setText(card_configuration.title);
            text_large.setVisibility(View.VISIBLE);
        }

        // default_img_large is the placeholder and img_card the target. The radius dimension is
        // truncated to whole pixels by the cast.
        SegmentUtility.makeImageRequestpintcheck(default_img_large, img_card, card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });

    }

    /**
     * Set Large card trulia
     */

    public void configureViewHolderLargeTrulia(final Context context, final SegmentCard_configuration card_configuration, View v, boolean dataBind) {

        // Trulia layout matches MaximOne: the same view ids, the same sizing and the same
        // home_skyblue_img_corner radius.
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView default_img_large = (ImageView) v.findViewById(R.id.default_img_large);
        TextView text_large = (TextView) v.findViewById(R.id.text_large);

        FrameLayout.LayoutParams squar = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context, 4));
        img_card.setLayoutParams(squar);

        if (!dataBind) return;


        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_large.setVisibility(View.GONE);
        } else {
            text_large.setText(card_configuration.title);
            text_large.setVisibility(View.VISIBLE);
        }

        // Loads the card's media into img_card with all four corners rounded, using
        // default_img_large as the placeholder.
        SegmentUtility.makeImageRequestpintcheck(default_img_large, img_card, card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }

}
