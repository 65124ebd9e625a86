/*
 * Binds one home-screen section into a RecyclerView, one row per entry in the card_configuration
 * list of a MainDefaultConfigNew. Every row in one adapter gets the same view type, parsed from
 * setup.sub_card_type. That type picks the layout to inflate and the inner holder class, and
 * onBindViewHolder uses it again to call the matching configure method. Each configure method
 * reads the card at the bound position and applies its margins, bottom line, outline, placeholder
 * color, HTML texts in WebViews, an image load through HomeUtility, and a click that opens a
 * deeplink, a media viewer or a phone call. The holders are non-static inner classes that size
 * their views at creation from the adapter's displayMetrics, px and mediumlist, so only this
 * adapter instance can build them.
 */
package com.syrofen.megobase.themes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.rest.incoming.Card_configurationnew;
import com.syrofen.megobase.rest.incoming.MainDefaultConfigNew;
import com.syrofen.megobase.util.HomePdfViewer;
import com.syrofen.megobase.util.HomeSimpleMediaPlayerActivity;
import com.syrofen.megobase.util.HomeUtility;
import com.syrofen.megopublish.util.Utility;

import java.lang.ref.WeakReference;

import mig.mebase.handler.R;

/**
 * The section config is stored as the reference passed in, and the field is final. Changes the
 * caller makes to its card_configuration list show up at the next getItemCount or bind.
 */
