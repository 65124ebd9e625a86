/*
 * Builds a scrolling home screen from a list of MainDefaultConfigNew sections and shows each one
 * as a row of a RecyclerView. Each row's view type is its setup.sub_card_type string parsed to an
 * int. onCreateViewHolder maps that type to a layout and a holder class, and onBindViewHolder
 * sends the same type to a configure method. That method fills HTML titles into WebViews, picks a
 * background and installs a nested adapter over the section's card_configuration. getItemViewType
 * also records the position it was asked about in currentPos, and the banner holder receives that
 * value when it is created. The Context is held weakly and read at bind and click time, and
 * sections can be appended later through the two insert methods.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.beans.Address;
import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.rest.incoming.Accordian;
import com.syrofen.megobase.rest.incoming.AccordianDetails;
import com.syrofen.megobase.rest.incoming.ItemDetails;
import com.syrofen.megobase.rest.incoming.MainDefaultConfigNew;
import com.syrofen.megobase.store.activity.StoreActivity;
import com.syrofen.megobase.util.AutoScrollViewPager;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.HomeUtility;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.homepageview.PubHomeView;
import com.syrofen.megopublish.prefrences.AppPreference;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mig.mebase.handler.R;

public class ZomatoHomeAdaptorSection extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
/**
 * Replaced by the constructor argument, so the adapter and its caller share one list instance and
 * appends made through the insert methods show up in the caller's list too.
 */
private ArrayList<MainDefaultConfigNew> items = new ArrayList<>();
private int lastPosition = -1;
/**
 * Position most recently passed to getItemViewType. onCreateViewHolder hands it to the banner
 * holder, which relies on RecyclerView asking for a position's type just before creating a holder
 * for that position.
 */
int currentPos;
/**
 * Held weakly so the adapter does not keep the screen's Context reachable. Every use below
 * dereferences context.get() directly, so binding and clicks need the Context to still be alive.
 */
private WeakReference<Context> context;

private FragmentManager fragmentManager;
/**
 * Supplies the theme colour string for the contact card, which Color.parseColor must accept, for
 * example "#3F51B5".
 */
private AuthorisedPreference authorisedPreference;

/**
 * Ten density-independent pixels converted with the system display density. A density of 2.0 gives
 * 20, and the int cast drops any fraction, so 1.5 × 10 gives 15.
 */
int px;

/**
 * The FragmentManager given here is passed to every banner holder and to each section's icon
 * adapter.
 */
public ZomatoHomeAdaptorSection(Context context,ArrayList<MainDefaultConfigNew> items , FragmentManager fm){
this.context = new WeakReference<Context>(context);
this.items  = items;
authorisedPreference = new AuthorisedPreference(context);
px =  (int) (10 * Resources.getSystem().getDisplayMetrics().density);
this.fragmentManager = fm;
}


/**
 * Appends at the end and notifies only the new index. A list of 3 sections gets
 * notifyItemInserted(3), so existing rows are not rebound.
 */
public void insertItem(MainDefaultConfigNew mdcn){
items.add(mdcn);
notifyItemInserted(items.size() - 1);
}

/**
 * Same append and notify as insertItem. The card's layout is still chosen by its
 * setup.sub_card_type, which must parse to 101 for the contact layout.
 */
public void insertContactCard(MainDefaultConfigNew mdcn){
items.add(mdcn);
notifyItemInserted(items.size() - 1);
        }

@Override
public int getItemCount() {
        return items.size();
        }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

// Inflating against the parent with attachToRoot false resolves each row root's layout params for
// the outer RecyclerView; RecyclerView attaches the row itself.
final LayoutInflater inflater = LayoutInflater.from(parent.getContext());




        System.out.println("ZomatoHomeAdaptorSection.onCreateViewHolder "+viewType);
        final RecyclerView.ViewHolder holder;

        // Type codes are the parsed sub_card_type values. Any code not listed, such as 17, 52 or
        // 41, gets the main section layout with a ViewHolderSection, which is exactly what the
        // fallback bind branches cast to.
        if (viewType == 2) {
        View view = inflater.inflate(R.layout.homezomatosectionmain, parent, false);
        // currentPos still holds the position whose type RecyclerView just queried, so the banner
        // holder learns which section it was created for.
        holder = new ViewHolderBannerScrollNew(view,fragmentManager,context.get(),currentPos);
        }else if (viewType == 43) {


        // Types 43 and 55 share the thumbnail layout. At bind time 43 goes to
        // configureViewHolderSectionthumb, while 55 has no bind branch of its own and falls
        // through to configureViewHolderSection, whose 55/56 case builds the grid.
        View view = inflater.inflate(R.layout.homezomatosectionmain_thumb, parent, false);
        holder = new ViewHolderSection(view);

        } else if (viewType == 55) {


        View view = inflater.inflate(R.layout.homezomatosectionmain_thumb, parent, false);
        holder = new ViewHolderSection(view);

        } else if (viewType == 13) {
        // Profile, item stats, event launch, accordion, contact and form sections each get a
        // dedicated layout and holder that wraps a nested RecyclerView or fixed views.
        View view = inflater.inflate(R.layout.new_home_profile_parent, parent, false);

        holder = new ViewHolderProfile(view);

        } else if (viewType == 16) {

        View view = inflater.inflate(R.layout.new_home_item_stats, parent, false);

        holder = new ViewHolderItemStats(view);

        }else if (viewType == 14) {

        View view = inflater.inflate(R.layout.new_home_event_launch, parent, false);

        holder = new ViewHolderEventLaunch(view);

        }else if (viewType == 15) {

        View view = inflater.inflate(R.layout.new_home_accordian, parent, false);

        holder = new ViewHolderAccordian(view);

        }else if (viewType == 101) {

        View view = inflater.inflate(R.layout.new_home_contact2, parent, false);

        holder = new ViewHolderContact(view);

        } else if (viewType == 111) {

        View view = inflater.inflate(R.layout.new_home_form, parent, false);

        holder = new ViewHolderForm(view);

        } else {
        // Fallback for every unlisted type, including testimonial type 17 and the 41, 42, 52 to 54
        // and 56 section codes.
        View view = inflater.inflate(R.layout.homezomatosectionmain, parent, false);
        holder = new ViewHolderSection(view);

        }


        return holder;
        }


