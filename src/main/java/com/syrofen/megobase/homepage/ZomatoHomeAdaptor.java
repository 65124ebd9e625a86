/*
 * Supplies a RecyclerView with home-screen cards built from a list of Card_configuration items,
 * choosing one of five layouts from each item's type field. Each bind fills titles and images
 * through Utility and sets click listeners that pass the item's deeplink, title and filter to
 * Utility.callDeeplink, while icon rows get their own nested adapter. Banner paging uses
 * adapter-wide state: pager1, pager_status and pagers1 are written when a banner is set up and
 * read by a Timer task. That task posts to handler1 every five seconds so the page change runs on
 * the handler's thread. stopPaging must come before startPaging so that one timer drives the
 * pager.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import mig.mebase.handler.R;

public class ZomatoHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Background timer driving auto-paging; it is replaced on each startPaging and nulled by
     * stopPaging, so a non-null value means a schedule may still be live.
     */
    private Timer timer;
    private MyTimer myTimer;
    /**
     * Most recent bound position, and the adapter position of the most recently detached holder,
     * which can be RecyclerView.NO_POSITION (-1).
     */
    int lastBoundHolderPosition=-1, lastDetachedHolderPosition=-1;
    /**
     * Page indicator dots, one per banner page when a banner has more than one page; its size also
     * sets where handler1 wraps back to page 0.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
    /**
     * Held weakly so the adapter does not keep the Context alive; every context.get() call assumes
     * it has not been collected yet.
     */
    private WeakReference<Context> context;
    /**
     * Backing list; click listeners look items up in it by index at click time, not at bind time.
     */
    private List<Card_configuration> items;
    /**
     * The ViewPager being auto-paged; set when a banner is paged and read by both handler1 and
     * MyTimer.
     */
    private ViewPager pager1;
    /**
     * Static, so all adapter instances share the metrics passed to the most recently constructed
     * one; used to size thumbnail cards and the icon row.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * Ten density-independent pixels converted to physical pixels, the gutter unit for thumbnail
     * rows.
     */
    int px;
    /**
     * Index of the next page handler1 will show.
     */
    int pagers1 = 0;
    /**
     * Banner pages adapter built once by initPaging1 and reused on later calls.
     */
    private HomePagerAdaptor mAdapter;
    private FragmentManager fragmentManager;
    // Advances the banner pager one page per timer tick, wrapping back to the first page
    private Handler handler1 = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // Ticks that arrive before any banner is paged do nothing.
            if (pager1 != null)
            {
                // With three dots, successive ticks show pages 0, 1 and 2, and then the counter
                // reaches 3, so page 0 is shown and the counter is set to 1, repeating 0, 1, 2.
                // With no dots (a single page) every tick lands here and shows page 0.
                if (pagers1 >= pager_status.size())
                {
                    pager1.setCurrentItem(0);
                    pagers1 = 1;
                }
                else
                {
                    pager1.setCurrentItem(pagers1);
                    pagers1++;
                }

            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    public ZomatoHomeAdaptor(Context context, List<Card_configuration> items, DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context= new WeakReference<Context>(context);
        this.items = items;
        this.displayMetrics= displayMetrics;
        // Uses the system density, not the passed metrics: at density 3.0 this gives 30 pixels.
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type picks the layout in onCreateViewHolder and the binder in
        // onBindViewHolder.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        // Type 1 is large, 2 banner, 3 small, 4 thumbnail pair and 5 icon row; any other type
        // inflates the small layout.
        switch (viewType) {
            case 1:
                v =  inflater.inflate(R.layout.home_large_singlerow, parent, false);
                holder = new ViewHolderLarge(v);
                break;
            case 4:
                v =  inflater.inflate(R.layout.home_thumbnail_singlerow, parent, false);
                holder = new ViewHolderThumbnail(v);
                break;
            case 3:
                v =    inflater.inflate(R.layout.home_small_singlerow, parent, false);
                holder = new ViewHolderSmall(v);
                break;
            case 2:
                v =  inflater.inflate(R.layout.zomatobannerheader, parent, false);
                // Only the banner holder receives the FragmentManager and the Context.
                holder = new ViewHolderBannerScroll(v, fragmentManager, context.get());
                break;
            case 5:

                v =  inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                holder = new ViewHolderIconScroll(v);
                break;

            default:
                v =    inflater.inflate(R.layout.home_small_singlerow, parent, false);
                holder = new ViewHolderSmall(v);
                break;
        }
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item has already been
        // removed.
        lastDetachedHolderPosition = holder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        lastBoundHolderPosition = position;
        System.out.println("ZomatoHomeAdaptor.onBindViewHolder called robin "+holder.getItemViewType());
        // Dispatches on the holder's type, which onCreateViewHolder matched to the holder class,
        // so each cast holds; types outside 1 to 5 get a small-card holder but are not bound here.
        switch (holder.getItemViewType()) {

            case 1:
                configureViewHolderLarge((ViewHolderLarge) holder, position);
                break;

            case 3:
                configureViewHolderSmall((ViewHolderSmall) holder, position);
                break;

            case 4:
                configureViewHolderThumb((ViewHolderThumbnail) holder, position);
                break;

            case 2:
                ViewHolderBannerScroll holderBannerScroll = (ViewHolderBannerScroll) holder;
                // The banner reads its page list from the item at the holder's adapter position,
                // not from the position argument.
                holderBannerScroll.homeViewpager.initPaging(holderBannerScroll.pager_status, holderBannerScroll.pager, holderBannerScroll.imagesviewpager,
                        items.get(holderBannerScroll.getAdapterPosition()).cardiconitems);
                break;
            case 5:
                configureViewHolderIcon((ViewHolderIconScroll) holder, position);
                break;
            default:
                break;

        }
    }

    //Binds a single large card
    private void configureViewHolderLarge(ViewHolderLarge holder, int position) {
        // Every read below uses the holder's adapter position; the click listener captures it at
        // bind time and looks the item up again when clicked.
        final int adapterPosition = holder.getAdapterPosition();
        // The title is hidden when it equals "NA" in any case or is empty; & evaluates both
        // checks, and a null title would throw here.
        if (!items.get(adapterPosition).title.equalsIgnoreCase("NA") & !items.get(adapterPosition).title.equalsIgnoreCase("")) {
            holder.txt_card.setText(items.get(adapterPosition).title);
            holder.txt_card.setVisibility(View.VISIBLE);
        } else {
            holder.txt_card.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(holder.defaultimg, holder.imageView, items.get(adapterPosition).media, context.get().getApplicationContext());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String deeplink = items.get(adapterPosition).deeplink;
                String headertitle = items.get(adapterPosition).title;

                    Utility.callDeeplink(deeplink, headertitle, context.get(), items.get(adapterPosition).filter);
            }
        });
    }

    //Binds a single small card
    private void configureViewHolderSmall(ViewHolderSmall holder, int position) {
        // Same title rule and click handling as the large card; only the views differ.
        final int adapterPosition = holder.getAdapterPosition();
        if (!items.get(adapterPosition).title.equalsIgnoreCase("NA") & !items.get(adapterPosition).title.equalsIgnoreCase("")) {
            holder.text_large.setText(items.get(adapterPosition).title);
            holder.text_large.setVisibility(View.VISIBLE);
        } else {
            holder.text_large.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(holder.img_back, holder.imageView, items.get(adapterPosition).media, context.get().getApplicationContext() );
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String deeplink = items.get(adapterPosition).deeplink;
                String headertitle = items.get(adapterPosition).title;

                    Utility.callDeeplink(deeplink, headertitle, context.get(), items.get(adapterPosition).filter);
            }
        });
    }

    //Binds a row of two thumbnail cards; the second one comes from the nested card_configuration
    private void configureViewHolderThumb(ViewHolderThumbnail holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();
        holder.cardView.setVisibility(View.VISIBLE);

        if (!items.get(adapterPosition).title.equalsIgnoreCase("NA") & !items.get(adapterPosition).title.equalsIgnoreCase("")) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(items.get(adapterPosition).title);
        } else {
            holder.textView.setVisibility(View.GONE);
        }
        // Tints the first card's overlay image with a color resource; the second card gets the
        // same tint below.
        holder.imageView1.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.zomato_background_thumb_trans));
        Utility.makeImageRequest(holder.default_img, holder.imageView,
                items.get(adapterPosition).media, context.get().getApplicationContext() );

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deeplink = items.get(adapterPosition).deeplink;
                String headertitle = items.get(adapterPosition).title;

                Utility.callDeeplink(deeplink, headertitle, context.get(), items.get(adapterPosition).filter);
            }
        });

        // When there is no nested card, cardView2 is hidden so a recycled holder shows no earlier
        // card.
        if (items.get(adapterPosition).card_configuration != null)
        {
            holder.cardView2.setVisibility(View.VISIBLE);
            // The nested card applies the same "NA"/empty rule to its own title.
            if (!items.get(adapterPosition).card_configuration.title.equalsIgnoreCase("NA") & !items.get(adapterPosition).card_configuration.title.equalsIgnoreCase("")) {
                holder.textView2.setVisibility(View.VISIBLE);
                holder.textView2.setText(items.get(adapterPosition).card_configuration.title);
            } else {
                holder.textView2.setVisibility(View.GONE);
            }
            holder.imageView12.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.zomato_background_thumb_trans));
            Utility.makeImageRequest(holder.default_img2, holder.imageView2, items.get(adapterPosition)
                    .card_configuration.media, context.get().getApplicationContext() );
            holder.cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String deeplink = items.get(adapterPosition).card_configuration.deeplink;
                    String headertitle = items.get(adapterPosition).card_configuration.title;
                        // The nested card's click passes its own deeplink and title but the outer
                        // item's filter.
                        Utility.callDeeplink(deeplink, headertitle, context.get(), items.get(adapterPosition).filter);
                }
            });
        }
        else
        {
            holder.cardView2.setVisibility(View.GONE);
        }
    }

    private void icon_zomato(List<Card_configuration> media, final ViewHolderIconScroll holder)
    {
        // A fresh icon adapter is built on every bind and replaces whatever the recycled row held.
        holder.recyclerzomato_icons.setAdapter(new ZomatoIconAdapter(media, context.get()));
    }

    private void configureViewHolderIcon(final ViewHolderIconScroll holder, int position) {

        final int adapterPosition = holder.getAdapterPosition();
        // The row's contents are the item's cardiconitems list.
        icon_zomato(items.get(adapterPosition).cardiconitems, holder);
    }

    public class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView defaultimg;
        public TextView txt_card;

        public ViewHolderLarge(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.img_card);
            defaultimg = (ImageView) view.findViewById(R.id.default_img);
            txt_card = (TextView) view.findViewById(R.id.txt_card);
            // Image height comes from Utility.getBannerHeight with type 1 and width fills the
            // parent; this is set once per holder, not on each bind.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 1));
            imageView.setLayoutParams(params);

        }
    }

    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView img_back;
        public TextView text_large;

        public ViewHolderSmall(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.img_card);
            img_back = (ImageView) view.findViewById(R.id.img_back);
            text_large = (TextView) view.findViewById(R.id.text_large);
            // The background image, not the card image, gets the fixed type-3 height.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));
            img_back.setLayoutParams(params1);
        }
    }

    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        ImageView imageView = null;
        ImageView imageView1 = null;
        ImageView default_img = null;
        TextView textView = null;
        CardView cardView,cardView2;
        ImageView imageView2 = null;
        ImageView imageView12 = null;
        ImageView default_img2 = null;
        TextView textView2 = null;

        public ViewHolderThumbnail(View view) {
            super(view);

            cardView = (CardView) view.findViewById(R.id.card_one);
            imageView = (ImageView) view.findViewById(R.id.img_cardone);
            imageView1 = (ImageView) view.findViewById(R.id.img_cardtrans1);
            default_img = (ImageView) view.findViewById(R.id.default_img1);
            textView = (TextView) view.findViewById(R.id.text_thumb1);
            // Each card is a square of (widthPixels - 3*px)/2: at 1080 pixels wide with px 30 that
            // is (1080 - 90) / 2 = 495. The inner margins of px/2 on each card put px between the
            // two.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, (displayMetrics.widthPixels - px * 3) / 2);
            params1.setMargins(0, 0, px / 2, 0);
            cardView.setLayoutParams(params1);


            cardView2 = (CardView) view.findViewById(R.id.card_two);
            imageView2 = (ImageView) view.findViewById(R.id.img_cardtwo);
            imageView12 = (ImageView) view.findViewById(R.id.img_cardtrans2);
            default_img2 = (ImageView) view.findViewById(R.id.default_img2);
            textView2 = (TextView) view.findViewById(R.id.text_thumb2);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, (displayMetrics.widthPixels - px * 3) / 2);
            params2.setMargins(px / 2, 0, 0, 0);
            // Only sized when the layout contains the second card view.
            if (cardView2 != null) {
                cardView2.setLayoutParams(params2);
            }
        }
    }

    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderIconScroll(View view) {
            super(view);
            recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
            // Icons scroll horizontally, and the row is at least one sixth of the screen height.
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels / 6);
            // The cast requires the list's parent in the layout to be a RelativeLayout; the width
            // change edits the inflated parameters in place.
            RelativeLayout.LayoutParams ll_layount = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
            ll_layount.width = RelativeLayout.LayoutParams.WRAP_CONTENT;


        }
    }

    //Bundle for passing data to a nested fragment
    private Bundle initFragmentBundle(String message) {
        Bundle result = new Bundle();
        // The card JSON goes under the key "back".
        result.putString("back", message);
        return result;
    }


    /**
     * Builds or reuses the banner's pages and indicator dots, then points auto-paging at this
     * holder's pager.
     */
    private void initPaging1(final ViewHolderBannerScroll contactHolder, int position) {
        final int adapterPosition = contactHolder.getAdapterPosition();
        // Later calls reuse the existing pages adapter; dots are rebuilt only when their count
        // differs from its page count.
        if (mAdapter != null) {
            if (pager_status.size() != mAdapter.getCount()) {
                pager_status = new ArrayList<ImageView>();
                contactHolder.imagesviewpager.removeAllViews();
                for (int i = 0; i < items.get(adapterPosition).cardiconitems.size(); i++) {
                    // Dots are added only when there is more than one page, so a single page
                    // leaves pager_status empty.
                    if (items.get(adapterPosition).cardiconitems.size() > 1) {
                        ImageView imageView = new ImageView(context.get());
                        Drawable drawable = ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector);
                        imageView.setImageDrawable(drawable);
                        imageView.setClickable(false);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param1.setMargins(2, 0, 2, 0);
                        imageView.setLayoutParams(param1);
                        pager_status.add(imageView);
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);
                        }
                        contactHolder.imagesviewpager.addView(imageView);
                    }
                }
            }
            contactHolder.pager.setAdapter(mAdapter);
            pager1 = contactHolder.pager;
            // Stopping first cancels any earlier timer, so one schedule drives pager1.
            stopPaging();
            startPaging();
        } else {

            // First call: one fragment per card, each given that card serialized to JSON with
            // Gson.
            List<Fragment> fragments = new Vector<Fragment>();
            Gson gson = new Gson();

            pager_status = new ArrayList<ImageView>();
            contactHolder.imagesviewpager.removeAllViews();
            Theme8ItemMedia_PagerHomeZomato homePager;
            // With no card list nothing is set up and mAdapter stays null, so the next call takes
            // this branch again.
            if (items.get(adapterPosition).cardiconitems != null) {
                for (int i = 0; i < items.get(adapterPosition).cardiconitems.size(); i++)
                {

                    homePager = new Theme8ItemMedia_PagerHomeZomato();
                    homePager.setArguments(initFragmentBundle(gson.toJson(items.get(adapterPosition).cardiconitems.get(i))));
                    fragments.add(homePager);

                    if (items.get(adapterPosition).cardiconitems.size() > 1) {
                        ImageView imageView = new ImageView(context.get());
                        Drawable drawable = ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector);
                        imageView.setImageDrawable(drawable);
                        imageView.setClickable(false);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param1.setMargins(2, 0, 2, 0);
                        imageView.setLayoutParams(param1);

                        pager_status.add(imageView);
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);
                        }
                        contactHolder.imagesviewpager.addView(imageView);
                    }
                }
                // Cached so that later calls reuse the same fragments.
                mAdapter = new HomePagerAdaptor(fragmentManager, fragments);
                contactHolder.pager.setAdapter(mAdapter);

                pager1 = contactHolder.pager;
                stopPaging();
                startPaging();
            }
        }
    }

    public void startPaging() {
        myTimer = new MyTimer();
        timer = new Timer();
        // The first tick fires immediately, then every 5000 ms, on the timer's background thread.
        timer.schedule(myTimer, 0, 5000);
    }

    public void stopPaging() {
        if (timer != null) {
            // cancel discards the scheduled task. Nulling the field makes a repeated stop a no-op
            // and lets startPaging create a fresh Timer, since a cancelled Timer cannot schedule
            // again.
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the timer thread and only posts a message, leaving the page change to handler1's
     * thread, because views must be changed on the thread that owns them.
     */
    private class MyTimer extends TimerTask {

        @Override
        public void run() {
            if (handler1 != null && pager1 != null) {
                handler1.sendEmptyMessage(0);
            }
        }
    }

    //View holder for a paged banner with page indicators
    public class ViewHolderBannerScroll1 extends RecyclerView.ViewHolder {
        ViewPager pager;
        LinearLayout imagesviewpager;

        public ViewHolderBannerScroll1(View vi) {
            super(vi);
            pager = (ViewPager) vi.findViewById(R.id.home_pager1);
            // Edits the inflated FrameLayout parameters in place to the type-2 banner height.
            FrameLayout.LayoutParams img_banner = (FrameLayout.LayoutParams) pager.getLayoutParams();
            int bannerImageHeight = Utility.getBannerHeight(context.get(), 2);
            img_banner.height = bannerImageHeight;
            imagesviewpager = (LinearLayout) vi.findViewById(R.id.imagesviewpager1);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    // Clears every dot and selects the one for the new page; this expects a dot
                    // for each page index.
                    for (int j = 0; j < pager_status.size(); j++) {
                        pager_status.get(j).setSelected(false);
                    }
                    pager_status.get(arg0).setSelected(true);
                }

            });

            // Any touch stops auto-paging, and nothing here restarts it; returning false leaves
            // the event to the pager so swiping still works.
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    stopPaging();
                    return false;
                }
            });
        }
    }

}