public class ZomatoIconAdapternewholder extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held weakly so the adapter does not keep the Context alive. Every configure method and
     * several holder constructors call get() and dereference the result, so binding and holder
     * creation need the context to still be reachable.
     */
    private final WeakReference<Context> mContext;
    private final MainDefaultConfigNew mediumlist;
    /**
     * Contact number read once from MegoBaseController when the adapter is built. The icon click
     * handler asks the controller again at click time and does not read this copy.
     */
    private final String contact_no;
    /**
     * Screen metrics of the construction context. Every holder constructor derives its card widths
     * from widthPixels minus px.
     */
    private DisplayMetrics displayMetrics;
    private FragmentManager fragmentManager;
    /**
     * Placeholder colors from R.array.homepage_color_code. The entries go straight to
     * Color.parseColor with no '#' prefix added, so each must already be a full color string.
     * Positions cycle through them with pos % length.
     */
    private String[] megobase_color_code_new;
    /**
     * Horizontal allowance in pixels that the holders subtract from the screen width before
     * splitting it among cards.
     */
    private int px;
    /**
     * Position from the most recent getItemViewType call. RecyclerView asks for the type of a
     * position before it creates a holder for it, so onCreateViewHolder passes this value to the
     * banner holder as the position that caused its creation.
     */
    private int itemposition;
    boolean flag = false;

    public ZomatoIconAdapternewholder(MainDefaultConfigNew medium_list, Context ctx, FragmentManager fragmentManager) {
        this.mediumlist = medium_list;
        this.mContext = new WeakReference<Context>(ctx);
        // ctx is still strongly held in this constructor, so mContext.get() cannot be null at this
        // point.
        contact_no = MegoBaseController.getInstance(mContext.get()).getContactNo();
        displayMetrics = ctx.getResources().getDisplayMetrics();
        this.fragmentManager =fragmentManager;
        // Ten density-independent pixels converted with the system density and truncated to int. A
        // density of 2.75 gives 27.5, which is stored as 27.
        int pixel= (int) (Resources.getSystem().getDisplayMetrics().density * 10);
        px=pixel;
        // Read from ctx directly and not through the weak reference. An empty array would make
        // every pos % length in the configure methods divide by zero.
        megobase_color_code_new = ctx.getResources().getStringArray(R.array.homepage_color_code);
    }

    @Override
    public int getItemViewType(int position) {
        // Recorded because onCreateViewHolder receives only the type, not the position.
        this.itemposition=position;
        System.out.println("check ZomatoIconAdapternewholder.getItemViewType " + position);
        // The result ignores position: every row gets the number in setup.sub_card_type, so one
        // adapter shows a single card style. A non-numeric or null value makes parseInt throw
        // NumberFormatException, which propagates out of this call.
        return Integer.parseInt(mediumlist.setup.sub_card_type);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The default branch is written first but runs only when no case matches. Any unlisted
        // number, 5 included, inflates the icon layout with holder type 5, which the icon
        // constructor does not size. Types 54 and 56 build their holders as 53 and 55, and the
        // ViewHolderIcons constructor sizes those pairs identically.
        switch (viewType) {
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_maxim_icon_item, parent, false);
                viewHolder = new ViewHolderIcons(view, 5);
                break;
            case 52:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomato_new_icon, parent, false);
                viewHolder = new ViewHolderIcons(view, viewType);
                break;
            case 53:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomato_new_icon, parent, false);
                viewHolder = new ViewHolderIcons(view, viewType);
                break;
            case 54:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomato_new_icon, parent, false);
                viewHolder = new ViewHolderIcons(view, 53);
                break;
            case 55:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomato_new_icon, parent, false);
                viewHolder = new ViewHolderIcons(view, viewType);
                break;
            case 56:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomato_new_icon, parent, false);
                viewHolder = new ViewHolderIcons(view, 55);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomatonew_textview, parent, false);
                viewHolder = new ViewHolderText(view);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomatonew_media, parent, false);
                viewHolder = new ViewHolderMedia(view);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomatonew_grid, parent, false);
                viewHolder = new ViewHolderGrid(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.home_zomato_new_large_singlerow, parent, false);
                viewHolder = new ViewHolderLarge(view, viewType);
                break;
            case 11:
                view = inflater.inflate(R.layout.home_zomato_new_large_singlerow, parent, false);
                viewHolder = new ViewHolderLarge(view, viewType);
                // A holder that has not been bound yet reports RecyclerView.NO_POSITION, so this
                // logs -1.
                System.out.println("ZomatoIconAdapternewholder.onCreateViewHolder getAdapterPosition "  +viewHolder.getAdapterPosition());
                break;
            case 12:
                view = inflater.inflate(R.layout.home_zomato_new_large_singlerow, parent, false);
                viewHolder = new ViewHolderLarge(view, viewType);
                break;
                case 2:
                view = inflater.inflate(R.layout.zomatobannerheadernew, parent, false);
                // Only the banner holder gets the FragmentManager and the recorded itemposition.
                // The context comes from the weak reference and is not checked.
                viewHolder = new ViewHolderBannerScrollNew(view, fragmentManager, mContext.get(), itemposition);
                break;
            case 41:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomatonew_thumbnail_singlerow, parent, false);
                viewHolder = new ViewHolderThumbnail(view, viewType);
                break;
            case 42:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomatonew_thumbnail_singlerow, parent, false);
                viewHolder = new ViewHolderThumbnail(view, viewType);
                break;
            case 43:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zomatonew_thumbnail_singlerow, parent, false);
                viewHolder = new ViewHolderThumbnail(view, viewType);
                break;
            case 3:
                view = inflater.inflate(R.layout.home_zomato_new_small_singlerow, parent, false);
                viewHolder = new ViewHolderSmall(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Dispatches on holder.getItemViewType(), which is the value getItemViewType returned, not the
     * number given to the holder constructor. A 54 row is bound by the 54 case even though its
     * holder was built as 53. Types with no case, such as 5, leave the inflated layout unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        System.out.println("ZomatoIconAdapternewholder.onBindViewHolder " + holder.getItemViewType());
        switch (holder.getItemViewType()) {
            case 1:
                configureViewHolderLarge((ViewHolderLarge)holder,position);
                break;
            case 11:
                configureViewHolderLarge((ViewHolderLarge) holder,position);
                break;
            case 12:
                configureViewHolderLarge((ViewHolderLarge) holder,position);
                break;
            case 2:
                ViewHolderBannerScrollNew vhbsn=(ViewHolderBannerScrollNew)holder;
                // The banner type hands the whole card_configuration list to the pager in one call
                // instead of binding one card per position, so every banner row receives the full
                // list.
                vhbsn.homeViewpager.initPaging(vhbsn.pager_status,vhbsn. pager,vhbsn. imagesviewpager, mediumlist.card_configuration);
                break;
            case 3:
                configureViewHolderSmall((ViewHolderSmall) holder,position);
                break;
            case 41:
                configureViewHolderThumb((ViewHolderThumbnail) holder,position);
                break;
            case 42:
                configureViewHolderThumb((ViewHolderThumbnail) holder,position);
                break;
            case 6:
                configureViewHolderText((ViewHolderText) holder,position);
                break;
            case 7:
                configureViewHolderMedia((ViewHolderMedia) holder,position);
                break;
            case 9:
                configureViewHolderGrid((ViewHolderGrid) holder,position);
                break;
            case 52:
                configureViewHolderIcon((ViewHolderIcons) holder,position);
                break;
            case 53:
                configureViewHolderIcon((ViewHolderIcons) holder,position);
                break;
            case 54:
                configureViewHolderIcon((ViewHolderIcons) holder,position);
                break;
            case 55:
                configureViewHolderIcon((ViewHolderIcons) holder,position);
                break;
            case 56:
                configureViewHolderIcon((ViewHolderIcons) holder,position);
                break;
            case 43:
                configureViewHolderThumb((ViewHolderThumbnail) holder,position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        System.out.println("ZomatoIconAdapternewholder.getItemCount "  +mediumlist.card_configuration.size());
        // The row count is the card count, so card_configuration must be non-null before the first
        // layout. An empty list shows no rows.
        return mediumlist.card_configuration.size();
    }

    /**
     * Binds a thumbnail card (types 41 to 43). Most steps set both the shown and the hidden state
     * because holders are reused across positions and would otherwise keep the previous card's
     * margins, visibility or text. The click listener captures the bind-time index, not the card
     * object.
     */
    private void configureViewHolderThumb(final ViewHolderThumbnail holder, int pos) {
        final int i = pos;
        final int finalI = i;
        // Palette index cycles with position. With five palette colors, position 7 uses entry 2
        // and position 10 uses entry 0.
        int cl = finalI % megobase_color_code_new.length;
        // Only cards flagged isThumbnailHarcoded fill the price views. priceLl is set GONE in both
        // branches.
        if (mediumlist.card_configuration.get(finalI).isThumbnailHarcoded){
            holder.priceLl.setVisibility(View.GONE);
            // trim() runs before the try below, so a null currency_symbol throws out of the bind
            // instead of being caught and logged.
            String currencyCode=mediumlist.card_configuration.get(finalI).currency_symbol.trim();
            try{
                // A discount shows only when discountedPrice is valid and differs from inAppPrice,
                // ignoring case. Prices "99" and "99" take the plain branch; "79" and "99" show 79
                // as the final amount with 99 as the original price.
                if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).discountedPrice) &&  !(mediumlist.card_configuration.get(finalI).discountedPrice.equalsIgnoreCase(mediumlist.card_configuration.get(finalI).inAppPrice))){
                    holder.finalAmount.setText(HomeUtility.getPricewithSymbol(mContext.get(),HomeUtility.getCurrencySymbol(currencyCode),mediumlist.card_configuration.get(finalI).discountedPrice));
                    holder.discountLl.setVisibility(View.VISIBLE);
                    // The original price is set as the raw string, without the currency symbol
                    // that finalAmount gets.
                    holder.originalPrice.setText(mediumlist.card_configuration.get(finalI).inAppPrice);
                    // calcDiscount receives the original price first and the discounted price
                    // second. Its result is shown with a "% OFF" suffix.
                    holder.percentOff.setText(Utility.calcDiscount(mediumlist.card_configuration.get(finalI).inAppPrice,mediumlist.card_configuration.get(finalI).discountedPrice)+"% OFF");

                }else{
                    // Without a discount, the in-app price with its symbol is the only price text,
                    // and the discount block is hidden.
                    holder.finalAmount.setText(HomeUtility.getPricewithSymbol(mContext.get(),HomeUtility.getCurrencySymbol(currencyCode), mediumlist.card_configuration.get(finalI).inAppPrice));
                    holder.discountLl.setVisibility(View.GONE);
                }
            }catch (Exception e){
                // Any exception from the price helpers is caught here. The price views then keep
                // the text they had from the holder's previous card.
                System.out.println("ZomatoIconAdapternewholder.configureViewHolderThumb exception "  +e);
                e.printStackTrace();
            }

        }else{
            holder.priceLl.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) holder.ll_web.getLayoutParams();

        int marginsize=HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.megonew_home_row_margin_medium));
        int margin = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.minus_large_margin));
        int margin1= HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.megonew_home_row_margin_medium));
        int margin2=HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.megonew_home_row_margin_xsmall));

        // Layout 2 sets side margins of marginsize on ll_web, a top margin from the
        // minus_large_margin dimension, and top padding of margin1. Any other layout zeroes
        // margins and padding, which also clears values left by a recycled holder that last showed
        // a layout-2 card.
        if(mediumlist.card_configuration.get(finalI).card_layout==2){
            layoutparams.setMargins(marginsize,
                    margin,marginsize,0);
            holder.ll_web.setPadding(0,              margin1,0,0);
        }else{
            layoutparams.setMargins(0,0,0,0);
             holder.ll_web.setPadding(0,              0,0,0);
        }

        try {
            // The color is hex without '#'. A null or malformed value makes Color.parseColor
            // throw; the exception is caught and ll_web keeps its previous background.
            holder.ll_web.setBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).medium_card_background_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout.LayoutParams bottom_line_l=(LinearLayout.LayoutParams)holder.bottomLine.getLayoutParams();
        // The line shows only when bottom_line is 1, colored from bottom_line_color or black.
        // bottom_line_size 1 makes it half of MainApplication.width (a width of 1080 gives 540);
        // any other size uses the full width.
        if(mediumlist.card_configuration.get(finalI).bottom_line ==1){
            holder.bottomLine.setVisibility(View.VISIBLE);
            if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).bottom_line_color)){
                // This parse has no try around it, so an invalid bottom_line_color throws out of
                // the bind.
                holder.bottomLine.setBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).bottom_line_color));
            }else{
                holder.bottomLine.setBackgroundColor(Color.parseColor("#000000"));
            }
            if(mediumlist.card_configuration.get(finalI).bottom_line_size ==1){
                bottom_line_l.width=MainApplication.width/2;
            }else{
                bottom_line_l.width=MainApplication.width;
            }
        }else{
            holder.bottomLine.setVisibility(View.GONE);
        }

        // An outline is drawn only when outline_required is 1. Otherwise the frame margins and
        // card color set by an earlier bind are left as they are.
        if(mediumlist.card_configuration.get(finalI).outline_required==1){
            int paddingp_oneDp = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.one_dp));
            int paddingp_two = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.two_2dp));
            int paddingp_three = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.three_3dp));
            FrameLayout.LayoutParams p=(FrameLayout.LayoutParams)holder.ll_frame.getLayoutParams();
            // outline_size 2 or 3 insets ll_frame on all four sides by the two_2dp or three_3dp
            // dimension. Any other size, including 0 and 1, uses one_dp. The card behind is then
            // colored with outline_color, or black when that value is not valid.
            if(mediumlist.card_configuration.get(finalI).outline_size==2){
                p.setMargins(paddingp_two,paddingp_two,paddingp_two,paddingp_two);
            }else if(mediumlist.card_configuration.get(finalI).outline_size==3){
                p.setMargins(paddingp_three,paddingp_three,paddingp_three,paddingp_three);
            }else{
                p.setMargins(paddingp_oneDp,paddingp_oneDp,paddingp_oneDp,paddingp_oneDp);
            }
            try {
                if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).outline_color)){
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).outline_color));
                }else{
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).outline_color)){
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).outline_color));
                }else{
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#000000"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("ZomatoIconAdapternewholder.configureViewHolderThumb");
        // The NA and empty checks use the non-short-circuit &, so both equalsIgnoreCase calls
        // always run. A null title throws NullPointerException either way.
        if (!mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderThumb title " + mediumlist.card_configuration.get(finalI).title);

            WebSettings wvseetings = holder.title.getSettings();
            wvseetings.setDefaultTextEncodingName("utf-8");
            // LOAD_CACHE_ELSE_NETWORK lets resources referenced by the HTML come from the WebView
            // cache, even expired, before the network is tried.
            wvseetings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            wvseetings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Hardcoded thumbnails show the title as plain text in a TextView. Other cards render
            // it as HTML in the WebView with a transparent background (color 0), so the card color
            // shows through. Exactly one of the two views is made visible.
            if (mediumlist.card_configuration.get(finalI).isThumbnailHarcoded){
                holder.titleHardcoded.setText(mediumlist.card_configuration.get(finalI).title);
                holder.titleHardcoded.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.GONE);
            }else{
                holder.title.setBackgroundColor(0);
                // With a null base URL the page loads as about:blank, so relative links in the
                // HTML have no base to resolve against.
                holder.title.loadDataWithBaseURL(null,mediumlist.card_configuration.get(finalI).title, "text/html; charset=utf-8", null, null);
                holder.title.setVisibility(View.VISIBLE);
                holder.titleHardcoded.setVisibility(View.GONE);
            }
        } else {
            holder.title.setVisibility(View.GONE);
            holder.titleHardcoded.setVisibility(View.GONE);
        }
        // The subtitle follows the same NA/empty rule and WebView settings as the title but has no
        // plain-text variant.
        if (!mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderThumb sub_title " + mediumlist.card_configuration.get(finalI).sub_title);
            WebSettings wvseetings = holder.subtitle.getSettings();
            wvseetings.setDefaultTextEncodingName("utf-8");
            wvseetings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            wvseetings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            holder.subtitle.setBackgroundColor(0);
            holder.subtitle.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).sub_title, "text/html; charset=utf-8", null, null);
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        System.out.println("ZomatoIconAdapternewholder.configureViewHolderThumb description 11 " + mediumlist.card_configuration.get(finalI).description);
        // Description uses the same rule: "NA" in any case, or an empty string, hides the view.
        if (!mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderThumb description 21 " + mediumlist.card_configuration.get(finalI).description);
            WebSettings wvseetings = holder.desc.getSettings();
            wvseetings.setDefaultTextEncodingName("utf-8");
            wvseetings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            wvseetings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            holder.desc.setBackgroundColor(0);
            holder.desc.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).description, "text/html; charset=utf-8", null, null);
            holder.desc.setVisibility(View.VISIBLE);
        } else {
            holder.desc.setVisibility(View.GONE);
        }
        System.out.println("ZomatoIconAdapternewholder.configureViewHolderThumb url " + mediumlist.card_configuration.get(finalI).media);
        // The palette color is set on ll_frame before the image request, so the frame already has
        // a color while the image loads.
        holder.ll_frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[cl]));
        // The else-if below tests the exact complement of this condition, so every card either
        // shows its frame and loads the image, or hides the frame.
        if (!mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("NA") && !mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderThumb loadimage");
            holder.ll_frame.setVisibility(View.VISIBLE);
            // The loader receives the progress spinner, the frame, the image view, the media URL,
            // the application context and the section's setup.background_color.
            HomeUtility.makeImageRequestLoader(holder.main_progress, holder.ll_frame,null, holder.imageView, mediumlist.card_configuration.get(i).media, mContext.get().getApplicationContext(), mediumlist.setup.background_color);

        }
        else if(mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("NA") || mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("")){
            holder.ll_frame.setVisibility(View.GONE);
        }

        // The listener captures the bind-time index finalI and looks the card up again at click
        // time, so it opens whatever card sits at that index when tapped. A reused holder gets a
        // new listener at every bind.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeUtility.callDeeplink(mediumlist.card_configuration.get(finalI).deeplink, mediumlist.card_configuration.get(finalI).title, mContext.get(), mediumlist.card_configuration.get(finalI).filter);
            }
        });

    }

    /**
     * Binds an icon card (types 52 to 56). Compared with the thumbnail binder: layout 2 sets only
     * a top margin and top padding, corners are squared, the image frame takes a gravity from
     * icon_image_alignment, there is no description, and a card titled "Call" dials a number
     * instead of opening a deeplink.
     */
    public void configureViewHolderIcon(final ViewHolderIcons holder, int pos) {
        final int i = pos;
        final int finalI = pos;
        System.out.println("ZomatoIconAdapternewholder.configureViewHolderIcon pos " + pos);
        // Same palette cycling as the other binders. With eight colors, position 9 uses entry 1.
        int cl = finalI % megobase_color_code_new.length;
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) holder.ll_web.getLayoutParams();
        int marginsize=HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.megonew_home_row_margin_medium));
        int margin = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.minus_large_margin));
        int margin2= HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.megonew_home_row_margin_medium));
        // Side margins stay 0 for icon cards in both branches. Only layout 2 gets the top margin
        // from minus_large_margin and top padding from megonew_home_row_margin_medium.
        if(mediumlist.card_configuration.get(finalI).card_layout==2){
            layoutparams.setMargins(0,margin,0,0);
            holder.ll_web.setPadding(0, margin2,0,0);
        }else{
            layoutparams.setMargins(0,0,0,0);
            holder.ll_web.setPadding(0, 0,0,0);
        }
        try {
            // Parse failures are caught and leave ll_web's previous background, as in the
            // thumbnail binder.
            holder.ll_web.setBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).medium_card_background_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout.LayoutParams bottom_line_l=(LinearLayout.LayoutParams)holder.bottomLine.getLayoutParams();
        // Bottom line rules match the other binders: visible only for bottom_line 1, half of
        // MainApplication.width for size 1, otherwise full width.
        if(mediumlist.card_configuration.get(finalI).bottom_line ==1){
            holder.bottomLine.setVisibility(View.VISIBLE);
            if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).bottom_line_color)){
                holder.bottomLine.setBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).bottom_line_color));
            }else{
                holder.bottomLine.setBackgroundColor(Color.parseColor("#000000"));
            }
            if(mediumlist.card_configuration.get(finalI).bottom_line_size ==1){
                bottom_line_l.width=MainApplication.width/2;
            }else{
                bottom_line_l.width=MainApplication.width;
            }
        }else{
            holder.bottomLine.setVisibility(View.GONE);
        }
        // The radius is forced to 0 at every bind, so the layout's corner radius never applies to
        // icon cards.
        holder.cardView.setRadius(0);
        if(mediumlist.card_configuration.get(finalI).outline_required==1){
            int paddingp_oneDp = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.one_dp));
            int paddingp_two = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.two_2dp));
            int paddingp_three = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.three_3dp));
            FrameLayout.LayoutParams p=(FrameLayout.LayoutParams)holder.ll_frame.getLayoutParams();
            // outline_size 2 or 3 picks the matching inset for ll_frame, and anything else uses
            // one_dp. This binder sets the outline color in a single try block.
            if(mediumlist.card_configuration.get(finalI).outline_size==2){
                p.setMargins(paddingp_two,paddingp_two,paddingp_two,paddingp_two);
            }else if(mediumlist.card_configuration.get(finalI).outline_size==3){
                p.setMargins(paddingp_three,paddingp_three,paddingp_three,paddingp_three);
            }else{
                p.setMargins(paddingp_oneDp,paddingp_oneDp,paddingp_oneDp,paddingp_oneDp);
            }
            try {
                if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).outline_color)){
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).outline_color));
                }else{
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Title and subtitle are HTML in WebViews with a transparent background. No cache mode or
        // WebViewClient is set here.
        if (!mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderIcon " + mediumlist.card_configuration.get(finalI).title);
            holder.title.setVisibility(View.VISIBLE);
            WebSettings webSettings = holder.title.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            holder.title.setBackgroundColor(0);
            holder.title.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).title, "text/html; charset=utf-8", null, null);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("NA") && !mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderIcon " + mediumlist.card_configuration.get(finalI).sub_title);
            holder.subtitle.setVisibility(View.VISIBLE);
            WebSettings webSettings = holder.subtitle.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            holder.subtitle.setBackgroundColor(0);
            holder.subtitle.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).sub_title, "text/html; charset=utf-8", null, null);

        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        // The palette color goes on ll_frame for every icon, including ones whose frame is then
        // hidden for lack of media.
        holder.ll_frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[cl]));
        if (!mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("NA") && !mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("")) {
            holder.ll_frame.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams p=(FrameLayout.LayoutParams)holder.ll_frame.getLayoutParams();
            // icon_image_alignment 1 centers the frame horizontally, 2 aligns it left, 3 aligns it
            // right; 0 or any other value falls back to center. Gravity is written into the
            // frame's existing FrameLayout params before the image load starts.
            if(mediumlist.card_configuration.get(finalI).icon_image_alignment ==1){
                p.gravity = Gravity.CENTER_HORIZONTAL;
            }else if(mediumlist.card_configuration.get(finalI).icon_image_alignment ==2){
                p.gravity = Gravity.LEFT;
            }else if(mediumlist.card_configuration.get(finalI).icon_image_alignment ==3){
                p.gravity = Gravity.RIGHT;
            }else{
                p.gravity = Gravity.CENTER_HORIZONTAL;
            }
            HomeUtility.makeImageRequestLoader(holder.main_progress, holder.ll_frame,null, holder.imageView, mediumlist.card_configuration.get(i).media, mContext.get().getApplicationContext(), mediumlist.setup.background_color);

        }
        else if(mediumlist.card_configuration.get(i).media.equalsIgnoreCase("NA") || mediumlist.card_configuration.get(i).media.equalsIgnoreCase("")){
            holder.ll_frame.setVisibility(View.GONE);
        }

        // The whole item view is the click target here, unlike the thumbnail binder, which uses
        // ll_main.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison uses the raw title string, so a title of "call" dials but an HTML
                // title such as "<b>Call</b>" opens the deeplink. The number is read from
                // MegoBaseController at click time, not from contact_no.
                if(mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("Call")){
                    com.syrofen.megosegment.util.Utility.phone_Calling(MegoBaseController.getInstance(mContext.get()).getContactNo(), mContext.get());
                }else {
                    HomeUtility.callDeeplink(mediumlist.card_configuration.get(finalI).deeplink, mediumlist.card_configuration.get(finalI).title, mContext.get(), mediumlist.card_configuration.get(finalI).filter);
                }
            }
        });

    }

    /**
     * Binds the small single-row card (type 3). The image sits in imageFl inside card_one and the
     * texts in infoLl. Each WebView gets a new WebViewClient and WebChromeClient at every bind, so
     * tapped links load inside the view instead of being handed to another app.
     */
    private void configureViewHolderSmall(final ViewHolderSmall holder, int pos) {
        final int i = pos;
        final int finalI = pos;
        // Palette cycling as elsewhere. With three colors, position 4 uses entry 1.
        int cl = finalI % megobase_color_code_new.length;
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) holder.infoLl.getLayoutParams();
        // Layout 2 takes its top margin from minus_small_margin, where the thumbnail, icon and
        // large binders use minus_large_margin.
        if(mediumlist.card_configuration.get(finalI).card_layout==2){
            int marginsize=HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.megonew_home_row_margin_medium));
            int margin = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.minus_small_margin));
            int margin1= HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.megonew_home_row_margin_medium));
            layoutparams.setMargins(marginsize,margin,marginsize,0);
            holder.infoLl.setPadding(0,                  margin1,0,0);
        }else{
            layoutparams.setMargins(0,0,0,0);
        }


        LinearLayout.LayoutParams bottom_line_l=(LinearLayout.LayoutParams)holder.bottomLine.getLayoutParams();
        if(mediumlist.card_configuration.get(finalI).bottom_line ==1){
            holder.bottomLine.setVisibility(View.VISIBLE);
            if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).bottom_line_color)){
                holder.bottomLine.setBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).bottom_line_color));
            }else{
                holder.bottomLine.setBackgroundColor(Color.parseColor("#000000"));
            }
            if(mediumlist.card_configuration.get(finalI).bottom_line_size ==1){
                bottom_line_l.width=MainApplication.width/2;
            }else{
                bottom_line_l.width=MainApplication.width;
            }
        }else{
            holder.bottomLine.setVisibility(View.GONE);
        }
        // Corners are squared at every bind, as for icon and large cards.
        holder.card_one.setRadius(0);
            try {
                // A valid setup.background_color colors imageFl; otherwise card_one turns black.
                // The palette color applied further down replaces imageFl's color in both cases,
                // because it is set later in the same bind.
                if (HomeUtility.isValid(mediumlist.setup.background_color)){
                    holder.imageFl.setBackgroundColor(Color.parseColor("#" + mediumlist.setup.background_color));
                }else{
                    holder.card_one.setCardBackgroundColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        // The outline insets imageFl inside card_one by one, two or three dp-dimension steps,
        // chosen by outline_size as in the other binders.
        if(mediumlist.card_configuration.get(finalI).outline_required==1){
            int paddingp_oneDp = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.one_dp));
            int paddingp_two = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.two_2dp));
            int paddingp_three = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.three_3dp));
            FrameLayout.LayoutParams p=(FrameLayout.LayoutParams)holder.imageFl.getLayoutParams();
            if(mediumlist.card_configuration.get(finalI).outline_size==2){
                p.setMargins(paddingp_two,paddingp_two,paddingp_two,paddingp_two);
            }else if(mediumlist.card_configuration.get(finalI).outline_size==3){
                p.setMargins(paddingp_three,paddingp_three,paddingp_three,paddingp_three);
            }else{
                p.setMargins(paddingp_oneDp,paddingp_oneDp,paddingp_oneDp,paddingp_oneDp);
            }
            try {
                if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).outline_color)){
                holder.card_one.setCardBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).outline_color));
                }else{
                    holder.card_one.setCardBackgroundColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Only a valid color replaces infoLl's background. Otherwise, or if parsing fails, the
            // previous background stays.
            if (HomeUtility.isValid(mediumlist.card_configuration.get(finalI).medium_card_background_color)){
                holder.infoLl.setBackgroundColor(Color.parseColor("#" + mediumlist.card_configuration.get(finalI).medium_card_background_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Title, subtitle and description are hidden when "NA" or empty. Each shown one is loaded
        // as HTML with a transparent background.
        if (!mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderSmall title " + mediumlist.card_configuration.get(finalI).title);
            WebSettings webSettings = holder.title.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            holder.title.setWebViewClient(new WebViewClient());
            holder.title.setWebChromeClient(new WebChromeClient());
            holder.title.setBackgroundColor(0);
            holder.title.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).title, "text/html; charset=utf-8", null, null);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderSmall sub_title " + mediumlist.card_configuration.get(finalI).sub_title);
            WebSettings webSettings1 = holder.subtitle.getSettings();
            webSettings1.setDefaultTextEncodingName("utf-8");
            holder.subtitle.setWebViewClient(new WebViewClient());
            holder.subtitle.setWebChromeClient(new WebChromeClient());
            holder.subtitle.setBackgroundColor(0);
            holder.subtitle.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).sub_title, "text/html; charset=utf-8", null, null);
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        System.out.println("ZomatoIconAdapternewholder.configureViewHolderSmall description 1 " + mediumlist.card_configuration.get(finalI).description);
        if (!mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("NA") && !mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderSmall description 2 " + mediumlist.card_configuration.get(finalI).description);

            WebSettings wvseetings = holder.desc.getSettings();
            wvseetings.setDefaultTextEncodingName("utf-8");
            holder.desc.setWebViewClient(new WebViewClient());
            holder.desc.setWebChromeClient(new WebChromeClient());
            holder.desc.setBackgroundColor(0);
            holder.desc.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).description, "text/html; charset=utf-8", null, null);
            holder.desc.setVisibility(View.VISIBLE);
        } else {
            holder.desc.setVisibility(View.GONE);
        }


        // This call comes after the setup-color step above, so the palette entry is the color
        // imageFl ends up with.
        holder.imageFl.setBackgroundColor(Color.parseColor(megobase_color_code_new[cl]));
        // Media toggles card_one, the whole image card, rather than only the frame. The loader
        // gets mContext.get() here instead of the application context used by the other binders.
        if (!mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("NA") && !mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("")) {
            holder.card_one.setVisibility(View.VISIBLE);
            HomeUtility.makeImageRequestLoader(holder.main_progress, holder.imageFl, null,holder.imageView, mediumlist.card_configuration.get(finalI).media, mContext.get(), mediumlist.setup.background_color);
        }
        else if(mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("NA") || mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("")){
            holder.card_one.setVisibility(View.GONE);
        }


        // Row click opens the deeplink of the card at the captured bind-time index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeUtility.callDeeplink(mediumlist.card_configuration.get(finalI).deeplink, mediumlist.card_configuration.get(finalI).title, mContext.get(), mediumlist.card_configuration.get(finalI).filter);
            }
        });

    }

    /**
     * Text-and-click binder for ViewHolderSmall. It ignores its position argument and reads the
     * card at holder.getAdapterPosition(), so the holder must have a current adapter position when
     * it is called. It sets no layout, colors, WebView clients or image.
     */
    private void configureViewHolderSmall1(final ViewHolderSmall holder, int position) {
        final int finalI = holder.getAdapterPosition();

        // Same NA/empty test as the other binders, with non-short-circuit &, so a null title
        // throws.
        if (!mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderSmall title " + mediumlist.card_configuration.get(finalI).title);
            WebSettings webSettings = holder.title.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            holder.title.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).title, "text/html; charset=utf-8", null, null);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderSmall sub_title " + mediumlist.card_configuration.get(finalI).sub_title);
            WebSettings webSettings1 = holder.subtitle.getSettings();
            webSettings1.setDefaultTextEncodingName("utf-8");
            holder.subtitle.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).sub_title, "text/html; charset=utf-8", null, null);
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        System.out.println("ZomatoIconAdapternewholder.configureViewHolderSmall description 1 " + mediumlist.card_configuration.get(finalI).description);
        if (!mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderSmall description 2 " + mediumlist.card_configuration.get(finalI).description);
            WebSettings wvseetings = holder.desc.getSettings();
            wvseetings.setDefaultTextEncodingName("utf-8");
            holder.desc.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).description, "text/html; charset=utf-8", null, null);
            holder.desc.setVisibility(View.VISIBLE);
        } else {
            holder.desc.setVisibility(View.GONE);
        }
        // The listener uses the adapter position read at bind time, not at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeUtility.callDeeplink(mediumlist.card_configuration.get(finalI).deeplink, mediumlist.card_configuration.get(finalI).title, mContext.get(), mediumlist.card_configuration.get(finalI).filter);
            }
        });

    }

    /**
     * Binds a media card (type 7): HTML title, subtitle and description, an icon chosen from the
     * card's type, and a click that opens the media through callItem_CustomFieldvideo. The card
     * index comes from holder.getAdapterPosition(); pos is not read. The log text names
     * configureViewHolderText.
     */
    private void configureViewHolderMedia(final ViewHolderMedia holder, int pos) {
        final int finalI = holder.getAdapterPosition();
        System.out.println("ZomatoIconAdapternewholder.configureViewHolderText");
        // Each text is shown as HTML on a transparent background, or hidden when "NA" or empty.
        if (!mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderText title ");
            WebSettings wvseetings1 = holder.title.getSettings();
            wvseetings1.setDefaultTextEncodingName("utf-8");
            holder.title.setBackgroundColor(0);
            holder.title.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).title, "text/html; charset=utf-8", null, null);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderText sub_title ");
            WebSettings wvseetings2 = holder.subtitle.getSettings();
            wvseetings2.setDefaultTextEncodingName("utf-8");
            holder.subtitle.setBackgroundColor(0);
            holder.subtitle.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).sub_title, "text/html; charset=utf-8", null, null);
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderText description ");
            WebSettings wvseetings3 = holder.desc.getSettings();
            wvseetings3.setDefaultTextEncodingName("utf-8");
            holder.desc.setBackgroundColor(0);
            holder.desc.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).description, "text/html; charset=utf-8", null, null);
            holder.desc.setVisibility(View.VISIBLE);

        } else {
            holder.desc.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("NA") || !mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("")) {
        } else {
            holder.ll_iconl.setVisibility(View.GONE);
        }
        // video shows the play drawable; doc and pdf show the PDF icon. Any other type leaves the
        // image from the layout or from the holder's previous card.
        if (mediumlist.card_configuration.get(finalI).type.equalsIgnoreCase("video")) {
            holder.media_image.setImageResource(R.drawable.home_video_play);
        } else if (mediumlist.card_configuration.get(finalI).type.equalsIgnoreCase("doc")) {
            holder.media_image.setImageResource(R.drawable.home_pdf_icon);
        } else if (mediumlist.card_configuration.get(finalI).type.equalsIgnoreCase("pdf")) {
            holder.media_image.setImageResource(R.drawable.home_pdf_icon);
        }

        // ll_main is the tap target. The type and media URL are read at click time for the
        // captured index.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type string is passed through unchanged, and callItem_CustomFieldvideo
                // matches it ignoring case.
                callItem_CustomFieldvideo(mContext.get(), mediumlist.card_configuration.get(finalI).type, mediumlist.card_configuration.get(finalI).media);
            }
        });

    }

    /**
     * Binds a text-only card (type 6). Title, subtitle and description each go through
     * HomeUtility.setHtmlWebViewData and are hidden when "NA" or empty. The card index comes from
     * getAdapterPosition() and pos is not read. No click listener is set.
     */
    private void configureViewHolderText(ViewHolderText holder, int pos) {
        final int i = pos;
        final int finalI =holder.getAdapterPosition();
        // This log reads the title before the NA check, so a card at that index must exist when
        // the bind runs.
        System.out.println("ZomatoIconAdapternewholder.configureViewHolderText " + mediumlist.card_configuration.get(finalI).title);

        if (!mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderText title ");
            HomeUtility.setHtmlWebViewData(holder.title, mediumlist.card_configuration.get(finalI).title);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderText sub_title ");
            HomeUtility.setHtmlWebViewData(holder.subtitle, mediumlist.card_configuration.get(finalI).sub_title);
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("")) {
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderText description alex ");
            // The description is made visible before its HTML is set, the reverse of the title and
            // subtitle order above.
            holder.desc.setVisibility(View.VISIBLE);
            HomeUtility.setHtmlWebViewData(holder.desc, mediumlist.card_configuration.get(finalI).description);
        } else {
            holder.desc.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a grid card (type 9) from a Card_configurationnew fetched once. Its click listener
     * captures that object rather than an index, so it keeps opening this card's deeplink even if
     * the list later shifts.
     */
    private void configureViewHolderGrid(ViewHolderGrid holder, int pos) {
        final int i = pos;
        final int finalI = pos;
        int cl = finalI % megobase_color_code_new.length;
        final Card_configurationnew card_configurationnew = mediumlist.card_configuration.get(pos);
        // A null or invalid card_type changes nothing, so the holder keeps the visibility and
        // content of its previous card. "image", in any case, shows the frame and hides the web
        // block; every other valid type does the opposite.
        if (HomeUtility.isValid(card_configurationnew.card_type)) {
            if (card_configurationnew.card_type.equalsIgnoreCase("image")) {
                holder.ll_web.setVisibility(View.GONE);
                holder.ll_frame.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ll_frame.getLayoutParams();
                // Non-zero width and height from the card are written as pixel sizes. 0 keeps the
                // size already in the params: width 300 with height 0 sets only the width to 300
                // px.
                if(card_configurationnew.width !=0){
                    layoutParams.width=card_configurationnew.width;
                }
                if(card_configurationnew.height != 0){
                    layoutParams.height=card_configurationnew.height;
                }
                // Palette placeholder as in the other binders. With four colors, position 6 uses
                // entry 2.
                holder.ll_frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[cl]));
                // The image comes from file_name, not media. An invalid name starts no load and
                // leaves the palette color.
                if (HomeUtility.isValid(card_configurationnew.file_name)) {
                    HomeUtility.makeImageRequestLoader(holder.main_progress, holder.ll_frame,null, holder.media_image, card_configurationnew.file_name, mContext.get(), mediumlist.setup.background_color);
                }

                holder.ll_frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on a card without a valid deeplink do nothing.
                        if (HomeUtility.isValid(card_configurationnew.deeplink))
                            HomeUtility.callDeeplink(card_configurationnew.deeplink, card_configurationnew.title, mContext.get(), card_configurationnew.filter);
                    }
                });
            } else {
                holder.ll_web.setVisibility(View.VISIBLE);
                holder.ll_frame.setVisibility(View.GONE);
                // Only the description is bound for non-image cards. Title and subtitle views are
                // not set here.
                if (HomeUtility.isValid(card_configurationnew.description)) {
                    HomeUtility.setHtmlWebViewData(holder.desc, card_configurationnew.description);
                }
            }
        }


    }

    /**
     * Binds the large single-row card (types 1, 11 and 12). Margin, background, bottom-line and
     * outline steps match the thumbnail binder, applied to imageFl and card_one. Then come the
     * HTML texts, the image in fl, and buttons placed on the holder's 3x3 grid from the card's
     * button_type list.
     */
    private void configureViewHolderLarge(final ViewHolderLarge holder, int pos) {
        final int i = pos;
        final int finalI = pos;
        int cl = finalI % megobase_color_code_new.length;


        final LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) holder.ll_web.getLayoutParams();
        int marginsize=HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.megonew_home_row_margin_medium));
        int margin = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.minus_large_margin));
        int margin2= HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.megonew_home_row_margin_medium));
        // Layout 2 sets side margins of marginsize, a top margin from minus_large_margin and
        // matching top padding. Other layouts zero both.
        if(mediumlist.card_configuration.get(finalI).card_layout==2){
            layoutparams.setMargins(marginsize,margin,marginsize,0);
            holder.ll_web.setPadding(0,margin2,0,0);
}else{
            layoutparams.setMargins(0,0,0,0);
            holder.ll_web.setPadding(0,0,0,0);
        }

        try {
            holder.ll_web.setBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).medium_card_background_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout.LayoutParams bottom_line_l=(LinearLayout.LayoutParams)holder.bottomLine.getLayoutParams();
        // Bottom line visible only for bottom_line 1. Size 1 gives half of MainApplication.width,
        // e.g. 540 of 1080; any other size gives the full width.
        if(mediumlist.card_configuration.get(finalI).bottom_line ==1){
            holder.bottomLine.setVisibility(View.VISIBLE);
            if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).bottom_line_color)){
                holder.bottomLine.setBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).bottom_line_color));
            }else{
                holder.bottomLine.setBackgroundColor(Color.parseColor("#000000"));
            }
            if(mediumlist.card_configuration.get(finalI).bottom_line_size ==1){
                bottom_line_l.width=MainApplication.width/2;
            }else{
                bottom_line_l.width=MainApplication.width;
            }
        }else{
            holder.bottomLine.setVisibility(View.GONE);
        }
        holder.card_one.setRadius(0);
        // outline_size 2 or 3 insets imageFl by the matching dimension; any other value uses
        // one_dp. card_one then takes outline_color, or black when it is not valid.
        if(mediumlist.card_configuration.get(finalI).outline_required==1){
            int paddingp_oneDp = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.one_dp));
            int paddingp_two = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.two_2dp));
            int paddingp_three = HomeUtility.convertDpToPixels(mContext.get(),mContext.get().getResources().getDimension(R.dimen.three_3dp));
            FrameLayout.LayoutParams p=(FrameLayout.LayoutParams)holder.imageFl.getLayoutParams();
            if(mediumlist.card_configuration.get(finalI).outline_size==2){
                p.setMargins(paddingp_two,paddingp_two,paddingp_two,paddingp_two);
            }else if(mediumlist.card_configuration.get(finalI).outline_size==3){
                p.setMargins(paddingp_three,paddingp_three,paddingp_three,paddingp_three);
            }else{
                p.setMargins(paddingp_oneDp,paddingp_oneDp,paddingp_oneDp,paddingp_oneDp);
            }
            try {
                if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).outline_color)){
                    holder.card_one.setCardBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).outline_color));
                }else{
                    holder.card_one.setCardBackgroundColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if(HomeUtility.isValid(mediumlist.card_configuration.get(finalI).outline_color)){
                    holder.card_one.setCardBackgroundColor(Color.parseColor("#"+mediumlist.card_configuration.get(finalI).outline_color));
                }else{
                    holder.card_one.setCardBackgroundColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A valid setup.background_color colors imageFl; otherwise it is white. The small
            // binder instead falls back to black on card_one.
            if (HomeUtility.isValid(mediumlist.setup.background_color)){
                holder.imageFl.setBackgroundColor(Color.parseColor("#" + mediumlist.setup.background_color));
            }else{
                holder.imageFl.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Title uses the non-short-circuit & while subtitle uses &&. Both hide the view for "NA"
        // or empty, but the & form also evaluates the second test when the first is false.
        if (!mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).title.equalsIgnoreCase("")) {
            holder.title.setVisibility(View.VISIBLE);
            WebSettings webSettings = holder.title.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            // A new WebViewClient and WebChromeClient are set only on the title, so only the
            // title's links load inside its own view.
            holder.title.setWebViewClient(new WebViewClient());
            holder.title.setWebChromeClient(new WebChromeClient());
            holder.title.setBackgroundColor(0);
            holder.title.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).title, "text/html; charset=utf-8", null, null);
            System.out.println("ZomatoIconAdapternewholder.configureViewHolderLarge title " + mediumlist.card_configuration.get(finalI).title);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("NA") && !mediumlist.card_configuration.get(finalI).sub_title.equalsIgnoreCase("")) {
            holder.subtitle.setVisibility(View.VISIBLE);
            WebSettings webSettings = holder.subtitle.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            holder.subtitle.setBackgroundColor(0);
            holder.subtitle.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).sub_title, "text/html; charset=utf-8", null, null);

        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        if (!mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("NA") & !mediumlist.card_configuration.get(finalI).description.equalsIgnoreCase("")) {
            holder.desc.setVisibility(View.VISIBLE);
            WebSettings webSettings = holder.desc.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            holder.desc.setBackgroundColor(0);
            holder.desc.loadDataWithBaseURL(null, mediumlist.card_configuration.get(finalI).description, "text/html; charset=utf-8", null, null);

        } else {
            holder.desc.setVisibility(View.GONE);
        }


        // The palette color goes on fl only when there is an image. card_one is hidden when media
        // is "NA" or empty.
        if (!mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("NA") && !mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("")) {

            holder.fl.setBackgroundColor(Color.parseColor(megobase_color_code_new[cl]));
            HomeUtility.makeImageRequestLoader(holder.main_progress, holder.fl,null, holder.imageView, mediumlist.card_configuration.get(finalI).media, mContext.get().getApplicationContext(), mediumlist.setup.background_color);
            holder.card_one.setVisibility(View.VISIBLE);

        }
        else if(mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("NA") || mediumlist.card_configuration.get(finalI).media.equalsIgnoreCase("")) {
            holder.card_one.setVisibility(View.GONE);
        }

        // button_type must be non-null. An empty list hides ll_btn. buttonsetup is read with the
        // same index k, so it needs at least as many entries as button_type.
        if (mediumlist.card_configuration.get(finalI).button_type.size() > 0) {
            holder.ll_btn.setVisibility(View.VISIBLE);
            for (int k = 0; k < mediumlist.card_configuration.get(finalI).button_type.size(); k++) {
                System.out.println("ZomatoIconAdapternewholder.configureViewHolderLarge hor " + mediumlist.card_configuration.get(finalI).button_type.get(k).horizontal);
                System.out.println("ZomatoIconAdapternewholder.configureViewHolderLarge ver" + mediumlist.card_configuration.get(finalI).button_type.get(k).vertical);

                // Button positions in the 3x3 grid are 1-based
                int htzInt;
                // "NA" or empty skips only this button. Later buttons are still bound, and the
                // row click listener below is still set.
                if (mediumlist.card_configuration.get(finalI).button_type.get(k).horizontal.equalsIgnoreCase("NA") || mediumlist.card_configuration.get(finalI).button_type.get(k).horizontal.equalsIgnoreCase("")) {
                    continue;
                } else {
                    // horizontal selects the row of the button grid, after the shift to a
                    // zero-based index.
                    htzInt = Integer.parseInt(mediumlist.card_configuration.get(finalI).button_type.get(k).horizontal);
                    htzInt = htzInt - 1;
                }
                int verInt;
                if (mediumlist.card_configuration.get(finalI).button_type.get(k).vertical.equalsIgnoreCase("NA") || mediumlist.card_configuration.get(finalI).button_type.get(k).vertical.equalsIgnoreCase("")) {
                    continue;
                } else {
                    // vertical selects the column, shifted to zero-based in the same way.
                    verInt = Integer.parseInt(mediumlist.card_configuration.get(finalI).button_type.get(k).vertical);
                    verInt = verInt - 1;
                }
                System.out.println("ZomatoIconAdapternewholder.configureViewHolderLarge=" + htzInt + " verticalInt=" + verInt);
                // horizontal "2" with vertical "3" gives buttons[1][2], the view with id button23.
                // Values outside 1 to 3 throw ArrayIndexOutOfBoundsException, and non-numeric ones
                // throw NumberFormatException; neither is caught in this method. Two entries with
                // the same position write to the same button, and the later one wins.
                holder.buttons[htzInt][verInt].setVisibility(View.VISIBLE);
                holder.buttons[htzInt][verInt].setText(mediumlist.card_configuration.get(finalI).button_type.get(k).button_name);

                // Colors are hex without '#'. font_size is parsed as an int and passed to
                // setTextSize(float), which takes scaled pixels. A malformed value throws out of
                // the bind.
                holder.buttons[htzInt][verInt].setBackgroundColor(Color.parseColor("#" + mediumlist.card_configuration.get(finalI).buttonsetup.get(k).background_color));
                holder.buttons[htzInt][verInt].setTextSize(Integer.parseInt(mediumlist.card_configuration.get(finalI).buttonsetup.get(k).font_size));
                holder.buttons[htzInt][verInt].setTextColor(Color.parseColor("#" + mediumlist.card_configuration.get(finalI).buttonsetup.get(k).font_color));
                final int finalK = k;
                // A button tap only logs k. Because the button consumes the tap, it does not reach
                // the item view's listener set below.
                holder.buttons[htzInt][verInt].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("ZomatoIconAdapternewholder.onClick k=" + finalK);
                    }
                });

            }
        } else {
            holder.ll_btn.setVisibility(View.GONE);
        }


        // Taps elsewhere on the row open the deeplink of the card at the captured bind-time index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeUtility.callDeeplink(mediumlist.card_configuration.get(finalI).deeplink, mediumlist.card_configuration.get(finalI).title, mContext.get(), mediumlist.card_configuration.get(finalI).filter);
            }
        });

    }


    /**
     * Opens a card's media by type, ignoring case. video goes to HomeSimpleMediaPlayerActivity
     * with id "0" and the url; doc goes to HomePdfViewer; pdf sends an ACTION_VIEW intent for the
     * viewer URL. Any other type does nothing. Every exception is caught and printed, including a
     * null type, a non-Activity context for video, or no app to handle the intent, so a failed
     * open leaves the screen unchanged.
     */
    public static void callItem_CustomFieldvideo(Context ctx, String type, String item) {
        System.out.println("ZomatoIconAdapternewholder.callItem_CustomFieldvideo " + type + "  " + item);
        try {
            if (type.equalsIgnoreCase("video")) {
                Intent mediaintent = new Intent(ctx, HomeSimpleMediaPlayerActivity.class);
                mediaintent.putExtra("id", "0");
                // startActivityForResult requires ctx to be an Activity, which the cast enforces.
                // Request code 22 is what the calling Activity sees in onActivityResult.
                mediaintent.putExtra("url", item);
                ((Activity) ctx).startActivityForResult(mediaintent, 22);
            } else if (type.equalsIgnoreCase("doc")) {
                // doc opens the in-app viewer with a plain startActivity on the given context,
                // passing only the url extra.
                Intent editIntent = new Intent(ctx, HomePdfViewer.class);
                editIntent.putExtra("url", item);
                ctx.startActivity(editIntent);
            }
            else if (type.equalsIgnoreCase("pdf")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The item URL is encoded (but its ':' and '/'), so its own query stays in the
                // viewer's url parameter.
                i.setDataAndType(Uri.parse("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(item, ":/")), "text/html");
                // The system resolves which app handles this intent. If none can, the exception is
                // caught below.
                ctx.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Highest position animated so far by setAnimation1. Starting at -1 lets position 0 animate
     * first. If positions 0 to 4 animate while scrolling down, scrolling back to 2 does not
     * animate, since 2 is not greater than 4.
     */
    private int lastPosition = -1;

    private void createButton() {

    }

    /**
     * Plays the zoom-out animation only for positions above lastPosition. Nothing in the adapter
     * resets lastPosition, so after the data changes, positions up to the old maximum stay
     * unanimated.
     */
    public void setAnimation1(Context context, View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.megopublish_anim_zoom_out);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Enables JavaScript and, after each page finishes loading, runs a script that passes the page
     * body's bounding height to resize. The name MyApp in the script must match the name given to
     * addJavascriptInterface.
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView(final WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
        webView.addJavascriptInterface(this, "MyApp");
    }

    public void resize(final float height) {

        ((Activity) mContext.get()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Finds the thumbnail views and sizes the card once, when the holder is created, from the type
     * passed by onCreateViewHolder. Binding never resizes, so a holder's size depends on the type
     * it was built with.
     */
    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        public CardView cardView;
        ImageView imageView = null;
        ImageView imageView1 = null;
        ImageView default_img = null;
        public WebView title;
        public WebView subtitle;
        public WebView desc;
        public LinearLayout ll_main;
        public FrameLayout ll_frame;
        public SpinKitView main_progress;
        public LinearLayout ll_web;
        public View bottomLine;
        public TextView titleHardcoded;
        public LinearLayout discountLl;
        public TextView originalPrice;
        public TextView percentOff;
        public TextView finalAmount;
        public LinearLayout priceLl;

        public ViewHolderThumbnail(View itemView, int viewType) {
            super(itemView);

            ll_frame = (FrameLayout) itemView.findViewById(R.id.ll_frame);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            title = (WebView) itemView.findViewById(R.id.title);
            subtitle = (WebView) itemView.findViewById(R.id.subtitle);
            desc = (WebView) itemView.findViewById(R.id.desc);
            titleHardcoded = (TextView) itemView.findViewById(R.id.titleHardcoded);
            discountLl = (LinearLayout) itemView.findViewById(R.id.discountLl);
            originalPrice = (TextView) itemView.findViewById(R.id.originalPrice);
            percentOff = (TextView) itemView.findViewById(R.id.percentOff);
            finalAmount = (TextView) itemView.findViewById(R.id.finalAmount);
            imageView = (ImageView) itemView.findViewById(R.id.img_cardone);
            imageView1 = (ImageView) itemView.findViewById(R.id.img_cardtrans1);
            default_img = (ImageView) itemView.findViewById(R.id.default_img1);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            bottomLine=itemView.findViewById(R.id.bottomLine);
            main_progress = (SpinKitView) itemView.findViewById(R.id.main_progress);
            ll_web= (LinearLayout) itemView.findViewById(R.id.ll_web);
            priceLl=(LinearLayout) itemView.findViewById(R.id.priceLl);
            // Type 41 makes the card a third of widthPixels minus px, with height at 660/746 of
            // that width. The divide by 3 truncates before the multiply. With widthPixels 1080 and
            // px 30, the width is 1050/3 = 350 and the height 350*660/746 = 309. mobile_type_view
            // 1 also sets ll_web to half of 1050, i.e. 525.
            if (41 == viewType) {
                if (Integer.parseInt(mediumlist.setup.mobile_type_view) == 1) {
                    ll_web.getLayoutParams().width = (displayMetrics.widthPixels-px) / 2;
                }
                cardView.getLayoutParams().height = ((displayMetrics.widthPixels-px) / 3) * 660 / 746;
                cardView.getLayoutParams().width = (displayMetrics.widthPixels-px) / 3;
            } else if (42 == viewType) {
                if (Integer.parseInt(mediumlist.setup.mobile_type_view) == 1) {
                    ll_web.getLayoutParams().width = (displayMetrics.widthPixels-px) / 2;
                }
                // Type 42 replaces the card's params with new LinearLayout params: half the
                // adjusted width at the same ratio. The 1080 and 30 example gives 525 by
                // 525*660/746 = 464.
                LinearLayout.LayoutParams l=new LinearLayout.LayoutParams((displayMetrics.widthPixels-px) / 2, ((displayMetrics.widthPixels) - px)/2 * 660 / 746);
                cardView.setLayoutParams(l);
            } else if (43 == viewType) {
                    // Type 43 spans the full adjusted width: 1050 by 1050*660/746 = 928 after
                    // integer division.
                    cardView.getLayoutParams().width = (displayMetrics.widthPixels-px);
                    cardView.getLayoutParams().height = ((displayMetrics.widthPixels-px)) * 660 / 746;
            }
        }
    }

    /**
     * Holds the 3x3 button grid indexed [row][column] together with the image and text views.
     * configureViewHolderLarge reaches the buttons only through the buttons array.
     */
    public class ViewHolderLarge extends RecyclerView.ViewHolder {
        public CardView card_one;

        public LinearLayout ll_btn;
        public LinearLayout ll_web;
        public LinearLayout imageFl;
        public Button button1;
        public Button button2;
        public Button button3;
        public Button button21;
        public Button button22;
        public Button button23;
        public Button button31;
        public Button button32;
        public Button button33;
        public Button[][] buttons;
        public ImageView imageView;
        public WebView title;
        public WebView subtitle;
        public WebView desc;
        public FrameLayout fl;
        public View bottomLine;
        public SpinKitView main_progress;

        public ViewHolderLarge(final View view, int viewType1) {
            super(view);
            int rows = 3;
            int cols = 3;
            buttons = new Button[rows][cols];

            // Rows follow the id names: button1 to button3 form row 0, button21 to button23 row 1,
            // and button31 to button33 row 2.
            buttons[0][0] = (Button) view.findViewById(R.id.button1);
            buttons[0][1] = (Button) view.findViewById(R.id.button2);
            buttons[0][2] = (Button) view.findViewById(R.id.button3);
            buttons[1][0] = (Button) view.findViewById(R.id.button21);
            buttons[1][1] = (Button) view.findViewById(R.id.button22);
            buttons[1][2] = (Button) view.findViewById(R.id.button23);
            buttons[2][0] = (Button) view.findViewById(R.id.button31);
            buttons[2][1] = (Button) view.findViewById(R.id.button32);
            buttons[2][2] = (Button) view.findViewById(R.id.button33);
            card_one = (CardView) view.findViewById(R.id.card_one);
            ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
            fl = (FrameLayout) view.findViewById(R.id.fl);
            ll_web = (LinearLayout) view.findViewById(R.id.ll_web);
            imageFl = (LinearLayout) view.findViewById(R.id.imageFl);
            imageView = (ImageView) view.findViewById(R.id.img_card);
            title = (WebView) view.findViewById(R.id.title);
            subtitle = (WebView) view.findViewById(R.id.subtitle);
            desc = (WebView) view.findViewById(R.id.desc);
            bottomLine=view.findViewById(R.id.bottomLine);
            main_progress = (SpinKitView) view.findViewById(R.id.main_progress);
            // Types 11 and 1 both take HomeUtility's banner height for 11; type 12 takes the
            // height for 12. Width is widthPixels minus px, and card_one's params are replaced
            // with new FrameLayout params.
            if (11 == viewType1) {
                System.out.println("Test ViewHolderLarge.ViewHolderLarge rect -1====" + HomeUtility.getBannerHeight(mContext.get(), 11));
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(displayMetrics.widthPixels-px, HomeUtility.getBannerHeight(mContext.get(), 11));
                card_one.setLayoutParams(p);
            } else if (12 == viewType1) {
                System.out.println("Test ViewHolderLarge.ViewHolderLarge sq -1====" + HomeUtility.getBannerHeight(mContext.get(), 12));
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(displayMetrics.widthPixels-px, HomeUtility.getBannerHeight(mContext.get(), 12));
                card_one.setLayoutParams(p);
            }
            else if (1 == viewType1) {
                System.out.println("Test ViewHolderLarge.ViewHolderLarge sq -1====" + HomeUtility.getBannerHeight(mContext.get(), 11));
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(displayMetrics.widthPixels-px, HomeUtility.getBannerHeight(mContext.get(), 11));
                card_one.setLayoutParams(p);
            }

        }
    }

    /**
     * Holds the small card's views and fixes imageFl's size once at creation.
     */
    public class ViewHolderSmall extends RecyclerView.ViewHolder {
public ImageView imageView;
public CardView card_one;
public WebView title;
public WebView subtitle;
public WebView desc;
public LinearLayout ll_main;
public FrameLayout imageFl;
public LinearLayout infoLl;
public View bottomLine;
public SpinKitView main_progress;
        public ViewHolderSmall(View itemView) {
            super(itemView);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            imageView = (ImageView) itemView.findViewById(R.id.img_card);
            title = (WebView) itemView.findViewById(R.id.title);
            subtitle = (WebView) itemView.findViewById(R.id.subtitle);
            desc = (WebView) itemView.findViewById(R.id.desc);
            imageFl=(FrameLayout)itemView.findViewById(R.id.imageFl);
            card_one = (CardView) itemView.findViewById(R.id.card_one);
            infoLl=(LinearLayout) itemView.findViewById(R.id.infoLl);
            bottomLine=itemView.findViewById(R.id.bottomLine);

            main_progress = (SpinKitView) itemView.findViewById(R.id.main_progress);
            // imageFl spans widthPixels minus px (1050 for a 1080 screen with px 30) and takes
            // HomeUtility's banner height for key 3.
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(displayMetrics.widthPixels-px, HomeUtility.getBannerHeight(mContext.get(), 3));
            imageFl.setLayoutParams(p);

        }
    }

    /**
     * The grid binder uses only ll_frame, media_image, main_progress, ll_web and desc; title and
     * subtitle are looked up here but not bound.
     */
    public class ViewHolderGrid extends RecyclerView.ViewHolder {
        public LinearLayout ll_web;
        public WebView title;
        public WebView subtitle;
        public WebView desc;
        public ImageView media_image;
        public FrameLayout ll_frame;
        public SpinKitView main_progress;

        public ViewHolderGrid(View v) {
            super(v);
            ll_frame = (FrameLayout) v.findViewById(R.id.ll_frame);
            main_progress = (SpinKitView) v.findViewById(R.id.main_progress);
            media_image = (ImageView) v.findViewById(R.id.media_image);
            ll_web = (LinearLayout) v.findViewById(R.id.ll_web);
            title = (WebView) v.findViewById(R.id.title);
            subtitle = (WebView) v.findViewById(R.id.subtitle);
            desc = (WebView) v.findViewById(R.id.desc);
        }
    }

    /**
     * ll_main is the media binder's tap target and ll_iconl is the block it may hide. ll_main is
     * cast to FrameLayout, so the view with that id in the media layout must be one.
     */
    public class ViewHolderMedia extends RecyclerView.ViewHolder {
        public LinearLayout ll_iconl;
        FrameLayout ll_main;
        public WebView title;
        public WebView subtitle;
        public WebView desc;
        public ImageView media_image;

        public ViewHolderMedia(View v) {
            super(v);
            ll_iconl = (LinearLayout) v.findViewById(R.id.ll_iconl);
            ll_main = (FrameLayout) v.findViewById(R.id.ll_main);
            title = (WebView) v.findViewById(R.id.title);
            subtitle = (WebView) v.findViewById(R.id.subtitle);
            desc = (WebView) v.findViewById(R.id.desc);
            media_image = (ImageView) v.findViewById(R.id.media_image);
        }
    }

    public class ViewHolderText extends RecyclerView.ViewHolder {
        public WebView title;
        public WebView subtitle;
        public WebView desc;

        public ViewHolderText(View v) {
            super(v);
            title = (WebView) v.findViewById(R.id.title);
            subtitle = (WebView) v.findViewById(R.id.subtitle);
            desc = (WebView) v.findViewById(R.id.desc);
        }
    }


    /**
     * Sizes the icon card once, at creation, from the type passed by onCreateViewHolder. Types 52
     * to 56 make ll_web and a square cardView a quarter of widthPixels minus px: 1050/4 = 262 px
     * after integer division. Type 52 centers the card only horizontally; the others center it
     * both ways. Type 5 from the default case matches no branch and keeps the layout's sizes.
     */
    public class ViewHolderIcons extends RecyclerView.ViewHolder {
        public CardView cardView;

        public WebView title;
        public WebView subtitle;
        public View bottomLine;
        public LinearLayout ll_iconl;
        public LinearLayout ll_web;
        public ImageView imageView;
        public ImageView img_back;
        public FrameLayout ll_frame;
        public SpinKitView main_progress;



        public ViewHolderIcons(View view, int viewtype) {
            super(view);
            ll_frame=(FrameLayout)view.findViewById(R.id.ll_frame);
            imageView = view.findViewById(R.id.img_card);
            img_back=(ImageView)view.findViewById(R.id.img_back);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            // The icon layout uses the id llWeb for the block the other layouts call ll_web.
            ll_web = (LinearLayout) view.findViewById(R.id.llWeb);
            bottomLine=view.findViewById(R.id.bottomLine);
            cardView = view.findViewById(R.id.cardView);
            main_progress = (SpinKitView) view.findViewById(R.id.main_progress);

            ll_iconl=(LinearLayout)view.findViewById(R.id.ll_iconl);
            // The cast succeeds only when ll_iconl's params are RecyclerView params, as they are
            // for the inflated root view.
            RecyclerView.LayoutParams layoutparams=(RecyclerView.LayoutParams)ll_iconl.getLayoutParams();
            System.out.println("ViewHolderIcons.ViewHolderIcons cardType "+viewtype);

            System.out.println("ViewHolderIcons.ViewHolderIcons size "+((displayMetrics.widthPixels-px) / 3));

            if ((55 == viewtype)|| (56 == viewtype)) {
                // Both outcomes of this card-count check apply the same quarter-width square with
                // centered gravity.
                if(mediumlist.card_configuration.size()<=3){
                    ll_web.getLayoutParams().width=(displayMetrics.widthPixels-px)/4;
                    LinearLayout.LayoutParams l=new LinearLayout.LayoutParams((displayMetrics.widthPixels-px)/4, (((displayMetrics.widthPixels-px)/4)));
                    l.gravity=Gravity.CENTER;
                    cardView.setLayoutParams(l);
                }else {
                    ll_web.getLayoutParams().width=(displayMetrics.widthPixels-px)/4;
                    LinearLayout.LayoutParams l=new LinearLayout.LayoutParams((displayMetrics.widthPixels-px)/4, (((displayMetrics.widthPixels-px)/4)));
                    l.gravity=Gravity.CENTER;
                    cardView.setLayoutParams(l);
                }
            } else if ((53 == viewtype) || (54 == viewtype)) {
                ll_web.getLayoutParams().width=(displayMetrics.widthPixels-px)/4;
                LinearLayout.LayoutParams l=new LinearLayout.LayoutParams((displayMetrics.widthPixels-px)/4, (((displayMetrics.widthPixels-px)/4)));
                l.gravity=Gravity.CENTER;
                cardView.setLayoutParams(l);
            } else if (52 == viewtype) {
                ll_web.getLayoutParams().width=(displayMetrics.widthPixels-px)/4;
                LinearLayout.LayoutParams l=new LinearLayout.LayoutParams((displayMetrics.widthPixels-px)/4, (((displayMetrics.widthPixels-px)/4)));
                l.gravity=Gravity.CENTER_HORIZONTAL;
                cardView.setLayoutParams(l);
            }

        }
    }
}