@Override
public void
        onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Every branch below reads items.get(position) without a bounds check, so position must
        // lie within the current list size.
        System.out.println("ZomatoHomeAdaptorSection.onBindViewHolder position "+position);

        System.out.println("ZomatoHomeAdaptorSection.onBindViewHolder 1234 "+items +" ---- "+items.get(position)+"  "+holder.getItemViewType());

        // Banner sections are bound inline. Three HTML fields go into WebViews, the background is
        // set from the setup, then the section recycler is hidden and the pager is shown.
        if (holder.getItemViewType() == 2) {

        System.out.println("ZomatoHomeAdaptorSection.onBindViewHolder 1234567 "+items.get(position));
        System.out.println("ZomatoHomeAdaptorSection.onBindViewHolder 1234567 "+items.get(position)+" --- "+items.get(position).setup);
        System.out.println("ZomatoHomeAdaptorSection.onBindViewHolder 1234567 "+items.get(position)+" --- "+items.get(position).setup+" --- "+items.get(position).setup.frontend_title);

            ViewHolderBannerScrollNew vhbsn =(ViewHolderBannerScrollNew)holder;

            // A field is shown only when it is neither "NA" nor empty, compared ignoring case, so
            // "na" also hides it. Hidden WebViews are set GONE and take no space.
            if ((items.get(position) != null) && (items.get(position).setup != null) &&
                    !items.get(position).setup.frontend_title.equalsIgnoreCase("NA") && !items.get(position).setup.frontend_title.equalsIgnoreCase("")) {
                vhbsn.title.setVisibility(View.VISIBLE);
                vhbsn.title.getSettings().setDefaultTextEncodingName("utf-8");
                // A null base URL with an explicit utf-8 charset renders the string as a
                // standalone HTML document and keeps non-ASCII text intact.
                vhbsn.title.loadDataWithBaseURL(null, items.get(position).setup.frontend_title, "text/html; charset=utf-8", null, null);

            }
            else {
                vhbsn.title.setVisibility(View.GONE);
            }

            if ((items.get(position) != null) && (items.get(position).setup != null) &&
                    !items.get(position).setup.setup_sub_title.equalsIgnoreCase("NA") && !items.get(position).setup.setup_sub_title.equalsIgnoreCase("")) {
                vhbsn.subtitle.setVisibility(View.VISIBLE);
                vhbsn.subtitle.getSettings().setDefaultTextEncodingName("utf-8");
                vhbsn.subtitle.loadDataWithBaseURL(null, items.get(position).setup.setup_sub_title, "text/html; charset=utf-8", null, null);

            }
            else {
                vhbsn.subtitle.setVisibility(View.GONE);
            }


            if ((items.get(position) != null) && (items.get(position).setup != null) &&
                    !items.get(position).setup.description.equalsIgnoreCase("NA") && !items.get(position).setup.description.equalsIgnoreCase("")) {
                vhbsn.description.setVisibility(View.VISIBLE);
                vhbsn.description.getSettings().setDefaultTextEncodingName("utf-8");
                vhbsn.description.loadDataWithBaseURL(null, items.get(position).setup.description, "text/html; charset=utf-8", null, null);
            }
            else {
                vhbsn.description.setVisibility(View.GONE);
            }


            System.out.println("ZomatoHomeAdaptorSection.onBindViewHolder "+items.get(position).setup.background_option);
            // background_option "1" paints background_color, stored without the leading '#', so
            // "ff5722" becomes "#ff5722". Option "2" is only logged, so image backgrounds keep the
            // layout's own background. parseInt throws on a non-numeric option that passes
            // isValid.
            if(HomeUtility.isValid(items.get(position).setup.background_option)) {
                if(Integer.parseInt(items.get(position).setup.background_option)==1) {
                    System.out.println("ZomatoHomeAdaptorSection.onBindViewHolder medium color"+items.get(position).setup.background_color);
                    if((items.get(position).setup.background_color != null) && !items.get(position).setup.background_color.equalsIgnoreCase("NA") && !items.get(position).setup.background_color.equalsIgnoreCase("")) {
                        vhbsn.rl_main.setBackgroundColor((Color.parseColor("#"+items.get(position).setup.background_color)));
                    }
                }else if(Integer.parseInt(items.get(position).setup.background_option)==2) {
                    System.out.println("ZomatoHomeAdaptorSection.onBindViewHolder medium img"+items.get(position).setup.background_image);
                }
            }

            // The banner layout also contains the section recycler, so each bind hides it and
            // shows both pager views explicitly.
            vhbsn.recycler_section.setVisibility(View.GONE);
            vhbsn.pager.setVisibility(View.VISIBLE);
            vhbsn.imagesviewpager.setVisibility(View.VISIBLE);
            // Hands the holder's homeViewpager the pager, its status view, the indicator container
            // and this section's card list.
            vhbsn.homeViewpager.initPaging(vhbsn.pager_status,vhbsn.pager,vhbsn.imagesviewpager,items.get(position).card_configuration);

        } else if (holder.getItemViewType() == 43) {
        // Each branch casts the holder to the class onCreateViewHolder made for the same type.
        // Binding a type to a different holder class than it was created with would throw
        // ClassCastException.
        configureViewHolderSectionthumb((ViewHolderSection) holder,position);
        } else if (holder.getItemViewType() == 13) {
        configureViewHolderProfile((ViewHolderProfile) holder,position);
        } else if (holder.getItemViewType() == 16) {
        configureViewHolderItemStats((ViewHolderItemStats) holder,position);
        }else if (holder.getItemViewType() == 14) {
        configureViewHolderEventLaunch((ViewHolderEventLaunch) holder,position);
        }else if (holder.getItemViewType() == 15) {
        configureViewHolderAccordian((ViewHolderAccordian) holder,position);
        }else if (holder.getItemViewType() == 101) {
        // The contact card takes no position because its content comes from BaseDataSupplier and
        // the theme preference, not from the section item.
        configureViewHolderContact((ViewHolderContact)holder);
        } else if (holder.getItemViewType() == 111) {
        configureViewHolderForm((ViewHolderForm)holder,position);
        } else if (holder.getItemViewType() == 17) {
        // Type 17 has no create branch, so it arrives as a ViewHolderSection built from the main
        // layout and receives the testimonial binding.
        configureViewHolderItemTestonomial((ViewHolderSection) holder,position);

        }else {

        // All remaining types, including 55, use the general section binding, which picks the
        // layout manager from card_type and sub_card_type.
        configureViewHolderSection((ViewHolderSection) holder,position);
        }



        }

@Override
public int getItemViewType(int position) {
        // Side effect read by onCreateViewHolder; it must be set before that call for the banner
        // holder to receive the right position.
        currentPos = position;
        System.out.println("ZomatoHomeAdaptorSection.getItemViewType "+items.get(position).setup.sub_card_type);
        // sub_card_type must be a decimal integer string. For example "43" yields the thumbnail
        // section, while null or "NA" throws from parseInt during layout.
        return Integer.parseInt(items.get(position).setup.sub_card_type);

        }

