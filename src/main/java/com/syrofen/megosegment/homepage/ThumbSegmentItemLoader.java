/*
 * Binds home-page row views from a SegmentCard_configuration and sizes their children from the
 * display width. Each configureViewHolderThumb* method looks up its views by id, sets sizes or
 * padding, and fills content only when the boolean argument is true. Two-card variants show the
 * first card, then reveal the second only when the configuration links a nested
 * card_configuration. List variants give a horizontal RecyclerView an adapter built from
 * cardiconitems. Images load through SegmentUtility, and clicks go to SegmentUtility.callDeeplink.
 * The constructor must run before any configure method, because every method reads the display
 * metrics it stores in a static field.
 */
package com.syrofen.megosegment.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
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

/**
 * Holds only layout measurements, so one instance can bind many rows; per-row state lives in the
 * views passed to each method.
 */
public class ThumbSegmentItemLoader {


    /**
     * Per-instance 10dp gutter in pixels, used in every card-width formula; with density 3 it is
     * 30.
     */
    int px;
    /**
     * Static, so each new instance overwrites the metrics used by all instances; every configure
     * method reads widthPixels or density from it.
     */
    private static DisplayMetrics displayMetrics;

    /**
     * Needs a Context whose resources give the display metrics; the gutter itself comes from the
     * system density instead.
     */
    public ThumbSegmentItemLoader(Context context) {
        // Stores the value from SegmentUtility.deviceheight into the shared static
        // SegmentUtility.height as a side effect of construction.
        SegmentUtility.height = SegmentUtility.deviceheight(context);
        displayMetrics = context.getResources().getDisplayMetrics();
        // 10dp expressed in pixels
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);

    }

    /**
     * Lays out a two-card row: each image is a square a bit under half the screen width, and the
     * second card is bound only if a nested configuration exists.
     */
    public void configureViewHolderThumbMaxim(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {

        CardView cardOne = (CardView) viewInflated.findViewById(R.id.card_one);
        final ImageView imageViewOne = (ImageView) viewInflated.findViewById(R.id.img_cardone);
        ImageView imageViewback_card1 = (ImageView) viewInflated.findViewById(R.id.img_back);
        TextView textViewThumb1 = (TextView) viewInflated.findViewById(R.id.text_thumb1);

        // Square side is half of the width left after three gutters, e.g. widthPixels 1080 and px
        // 30 give (1080 - 90) / 2 = 495.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, (displayMetrics.widthPixels - px * 3) / 2);
        // Half a gutter on the right of the first card and half on the left of the second add up
        // to one full gutter between the two.
        params1.setMargins(0, 0, px / 2, 0);


        imageViewOne.setLayoutParams(params1);

        CardView cardTwo = (CardView) viewInflated.findViewById(R.id.card_two);
        final ImageView imageViewTwo = (ImageView) viewInflated.findViewById(R.id.img_cardtwo);

        TextView textViewThumb2 = (TextView) viewInflated.findViewById(R.id.text_thumb2);
        ImageView imageViewback_card2 = (ImageView) viewInflated.findViewById(R.id.img_back1);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, (displayMetrics.widthPixels - px * 3) / 2);
        params2.setMargins(px / 2, 0, 0, 0);

        // If the inflated layout has no img_cardtwo, the second image keeps its layout size.
        if (imageViewTwo != null)
            imageViewTwo.setLayoutParams(params1);


        // When false, only sizes are applied; visibility, text, images and listeners stay as they
        // were.
        if (biNitemvalue) {


            // Starts from the one-card state, with the second card hidden until a nested
            // configuration is found below.
            cardOne.setVisibility(View.VISIBLE);
            cardTwo.setVisibility(View.GONE);
            // Clears any row-wide listener set by an earlier bind of this view, so a row without a
            // second card does not open a stale link.
            viewInflated.setOnClickListener(null);
            // Titles equal to NA in any case, or empty, hide the label; the non-short-circuit
            // operator evaluates both tests, so title must not be null.
            if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase(""))

                textViewThumb1.setVisibility(View.GONE);
            else {
                textViewThumb1.setText(card_configuration.title);
                textViewThumb1.setVisibility(View.VISIBLE);
            }

            // The first argument is the placeholder image and the second the target image; the
            // application context is passed so the request does not hold the caller's context.
            SegmentUtility.makeImageRequest(imageViewback_card1, imageViewOne, card_configuration.media, context.getApplicationContext());

            // Refers to the same object as card_configuration, so deeplink and filter are read
            // when the card is clicked, not when it is bound.
            final SegmentCard_configuration finalCard_configuration = card_configuration;
            cardOne.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Opens the first card's deeplink with its title and filter.
                    SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, finalCard_configuration.filter);
                }
            });

            // A nested configuration is the data for the second card; without one the row stays a
            // single card.
            if (card_configuration.card_configuration != null) {


                cardTwo.setVisibility(View.VISIBLE);
                // Same NA-or-empty rule as the first title, written with negations joined by the
                // non-short-circuit and, so both comparisons run.
                if (!card_configuration.card_configuration.title.equalsIgnoreCase("NA") & !card_configuration.card_configuration.title.equalsIgnoreCase(""))

                {
                    textViewThumb2.setText(card_configuration.card_configuration.title);
                    textViewThumb2.setVisibility(View.VISIBLE);
                } else
                    textViewThumb2.setVisibility(View.GONE);
                SegmentUtility.makeImageRequest(imageViewback_card2, imageViewTwo, card_configuration.card_configuration.media, context.getApplicationContext());

                final SegmentCard_configuration finalCard_configuration1 = card_configuration;
                // The second card's link goes on the whole row rather than on cardTwo; the first
                // card keeps its own listener, so its taps still open the first link.
                viewInflated.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        System.out.println("alex mainfragment thumbnail onclick");
                        // Uses the nested card's deeplink and title but the outer configuration's
                        // filter.
                        SegmentUtility.callDeeplink(card_configuration.card_configuration.deeplink, card_configuration.card_configuration.title, context, finalCard_configuration1.filter);
                    }
                });

            }


        }


    }


    /**
     * Builds a horizontal icon strip whose side padding scales with density, while the top and
     * bottom padding stay in raw pixels.
     */
    public void configureViewHolderThumbHouzz(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        RecyclerView maximminmum = (RecyclerView) viewInflated.findViewById(R.id.recyclerzomato_icons);
        maximminmum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));


        // Density turns dp into pixels, e.g. density 3 gives 6 px for 2dp and 18 px for 6dp.
        float scale = context.getResources().getDisplayMetrics().density;

        int padding_2dp = (int) (2 * scale);
        int padding_6dp = (int) (scale * 6);
        // The 10 above and below are raw pixels, so they look thinner on dense screens.
        maximminmum.setPadding(padding_2dp, 10, padding_6dp, 10);
        if (biNitemvalue) {

            // Sets the adapter only when binding, so a call with false leaves any earlier adapter
            // on the view.
            maximminmum.setAdapter(new SegHouzzThumblCardAdapter(card_configuration.cardiconitems, context));

        }


    }

    /**
     * Two-card row like the first method, but the cards themselves are sized, with no gutter
     * between them beyond a one-pixel margin, and a tinted overlay image sits on each card.
     */
    public void configureViewHolderThumbIluina(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        FrameLayout cardOne = (FrameLayout) viewInflated.findViewById(R.id.card_one);
        final ImageView imageViewOne = (ImageView) viewInflated.findViewById(R.id.img_cardone);
        ImageView imageViewback_card1 = (ImageView) viewInflated.findViewById(R.id.img_cardtrans1);
        ImageView imageViewback_card3 = (ImageView) viewInflated.findViewById(R.id.default_img);
        TextView textViewThumb1 = (TextView) viewInflated.findViewById(R.id.text_thumb1);

        // Each card is half the width after two gutters, e.g. (1080 - 60) / 2 = 510 pixels square.
        cardOne.setLayoutParams(new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 2) / 2, (displayMetrics.widthPixels - px * 2) / 2));

        FrameLayout cardTwo = (FrameLayout) viewInflated.findViewById(R.id.card_two);
        final ImageView imageViewTwo = (ImageView) viewInflated.findViewById(R.id.img_cardtwo);
        ImageView imageViewback_card2 = (ImageView) viewInflated.findViewById(R.id.img_cardtrans2);

        ImageView imageViewback_card4 = (ImageView) viewInflated.findViewById(R.id.default_img2);
        TextView textViewThumb2 = (TextView) viewInflated.findViewById(R.id.text_thumb2);


        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 2) / 2, (displayMetrics.widthPixels - px * 2) / 2);
        // One-pixel left margin separates the second card from the first.
        params2.setMargins(1, 0, 0, 0);

        if (cardTwo != null)
            cardTwo.setLayoutParams(params2);


        if (biNitemvalue) {


            cardOne.setVisibility(View.VISIBLE);
            cardTwo.setVisibility(View.GONE);
            viewInflated.setOnClickListener(null);
            // Hides the label for NA or empty titles; both checks run, so a null title throws.
            if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase(""))

                textViewThumb1.setVisibility(View.GONE);
            else {
                textViewThumb1.setText(card_configuration.title);
                textViewThumb1.setVisibility(View.VISIBLE);
            }
            // Colors the overlay view on the first card from a fixed color resource, independent
            // of the loaded image.
            imageViewback_card1.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_background_thumb_transseg));
            // The default_img view is the placeholder passed to the loader for the first card's
            // image.
            SegmentUtility.makeImageRequest(imageViewback_card3, imageViewOne, card_configuration.media, context.getApplicationContext());

            final SegmentCard_configuration finalCard_configuration = card_configuration;
            cardOne.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, finalCard_configuration.filter);
                }
            });

            // The second card appears only when a nested configuration is present.
            if (card_configuration.card_configuration != null) {


                cardTwo.setVisibility(View.VISIBLE);
                if (!card_configuration.card_configuration.title.equalsIgnoreCase("NA") & !card_configuration.card_configuration.title.equalsIgnoreCase(""))

                {
                    textViewThumb2.setText(card_configuration.card_configuration.title);
                    textViewThumb2.setVisibility(View.VISIBLE);
                } else
                    textViewThumb2.setVisibility(View.GONE);
                // Gives the second card the same overlay color as the first.
                imageViewback_card2.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_background_thumb_transseg));
                SegmentUtility.makeImageRequest(imageViewback_card4, imageViewTwo, card_configuration.card_configuration.media, context.getApplicationContext());

                final SegmentCard_configuration finalCard_configuration1 = card_configuration;
                // Row-wide listener for the second card's link; cardOne consumes its own taps, so
                // this fires for the rest of the row.
                viewInflated.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        System.out.println("alex mainfragment thumbnail onclick");
                        SegmentUtility.callDeeplink(card_configuration.card_configuration.deeplink, card_configuration.card_configuration.title, context, finalCard_configuration1.filter);
                    }
                });

            }


        }


    }

    /**
     * Builds a horizontal icon strip on a fixed background color, with 5-pixel side padding and no
     * vertical padding.
     */
    public void configureViewHolderThumbNewTheme(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        RecyclerView maximminmum = (RecyclerView) viewInflated.findViewById(R.id.recyclerzomato_icons);
        maximminmum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        maximminmum.setPadding(5, 0, 5, 0);

        maximminmum.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_background));
        if (biNitemvalue) {

            // The adapter receives the icon items and context; nothing is set when the flag is
            // false.
            maximminmum.setAdapter(new SegNewThemeThumbnailAdaptor(card_configuration.cardiconitems, context));
        }


    }

    /**
     * Single-tile row: the image gets a minimum size derived from SegmentUtility.deviceheight, and
     * its backdrop gets one of three colors picked at random on each bind.
     */
    public void configureViewHolderThumbLeo(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        View view = (View) viewInflated.findViewById(R.id.view_thumb);
        ImageView imageViewOne = (ImageView) viewInflated.findViewById(R.id.img_card);
        ImageView imageViewback_card3 = (ImageView) viewInflated.findViewById(R.id.default_img_card);
        TextView textViewThumb1 = (TextView) viewInflated.findViewById(R.id.text_large);
        // The context must be an Activity, or this cast throws ClassCastException before anything
        // is bound.
        Activity myActivity1 = (Activity) context;


        // Minimum side is h/3 - h/8 in integer steps, where h is the value from
        // SegmentUtility.deviceheight; with h = 1920 that is 640 - 240 = 400.
        imageViewOne.setMinimumHeight(SegmentUtility.deviceheight(myActivity1) / 3 - SegmentUtility.deviceheight(myActivity1) / 8);
        imageViewback_card3.setMinimumWidth(SegmentUtility.deviceheight(myActivity1) / 3 - SegmentUtility.deviceheight(myActivity1) / 8);
        imageViewback_card3.setMinimumHeight(SegmentUtility.deviceheight(myActivity1) / 3 - SegmentUtility.deviceheight(myActivity1) / 8);
        imageViewOne.setMinimumWidth(SegmentUtility.deviceheight(myActivity1) / 3 - SegmentUtility.deviceheight(myActivity1) / 8);
        if (biNitemvalue) {
            Random randomGenerator = new Random();
            // nextInt(20) yields 0 to 19, so the remainder is always 0, 1 or 2 and one branch
            // below always runs; 0 and 1 each come from seven values, 2 from six.
            int random = randomGenerator.nextInt(20) % 3;

            // The color is chosen again on every bind, so a reused row can change color when
            // scrolled back into view.
            if (random == 0) {
                view.setBackgroundResource(R.color.home_leorandomone);
            } else if (random == 1) {
                view.setBackgroundResource(R.color.home_leorandomtwo);
            } else if (random == 2) {
                view.setBackgroundResource(R.color.home_leorandomthree);
            }

            // Unlike the other methods, a null configuration is handled, leaving the text blank
            // instead of throwing.
            if (card_configuration != null) {
                if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase(""))
                    textViewThumb1.setText("");
                else
                    textViewThumb1.setText(card_configuration.title);
            } else {
                textViewThumb1.setText("");
            }

            // With a null configuration no image request is made, so the image keeps whatever it
            // showed before.
            if (card_configuration != null)
                SegmentUtility.makeImageRequest(imageViewback_card3, imageViewOne, card_configuration.media, context.getApplicationContext());
            final SegmentCard_configuration finalCard_configuration = card_configuration;
            // The whole row is the click target; with a null configuration a tap does nothing.
            viewInflated.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    System.out.println("alex mainfragment thumbnail onclick");
                    if (card_configuration != null)
                        SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, finalCard_configuration.filter);
                }
            });
        }


    }

    /**
     * Two tall cards side by side, each about two thirds of the screen width high, with image
     * corner rounding chosen by whether a title is shown.
     */
    public void configureViewHolderThumbPinterest(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        CardView cardOne = (CardView) viewInflated.findViewById(R.id.card_one);
        final ImageView imageViewOne = (ImageView) viewInflated.findViewById(R.id.img_cardone);

        ImageView imageViewback_cardfirst = (ImageView) viewInflated.findViewById(R.id.default_imgcard);
        TextView textViewThumb1 = (TextView) viewInflated.findViewById(R.id.text_thumb1);


        // Width as in the square variants, height widthPixels / 3 * 2 with integer division first,
        // e.g. 1080 / 3 * 2 = 720.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, (displayMetrics.widthPixels / 3 * 2));
        params1.setMargins(0, 0, px / 2, 0);


        cardOne.setLayoutParams(params1);

        CardView cardTwo = (CardView) viewInflated.findViewById(R.id.card_two);
        final ImageView imageViewTwo = (ImageView) viewInflated.findViewById(R.id.img_cardtwo);
        ImageView imageViewback_cardsecond = (ImageView) viewInflated.findViewById(R.id.default_imgcard2);

        TextView textViewThumb2 = (TextView) viewInflated.findViewById(R.id.text_thumb2);


        // The second card mirrors the first, with its half-gutter margin on the left.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, (displayMetrics.widthPixels / 3 * 2));
        params2.setMargins(px / 2, 0, 0, 0);

        if (cardTwo != null)
            cardTwo.setLayoutParams(params2);


        // When false, only the card sizes are applied.
        if (biNitemvalue) {


            cardOne.setVisibility(View.VISIBLE);
            cardTwo.setVisibility(View.GONE);

            // Both title checks run, so title must be non-null.
            if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
                textViewThumb1.setVisibility(View.GONE);
                // With no title shown, all four image corners are rounded with the
                // home_pinterest_img_corner dimension; the trailing 0 is passed as is.
                SegmentUtility.makeImageRequestpintcheck(imageViewback_cardfirst, imageViewOne, card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.getResources().getDimension(R.dimen.home_pinterest_img_corner), 0);
            } else {
                textViewThumb1.setText(card_configuration.title);
                textViewThumb1.setVisibility(View.VISIBLE);
                SegmentUtility.makeImageRequestpintcheck(imageViewback_cardfirst, imageViewOne, card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.TOP, (int) context.getResources().getDimension(R.dimen.home_pinterest_img_corner), 0);
            }


            final SegmentCard_configuration finalCard_configuration = card_configuration;
            cardOne.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, finalCard_configuration.filter);
                }
            });

            // The second card is shown and bound only when a nested configuration exists.
            if (card_configuration.card_configuration != null) {


                cardTwo.setVisibility(View.VISIBLE);
                // With a title the image gets TOP corners; without one it gets ALL, matching the
                // first card's rule.
                if (!card_configuration.card_configuration.title.equalsIgnoreCase("NA") & !card_configuration.card_configuration.title.equalsIgnoreCase("")) {
                    textViewThumb2.setText(card_configuration.card_configuration.title);
                    textViewThumb2.setVisibility(View.VISIBLE);
                    SegmentUtility.makeImageRequestpintcheck(imageViewback_cardsecond, imageViewTwo, card_configuration.card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.TOP, (int) context.getResources().getDimension(R.dimen.home_pinterest_img_corner), 0);
                } else {
                    textViewThumb2.setVisibility(View.GONE);
                    SegmentUtility.makeImageRequestpintcheck(imageViewback_cardsecond, imageViewTwo, card_configuration.card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.getResources().getDimension(R.dimen.home_pinterest_img_corner), 0);
                }




                final SegmentCard_configuration finalCard_configuration1 = card_configuration;
                // Here the listener goes on cardTwo itself, so the row view keeps any listener set
                // earlier.
                cardTwo.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        SegmentUtility.callDeeplink(card_configuration.card_configuration.deeplink, card_configuration.card_configuration.title, context, finalCard_configuration1.filter);
                    }
                });

            }


        }


    }


    /**
     * Builds a horizontal icon strip with 10-pixel vertical padding and no side padding on a fixed
     * background color.
     */
    public void configureViewHolderThumbGoogle(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        RecyclerView maximminmum = (RecyclerView) viewInflated.findViewById(R.id.recyclerzomato_icons);
        maximminmum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        maximminmum.setPadding(0, 10, 0, 10);

        maximminmum.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_background));

        if (biNitemvalue) {

            // Adapter built from cardiconitems; a false flag leaves the strip empty or as it was.
            maximminmum.setAdapter(new SegGoogleThumbnailAdaptor(card_configuration.cardiconitems, context));
        }


    }

    /**
     * Same structure and sizing as the overlay two-card method above: equal square cards,
     * one-pixel separation, and the second link on the whole row.
     */
    public void configureViewHolderThumbZomato(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        FrameLayout cardOne = (FrameLayout) viewInflated.findViewById(R.id.card_one);
        final ImageView imageViewOne = (ImageView) viewInflated.findViewById(R.id.img_cardone);
        ImageView imageViewback_card1 = (ImageView) viewInflated.findViewById(R.id.img_cardtrans1);
        ImageView imageViewback_card3 = (ImageView) viewInflated.findViewById(R.id.default_img);
        TextView textViewThumb1 = (TextView) viewInflated.findViewById(R.id.text_thumb1);

        // Square side (widthPixels - 2 * px) / 2, e.g. 510 pixels for a 1080-wide screen at
        // density 3.
        cardOne.setLayoutParams(new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 2) / 2, (displayMetrics.widthPixels - px * 2) / 2));

        FrameLayout cardTwo = (FrameLayout) viewInflated.findViewById(R.id.card_two);
        final ImageView imageViewTwo = (ImageView) viewInflated.findViewById(R.id.img_cardtwo);
        ImageView imageViewback_card2 = (ImageView) viewInflated.findViewById(R.id.img_cardtrans2);

        ImageView imageViewback_card4 = (ImageView) viewInflated.findViewById(R.id.default_img2);
        TextView textViewThumb2 = (TextView) viewInflated.findViewById(R.id.text_thumb2);


        // The one-pixel left margin is the only gap between the two cards.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 2) / 2, (displayMetrics.widthPixels - px * 2) / 2);
        params2.setMargins(1, 0, 0, 0);

        if (cardTwo != null)
            cardTwo.setLayoutParams(params2);


        if (biNitemvalue) {


            cardOne.setVisibility(View.VISIBLE);
            cardTwo.setVisibility(View.GONE);
            // Removes a row listener from an earlier bind so a single-card row has no stale second
            // link.
            viewInflated.setOnClickListener(null);
            if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase(""))

                textViewThumb1.setVisibility(View.GONE);
            else {
                textViewThumb1.setText(card_configuration.title);
                textViewThumb1.setVisibility(View.VISIBLE);
            }

            // The overlay color is applied on each bind, before the image request starts.
            imageViewback_card1.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_background_thumb_transseg));
            SegmentUtility.makeImageRequest(imageViewback_card3, imageViewOne, card_configuration.media, context.getApplicationContext());
            final SegmentCard_configuration finalCard_configuration = card_configuration;
            cardOne.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, finalCard_configuration.filter);
                }
            });

            // The nested configuration decides whether the second card is visible and bound.
            if (card_configuration.card_configuration != null) {


                cardTwo.setVisibility(View.VISIBLE);
                if (!card_configuration.card_configuration.title.equalsIgnoreCase("NA") & !card_configuration.card_configuration.title.equalsIgnoreCase(""))

                {
                    textViewThumb2.setText(card_configuration.card_configuration.title);
                    textViewThumb2.setVisibility(View.VISIBLE);
                }
                else
                    textViewThumb2.setVisibility(View.GONE);


                imageViewback_card2.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_background_thumb_transseg));
                SegmentUtility.makeImageRequest(imageViewback_card4, imageViewTwo, card_configuration.card_configuration.media, context.getApplicationContext());
                final SegmentCard_configuration finalCard_configuration1 = card_configuration;
                // The second card's link is attached to the row, not to cardTwo.
                viewInflated.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        System.out.println("alex mainfragment thumbnail onclick");

                        SegmentUtility.callDeeplink(card_configuration.card_configuration.deeplink, card_configuration.card_configuration.title, context, finalCard_configuration1.filter);
                    }
                });

            }


        }


    }

    /**
     * Horizontal strip whose minimum height is half the screen width, e.g. 540 pixels at
     * widthPixels 1080.
     */
    public void configureViewHolderThumbBlue5(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        RecyclerView maximminmum = (RecyclerView) viewInflated.findViewById(R.id.recyclerthumb);
        maximminmum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        maximminmum.setMinimumHeight(displayMetrics.widthPixels / 2);

        // The RecyclerView's parent must be a RelativeLayout, or this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) maximminmum.getLayoutParams();
        // -2 is WRAP_CONTENT; the params object is changed in place rather than passed back
        // through setLayoutParams.
        layoutParams.height = -2;
        layoutParams.width = -2;
        maximminmum.setPadding(5, 10, 5, 10);
        if (biNitemvalue) {

            // This adapter also receives the display metrics, so it can size its items from the
            // screen width.
            maximminmum.setAdapter(new SegBluethumbAdapter(displayMetrics, card_configuration.cardiconitems, context));
        }


    }

    /**
     * Same as the previous strip but with a minimum height of a third of the width, e.g. 360
     * pixels at widthPixels 1080.
     */
    public void configureViewHolderThumbSkyBlue(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        RecyclerView maximminmum = (RecyclerView) viewInflated.findViewById(R.id.recyclerthumb);
        maximminmum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Height and width then wrap content, so the minimum is the only fixed bound.
        maximminmum.setMinimumHeight(displayMetrics.widthPixels / 3);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) maximminmum.getLayoutParams();
        layoutParams.height = -2;
        layoutParams.width = -2;
        maximminmum.setPadding(5, 10, 5, 10);
        if (biNitemvalue) {

            maximminmum.setAdapter(new SegSkybluethumbAdapter(displayMetrics, card_configuration.cardiconitems, context));
        }


    }

    /**
     * Strip that fills the parent width, with its height set to half the screen width.
     */
    public void configureViewHolderThumbLeoFirst(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        RecyclerView maximminmum = (RecyclerView) viewInflated.findViewById(R.id.recyclerzomato_thumb);
        maximminmum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        maximminmum.setMinimumHeight(displayMetrics.widthPixels / 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) maximminmum.getLayoutParams();
        // -1 is MATCH_PARENT, so the strip spans its RelativeLayout parent.
        layoutParams.width = -1;
        // Height widthPixels / 2, e.g. 540 at 1080, the same value as the minimum set above.
        layoutParams.height = displayMetrics.widthPixels / 2;
        if (biNitemvalue) {

            maximminmum.setAdapter(new SegLeoFirstThumbAdapter(displayMetrics, card_configuration.cardiconitems, context));
        }


    }

    /**
     * Strip with a height of half the screen width; unlike the others it writes the params back
     * through setLayoutParams.
     */
    public void configureViewHolderThumbLeoSecond(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        RecyclerView maximminmum = (RecyclerView) viewInflated.findViewById(R.id.recycler_thumb);
        maximminmum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        maximminmum.setMinimumHeight(displayMetrics.widthPixels / 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) maximminmum.getLayoutParams();
        layoutParams.height = displayMetrics.widthPixels / 2;
        // Reassigning the params applies the new height to the view.
        maximminmum.setLayoutParams(layoutParams);
        if (biNitemvalue) {
            maximminmum.setAdapter(new SegLeo2ndThumbAdapter(displayMetrics, card_configuration.cardiconitems, context));
        }


    }


    /**
     * Strip with a minimum height equal to one square-card side from the first method, e.g. (1080
     * - 90) / 2 = 495.
     */
    public void configureViewHolderThumbMaximTwo(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {
        RecyclerView maximmax = (RecyclerView) viewInflated.findViewById(R.id.recyclerthumb);
        maximmax.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Uses the instance gutter, so the result depends on the system density read in the
        // constructor.
        maximmax.setMinimumHeight((displayMetrics.widthPixels - px * 3) / 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) maximmax.getLayoutParams();
        layoutParams.height = -2;
        layoutParams.width = -2;

        if (biNitemvalue) {

            maximmax.setAdapter(new SegMaximtwothumbAdapter(displayMetrics, card_configuration.cardiconitems, context));
        }


    }

    /**
     * Two cards with rounded image views; each card is taller than wide, and each image is
     * narrowed from its card width by its own small offset.
     */
    public void configureViewHolderThumbMaximOne(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {

        RelativeLayout cardOne = (RelativeLayout) viewInflated.findViewById(R.id.ll_one);
        RoundedImageView imageViewOne = (RoundedImageView) viewInflated.findViewById(R.id.img_cardone);
        ImageView imageViewback_card3 = (ImageView) viewInflated.findViewById(R.id.default_imgcard);
        // Rounds the view itself with a 6-pixel corner, on top of the corner rounding passed to
        // the image loader below.
        imageViewOne.setRoundCorner(6f);
        TextView textViewThumb1 = (TextView) viewInflated.findViewById(R.id.text_thumb1);


        // The image's parent must be a FrameLayout for this cast; the width is changed on the
        // existing params object.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageViewOne.getLayoutParams();
        // (1080 - 90 - 15) / 2 = 487 pixels at px 30, a quarter gutter narrower than the card.
        layoutParams.width = (displayMetrics.widthPixels - px * 3 - px / 2) / 2;


        // Height adds three 15dp steps to the width before halving, e.g. (1080 + 3 * 45) / 2 = 607
        // at density 3.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, ((displayMetrics.widthPixels + 3 * (int) (displayMetrics.density * 15)) / 2));
        params1.setMargins(0, 0, px / 2, 0);


        cardOne.setLayoutParams(params1);

        RelativeLayout cardTwo = (RelativeLayout) viewInflated.findViewById(R.id.ll_two);
        RoundedImageView imageViewTwo = (RoundedImageView) viewInflated.findViewById(R.id.img_cardtwo);
        imageViewTwo.setRoundCorner(6f);
        ImageView imageViewback_card4 = (ImageView) viewInflated.findViewById(R.id.default_imgcard2);
        TextView textViewThumb2 = (TextView) viewInflated.findViewById(R.id.text_thumb2);


        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, ((displayMetrics.widthPixels + 3 * (int) (displayMetrics.density * 15)) / 2));
        params2.setMargins(px / 2, 0, 0, 0);

        if (cardTwo != null)
            cardTwo.setLayoutParams(params2);


        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) imageViewTwo.getLayoutParams();
        // (int)(30 * 3.4) is 102, so the second image is (1080 - 102) / 2 = 489 wide.
        layoutParams1.width = (displayMetrics.widthPixels - (int) (px * 3.4)) / 2;

        if (biNitemvalue) {


            cardOne.setVisibility(View.VISIBLE);
            cardTwo.setVisibility(View.GONE);
            // Same NA-or-empty title rule; both comparisons run, so title must be set.
            if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase(""))

                textViewThumb1.setVisibility(View.GONE);
            else {
                textViewThumb1.setText(card_configuration.title);
                textViewThumb1.setVisibility(View.VISIBLE);
            }
            // All corners rounded using the home_skyblue_img_corner dimension, whether or not a
            // title is shown.
            SegmentUtility.makeImageRequestpintcheck(imageViewback_card3, imageViewOne, card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);

            final SegmentCard_configuration finalCard_configuration = card_configuration;
            cardOne.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {


                    SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, finalCard_configuration.filter);
                }
            });

            // The second card is bound only when a nested configuration exists.
            if (card_configuration.card_configuration != null) {


                cardTwo.setVisibility(View.VISIBLE);
                if (!card_configuration.card_configuration.title.equalsIgnoreCase("NA") & !card_configuration.card_configuration.title.equalsIgnoreCase("")) {
                    textViewThumb2.setText(card_configuration.card_configuration.title);
                    textViewThumb2.setVisibility(View.VISIBLE);
                } else
                    textViewThumb2.setVisibility(View.GONE);

                SegmentUtility.makeImageRequestpintcheck(imageViewback_card4, imageViewTwo, card_configuration.card_configuration.media, context.getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);

                final SegmentCard_configuration finalCard_configuration1 = card_configuration;
                // The listener sits on cardTwo, so a tap on each card opens its own link.
                cardTwo.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        SegmentUtility.callDeeplink(card_configuration.card_configuration.deeplink, card_configuration.card_configuration.title, context, finalCard_configuration1.filter);
                    }
                });

            }


        }


    }

    /**
     * Horizontal strip sized like the two-card strip, with a minimum height of one card side and
     * wrap-content params.
     */
    public void configureViewHolderThumbTrulia(final Context context, final SegmentCard_configuration card_configuration, View viewInflated, boolean biNitemvalue) {


        RecyclerView maximmax = (RecyclerView) viewInflated.findViewById(R.id.recyclerthumb);
        maximmax.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Minimum height (widthPixels - 3 * px) / 2, e.g. 495 at 1080 wide and density 3.
        maximmax.setMinimumHeight((displayMetrics.widthPixels - px * 3) / 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) maximmax.getLayoutParams();
        layoutParams.height = -2;
        layoutParams.width = -2;

        if (biNitemvalue) {

            // Adapter gets the display metrics and the icon items; nothing is set when the flag is
            // false.
            maximmax.setAdapter(new SegTruliaThumbAdapter(displayMetrics, card_configuration.cardiconitems, context));
        }


    }


}
