/*
 * Binds the small cards of a home-page segment. Each configure method takes a card configuration
 * and an inflated card view. It first sizes the image views. When showData is true it then sets
 * the title, starts an image load through SegmentUtility, and sets a click listener that passes
 * the card's deeplink, title and filter to SegmentUtility.callDeeplink. Two of the methods, Leo
 * and Pinterest, instead fill a horizontal RecyclerView with an adapter built from the card's icon
 * items. The constructor must run before any binder, because it fills the static display metrics
 * that the Pinterest and LeoSecond binders read.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.homepage.RoundedTransformationNew;

import java.util.Random;

/**
 * Holds no per-card state, so one instance can bind any number of card views; every binder works
 * only through the view and configuration it is passed.
 */
public class SmallSegmentItemLoader
{
    /**
     * Static, so every instance shares the metrics from the most recently constructed loader's
     * context; it stays null until a constructor has run.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * Ten density-independent pixels converted to raw pixels with the system density, e.g. density
     * 3.0 gives 30.
     */
    int px;
    public SmallSegmentItemLoader(Context context) {
        // Writes a static field of SegmentUtility, so creating a loader changes that value for all
        // other users of SegmentUtility as well.
        SegmentUtility.height=SegmentUtility.deviceheight(context);
        displayMetrics=context.getResources().getDisplayMetrics();
        // Uses the system resources rather than the passed context, so the density comes from the
        // device display.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        px = (int) (10 * scale);
    }
    