private void configureViewHolderContact(ViewHolderContact contact){
        // A new supplier is created on every bind and reads the stored contact fresh each time.
        BaseDataSupplier supplier = new BaseDataSupplier(context.get());
        try{
        // A failure here is caught and printed, so the rest of the card still binds.
        contact.contactUs.setTextColor(Color.WHITE);

        }catch(Exception e){
        e.printStackTrace();
        }
        ((GradientDrawable)contact.phoneI.getBackground()).setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        ((GradientDrawable)contact.addI.getBackground()).setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        ((GradientDrawable)contact.emailI.getBackground()).setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        // The preceding three casts require each icon's background to be a GradientDrawable, that
        // is, a shape drawable, whose fill setColor replaces with the theme colour; the card root
        // is then painted with the same colour.
        contact.rootRl.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        Contact contact1 = supplier.getContact();
        // Only the first address is shown. The guard covers a null contact, a null or empty
        // address list and a null first entry.
        if(contact1 != null && contact1.address != null && !contact1.address.isEmpty() && contact1.address.get(0) != null){
        Address address = contact1.address.get(0);
        if(HomeUtility.isValid(address.address)){
        contact.address.setText(address.address);
        }
        }

        // Phone and email are set independently. A contact with only an email leaves the phone
        // text as the layout or a previous bind left it.
        if(contact1 != null){
        if(HomeUtility.isValid(contact1.contact)){
        contact.phoneNumber.setText(contact1.contact);
        }
        if(HomeUtility.isValid(contact1.email)){
        contact.email.setText(contact1.email);
        }
        }
        // Tapping anywhere on the card opens StoreActivity; the Context is resolved when the tap
        // happens, not when the card is bound.
        contact.rootRl.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        context.get().startActivity(new Intent(context.get(),StoreActivity.class));
        }
        });

        }

private void configureViewHolderForm(ViewHolderForm form,int position){


        // The form header shows only the title; when it passes the "NA"/empty test, the section
        // container is shown and the subtitle is always hidden.
        if ((items.get(position) != null) && (items.get(position).setup != null) &&
        !items.get(position).setup.frontend_title.equalsIgnoreCase("NA") && !items.get(position).setup.frontend_title.equalsIgnoreCase("")) {
        form.title.setVisibility(View.VISIBLE);
        form.sectionLl.setVisibility(View.VISIBLE);
        form.subTitle.setVisibility(View.GONE);
        form.title.getSettings().setDefaultTextEncodingName("utf-8");
        // A transparent WebView background lets the section's own colour show behind the HTML
        // title.
        form.title.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        form.title.loadDataWithBaseURL(null,items.get(position).setup.frontend_title, "text/html; charset=utf-8", null,null);

        } else {
        form.title.setVisibility(View.GONE);
        }


        MainDefaultConfigNew mdcn = items.get(position);
        // The nested form list is built only when there are cards. With none, this bind sets no
        // adapter and leaves the recycler's existing one in place.
        if(mdcn.card_configuration != null && !mdcn.card_configuration.isEmpty()) {


        // A new adapter and layout manager are created on every bind, so a recycled holder never
        // keeps rows from a previous form.
        ZomatoHomeFormAdaptor adaptor = new ZomatoHomeFormAdaptor(context.get(),mdcn.card_configuration);

        LinearLayoutManager manager = new LinearLayoutManager(context.get());

        form.formRecyclerView.setLayoutManager(manager);

        form.formRecyclerView.setAdapter(adaptor);

        }
        }

private void configureViewHolderAccordian(ViewHolderAccordian accordian,int position) {

        MainDefaultConfigNew mdcn = items.get(position);
        if(mdcn.setup != null){

        try{
        // background_color is stored without '#'. A null value becomes "#null", which parseColor
        // rejects, and the catch keeps the layout's background.
        accordian.sectionLl.setBackgroundColor(Color.parseColor("#" + mdcn.setup.background_color));

        }catch(Exception e){
        e.printStackTrace();
        }

        // Title and subtitle go through HomeUtility.setHtmlWebViewData and are only switched to
        // VISIBLE here, never hidden.
        if(HomeUtility.isValid(mdcn.setup.frontend_title)){
        HomeUtility.setHtmlWebViewData(accordian.title,mdcn.setup.frontend_title);
        accordian.title.setVisibility(View.VISIBLE);
        }

        if(HomeUtility.isValid(mdcn.setup.setup_sub_title)){
        accordian.subTitle.setVisibility(View.VISIBLE);
        HomeUtility.setHtmlWebViewData(accordian.subTitle,mdcn.setup.setup_sub_title);
        }

        }


        LinearLayoutManager manager = new LinearLayoutManager(context.get());
        ArrayList<AccordianDetails> list = new ArrayList<>();

        // Every detail of every card is flattened into one list. Each copy keeps its own title and
        // description but takes its parent accordion's collapse and expand images, so cards with 3
        // and 2 details give 5 rows.
        if(mdcn.card_configuration != null && !mdcn.card_configuration.isEmpty()) {

        for(int i=0;i<mdcn.card_configuration.size();i++){

        Accordian accordian1 = mdcn.card_configuration.get(i).accordian;

        if(accordian1 != null && accordian1.accordianDetails != null && !accordian1.accordianDetails.isEmpty()){

        for(int j=0;j<accordian1.accordianDetails.size();j++){

        // Building a fresh AccordianDetails means attaching the images does not modify the objects
        // held by the section item.
        AccordianDetails details = new AccordianDetails();

        details.accordianTitle = accordian1.accordianDetails.get(j).accordianTitle;

        details.accordianDescription = accordian1.accordianDetails.get(j).accordianDescription;

        details.collapseImage = accordian1.collapseImage;
        details.expandImage = accordian1.expandImage;

        list.add(details);

        }
        }
        }
        }

        // The nested list and its adapter are installed only when at least one detail row exists.
        if(!list.isEmpty()) {

        accordian.accordianRecyclerView.setLayoutManager(manager);

        ZomatoHomeAccordianAdaptor adaptor = new ZomatoHomeAccordianAdaptor(context.get(), list, mdcn.setup);

        accordian.accordianRecyclerView.setAdapter(adaptor);

        // Keeps up to 10 offscreen rows in the view cache, from which RecyclerView reattaches
        // views without calling onBindViewHolder again.
        accordian.accordianRecyclerView.setItemViewCacheSize(10);
        }
        }

private void configureViewHolderEventLaunch(ViewHolderEventLaunch launch,int position){

        // Unlike the other nested lists, this one is installed even when card_configuration is
        // null or empty; the adapter receives the list and the setup as they are.
        MainDefaultConfigNew mdcn = items.get(position);
        LinearLayoutManager manager = new LinearLayoutManager(context.get());
        launch.eventLaunchRecyclerView.setLayoutManager(manager);
        ZomatoHomeEventLaunchAdaptor adaptor = new ZomatoHomeEventLaunchAdaptor(context.get(),mdcn.card_configuration,mdcn.setup);
        launch.eventLaunchRecyclerView.setAdapter(adaptor);

        }

private void configureViewHolderItemStats(ViewHolderItemStats stats,int position){

        MainDefaultConfigNew mdcn = items.get(position);

        ArrayList<ItemDetails> itemDetailsArrayList = new ArrayList<>();


        // Item details from every card's itemStatus are merged in card order. Three cards, one
        // with a null itemStatus and the others with 2 and 4 details, give 6 rows.
        if(mdcn.card_configuration != null && !mdcn.card_configuration.isEmpty()){

        for(int i=0;i<mdcn.card_configuration.size();i++){
        if(mdcn.card_configuration.get(i).itemStatus != null){

        ArrayList<ItemDetails> itemDetails = mdcn.card_configuration.get(i).itemStatus.itemDetails;

        if(itemDetails != null && !itemDetails.isEmpty()){
        itemDetailsArrayList.addAll(itemDetails);
        }
        }
        }

        }

        // The stats list is installed only when the merged list is not empty; the section setup is
        // passed along for styling.
        if(!itemDetailsArrayList.isEmpty()){
        LinearLayoutManager manager = new LinearLayoutManager(context.get());

        stats.itemStatsRecyclerView.setLayoutManager(manager);
        ZomatoHomeItemStatsAdaptor adaptor = new ZomatoHomeItemStatsAdaptor(context.get(), itemDetailsArrayList, mdcn.setup);
        stats.itemStatsRecyclerView.setAdapter(adaptor);
        }
        }



private void configureViewHolderItemTestonomial(ViewHolderSection holder,int pos){

        // The position is taken from the holder rather than from pos. During a normal bind both
        // agree.
        final int finalI = holder.getAdapterPosition();


        // testimonial_style is an int that chooses the row background: style 2 gives light grey
        // "#f1f1f1", and any style other than 1 or 2 gives white.
        int testi_type = items.get(finalI).setup.testimonial_style;


        // style 1 has no plain colour and falls back to the testimonial drawable
        String colorCode = null;

        if(testi_type==1){
        colorCode = "NA";
        }else if(testi_type==2){
        colorCode = "#f1f1f1";
        }else{
        colorCode= "#ffffff";
        }

        // Same header rule as the other sections: each HTML field is hidden when "NA" or empty,
        // ignoring case, with transparent WebView backgrounds.
        if ((items.get(finalI) != null) && (items.get(finalI).setup != null) &&
        !items.get(finalI).setup.frontend_title.equalsIgnoreCase("NA") && !items.get(finalI).setup.frontend_title.equalsIgnoreCase("")) {
        holder.title.setVisibility(View.VISIBLE);
        holder.title.getSettings().setDefaultTextEncodingName("utf-8");
        holder.title.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.title.loadDataWithBaseURL(null, items.get(finalI).setup.frontend_title, "text/html; charset=utf-8", null, null);

        } else {
        holder.title.setVisibility(View.GONE);
        }

        if ((items.get(finalI) != null) && (items.get(finalI).setup != null) &&
        !items.get(finalI).setup.setup_sub_title.equalsIgnoreCase("NA") && !items.get(finalI).setup.setup_sub_title.equalsIgnoreCase("")) {
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.subtitle.getSettings().setDefaultTextEncodingName("utf-8");
        holder.subtitle.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.subtitle.loadDataWithBaseURL(null, items.get(finalI).setup.setup_sub_title, "text/html; charset=utf-8", null, null);

        } else {
        holder.subtitle.setVisibility(View.GONE);
        }

        if ((items.get(finalI) != null) && (items.get(finalI).setup != null) &&
        !items.get(finalI).setup.description.equalsIgnoreCase("NA") && !items.get(finalI).setup.description.equalsIgnoreCase("")) {
        holder.description.setVisibility(View.VISIBLE);
        holder.description.getSettings().setDefaultTextEncodingName("utf-8");
        holder.description.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.description.loadDataWithBaseURL(null, items.get(finalI).setup.description, "text/html; charset=utf-8", null, null);
        } else {
        holder.description.setVisibility(View.GONE);
        }

        // The colour strings chosen above already include '#', unlike background_color elsewhere,
        // so they are parsed as they are.
        if(HomeUtility.isValid(colorCode)){
        holder.rl_main.setBackgroundColor(Color.parseColor(colorCode));
        }else{
        // View.setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT < 16) {
        holder.rl_main.setBackgroundDrawable(ContextCompat.getDrawable(context.get(),R.drawable.testobg));
        }else {
        holder.rl_main.setBackground(ContextCompat.getDrawable(context.get(),R.drawable.testobg));
        }
        }


        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + items.get(finalI).setup.background_option);
        // Testimonials use the section recycler, so both pager views are hidden on every bind.
        holder.recycler_section.setVisibility(View.VISIBLE);
        holder.home_pager1.setVisibility(View.GONE);
        holder.imagesviewpager1.setVisibility(View.GONE);

        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "CARDTYPE_ICON_TWO ");
        // mobile_type_view "1" selects a 2-column grid and hides the slide arrow; any other number
        // selects a horizontal list and shows the arrow. A non-numeric value throws from parseInt.
        if (Integer.parseInt(items.get(finalI).setup.mobile_type_view) == 1) {
        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor");
        GridLayoutManager manager = new GridLayoutManager(context.get(), 2);
        holder.recycler_section.setLayoutManager(manager);
        holder.rl_slidearrow.setVisibility(View.GONE);
        } else {
        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor");
        LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
        holder.recycler_section.setLayoutManager(manager);
        holder.rl_slidearrow.setVisibility(View.VISIBLE);
        }

        ((FrameLayout.LayoutParams) holder.recycler_section.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Together with the MATCH_PARENT width set just before, which requires the recycler's
        // layout params to be FrameLayout params, this replaces the manager chosen above with a
        // vertical list. Only the slide-arrow visibility from that choice remains.
        holder.recycler_section.setLayoutManager(new LinearLayoutManager(context.get()));
        // The testimonial_style that chose the background is also passed to the row adapter along
        // with the cards.
        ZomatoTestonamialAdapternewholder adapternewholder = new ZomatoTestonamialAdapternewholder(items.get(finalI).card_configuration, items.get(finalI).setup.testimonial_style);
        holder.recycler_section.setAdapter(adapternewholder);

        }