    /**
     * Layout sizing runs on every call; the title, image request and click listener are applied
     * only when showData is true, so with false those are left as they already are on the view.
     */
    public void configureViewHolderSmallMaxim(Context context,SegmentCard_configuration card_configuration,View v,boolean showData){
        ImageView img_card=(ImageView)v.findViewById(R.id.img_card);
        ImageView img_back=(ImageView)v.findViewById(R.id.img_back);
        // The view with id text_large is the one stored as text_small; every title-based binder in
        // this class uses the same pairing.
        TextView text_small=(TextView)v.findViewById(R.id.text_large);
        // Fixes the background image height to whatever SegmentUtility.getBannerHeight returns for
        // 6, with full parent width.
        img_back.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        if (!showData)
            return;
        // The title must be non-null, since equalsIgnoreCase is called on it. The
        // non-short-circuit | evaluates both tests, and a title of "na", "NA" or "" hides the text
        // view.
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        }else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        // Passes both image views and the card's media to SegmentUtility with the application
        // context, so the request holds that context rather than the Activity context.
        SegmentUtility.makeImageRequest(img_back,img_card,card_configuration.media,context.getApplicationContext());
        // The listener captures card_configuration and context, so a click reads the deeplink,
        // title and filter fields as they are at click time, not as they were at binding.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,card_configuration.title,context,card_configuration.filter);
            }
        });
    }
    
    /**
     * Matches the Maxim binder except that the background image comes from the default_img_small
     * id.
     */
    public void configureViewHolderSmallHouzz(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView img_back = (ImageView) v.findViewById(R.id.default_img_small);
        TextView text_small = (TextView) v.findViewById(R.id.text_large);
        
        // Only the background view gets the banner height; img_card keeps the size from its
        // layout.
        img_back.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        
        if (!showData)
            return;
        
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        } else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        SegmentUtility.makeImageRequest(img_back, img_card, card_configuration.media, context.getApplicationContext());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
    
    /**
     * Differs from Maxim in that both image views are forced to the banner height.
     */
    public void configureViewHolderSmallIluina(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView img_back = (ImageView) v.findViewById(R.id.img_back);
        TextView text_small = (TextView) v.findViewById(R.id.text_large);
        // One LayoutParams object is shared by both image views, so a later change to it affects
        // the size of both.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6));
        img_back.setLayoutParams(layoutParams);
        img_card.setLayoutParams(layoutParams);
        if (!showData)
            return;
        
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        } else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        SegmentUtility.makeImageRequest(img_back, img_card, card_configuration.media, context.getApplicationContext());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
    
    /**
     * Same steps as the Houzz binder, with the background image taken from default_img_card.
     */
    public void configureViewHolderSmallNewTheme(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        ImageView img_card = (ImageView) v.findViewById(R.id.img_card);
        ImageView img_back = (ImageView) v.findViewById(R.id.default_img_card);
        TextView text_small = (TextView) v.findViewById(R.id.text_large);
        img_back.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        
        if (!showData)
            return;
        
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        } else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        SegmentUtility.makeImageRequest(img_back, img_card, card_configuration.media, context.getApplicationContext());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
    
    /**
     * Shows the card's icon items in a horizontal list instead of a single image, and gives its
     * view_small area a background colour picked at random.
     */
    public void configureViewHolderSmallLeo(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        RecyclerView recyclerzomato_icons = (RecyclerView) v.findViewById(R.id.recyclerzomato_icons);
        View view_small = v.findViewById(R.id.view_small);
        
        recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Padding is in raw pixels, so it does not scale with density, unlike the margins set
        // below.
        recyclerzomato_icons.setPadding(2, 0, 15, 0);
        final float scale = context.getResources().getDisplayMetrics().density;
        // Modifies the existing params in place. The cast requires view_small's parent to be a
        // LinearLayout, or it throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view_small.getLayoutParams();
        // Margins are density-scaled, e.g. density 2.0 gives a top margin of 20 px and a right
        // margin of 12 px.
        lp.setMargins(0, (int) (10 * scale), (int) (6 * scale), 0);
        if (!showData)
            return;
        // pick one of three background colours at random
        Random random = new Random();
        // nextInt(20) gives 0 to 19, and %3 maps 7 of those to 0, 7 to 1 and 6 to 2. Each result
        // hits one branch below, but rebinding the same view can change its colour.
        int val =random.nextInt(20)%3;
        if(val==0)
            view_small.setBackgroundResource(R.color.home_leorandomone);
        else if(val==1)
            view_small.setBackgroundResource(R.color.home_leorandomtwo);
        else if(val==2) view_small.setBackgroundResource(R.color.home_leorandomthree);
        // Builds a new adapter on each call with showData true, passing the card's icon items and
        // the context.
        recyclerzomato_icons.setAdapter(new SegLeoSmallCardAdapter(card_configuration.cardiconitems, context));
    }
    
    /**
     * Sets only padding and a horizontal layout manager before the showData check, then builds the
     * adapter from the icon items.
     */
    public void configureViewHolderSmallPinterest(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        RecyclerView recyclerzomato_icons = (RecyclerView) v.findViewById(R.id.recyclerzomato_icons);
     
        recyclerzomato_icons.setPadding(15, 8, 0, 8);
        recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        
        if (!showData)
            return;
        
        // Reads the static displayMetrics, which is null until a loader has been constructed.
        recyclerzomato_icons.setAdapter(new SegPintrestSmallAdapter(card_configuration.cardiconitems, context, displayMetrics));
    }
    
    /**
     * Sizes the foreground image rather than the background one, and uses txt_titile for the title
     * instead of text_large.
     */
    public void configureViewHolderSmallGoogle(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        ImageView img_card  = (ImageView) v.findViewById(R.id.img_card);
        ImageView img_back  = (ImageView) v.findViewById(R.id.default_img_card);
        TextView txt_titile = (TextView)  v.findViewById(R.id.txt_titile);
        LinearLayout ll_one = (LinearLayout) v.findViewById(R.id.ll_one);
        // img_card gets full width and the banner height; img_back keeps its layout size.
        img_card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        
        if (!showData)
            return;
        
        // Here the image request starts before the title is handled; the two steps do not depend
        // on each other.
        SegmentUtility.makeImageRequest(img_back, img_card, card_configuration.media, context.getApplicationContext());

        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            txt_titile.setVisibility(View.GONE);
        } else {
            txt_titile.setText(card_configuration.title);
            txt_titile.setVisibility(View.VISIBLE);
        }
        
       
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink, card_configuration.title, context, card_configuration.filter);
            }
        });
    }
    
    /**
     * Like Maxim, but the banner height is applied to img_card, not img_back.
     */
    public void configureViewHolderSmallZomato(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        ImageView img_card=(ImageView)v.findViewById(R.id.img_card);
        ImageView img_back=(ImageView)v.findViewById(R.id.img_back);
        TextView text_small=(TextView)v.findViewById(R.id.text_large);
        img_card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        if (!showData)
            return;
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        }else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        SegmentUtility.makeImageRequest(img_back,img_card,card_configuration.media,context.getApplicationContext());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,card_configuration.title,context,card_configuration.filter);
            }
        });
    }
    
    /**
     * Finds img_card as RoundedImageView, so the layout must declare that type for this id or the
     * cast fails.
     */
    public void configureViewHolderSmallBlue5(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        RoundedImageView img_card=(RoundedImageView)v.findViewById(R.id.img_card);
        ImageView img_back=(ImageView)v.findViewById(R.id.img_back);
        TextView text_small=(TextView)v.findViewById(R.id.text_large);
        img_back.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        
        if (!showData)
            return;
        
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        }else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        // Uses the rounding variant of the image request with all corners rounded. getDimension
        // returns pixels as a float and the cast truncates it, e.g. 10.5 becomes 10.
        SegmentUtility.makeImageRequestpintcheck(img_back,img_card,card_configuration.media,context.getApplicationContext(),
        		RoundedTransformationNew.CornerType.ALL,(int)context.getResources().getDimension(R.dimen.home_blue_img_corner), 0);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,card_configuration.title,context,card_configuration.filter);
            }
        });
    }
    
    /**
     * Same flow as Blue5, but with a plain ImageView for img_card and the skyblue corner radius.
     */
    public void configureViewHolderSmallSkyBlue(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        ImageView img_card=(ImageView)v.findViewById(R.id.img_card);
        ImageView img_back=(ImageView)v.findViewById(R.id.img_back);
        TextView text_small=(TextView)v.findViewById(R.id.text_large);
        img_back.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        
        if (!showData)
            return;
        
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        }else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        SegmentUtility.makeImageRequestpintcheck(img_back,img_card,card_configuration.media,context.getApplicationContext(),
        		RoundedTransformationNew.CornerType.ALL,(int)context.getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,card_configuration.title,context,card_configuration.filter);
            }
        });
    }
    
    /**
     * Reads the foreground image from img_card3 and the background from default_img, unlike the
     * other single-image binders.
     */
    public void configureViewHolderSmallLeoFirst(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        ImageView img_card=(ImageView)v.findViewById(R.id.img_card3);
        ImageView img_back=(ImageView)v.findViewById(R.id.default_img);
        TextView text_small=(TextView)v.findViewById(R.id.text_large);
        // Sets both a minimum height and an exact layout height from the same getBannerHeight
        // call.
        img_back.setMinimumHeight(SegmentUtility.getBannerHeight(context,6));
        // Shared LayoutParams again, so both image views change together if the object is changed
        // later.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6));
        img_back.setLayoutParams(layoutParams);
        img_card.setLayoutParams(layoutParams);
        
        if (!showData)
            return;
        
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        }else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        SegmentUtility.makeImageRequest(img_back,img_card,card_configuration.media,context.getApplicationContext());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,card_configuration.title,context,card_configuration.filter);
            }
        });
    }
    
    /**
     * Binds image and click only; the title text view is looked up but its text and visibility are
     * not set here.
     */
    public void configureViewHolderSmallLeoSecond(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        ImageView img_card=(ImageView)v.findViewById(R.id.img_card);
        ImageView img_back=(ImageView)v.findViewById(R.id.img_back);
        TextView text_small=(TextView)v.findViewById(R.id.text_large);
        // The minimum height comes from the static metrics, e.g. heightPixels 1920 gives 320,
        // while the layout height comes from getBannerHeight. The constructor must already have
        // filled displayMetrics.
        img_back.setMinimumHeight((displayMetrics.heightPixels/6));
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6));
        img_back.setLayoutParams(layoutParams);
        img_card.setLayoutParams(layoutParams);
        
        if (!showData)
            return;
        
        // With no title step, the title is still passed to callDeeplink on click.
        SegmentUtility.makeImageRequest(img_back,img_card,card_configuration.media,context.getApplicationContext());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,card_configuration.title,context,card_configuration.filter);
            }
        });
    }
    
    /**
     * Same steps as Blue5, but the corner radius comes from the skyblue dimension.
     */
    public void configureViewHolderSmallMaximTwo(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        RoundedImageView img_card=(RoundedImageView)v.findViewById(R.id.img_card);
        ImageView img_back=(ImageView)v.findViewById(R.id.img_back);
        TextView text_small=(TextView)v.findViewById(R.id.text_large);
        img_back.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        
        if (!showData)
            return;
        
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        }else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        SegmentUtility.makeImageRequestpintcheck(img_back,img_card,card_configuration.media,context.getApplicationContext(),
        RoundedTransformationNew.CornerType.ALL,(int)context.getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,card_configuration.title,context,card_configuration.filter);
            }
        });
    }
    
    /**
     * Its body is the same as MaximTwo; the two differ only by name, so both must be kept in step
     * when either changes.
     */
    public void configureViewHolderSmallMaximOne(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        RoundedImageView img_card=(RoundedImageView)v.findViewById(R.id.img_card);
        ImageView img_back=(ImageView)v.findViewById(R.id.img_back);
        TextView text_small=(TextView)v.findViewById(R.id.text_large);
        img_back.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        
        if (!showData)
            return;
        
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        }else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        SegmentUtility.makeImageRequestpintcheck(img_back,img_card,card_configuration.media,context.getApplicationContext(),
        RoundedTransformationNew.CornerType.ALL,(int)context.getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,card_configuration.title,context,card_configuration.filter);
            }
        });
    }
    
    /**
     * Same rounded-image flow as MaximOne, with a plain ImageView for img_card.
     */
    public void configureViewHolderSmallTrulia(Context context,SegmentCard_configuration card_configuration,View v,boolean showData) {
        ImageView img_card=(ImageView)v.findViewById(R.id.img_card);
        ImageView img_back=(ImageView)v.findViewById(R.id.img_back);
        TextView text_small=(TextView)v.findViewById(R.id.text_large);
        img_back.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(context,6)));
        
        if (!showData)
            return;
        
        if (card_configuration.title.equalsIgnoreCase("NA") | card_configuration.title.equalsIgnoreCase("")) {
            text_small.setVisibility(View.GONE);
        }else {
            text_small.setText(card_configuration.title);
            text_small.setVisibility(View.VISIBLE);
        }
        // All corners are rounded using the skyblue radius, truncated to whole pixels as in the
        // other rounded binders.
        SegmentUtility.makeImageRequestpintcheck(img_back,img_card,card_configuration.media,
        		context.getApplicationContext(),RoundedTransformationNew.CornerType.ALL,
        		(int)context.getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,card_configuration.title,context,card_configuration.filter);
            }
        });
    }
    
    
    
}