/**
 * The profile section fills three optional HTML headers, tints its card and always installs a
 * vertical nested list over the section's cards.
 */
private void configureViewHolderProfile(ViewHolderProfile holder,int position){

        MainDefaultConfigNew mdcn = items.get(position);

        if(mdcn.setup != null){

        // Headers are only ever made visible here, each when HomeUtility.isValid accepts its text.
        if(HomeUtility.isValid(mdcn.setup.frontend_title)){
        holder.sectionTitle.setVisibility(View.VISIBLE);
        holder.sectionTitle.getSettings().setDefaultTextEncodingName("utf-8");
        holder.sectionTitle.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.sectionTitle.loadDataWithBaseURL(null, mdcn.setup.frontend_title, "text/html; charset=utf-8", null,null);
        }

        if(HomeUtility.isValid(mdcn.setup.setup_sub_title)){
        holder.sectionSubtitle.setVisibility(View.VISIBLE);
        holder.sectionSubtitle.getSettings().setDefaultTextEncodingName("utf-8");
        holder.sectionSubtitle.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.sectionSubtitle.loadDataWithBaseURL(null,mdcn.setup.setup_sub_title, "text/html; charset=utf-8", null,null);
        }

        if(HomeUtility.isValid(mdcn.setup.description)){
        holder.sectionDescription.setVisibility(View.VISIBLE);
        holder.sectionDescription.getSettings().setDefaultTextEncodingName("utf-8");
        holder.sectionDescription.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.sectionDescription.loadDataWithBaseURL(null,mdcn.setup.description, "text/html; charset=utf-8", null,null);
        }


        try{
        // The card colour is stored without '#'. A value parseColor rejects is caught, and the
        // card keeps its current colour.
        holder.cardView.setCardBackgroundColor(Color.parseColor("#" + mdcn.setup.background_color));

        }catch(Exception e){
        e.printStackTrace();
        }

        }

        // The nested list is installed on every bind, even when card_configuration is empty, with
        // the setup passed for styling.
        LinearLayoutManager manager = new LinearLayoutManager(context.get());
        holder.profileRecyclerView.setLayoutManager(manager);
        ZomatoHomeProfileAdaptor adaptor = new ZomatoHomeProfileAdaptor(context.get(),mdcn.card_configuration,mdcn.setup);
        holder.profileRecyclerView.setAdapter(adaptor);

        }

private void configureViewHolderSectionthumb(ViewHolderSection holder, int pos){

        // The position comes from the holder; the header and background rules that follow match
        // configureViewHolderSection.
        final int position = holder.getAdapterPosition();

        if ((items.get(position) != null) && (items.get(position).setup != null) &&
        !items.get(position).setup.frontend_title.equalsIgnoreCase("NA") && !items.get(position).setup.frontend_title.equalsIgnoreCase("")) {
        holder.title.setVisibility(View.VISIBLE);
        holder.title.getSettings().setDefaultTextEncodingName("utf-8");
        holder.title.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.title.loadDataWithBaseURL(null, items.get(position).setup.frontend_title, "text/html; charset=utf-8", null, null);

        } else {
        holder.title.setVisibility(View.GONE);
        }

        if ((items.get(position) != null) && (items.get(position).setup != null) &&
        !items.get(position).setup.setup_sub_title.equalsIgnoreCase("NA") && !items.get(position).setup.setup_sub_title.equalsIgnoreCase("")) {
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.subtitle.getSettings().setDefaultTextEncodingName("utf-8");
        holder.subtitle.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.subtitle.loadDataWithBaseURL(null, items.get(position).setup.setup_sub_title, "text/html; charset=utf-8", null, null);

        } else {
        holder.subtitle.setVisibility(View.GONE);
        }

        if ((items.get(position) != null) && (items.get(position).setup != null) &&
        !items.get(position).setup.description.equalsIgnoreCase("NA") && !items.get(position).setup.description.equalsIgnoreCase("")) {
        holder.description.setVisibility(View.VISIBLE);
        holder.description.getSettings().setDefaultTextEncodingName("utf-8");
        holder.description.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.description.loadDataWithBaseURL(null, items.get(position).setup.description, "text/html; charset=utf-8", null, null);

        } else {
        holder.description.setVisibility(View.GONE);
        }

        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + items.get(position).setup.background_option);
        if (HomeUtility.isValid(items.get(position).setup.background_option)) {
        // Option 1 paints the hex background_color prefixed with '#', for example "eeeeee" as
        // "#eeeeee". Option 2 is only logged.
        if (Integer.parseInt(items.get(position).setup.background_option) == 1) {
        if ((items.get(position).setup.background_color != null) && !items.get(position).setup.background_color.equalsIgnoreCase("NA") && !items.get(position).setup.background_color.equalsIgnoreCase("")) {
        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection color " + items.get(position).setup.background_color);
        holder.rl_main.setBackgroundColor(Color.parseColor("#" + items.get(position).setup.background_color));
        }
        } else if (Integer.parseInt(items.get(position).setup.background_option) == 2) {
        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection img");
        }
        }

        // The thumbnail layout also has pager views, which are hidden so that only the recycler
        // shows.
        holder.recycler_section.setVisibility(View.VISIBLE);
        holder.home_pager1.setVisibility(View.GONE);
        holder.imagesviewpager1.setVisibility(View.GONE);

        // The layout depends on sub_card_type and mobile_type_view. With view "1", 41 and 42 give
        // a 2-column grid and 43 a vertical list. Any other view value gives a horizontal list
        // with the slide arrow shown.
        if (Integer.parseInt(items.get(position).setup.sub_card_type) == 41) {

            if (Integer.parseInt(items.get(position).setup.mobile_type_view) == 1) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor 1");
            GridLayoutManager manager = new GridLayoutManager(context.get(), 2);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor 1");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }
        } else if (Integer.parseInt(items.get(position).setup.sub_card_type) == 42) {

            if (Integer.parseInt(items.get(position).setup.mobile_type_view) == 1) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor 2");
                GridLayoutManager manager = new GridLayoutManager(context.get(), 2);
                holder.recycler_section.setLayoutManager(manager);
                holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor 2");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }

            // The match is a case-sensitive substring test on the raw HTML title. A matching
            // section gets a light grey list background and a visible view-all link.
            if(items.get(position).setup.frontend_title.contains("Menu Category")) {
            holder.recycler_section.setBackgroundColor(Color.parseColor("#f6f6f6"));
            holder.viewAll.setVisibility(View.VISIBLE);
            }

        } else if (Integer.parseInt(items.get(position).setup.sub_card_type) == 43) {

            if (Integer.parseInt(items.get(position).setup.mobile_type_view) == 1) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor 3");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.VERTICAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor 3");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }
        }

        // The icon adapter and the delayed nudge scroll are installed by zomatoSection once the
        // layout manager is in place.
        zomatoSection(items.get(position),holder,items.get(position).card_type);
        }

private void configureViewHolderSection(ViewHolderSection holder,int pos) {

        // The click listener set below captures this index, so a tap acts on the section bound
        // here, read from items when the tap happens.
        final int finalI = holder.getAdapterPosition();


        if ((items.get(finalI) != null) && (items.get(finalI).setup != null) &&
        !items.get(finalI).setup.frontend_title.equalsIgnoreCase("NA") && !items.get(finalI).setup.frontend_title.equalsIgnoreCase("")) {
        holder.title.setVisibility(View.VISIBLE);
        holder.title.getSettings().setDefaultTextEncodingName("utf-8");
        holder.title.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.title.loadDataWithBaseURL(null, items.get(finalI).setup.frontend_title, "text/html; charset=utf-8", null, null);

        } else {
        holder.title.setVisibility(View.GONE);
        }

        if ((items.get(finalI) != null) && (items.get(finalI).setup != null) &&
        !items.get(finalI).setup.setup_sub_title.equalsIgnoreCase("NA") && !items.get(finalI).setup.setup_sub_title.equalsIgnoreCase("")) {
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.subtitle.getSettings().setDefaultTextEncodingName("utf-8");
        holder.subtitle.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.subtitle.loadDataWithBaseURL(null, items.get(finalI).setup.setup_sub_title, "text/html; charset=utf-8", null, null);

        } else {
        holder.subtitle.setVisibility(View.GONE);
        }

        if ((items.get(finalI) != null) && (items.get(finalI).setup != null) &&
        !items.get(finalI).setup.description.equalsIgnoreCase("NA") && !items.get(finalI).setup.description.equalsIgnoreCase("")) {
        holder.description.setVisibility(View.VISIBLE);
        holder.description.getSettings().setDefaultTextEncodingName("utf-8");
        holder.description.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        holder.description.loadDataWithBaseURL(null, items.get(finalI).setup.description, "text/html; charset=utf-8", null, null);
        } else {
        holder.description.setVisibility(View.GONE);
        }

        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + items.get(finalI).setup.background_option);
        // The background rule is the same as for banners: "1" paints the hex colour with '#'
        // prepended, and "2" is only logged.
        if (HomeUtility.isValid(items.get(finalI).setup.background_option)) {
        if (Integer.parseInt(items.get(finalI).setup.background_option) == 1) {
        if ((items.get(finalI).setup.background_color != null) && !items.get(finalI).setup.background_color.equalsIgnoreCase("NA") && !items.get(finalI).setup.background_color.equalsIgnoreCase("")) {
        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection color " + items.get(finalI).setup.background_color);
        holder.rl_main.setBackgroundColor(Color.parseColor("#" + items.get(finalI).setup.background_color));
        }
        } else if (Integer.parseInt(items.get(finalI).setup.background_option) == 2) {
        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection img");
        }
        }

            holder.recycler_section.setVisibility(View.VISIBLE);
            holder.home_pager1.setVisibility(View.GONE);
            holder.imagesviewpager1.setVisibility(View.GONE);



        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection CARDTYPE= " + Integer.parseInt(items.get(finalI).card_type));
        // card_type "2" is checked before any sub_card_type and gives a horizontal list. This
        // branch leaves the slide arrow as the row last had it.
        if (Integer.parseInt(items.get(finalI).card_type) == 2) {
        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "medium");
        LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
        holder.recycler_section.setLayoutManager(manager);
        } else if (Integer.parseInt(items.get(finalI).setup.sub_card_type) == 52) {
        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "CARDTYPE_ICON_TWO ");
        // The grid is used only when mobile_type_view is "1"; otherwise the icons scroll
        // horizontally and the slide arrow is shown.
        if (Integer.parseInt(items.get(finalI).setup.mobile_type_view) == 1) {
        System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor");
            // When there are up to 3 items, the span count equals the item count, so 2 items give
            // 2 columns. Larger lists use 4 columns, so 5 items fill one row of 4 plus one.
            // An empty card_configuration still gets one column, since GridLayoutManager rejects
            // a span count below 1.
            if (items.get(finalI).card_configuration.size() <= 3) {
                GridLayoutManager manager = new GridLayoutManager(context.get(), Math.max(1, items.get(finalI).card_configuration.size()));
                holder.recycler_section.setLayoutManager(manager);
            } else {
                GridLayoutManager manager = new GridLayoutManager(context.get(), 4);
                holder.recycler_section.setLayoutManager(manager);
            }
            holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }
            } else if ((Integer.parseInt(items.get(finalI).setup.sub_card_type) == 53) ||
            (Integer.parseInt(items.get(finalI).setup.sub_card_type) == 54)) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "CARDTYPE_ICON_THREE " + items.get(finalI).setup.sub_card_type);
            // Types 53 and 54 follow the same span rule as 52: up to 3 cards give one column per
            // card, and more cards give 4 columns; Math.max keeps an empty list at one column.
            if (Integer.parseInt(items.get(finalI).setup.mobile_type_view) == 1) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor");

            if (items.get(finalI).card_configuration.size() <= 3) {
            GridLayoutManager manager = new GridLayoutManager(context.get(), Math.max(1, items.get(finalI).card_configuration.size()));
            holder.recycler_section.setLayoutManager(manager);
            } else {
            GridLayoutManager manager = new GridLayoutManager(context.get(), 4);
            holder.recycler_section.setLayoutManager(manager);
            }

            holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }
            } else if ((Integer.parseInt(items.get(finalI).setup.sub_card_type) == 55) ||
            (Integer.parseInt(items.get(finalI).setup.sub_card_type) == 56)) {

            // Types 55 and 56 also follow that rule. For example, 3 cards give 3 columns and 7
            // cards give rows of 4 and 3.
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "CARDTYPE_ICON_FIVE " + items.get(finalI).setup.sub_card_type);
            if (Integer.parseInt(items.get(finalI).setup.mobile_type_view) == 1) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor");
            if (items.get(finalI).card_configuration.size() <= 3) {
            GridLayoutManager manager = new GridLayoutManager(context.get(), Math.max(1, items.get(finalI).card_configuration.size()));
            holder.recycler_section.setLayoutManager(manager);
            } else {
            GridLayoutManager manager = new GridLayoutManager(context.get(), 4);
            holder.recycler_section.setLayoutManager(manager);
            }
            holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }
            }else if (Integer.parseInt(items.get(finalI).setup.sub_card_type) == 41) {

            // Type 41 uses a 2-column grid for view "1", whatever the card count, or a horizontal
            // list with the arrow.
            if (Integer.parseInt(items.get(finalI).setup.mobile_type_view) == 1) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor 1");
            GridLayoutManager manager = new GridLayoutManager(context.get(), 2);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor 1");
           LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }
        } else if (Integer.parseInt(items.get(finalI).setup.sub_card_type) == 42) {

            // Type 42 uses the same layout choice as 41 and adds the "Menu Category" styling
            // below.
            if (Integer.parseInt(items.get(finalI).setup.mobile_type_view) == 1) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor 2");
            GridLayoutManager manager = new GridLayoutManager(context.get(), 2);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor 2");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }

            if(items.get(finalI).setup.frontend_title.contains("Menu Category")) {
            holder.recycler_section.setBackgroundColor(Color.parseColor("#f6f6f6"));
            holder.viewAll.setVisibility(View.VISIBLE);
            }

        } else if (Integer.parseInt(items.get(finalI).setup.sub_card_type) == 43) {

            // Type 43 stacks rows vertically for view "1" and otherwise scrolls them horizontally.
            if (Integer.parseInt(items.get(finalI).setup.mobile_type_view) == 1) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb nor 3");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.VERTICAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "thumb Hor 3");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }

        }else if (Integer.parseInt(items.get(finalI).setup.sub_card_type) == 9) {

            // Type 9 is always a vertical list with the slide arrow hidden, whatever
            // mobile_type_view says.
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "CARDTYPE_GRID");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.VERTICAL, false);
            holder.recycler_section.setLayoutManager(manager);

            holder.rl_slidearrow.setVisibility(View.GONE);

        }else if (Integer.parseInt(items.get(finalI).setup.sub_card_type) == 4) {
            try {

                // Copies the section's mecomItems into a new raw ArrayList before handing them to
                // PubHomeView.
                ArrayList ar = new ArrayList<>(items.get(finalI).rootDetail.mecomItems);

                PubHomeView vv = new PubHomeView(context.get(), items.get(finalI).rootDetail.shopSettings, ar);
                // each holder carries only the product view of the section it is bound to
                View oldProductView = holder.rl_main.findViewWithTag("product_view");
                // The product view is found by its tag and removed first, so a recycled holder
                // never shows two product views or the previous section's products.
                if (oldProductView != null) {
                    holder.rl_main.removeView(oldProductView);
                }
                String title = items.get(finalI).setup.frontend_title;
                // Only titles containing one of these four phrases, matched case-sensitively, get
                // a product view. Other type-4 sections show just the header and the view-all
                // link.
                if (title.contains("Latest Products") || title.contains("Popular Products") || title.contains("Recently Viewed Products") || title.contains("Frequently Bought Together Products")) {
                    View productView = vv.getView(false);
                    productView.setTag("product_view");
                    holder.rl_main.addView(productView);
                }





                // Every type-4 section shows the view-all link, whether or not a product view was
                // added.
                holder.viewAll.setVisibility(View.VISIBLE);




            } catch (CloneNotSupportedException e) {
                // A CloneNotSupportedException thrown while building the product view is only
                // logged. The section then shows no product view, and the view-all link stays
                // hidden unless already visible.
                System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "CloneNotSupportedException");
            }

        }else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + Integer.parseInt(items.get(finalI).setup.sub_card_type));

            // Only this fallback checks mobile_type_view for null. A null value takes the
            // horizontal branch, while "1" stacks rows vertically.
            if (items.get(finalI).setup.mobile_type_view != null && Integer.parseInt(items.get(finalI).setup.mobile_type_view) == 1) {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "nor");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.VERTICAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.GONE);
            } else {
            System.out.println("ZomatoHomeAdaptorSection.configureViewHolderSection " + "Hor");
            LinearLayoutManager manager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_section.setLayoutManager(manager);
            holder.rl_slidearrow.setVisibility(View.VISIBLE);
            }
            }

            // The listener is replaced on every bind. It is only reachable when an earlier branch
            // made view-all visible.
            holder.viewAll.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        String title = items.get(finalI).setup.element_title;
        // An element_title containing "instance:" is passed whole to the deep-link handler. Any
        // other title opens a product list named by the title, with the section's action.
        if (title.contains("instance:")) {
        HomeUtility .callDeeplink(title,"",context.get(),null);
        } else {
        MegoPublishSDK.callLprProductList(context.get(), title, items.get(finalI).setup.action);
        }
        }
        });

        // card_type is passed as the third argument, and zomatoSection uses it only for logging.
        zomatoSection(items.get(finalI),holder,items.get(finalI).card_type);

        }
/**
 * The parameter named items is a single section and hides the adapter's list field inside this
 * method.
 */
private void zomatoSection(final MainDefaultConfigNew items,final ViewHolderSection holder,String orientation) {

        System.out.println("ZomatoHomeAdaptorSection.zomatoSection 1111>>>  "+ orientation);
        DisplayMetrics displayMetrics = context.get().getResources().getDisplayMetrics();
        // A new icon adapter is built from the whole section on every bind, so recycled rows never
        // keep another section's icons.
        ZomatoIconAdapternewholder adapternewholder = new ZomatoIconAdapternewholder(items,context.get(), fragmentManager);
        holder.recycler_section.setAdapter(adapternewholder);
        try{
        // Any status other than "open", ignoring case, is stored as "close". A null rootDetail or
        // status throws inside the try, and the stored value is left unchanged. The last section
        // bound with a status decides the stored value.
        String open = items.rootDetail.sellerstatus;

        if(open.equalsIgnoreCase("open")){
        (new AppPreference(context.get())).setString("is_open","open");
        }else{
        (new AppPreference(context.get())).setString("is_open","close");
        }
        }catch(Exception e){}

    // nudge the list sideways after layout so it visibly scrolls
    new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 700 ms after binding on the looper of the binding thread and scrolls by a
                // fraction of the screen width: 1080 / 3.5 = 308.57, so 308 px. Vertical and grid
                // managers cannot scroll horizontally, so only horizontal lists move.
                holder.recycler_section.smoothScrollBy((int) (displayMetrics.widthPixels/3.5f), 0);
            }
        }, 700);

}
/**
 * Holder shared by the main and thumbnail section layouts. Views that a given layout lacks come
 * back null from findViewById.
 */
public class ViewHolderSection extends RecyclerView.ViewHolder {
public AutoScrollViewPager home_pager1;
public LinearLayout imagesviewpager1;
View singleRow;
public RecyclerView recycler_section;
public WebView title;
public WebView subtitle;
public WebView description;
public RelativeLayout rl_slidearrow;
public LinearLayout rl_web;
public LinearLayout rl_main;
public TextView viewAll;


public ViewHolderSection(View itemView) {
        super(itemView);
        this.singleRow = itemView;

        rl_slidearrow = (RelativeLayout) singleRow.findViewById(R.id.rl_slidearrow);
        rl_main = (LinearLayout) singleRow.findViewById(R.id.rl_main);
        recycler_section = (RecyclerView) singleRow.findViewById(R.id.recycler_section);
        // Disabling nested scrolling hands vertical drags and flings to the outer list instead of
        // the inner recycler.
        recycler_section.setNestedScrollingEnabled(false);
        title = (WebView) singleRow.findViewById(R.id.title);
        subtitle = (WebView) singleRow.findViewById(R.id.subtitle);
        description = (WebView) singleRow.findViewById(R.id.description);
        viewAll = (TextView)singleRow.findViewById(R.id.view_all);
        // The null check covers layouts without a view-all link. The link starts hidden and is
        // shown only by the type 42 and type 4 bindings.
        if(viewAll != null){
        viewAll.setVisibility(View.GONE);
        }
        // Pager views are looked up so the section bindings can hide them when the recycler is
        // used.
        home_pager1 = (AutoScrollViewPager) singleRow.findViewById(R.id.home_pager1);
        imagesviewpager1 = (LinearLayout) singleRow.findViewById(R.id.imagesviewpager1);
        rl_web = (LinearLayout) singleRow.findViewById(R.id.rl_web);
        }

        }

/**
 * The profile holder wraps a card with three HTML header WebViews above a nested list.
 */
public class ViewHolderProfile extends RecyclerView.ViewHolder {
public RecyclerView profileRecyclerView;
public WebView sectionTitle;
public WebView sectionSubtitle;
public WebView sectionDescription;
public CardView cardView;


public ViewHolderProfile(View itemView) {
        super(itemView);


        profileRecyclerView = (RecyclerView) itemView.findViewById(R.id.profileRecyclerView);
        sectionTitle = (WebView) itemView.findViewById(R.id.sectionTitle);
        sectionSubtitle = (WebView)itemView.findViewById(R.id.sectionSubtitle);
        sectionDescription = (WebView)itemView.findViewById(R.id.sectionDescription);
        cardView = (CardView)itemView.findViewById(R.id.cardView);


        // The nested list does not scroll on its own, so the outer home list moves as one piece.
        profileRecyclerView.setNestedScrollingEnabled(false);





        }

        }

/**
 * The stats holder wraps a single nested list whose rows are filled from merged item details.
 */
public class ViewHolderItemStats extends RecyclerView.ViewHolder {
public RecyclerView itemStatsRecyclerView;


public ViewHolderItemStats(View itemView) {
        super(itemView);


        itemStatsRecyclerView = (RecyclerView) itemView.findViewById(R.id.itemStatsRecyclerView);


        // Nested scrolling is disabled so the stats rows scroll with the outer home list.
        itemStatsRecyclerView.setNestedScrollingEnabled(false);



        }

        }

/**
 * The event-launch holder wraps one nested list whose adapter gets the section's cards and setup.
 */
public class ViewHolderEventLaunch extends RecyclerView.ViewHolder {
public RecyclerView eventLaunchRecyclerView;


public ViewHolderEventLaunch(View itemView) {
        super(itemView);


        eventLaunchRecyclerView = (RecyclerView) itemView.findViewById(R.id.eventLaunchRecyclerView);


        // Nested scrolling is disabled so the event rows scroll with the outer home list.
        eventLaunchRecyclerView.setNestedScrollingEnabled(false);



        }

        }

/**
 * The accordion holder has a coloured container, HTML title and subtitle WebViews, and the nested
 * accordion list.
 */
public class ViewHolderAccordian extends RecyclerView.ViewHolder {
public RecyclerView accordianRecyclerView;
public WebView title;
public WebView subTitle;
public LinearLayout sectionLl;


public ViewHolderAccordian(View itemView) {
        super(itemView);


        accordianRecyclerView = (RecyclerView) itemView.findViewById(R.id.accordianRecyclerView);


        // Nested scrolling is disabled so the accordion rows scroll with the outer home list.
        accordianRecyclerView.setNestedScrollingEnabled(false);

        sectionLl = (LinearLayout)itemView.findViewById(R.id.sectionLl);
        title = (WebView)itemView.findViewById(R.id.title);
        subTitle = (WebView)itemView.findViewById(R.id.subtitle);

        }

        }

/**
 * The form holder has a container, HTML title and subtitle WebViews, and the nested form list.
 */
public class ViewHolderForm extends RecyclerView.ViewHolder {
public RecyclerView formRecyclerView;
public LinearLayout sectionLl;
public WebView title;
public WebView subTitle;

public ViewHolderForm(View itemView) {
        super(itemView);


        formRecyclerView = (RecyclerView) itemView.findViewById(R.id.formRecyclerView);
        formRecyclerView.setNestedScrollingEnabled(false);
        // Turns on the drawing cache used while layout animations run on the form list's children.
        formRecyclerView.setAnimationCacheEnabled(true);

        sectionLl = (LinearLayout)itemView.findViewById(R.id.sectionLl);
        title = (WebView)itemView.findViewById(R.id.title);
        subTitle = (WebView)itemView.findViewById(R.id.subtitle);

        }

        }

/**
 * The contact holder has three text fields, a heading and three icons whose shape backgrounds are
 * tinted with the theme colour.
 */
public class ViewHolderContact extends RecyclerView.ViewHolder{

public TextView contactUs;
public TextView address;
public TextView email;
public TextView phoneNumber;

public ViewHolderContact(View itemView) {
        super(itemView);
        // Fields declared below the constructor have no initialisers, so the assignments here are
        // the values the binding code reads.
        view = itemView;
        contactUs = (TextView)itemView.findViewById(R.id.contactUs);
        address = (TextView)itemView.findViewById(R.id.address);
        email = (TextView)itemView.findViewById(R.id.email);
        phoneNumber = (TextView)itemView.findViewById(R.id.phoneNumber);
        rootRl = (RelativeLayout)itemView.findViewById(R.id.rootRl);
        addI = (ImageView)itemView.findViewById(R.id.addI);
        phoneI = (ImageView)itemView.findViewById(R.id.phoneI);
        emailI = (ImageView)itemView.findViewById(R.id.emailI);

        }
public RelativeLayout rootRl;
public ImageView addI;
public ImageView phoneI;
public ImageView emailI;
View view;

        }

}
