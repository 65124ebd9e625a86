/*
 * Renders a RecyclerView list of mixed segment items, where each item is a SegmentResponse that
 * either carries its own viewtype or is a SegmentHookResponse whose type and field_view pick the
 * layout. Callers append items through setAdapterData, and getItemViewType maps each item to a
 * view type. onCreateViewHolder inflates the row and, for loader-backed types, pre-fills
 * main_button with the matching loader's view. onBindViewHolder then hands the data to that loader
 * or to the local button, card or external builders. Taps fan out to dialogs, popups, embedded
 * help modules, a map fragment or other activities started by class name.
 */
package com.syrofen.megosegment.segment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.eventpage.EventPageSegmentLoader;
import com.syrofen.megosegment.homepage.HomePageSegItemLoader;
import com.syrofen.megosegment.homepage.SegmentCard_configuration;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.megohelper.Handler.FeedbackActivity;
import com.syrofen.megosegment.megohelper.Handler.HelpActivity;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.RatingReviewPropmt;
import com.syrofen.megosegment.megohelper.Handler.TutorialActivity;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FaqZomatoTheme;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQActivity;
import com.syrofen.megosegment.megohelper.userSurvey.UserSurveyActivity;
import com.syrofen.megosegment.pagebuilder.Datum;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megosegment.pagebuilder.PageBuilderController;
import com.syrofen.megosegment.prefrences.MegoSegmentPreference;
import com.syrofen.megosegment.rest.incoming.FeedbackSubmitionSegment;
import com.syrofen.megosegment.rest.outgoing.Segment;
import com.syrofen.megosegment.rest.outgoing.SegmentHookResponse;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;
import com.syrofen.megosegment.segment.bean.GalleryData;
import com.syrofen.megosegment.segment.bean.GalleryDataParent;
import com.syrofen.megosegment.segment.bean.InstanceHook;
import com.syrofen.megosegment.segment.bean.MecomMainView;
import com.syrofen.megosegment.segment.bean.SegmentButton;
import com.syrofen.megosegment.segment.bean.SegmentCall;
import com.syrofen.megosegment.segment.bean.SegmentLocation;
import com.syrofen.megosegment.segment.socket.Response;
import com.syrofen.megosegment.segment.socket.RestApiController;
import com.syrofen.megosegment.testimonials.TestmonialLoader;
import com.syrofen.megosegment.testimonials.incoming.Content;
import com.syrofen.megosegment.urlpage.ElementMyurl;
import com.syrofen.megosegment.urlpage.UrlPageSegmentLoader;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megosegment.util.Utility;

import java.util.ArrayList;

/**
 * Keeps one SegmentResponse per row in adapterData, and row positions are indexes into that list.
 * The segments list passed to the constructors is stored but not read by the binding path.
 */
public class SegmentAdapter extends RecyclerView.Adapter<SegmentAdapter.Segment_holder> {

    private Context context;
    /**
     * Gives the adapter its isScroll flag and canScroll callback, which binding and card
     * collapsing use to let the list scroll again.
     */
    private SegmentLoader segmentLoader;
    private ArrayList<Segment> segments;
    /**
     * Values of SegmentHookResponse.field_view: 1 renders an expanded card, 2 a collapsed card and
     * 3 a button row. Anything else that is not external or a loader type still falls through to
     * the card layout.
     */
    private final byte FIELD_OPEN_CARD = 1, FIELD_COLLAPSED_CARD = 2, FIELD_BUTTON = 3;
    private AuthorisedPreference authorisedPreference;
    private PageBuilderController pageBuilderController;
    private TestmonialLoader testmonialLoader;
    private UrlPageSegmentLoader urlPageSegmentLoader;
    private EventPageSegmentLoader eventPageSegmentLoader;
    private HomePageSegItemLoader homeItemLoader;
    /**
     * Colour codes loaded once from resources and indexed by row position modulo 20 in
     * processExternal, so the array must hold at least 20 entries.
     */
    private String[] megosegment_color_code;
    /**
     * Only set by the five-argument constructor. parentboxid decides in getDeepLinkWithToken
     * whether button links get extra query parameters, and boxid is only logged.
     */
    private String boxid,parentboxid;

    /**
     * Backing list for every row, appended to by the setAdapterData methods and never cleared
     * here, so positions stay stable while rows are added.
     */
    public ArrayList<SegmentResponse> adapterData;
    private Gson gson;
    private int icolor = 0;
    /**
     * Builds one loader per loader-backed view type, all bound to the theme id read from
     * SegmentUtility at construction time. It also writes the theme type and colour into static
     * HelpConstant fields, so the latest adapter built decides them for every reader.
     */
    public SegmentAdapter(Context context, SegmentLoader segmentLoader, ArrayList<Segment> segments) {
        this.context = context;
        this.segments = segments;
        this.segmentLoader = segmentLoader;
        adapterData = new ArrayList<>();
        gson = new Gson();
        authorisedPreference = new AuthorisedPreference(context);
        HelpConstant.theme_type = SegmentUtility.themeId;
        pageBuilderController = new PageBuilderController(context, SegmentUtility.themeId + "");
        eventPageSegmentLoader = new EventPageSegmentLoader(context, SegmentUtility.themeId);
        urlPageSegmentLoader =  new UrlPageSegmentLoader(context, SegmentUtility.themeId);
        testmonialLoader = new TestmonialLoader(context);
        homeItemLoader = new HomePageSegItemLoader(context, SegmentUtility.themeId);
        HelpConstant.theme_color = authorisedPreference.getThemeColor();
        megosegment_color_code = context.getResources().getStringArray(R.array.megosegment_color_code);
    }
    /**
     * Same setup as the three-argument constructor, plus the box ids. With parentbox set to the id
     * checked in getDeepLinkWithToken, button deeplinks that start with http get the user id and
     * token appended.
     */
    public SegmentAdapter(Context context, SegmentLoader segmentLoader, ArrayList<Segment> segments,String boxid,String parentbox) {
        this.context = context;
        this.segments = segments;
        this.segmentLoader = segmentLoader;
        this.boxid=boxid;
        this.parentboxid=parentbox;
        adapterData = new ArrayList<>();
        gson = new Gson();
        authorisedPreference = new AuthorisedPreference(context);
        HelpConstant.theme_type = SegmentUtility.themeId;
        pageBuilderController = new PageBuilderController(context, SegmentUtility.themeId + "");
        eventPageSegmentLoader = new EventPageSegmentLoader(context, SegmentUtility.themeId);
        urlPageSegmentLoader =  new UrlPageSegmentLoader(context, SegmentUtility.themeId);
        testmonialLoader = new TestmonialLoader(context);
        homeItemLoader = new HomePageSegItemLoader(context, SegmentUtility.themeId);
        HelpConstant.theme_color = authorisedPreference.getThemeColor();
        megosegment_color_code = context.getResources().getStringArray(R.array.megosegment_color_code);
    }

    /**
     * Appends one item and tells the RecyclerView about exactly that row. With 4 rows already
     * present, the new row is inserted at position 4.
     */
    public void setAdapterData(SegmentResponse data) {
        int position = adapterData.size();
        adapterData.add(data);
        notifyItemRangeInserted(position, 1);
    }

    /**
     * Appends a batch starting at the old size. For 3 old rows and 2 new ones, rows 3 and 4 are
     * announced. An empty batch still issues a zero-length insert notification.
     */
    public void setAdapterData(ArrayList<SegmentResponse> data) {
        int position = adapterData.size();
        adapterData.addAll(data);
        notifyItemRangeInserted(position, data.size());
    }

    /**
     * Same as the batch setAdapterData, but skips the notification when the batch is empty.
     */
    public void setAdapterDataAll(ArrayList<SegmentResponse> data) {
        int position = adapterData.size();
        adapterData.addAll(data);
        if (data.size() > 0)
            notifyItemRangeInserted(position, data.size());
    }

    public int getAdapterDataSize() {
        return adapterData.size();
    }

    /**
     * An external hook yields 3, any item whose viewtype is above 3 keeps that number (4 to 12 are
     * handled by onCreateViewHolder), a hook with field_view 3 yields 0 and every other item
     * yields 1. A position past the end, or an exception while casting, leaves the result at -1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        try {
            if (position < adapterData.size()) {
                SegmentResponse data = adapterData.get(position);
                // The external check runs first, so an external hook is always drawn as external
                // whatever its viewtype or field_view.
                if (data instanceof SegmentHookResponse && Utility.isValid(((SegmentHookResponse) data).type)
                        && ((SegmentHookResponse) data).type.equalsIgnoreCase("external")) {
                    type= SegmentAdapter.VIEW_TYPE_EXTERNAL;
                } else if (data.viewtype>3) {
                    type = data.viewtype;
                }
                else if (((SegmentHookResponse) data).field_view == FIELD_BUTTON) {
                    type = SegmentAdapter.VIEW_TYPE_BUTTON;
                } else {
                    type = SegmentAdapter.VIEW_TYPE_PRODUCT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Integer view types shared by getItemViewType and onCreateViewHolder. Values 4 to 12 are
     * taken straight from SegmentResponse.viewtype and are not named here.
     */
    public static final int VIEW_TYPE_BUTTON = 0;
    public static final int VIEW_TYPE_PRODUCT = 1;
    public static final int VIEW_TYPE_MAP = 2;
    public static final int VIEW_TYPE_EXTERNAL = 3;

    /**
     * Button, external and page-builder (9) rows share the plain item layout and are filled during
     * binding. Types 4 to 8, 10, 11 and 12 clear main_button and add their loader's view once per
     * holder, so binding only has to update that view. Any other type returns null.
     */
    @Override
    public SegmentAdapter.Segment_holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == VIEW_TYPE_BUTTON) {
            return new Segment_holder(LayoutInflater.from(context).inflate(R.layout.megosegment_main_segment_item, viewGroup, false));
        } else if (viewType == VIEW_TYPE_PRODUCT) {
            return new Segment_holder(LayoutInflater.from(context).inflate(R.layout.megosegment_collapse_segment, viewGroup, false));
        } else if (viewType == VIEW_TYPE_EXTERNAL) {
            return new Segment_holder(LayoutInflater.from(context).inflate(R.layout.megosegment_main_segment_item, viewGroup, false));
        }
       else if(viewType == 9){
           return new Segment_holder(LayoutInflater.from(context).inflate(R.layout.megosegment_main_segment_item, viewGroup, false));
        }
       else if(viewType == 10){
            // The event loader's view is added once per created holder, and onBindViewHolder later
            // calls updateSegmentView on the same main_button.
            Segment_holder segment_holder = new Segment_holder(LayoutInflater.from(context).inflate(R.layout.megosegment_main_segment_item, viewGroup, false));
            segment_holder.main_button.removeAllViews();
            eventPageSegmentLoader.addView(context,segment_holder.main_button);
            return segment_holder;
        }
        else if(viewType == 11){
            Segment_holder holder = new Segment_holder(LayoutInflater.from(context).inflate(R.layout.megosegment_main_segment_item, viewGroup, false));
            holder.main_button.removeAllViews();
            testmonialLoader.getViewItem(context,holder.main_button);
            return holder;
        }
        else if(viewType == 12){
            Segment_holder holder = new Segment_holder(LayoutInflater.from(context).inflate(R.layout.megosegment_main_segment_item, viewGroup, false));
            holder.main_button.removeAllViews();
            urlPageSegmentLoader.addView(context,holder.main_button);
            return holder;
        }

        else if (viewType >= 4 && viewType <= 8) {
            Segment_holder segment_holder = new Segment_holder(LayoutInflater.from(context).inflate(R.layout.megosegment_main_segment_item, viewGroup, false));
            segment_holder.main_button.removeAllViews();
            homeItemLoader.addView(context, segment_holder.main_button,viewType);
            return segment_holder;
        }
        return null;
    }
    /**
     * Shared across calls to processGallery: each loop step picks the current cell into this field
     * before loading and wiring it.
     */
    ImageView imageView=null;
    /**
     * Reads the position from holder.getAdapterPosition() instead of the position argument, and
     * binds only when that index is inside adapterData. External hooks go to processExternal,
     * viewtypes 4 to 12 go to their loaders, and remaining hooks become a button row (field_view
     * 3) or a card. Exceptions, including failed casts, are printed and the row is left as it was.
     */
    @Override
    public void onBindViewHolder(final Segment_holder holder, int position) {

        final int finalPosition = holder.getAdapterPosition();
        if (finalPosition<adapterData.size()) {
            try {
                final SegmentResponse data = adapterData.get(finalPosition);
                boolean isProcess = true;
                // External rows are built completely by processExternal, so isProcess stops the
                // viewtype dispatch from drawing over them.
                if (data instanceof SegmentHookResponse && Utility.isValid(((SegmentHookResponse) data).type)) {
                    if (((SegmentHookResponse) data).type.equalsIgnoreCase("external")) {
                        processExternal((SegmentHookResponse) data, holder, finalPosition);
                        isProcess = false;
                    }
                }
                if (isProcess) {
                    if(data.viewtype >=4 &&data.viewtype <=8 ){
                        // Each loader branch casts data to the class that loader expects, so an
                        // item with viewtype 4 to 8 must be a SegmentCard_configuration, 9 a
                        // Datum, 11 a Content and 12 an ElementMyurl. A wrong class ends in the
                        // catch block.
                        homeItemLoader.updateSegmentView(context,(SegmentCard_configuration)data,holder.main_button,data.viewtype);
                    }
                    else if (data.viewtype==9){
                        pageBuilderController.getView((Datum)data,holder.main_button);
                    }
                    else if (data.viewtype==10){
                        eventPageSegmentLoader.updateSegmentView(context,data,holder.main_button);
                    }
                    else if (data.viewtype==11){
                        testmonialLoader.update_SegmentView(context,(Content)data,holder.main_button);
                    }
                    else if (data.viewtype==12){
                        urlPageSegmentLoader.updateSegmentView(context,(ElementMyurl)data,holder.main_button);
                    }
                    else if (((SegmentHookResponse)data).field_view == FIELD_BUTTON) {
                        System.out.println("SegmentAdapter.onBindViewHolder check filed view working "+((SegmentHookResponse)data).field_view);
                        processButton((SegmentHookResponse) data, holder, finalPosition);
                    } else {
                        processCard((SegmentHookResponse) data, holder, finalPosition);
                    }
                }
                // Binding a row re-enables scrolling on the loader whenever its isScroll flag is
                // still false.
                if (!segmentLoader.isScroll)
                    segmentLoader.canScroll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return adapterData.size();
    }

    /**
     * Rebuilds main_button from scratch on every bind with a fresh external layout, so a recycled
     * holder never keeps the previous row's view. A name gives a text tile coloured by row
     * position, and an icon URL replaces it with an image and hides the text ripple. When both are
     * set the icon wins, because its block runs second. Either one opens the hook's deeplink when
     * tapped.
     */
    private void processExternal(final SegmentHookResponse data, Segment_holder holder, final int finalPosition) {
        holder.main_button.removeAllViews();
        holder.main_button.setVisibility(View.VISIBLE);
        System.out.println("<<<checking SegmentLoader.processExternal" + data.field_name);
        View view = View.inflate(context, R.layout.megosegment_external_segment, null);
        FrameLayout note = (FrameLayout) view.findViewById(R.id.external1);
        TextView main = (TextView) view.findViewById(R.id.external_name);
        ImageView imageExternal = (ImageView) view.findViewById(R.id.external_image);
        MegoBaseRippleView ripple = (MegoBaseRippleView) view.findViewById(R.id.ripple_external);
        ripple.setRippleDuration(MeBaseUtility.RippleDurationTime);
        ripple.setRippleColormegobase("#ffffff");
        note.setVisibility(View.VISIBLE);
        if (Utility.isValid(data.field_name)) {
            ripple.setVisibility(View.VISIBLE);
            main.setText(data.field_name);
            imageExternal.setVisibility(View.GONE);
            // Colour index is the row position modulo 20. Row 23, for example, uses
            // megosegment_color_code[3].
            Utility.getDrawableTheme(main, Color.parseColor(megosegment_color_code[(finalPosition) % 20]));
        }

        if (Utility.isValid(data.field_icon)) {
            imageExternal.setVisibility(View.VISIBLE);
            ripple.setVisibility(View.GONE);
            Utility.makeImageRequest_pinterest(imageExternal, data.field_icon, context.getApplicationContext(), Utility.getWidth(context), (int) context.getResources().getDimension(R.dimen.megosegment_segment_external), 1, (int) context.getResources().getDimension(R.dimen.megosegment_5), 0);
        }
        // A deeplink containing "http" is handed to the system as a data URI in a new task. Any
        // other deeplink is parsed by callDeeplink, with field_name as the title that chooses the
        // target.
        ripple.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MegoBaseRippleView rippleView) {
                if (Utility.isValid(data.deeplink)) {
                    if (data.deeplink.contains("http")) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse((data.deeplink)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        callDeeplink(context, data.deeplink, data.field_name);
                    }
                }
            }
        });
        // Same deeplink handling as the ripple, attached to the icon, which is the view left
        // visible when an icon URL is present.
        imageExternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isValid(data.deeplink)) {
                    if (data.deeplink.contains("http")) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse((data.deeplink)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        callDeeplink(context, data.deeplink, data.field_name);
                    }
                }
            }
        });
        holder.main_button.addView(view);
    }

    /**
     * field_view 1 forces the card open and 2 forces it closed. Any other value keeps whatever
     * selected state the recycled holder already had. A name containing "http" is loaded as a 30
     * by 30 image instead of shown as text. The body is filled only when the card ends up open.
     */
    private void processCard(final SegmentHookResponse data, final Segment_holder segment_holder, final int finalPosition) {
        // Clears the previous body first, because setHelpSegment adds views to main_product rather
        // than replacing them.
        segment_holder.main_product.removeAllViews();
        if (data.field_view == FIELD_OPEN_CARD) {
            segment_holder.segment_open.setSelected(true);
            segment_holder.main_product.setVisibility(View.VISIBLE);
        } else if (data.field_view == FIELD_COLLAPSED_CARD) {
            segment_holder.segment_open.setSelected(false);
            segment_holder.main_product.setVisibility(View.GONE);
        }
        if (Utility.isValid(data.field_name)) {
            if(!data.field_name.contains("http")){
                segment_holder.segment_name.setVisibility(View.VISIBLE);
                segment_holder.segment_name.setText(data.field_name);
            }
            else{
                segment_holder.segment_image.setVisibility(View.VISIBLE);
                Utility.makeImageRequest(segment_holder.segment_image,data.field_name,context,30,30);
            }
        }

        // The holder is stored as the header's tag so the listener works on the holder the header
        // currently belongs to, not on a captured reference.
        segment_holder.main_title.setTag(segment_holder);
        segment_holder.main_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Segment_holder holder = (Segment_holder)v.getTag();
                // Collapsing empties and hides the body and gives the list its scroll back. For
                // instance hooks, collapsing also calls setHelpSegment with isClick true, which
                // opens the instance detail screen.
                if (holder.segment_open.isSelected()) {
                    holder.segment_open.setSelected(false);
                    holder.main_product.removeAllViews();
                    holder.main_product.setVisibility(View.GONE);
                    if(data.data.instance!=null){
                        setHelpSegment(data,finalPosition,holder,true);
                    }
                    segmentLoader.canScroll();
                } else {
                    // Expanding clears the body and fills it with isClick true, so location and
                    // instance hooks can start their activities from this tap.
                    holder.segment_open.setSelected(true);
                    holder.main_product.setVisibility(View.VISIBLE);
                    holder.main_product.removeAllViews();
                    setHelpSegment(data, finalPosition, holder,true);
                }
            }
        });
        // During binding the body is filled with isClick false, so an open card never starts an
        // activity just by scrolling into view.
        if (segment_holder.segment_open.isSelected()) {
            setHelpSegment(data, finalPosition, segment_holder,false);
        }
    }

    public void setAdapterData() {

    }
/**
 * Fills holder.main_product from the first non-null payload in a fixed order: products, locations,
 * gallery, instance, help, survey, rating review, user FAQ, feedback, tutorial, FAQ. The position
 * used for map tags and container ids comes from holder.getAdapterPosition(), not from the
 * position argument.
 */
public void setHelpSegment(final SegmentHookResponse data,int position,Segment_holder holder,boolean isClick){
    System.out.println("SegmentAdapter.setHelpSegmentMain check module name check 1");
    int finalPosition = holder.getAdapterPosition();
    // Only the first product of the list is shown.
    if (data.data.products != null && data.data.products.size() > 0) {
        holder.main_product.addView(showSegmentProduct(data.data.products.get(0), context));
    } else if (data.data.locations != null) {
        // Locations without a deeplink embed a map in the card. With a deeplink they show nothing
        // inline, and a tap (isClick true) opens the near-by activity instead.
        if(!Utility.isValid(data.data.deeplink))
            setHelpSegmentMain(Module.MAP, gson.toJson(data.data.locations), holder.main_product, finalPosition);
       else{
            if(isClick){
                Intent intent= Utility.getIntentMegobaseActivity(context,"com.syrofen.megobase.handler.NearByMeActivity");
                context.startActivity(intent);
            }
        }
    } else if (data.data.gallery_parent != null) {
        // Gallery rows are added to main_product without clearing it, which relies on the caller
        // having emptied the body beforehand.
        processGallery(data, holder, finalPosition);
    } else if (data.data.instance != null) {
           // Instance hooks add no body view at all. They hide the open indicator and, on a tap,
           // open the detail screen.
           setInstanceData(holder,data.data.instance,data.field_name,isClick);
        }
    else  if (data.data.help != null) {
            setHelpSegmentMain(Module.HELP, gson.toJson(data.data.help), holder.main_product, finalPosition);
        }
        else  if (data.data.survey != null) {
            setHelpSegmentMain(Module.USERSURVEY, gson.toJson(data.data.survey), holder.main_product, finalPosition);
        }
        else  if (data.data.ratingReview != null) {
            setHelpSegmentMain(Module.REVIEW, gson.toJson(data.data.ratingReview), holder.main_product, finalPosition);
        } else if (data.data.userFAQResponse != null) {
            setHelpSegmentMain(Module.USERFAQ, gson.toJson(data.data.userFAQResponse), holder.main_product, finalPosition);
        } else if (data.data.feedBack_config != null) {
            setHelpSegmentMain(Module.FEEDBACK, gson.toJson(data.data.feedBack_config), holder.main_product, finalPosition);
        } else if (data.data.tuotorial != null) {
            setHelpSegmentMain(Module.TUTORIAL, gson.toJson(data.data.tuotorial), holder.main_product, finalPosition);
        } else if (data.data.faq != null) {
            setHelpSegmentMain(Module.FAQ, gson.toJson(data.data.faq), holder.main_product, finalPosition);
        }
    }

    /**
     * Lays the gallery out in rows of up to three cells, inflating a new row at every index
     * divisible by 3 and filling left, centre and right cells in turn. Each row is added to
     * main_product as soon as it is inflated, so later cells are filled on a view that is already
     * attached. With 5 images this gives two rows, the second with only left and centre cells.
     */
    private void processGallery(final SegmentHookResponse data, final Segment_holder segment_holder, final int finalPosition) {
        segment_holder.main_product.setVisibility(View.VISIBLE);
        View v = null;
        for (int i = 0; i < data.data.gallery_parent.gallery.size(); i++) {
            GalleryData image = data.data.gallery_parent.gallery.get(i);
            // three images per gallery row
            int m = i % 3;
            if (m == 0) {
                v = View.inflate(context, R.layout.segment_gallery_hook, null);
                imageView = (ImageView) v.findViewById(R.id.image_leftgallery);
            } else if (m == 1 && v != null) {
                imageView = (ImageView) v.findViewById(R.id.image_centergallery);
            } else if (v != null) {
                imageView = (ImageView) v.findViewById(R.id.image_rightgallery);
            }
            if(imageView !=null){
                imageView.setVisibility(View.VISIBLE);
              Utility.makeImageRequest(image.image_url,context,imageView);
                // The tag holds the image's index in the whole gallery, not in its row, so
                // open_gallery starts at the tapped picture. For example, the centre cell of the
                // second row carries 4.
                imageView.setTag(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int mm = (Integer) v.getTag();
                        System.out.println("SegmentAdapter.onClick check position value" +mm);
                        open_gallery(mm, data.data.gallery_parent);
                    }
                });
                if (m == 0)
                    segment_holder.main_product.addView(v);
            }
        }
    }

    /**
     * Passes the whole gallery to the full-screen viewer as Gson JSON plus the start index.
     * Failures to serialise or to start the activity are only printed.
     */
    private void open_gallery(int mm, GalleryDataParent dataParent) {
        try {
            System.out.println("SegmentAdapter.open_gallery it call for test 1");
            Intent intent = new Intent(context, GalleryViewAdvance_Hook.class);
            intent.putExtra("list_big_images", new Gson().toJson(dataParent, GalleryDataParent.class));
            intent.putExtra("position", mm);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the open indicator, so instance cards show no expand arrow. Only when isClick is true
     * does it start the detail activity by class name, with the instance cubeId as "id" and the
     * card name as "title".
     */
    public void setInstanceData(Segment_holder holder, InstanceHook data,String fieldName,boolean isClick) {
            holder.segment_open.setVisibility(View.GONE);
             if(isClick){
                    Intent intent = new Intent();
                    intent.putExtra("id",data.cubeId);
                    intent.putExtra("title", fieldName);
                    intent.setClassName(context, "com.syrofen.megopublish.view.AppRootDetail");
                    context.startActivity(intent);
                }
    }
    /**
     * Help-style modules store the JSON under the module's name in MeHelpSharedPref before their
     * view is built, then swap that view into linearLayout. MAP parses the JSON as one
     * SegmentLocation, wraps it in a list and shows PublishNearMeMapFragment in a new FrameLayout.
     * The fragment path needs context to be a FragmentActivity, or the cast throws.
     */
    public void setHelpSegmentMain(Module module, String receivedData, LinearLayout linearLayout, int position) {
        System.out.println("SegmentAdapter.setHelpSegmentMain check module name "+module.getName()+"\t\t"+receivedData.toString());
        Fragment frg = null;
        MeHelpSharedPref sharedPref = MeHelpSharedPref.getInstance(context);
        FrameLayout frameLayout =new FrameLayout(context);
        // container id derived from the adapter position
        frameLayout.setId((position+1)*1500);
        Bundle bundle = new Bundle();
        switch (module) {
            case USERSURVEY:
                sharedPref.setUserObject(module.getName(), receivedData.toString());
                View view = new UserSurveyActivity().onCreateView(context);
                linearLayout.removeAllViews();
                linearLayout.addView(view);
                break;
            case FAQ:
                sharedPref.setUserObject(module.getName().toString(), receivedData.toString());
                View view1 = new FaqZomatoTheme(authorisedPreference.getThemeColor()).onCreateView(context);
                linearLayout.removeAllViews();
                linearLayout.addView(view1);
                break;
            case HELP:
                sharedPref.setUserObject(module.getName(), receivedData.toString());
                View view2 = new HelpActivity().onCreateView(context);
                linearLayout.removeAllViews();
                linearLayout.addView(view2);
                break;
            case USERFAQ:
                sharedPref.setUserObject(module.getName(), receivedData.toString());
                View view3 = new UserFAQActivity().onCreateView(context);
                linearLayout.removeAllViews();
                linearLayout.addView(view3);
                break;
            case REVIEW:
                sharedPref.setUserObject(module.getName(), receivedData.toString());
                View view4 = new RatingReviewPropmt().onCreateView(context);
                linearLayout.removeAllViews();
                linearLayout.addView(view4);
                break;
            case FEEDBACK:
                sharedPref.setUserObject(module.getName(), receivedData.toString());
                // Feedback is the only module given the container id, passed along with the
                // context.
                View view5 = new FeedbackActivity().onCreateView(context,frameLayout.getId());
                linearLayout.removeAllViews();
                linearLayout.addView(view5);
                break;
            case TUTORIAL:
                sharedPref.setUserObject(module.getName(), receivedData.toString());
                View view6 = new TutorialActivity().onCreateView(context);
                linearLayout.removeAllViews();
                linearLayout.addView(view6);
                break;
            case MAP:
                ArrayList<SegmentLocation> locations = new ArrayList<>();
                // The JSON is read as one SegmentLocation object, so the map shows at most one
                // location per card.
                SegmentLocation location = gson.fromJson(receivedData.toString(), SegmentLocation.class);
                locations.add(location);
                System.out.println("1234asdf setMapSegmentMain = " + position);
                frg = new PublishNearMeMapFragment();
                bundle.putSerializable("locations", locations);
                frg.setArguments(bundle);
                break;
        }
        // Only the MAP branch sets frg, so help modules skip this block. The fragment is tagged
        // "Map" plus the row position, and the container is added to the layout right after
        // commit(). This works because commit() only schedules the transaction, which runs later
        // on the main thread once the container is attached.
        if (frg != null) {
            linearLayout.removeAllViews();
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("Map" + position);
            if (fragment != null)
                fragmentManager.beginTransaction().remove(fragment);
            fragmentManager.beginTransaction().replace(frameLayout.getId(), frg, "Map" + position).commit();
            linearLayout.addView(frameLayout);
        }
    }

    /**
     * Holds the views shared by both row layouts. Any id missing from the inflated layout comes
     * back null from findViewById, so each code path must touch only the views its layout defines.
     */
    static class Segment_holder extends RecyclerView.ViewHolder {

        public TextView segment_name;
        public ImageView segment_image;
        public ImageView segment_open;
        public LinearLayout main_button, main_title, main_product;

        public Segment_holder(View itemView) {
            super(itemView);
            main_button = (LinearLayout) itemView.findViewById(R.id.main_button);
            segment_name = (TextView) itemView.findViewById(R.id.segment_name);
            segment_open = (ImageView) itemView.findViewById(R.id.segment_open);
            segment_image = (ImageView) itemView.findViewById(R.id.segment_image);
            main_product = (LinearLayout) itemView.findViewById(R.id.main_product);
            main_title = (LinearLayout) itemView.findViewById(R.id.main_title);
        }
    }

    /**
     * Builds a stand-alone product tile from a MecomMainView: title, subtitle, an image or a
     * first-letter badge, prices, up to three custom icons and a tap that opens a category or an
     * item.
     */
    public View showSegmentProduct(final MecomMainView catagory, final Context context) {

        System.out.println("SegmentAdapter.onClick check product is visible or not 3");
        View v = View.inflate(context, R.layout.megosegment_productview_segment, null);
        LinearLayout plate_image_back = (LinearLayout) v.findViewById(R.id.plate_image_back);
        ImageView import_publish = (ImageView) v.findViewById(R.id.publish_pholder);
        ImageView customicon_title1 = (ImageView) v.findViewById(R.id.customicon_title1);
        ImageView customicon_title2 = (ImageView) v.findViewById(R.id.customicon_title2);
        ImageView customicon_title3 = (ImageView) v.findViewById(R.id.customicon_title3);
        LinearLayout main_productview = (LinearLayout) v.findViewById(R.id.main_productview);
        LinearLayout content_title_first_main = (LinearLayout) v.findViewById(R.id.content_title_first_main);
        TextView content_title_first = (TextView) v.findViewById(R.id.content_title_first_new);
        TextView txt_buy = (TextView) v.findViewById(R.id.txt_buy);
        LinearLayout txt_bycross = (LinearLayout) v.findViewById(R.id.txt_bycross);
        TextView cancelled_amount = (TextView) v.findViewById(R.id.cancelled_amount);
        ImageView content_image = (ImageView) v.findViewById(R.id.content_image);
        TextView percent_amount = (TextView) v.findViewById(R.id.percent_amount);
        TextView content_title = (TextView) v.findViewById(R.id.content_title);
        TextView content_subtitle = (TextView) v.findViewById(R.id.content_subtitle);
        LinearLayout custom_icon_main = (LinearLayout) v.findViewById(R.id.custom_icon_main);
        MegoSegmentPreference segmentPreference = new MegoSegmentPreference(context);
        String SYMBOL_CURRENCY = null;
        // Currency symbol priority: the stored segment_curency_symbol preference, then the
        // product's own currencysymbol, then an empty string.
        if (Utility.isValid(segmentPreference.getString("segment_curency_symbol"))) {
            SYMBOL_CURRENCY = Utility.getCurrencySymbol(segmentPreference.getString("segment_curency_symbol"));
        } else if (Utility.isValid(catagory.currencysymbol))
            SYMBOL_CURRENCY = Utility.getCurrencySymbol(catagory.currencysymbol);
        else {
            SYMBOL_CURRENCY = "";
        }
        content_title.setText("");
        content_subtitle.setText("");
        percent_amount.setText("");
        txt_buy.setText("");
        cancelled_amount.setText("");
        txt_bycross.setVisibility(View.GONE);
        content_title.setText(catagory.tittle.trim());
        content_subtitle.setText(catagory.subtittle);
        cancelled_amount.setTypeface(null, Typeface.NORMAL);
        // Without an image URL, the first character of the title is shown on the first colour
        // code, so an empty title throws here.
        if (!Utility.isValid(catagory.imageUrl)) {

            String[] megosegment_color_code = context.getResources().getStringArray(R.array.megosegment_color_code);
            content_title_first.setText(Character.valueOf(catagory.tittle.charAt(0)).toString());
            content_title_first_main.setVisibility(View.VISIBLE);
            content_image.setVisibility(View.GONE);
            content_title_first_main.setBackgroundColor(Color.parseColor(megosegment_color_code[0]));
            content_title_first_main.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.megosegment_theme15_partial22);
            content_title_first_main.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.megosegment_theme15_partial22);
            plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(0, 0));

        } else {
            content_title_first_main.setVisibility(View.GONE);
            content_image.setVisibility(View.VISIBLE);
            content_image.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.megosegment_theme15_partial22);
            content_image.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.megosegment_theme15_partial22);

            Utility.makeImageRequest(content_image, import_publish, catagory.imageUrl, context.getApplicationContext(), (int) context.getResources().getDimension(R.dimen.megosegment_theme15_partial22), (int) context.getResources().getDimension(R.dimen.megosegment_theme15_partial22));
        }
        // Prices that are missing or unparsable fall back to 0, and the checks below treat 0 as
        // "no price".
        Float prev_price = 0f;
        try {
            prev_price = Float.parseFloat(catagory.prevprice);
        } catch (Exception ew) {
            ew.printStackTrace();
        }
        Float inapp_price = 0f;
        try {
            inapp_price = Float.parseFloat(catagory.currentinappprice);
        } catch (Exception ew) {
            ew.printStackTrace();
        }
        // Shows the discount block only when both prices are set, differ as strings and are both
        // non-zero. For prev "500" and current "400", cancelled_amount shows the 400 price,
        // txt_buy the 500 price, and percent_amount the calcDiscount result. "500" and "500.0"
        // differ as strings, so they still take this branch.
        if (Utility.isValid(catagory.prevprice) && Utility.isValid(catagory.currentinappprice) && !catagory.prevprice.equalsIgnoreCase(catagory.currentinappprice) && (inapp_price != 0) && (prev_price != 0)) {
            cancelled_amount.setVisibility(View.VISIBLE);
            txt_buy.setVisibility(View.VISIBLE);
            percent_amount.setVisibility(View.VISIBLE);
            txt_bycross.setVisibility(View.VISIBLE);
            cancelled_amount.setText(Utility.getPricewithSymbol(SYMBOL_CURRENCY, catagory.currentinappprice, context));
            txt_buy.setText(Utility.getPricewithSymbol(SYMBOL_CURRENCY, catagory.prevprice, context));
            percent_amount.setText(Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice) + " % " + context.getResources().getString(R.string.megosegment_itemperleft));
        }
        else if (Utility.isValid(catagory.prevprice) && prev_price != 0) {
            cancelled_amount.setVisibility(View.VISIBLE);
            cancelled_amount.setText(Utility.getPricewithSymbol(SYMBOL_CURRENCY, catagory.prevprice, context));
        }
        // Custom icons appear only when custom_icon_position is "1". They fill the three icon
        // slots in order, and the loop stops after the third URL.
        if (catagory.custom_icon_position != null && catagory.custom_icon != null && catagory.custom_icon.size() > 0 && catagory.custom_icon_position.equalsIgnoreCase("1")) {

            int index = 0;
            custom_icon_main.setVisibility(View.VISIBLE);
            ImageView imageView = null;
            for (String url : catagory.custom_icon) {
                if (index == 0)
                    imageView = customicon_title1;
                else if (index == 1)
                    imageView = customicon_title2;
                else if (index == 2)
                    imageView = customicon_title3;
                Utility.makeImageRequest(imageView, url, context.getApplicationContext(), (int) context.getResources().getDimension(R.dimen.megosegment_custom_icon_size), (int) context.getResources().getDimension(R.dimen.megosegment_custom_icon_size));
                if (++index > 2)
                    break;
            }
        }

        // Type "category" opens the main activity with a Gson copy of the title and
        // product_cubeid, flagged fromsegment. Type "item" opens the item detail activity with
        // product_cubeid as both the direct and the parent box id. Other types, or no type, do
        // nothing.
        main_productview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (Utility.isValid(catagory.type)) {
                        Bundle b = new Bundle();
                        Intent intent = new Intent();
                        if (catagory.type.equalsIgnoreCase("category")) {
                            intent.setClassName(context, "com.syrofen.megopublish.view.AppMainActitivty").addCategory(Intent.CATEGORY_DEFAULT);
                            Gson gson = new Gson();
                            MecomMainView catagory2 = new MecomMainView();
                            catagory2.tittle = catagory.tittle;
                            catagory2.product_cubeid = catagory.product_cubeid;
                            catagory2.type = "category";
                            intent.putExtra("id", "1");
                            intent.putExtra("type", "category");
                            b.putString("details", "" + gson.toJson(catagory2, MecomMainView.class));
                            b.putBoolean("fromsegment", true);
                            intent.putExtra("details", b);
                            context.startActivity(intent);
                        } else if (catagory.type.equalsIgnoreCase("item")) {
                            System.out.println("SegmentAdapter.onClick check iyem is call segment");
                            System.out.println("SegmentAdapter.onClick check product "+catagory.boxId);
                            intent.setClassName(context, "com.syrofen.megopublish.view.ItemDetailActivity").addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("boxiddirect", catagory.product_cubeid);
                            intent.putExtra("fromdirect", false);
                            intent.putExtra("titlepush", catagory.tittle);
                            intent.putExtra("box_parant", catagory.product_cubeid);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return v;
    }

    /**
     * Draws a themed button in main_button. A field_name containing "http" loads an icon from the
     * button object's own field_name instead of using the text. Tapping opens the redeem prompt
     * when the hook has a buttons object.
     */
    private void processButton(final SegmentHookResponse data, Segment_holder holder, int position) {
        System.out.println("SegmentAdapter.processButton check for test value uu"+data);
        System.out.println("SegmentAdapter.processButton check for test value gg"+data.data);
        System.out.println("SegmentAdapter.processButton check for test value jjj"+data.data.buttons);
        holder.main_button.removeAllViews();
        holder.main_button.setVisibility(View.VISIBLE);
        final SegmentButton segmentButton=data.data.buttons;
        View view = View.inflate(context, R.layout.segment_button_hook, null);
        Button btn_left = (Button) view.findViewById(R.id.btn_left);
       MegoBaseRippleView ripple = (MegoBaseRippleView) view.findViewById(R.id.buttonleft);
        ImageView icon_left = (ImageView) view.findViewById(R.id.icon_left);
        ripple.setRippleDuration(MeBaseUtility.RippleDurationTime);
        ripple.setRippleColormegobase("#ffffff");
        Utility.getDrawableTheme(btn_left, authorisedPreference.getThemeColor());
        btn_left.setVisibility(View.VISIBLE);
        ripple.setVisibility(View.VISIBLE);
        if(!data.field_name.contains("http")){
            btn_left.setText(data.field_name);
        }
        else{
            icon_left.setVisibility(View.VISIBLE);
            Utility.makeImageRequest(icon_left,segmentButton.field_name,context,30,30);
        }
        ripple.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MegoBaseRippleView rippleView) {

                if(data.data.buttons!=null)
                    openReedemPrompt(segmentButton, rippleView);
            }
        });
        holder.main_button.addView(view);
    }
    /**
     * Confirmation dialog for a button. OK uses the callout (call, message, email popup) when
     * present. Otherwise it opens an http deeplink through ACTION_VIEW after getDeepLinkWithToken,
     * or parses a non-http deeplink with callDeeplinkButton. The dialog is dismissed in every
     * case.
     */
    public void openReedemPrompt(final SegmentButton segmentButton,final MegoBaseRippleView view) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.megosegment_reedemprompt);
        TextView main_title = (TextView) dialog.findViewById(R.id.main_title);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        main_title.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("MegoBaseTheme21Basic.onClick check itl call 1 outer"+boxid);
                System.out.println("MegoBaseTheme21Basic.onClick check itl call 2");
                if( segmentButton.callout!=null){
                    initButtonCall(segmentButton.callout,view);
                }
                else if (Utility.isValid(segmentButton.deeplink)){
                    if (segmentButton.deeplink.contains("http")) {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getDeepLinkWithToken(segmentButton.deeplink)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        callDeeplinkButton(context, segmentButton.deeplink);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Anchors a popup below the tapped view and shows only the actions whose callout field is
     * valid: message, email dialog or phone call. The x offset is half the anchor's layout width,
     * so a MATCH_PARENT width of -1 gives 0 and WRAP_CONTENT of -2 gives -1.
     */
    public void initButtonCall(SegmentCall segmentButton, View v) {

        View customView = View.inflate(context, R.layout.megosegment_buttoncall_segment, null);
        final PopupWindow default_prompt = new PopupWindow(context);
        default_prompt.setContentView(customView);
        default_prompt.setWidth((int) context.getResources().getDimension(R.dimen.megosegment_segment_buttonpopup_width));
        default_prompt.setHeight((int) context.getResources().getDimension(R.dimen.megosegment_segment_buttonpopup_height));
        default_prompt.setFocusable(true);
        default_prompt.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        default_prompt.showAsDropDown(v, (v.getLayoutParams().width) / 2, -(int) context.getResources().getDimension(R.dimen.megosegment_segment_emaildialog_));
        LinearLayout call_main = (LinearLayout) customView.findViewById(R.id.call_main);
        LinearLayout email_main = (LinearLayout) customView.findViewById(R.id.email_main);
        MegoBaseRippleView ripple_call = (MegoBaseRippleView) customView.findViewById(R.id.ripple_call);
        MegoBaseRippleView ripple_message = (MegoBaseRippleView) customView.findViewById(R.id.ripple_message);
        MegoBaseRippleView ripple_email = (MegoBaseRippleView) customView.findViewById(R.id.ripple_email);
        TextView message = (TextView) customView.findViewById(R.id.message);
        ripple_call.setRippleDuration(MeBaseUtility.RippleDurationTime);
        ripple_call.setRippleColormegobase(authorisedPreference.getThemeColor());
        ripple_message.setRippleDuration(MeBaseUtility.RippleDurationTime);
        ripple_message.setRippleColormegobase(authorisedPreference.getThemeColor());
        ripple_email.setRippleDuration(MeBaseUtility.RippleDurationTime);
        ripple_email.setRippleColormegobase(authorisedPreference.getThemeColor());
        if (Utility.isValid(segmentButton.message)) {
            ripple_message.setVisibility(View.VISIBLE);
            ripple_message.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(MegoBaseRippleView rippleView) {
                    Utility.sendMail1(context, segmentButton.message);
                }
            });
        }
        if (Utility.isValid(segmentButton.email)) {
            ripple_email.setVisibility(View.VISIBLE);
            ripple_email.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(MegoBaseRippleView rippleView) {
                    callEmalDialog(segmentButton.email);
                }
            });
        }
        if (Utility.isValid(segmentButton.call)) {
            ripple_call.setVisibility(View.VISIBLE);
            ripple_call.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(MegoBaseRippleView rippleView) {
                    Utility.phone_Calling(segmentButton.call, context);
                }
            });
        }
    }
    /**
     * Email form pre-filled with the receiver address. Posting sends the typed address and message
     * through RestApiController with request code 22, image "NA" and an empty devemail. The dialog
     * closes at once without waiting for the reply, which is only logged.
     */
    public void callEmalDialog(String receiver) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mgopublish_email_segment);
        MegoBaseRippleView cancelbtn = (MegoBaseRippleView) dialog.findViewById(R.id.cancelbtn);
        MegoBaseRippleView postbtn = (MegoBaseRippleView) dialog.findViewById(R.id.postbtn);
        final EditText editText_feedback_email = (EditText) dialog.findViewById(R.id.editText_feedback_email);
        final EditText editText_feedback_text = (EditText) dialog.findViewById(R.id.editText_feedback_text);
        Button cancelbtnforText = (Button) dialog.findViewById(R.id.cancelbtnforText);
        Button postbtnforText = (Button) dialog.findViewById(R.id.postbtnforText);
        editText_feedback_email.setText(receiver);
        cancelbtn.setRippleDuration(MeBaseUtility.RippleDurationTime);
        cancelbtn.setRippleColormegobase("#ffffff");
        postbtn.setRippleDuration(MeBaseUtility.RippleDurationTime);
        postbtn.setRippleColormegobase("#ffffff");
        cancelbtnforText.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        postbtnforText.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        cancelbtn.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(MegoBaseRippleView rippleView) {
                dialog.dismiss();

            }
        });
        postbtn.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(MegoBaseRippleView rippleView) {
                FeedbackSubmitionSegment feedbackSubmitionBean = new FeedbackSubmitionSegment(context);
                feedbackSubmitionBean.email = editText_feedback_email.getText().toString();
                feedbackSubmitionBean.devemail = "";
                feedbackSubmitionBean.message = editText_feedback_text.getText().toString();
                feedbackSubmitionBean.image = "NA";
                System.out.println("SegmentAdapter.onErrorObtained not add feedback outer");
                new RestApiController(context, new Response() {
                    @Override
                    public void onResponseObtained(Object data, int message, boolean stored) {
                        System.out.println("SegmentAdapter.onResponseObtained success full add  feedback");
                    }

                    @Override
                    public void onErrorObtained(String error, int errCode) {
                        System.out.println("SegmentAdapter.onErrorObtained not add feedback" + error);
                    }

                }, 22, false).getSubmitResponce(feedbackSubmitionBean);
                System.out.println("SegmentAdapter.onErrorObtained not add feedback outer1");
                dialog.dismiss();


            }
        });
        dialog.show();

    }
    /**
     * Splits the deeplink on ':' and does nothing unless there are at least two parts. For
     * "category:ABC", data[0] is "category" and data[1] is "ABC". The deep-link activity class is
     * loaded by reflection. The title picks page-like targets, where data[0] names the activity
     * and data[1] is the box id. Otherwise data[0] selects category or detail, with data[1] as the
     * id. Any exception is printed and nothing starts.
     */
    public void callDeeplink(Context context, String deeplink, String title) {
        String[] data = deeplink.split(":");
        if(data.length > 1) {
            try {
                if (data[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {
                    Class clas = Class.forName(data[0]);
                    Intent baseActivity = new Intent(context, clas);
                    baseActivity.putExtra("title", data[1]);
                    baseActivity.putExtra("pos_tab", "1");
                    context.startActivity(baseActivity);
                } else if (title.equalsIgnoreCase("pages") || title.equalsIgnoreCase("events") || title.equalsIgnoreCase("url") ||
                        title.equalsIgnoreCase("web") || title.equalsIgnoreCase("products")) {
                    Intent baseActivity = Utility.getIntentMegobaseActivity(context,data[0]);
                    baseActivity.putExtra("title", title);
                    baseActivity.putExtra("Boxid", data[1]);
                    context.startActivity(baseActivity);
                } else if (title.equalsIgnoreCase("contactus") || title.equalsIgnoreCase("gallery")) {
                    Intent baseActivity = Utility.getIntentMegobaseActivity(context,data[0]);
                    baseActivity.putExtra("title", title);
                    context.startActivity(baseActivity);
                } else if (data[0].equalsIgnoreCase("category")) {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    intent.setClassName(this.context, "com.syrofen.megopublish.view.AppMainActitivty").addCategory(Intent.CATEGORY_DEFAULT);
                    Gson gson = new Gson();
                    MecomMainView catagory2 = new MecomMainView();
                    catagory2.tittle = title;
                    catagory2.product_cubeid = data[1];
                    catagory2.type = "category";
                    intent.putExtra("id", "1");
                    intent.putExtra("type", "category");
                    b.putString("details", "" + gson.toJson(catagory2, MecomMainView.class));
                    b.putBoolean("fromsegment", true);
                    intent.putExtra("details", b);
                    this.context.startActivity(intent);
                } else if (data[0].equalsIgnoreCase("detail")) {
                    Intent intent = new Intent();
                    intent.setClassName(this.context, "com.syrofen.megopublish.view.ItemDetailActivity").addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("boxiddirect", data[1]);
                    intent.putExtra("fromdirect", false);
                    intent.putExtra("titlepush", title);
                    intent.putExtra("box_parant", data[1]);
                    this.context.startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same split as callDeeplink, but every target is chosen from data[0] and the title comes from
     * the link itself. "detail:Shoes:BOX1" opens item BOX1 titled Shoes. Page, category and detail
     * links need a third part. With only two, data[2] throws, the catch prints it and nothing
     * opens.
     */
    public void callDeeplinkButton(Context context, String deeplink) {
        String[] data = deeplink.split(":");
        if(data.length > 1) {
            String id = data[0];
            try {
                if (data[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {
                    Class clas = Class.forName(data[0]);
                    Intent baseActivity = new Intent(context, clas);
                    baseActivity.putExtra("title", data[1]);
                    baseActivity.putExtra("pos_tab", "1");
                    context.startActivity(baseActivity);
                } else if (id.equalsIgnoreCase("pages") || id.equalsIgnoreCase("events") || id.equalsIgnoreCase("url") ||
                        id.equalsIgnoreCase("web") || id.equalsIgnoreCase("products")) {
                    Intent baseActivity = Utility.getBaseDeepLink(data[0], context);
                    baseActivity.putExtra("title", data[1]);
                    baseActivity.putExtra("Boxid", data[2]);
                    context.startActivity(baseActivity);
                } else if (id.equalsIgnoreCase("contactus") || id.equalsIgnoreCase("gallery")) {
                    Intent baseActivity = Utility.getBaseDeepLink(data[0], context);
                    baseActivity.putExtra("title", data[1]);
                    context.startActivity(baseActivity);
                } else if (data[0].equalsIgnoreCase("category")) {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    intent.setClassName(this.context, "com.syrofen.megopublish.view.AppMainActitivty").addCategory(Intent.CATEGORY_DEFAULT);
                    Gson gson = new Gson();
                    MecomMainView catagory2 = new MecomMainView();
                    catagory2.tittle = data[1];
                    catagory2.product_cubeid = data[2];
                    catagory2.type = "category";
                    intent.putExtra("id", "1");
                    intent.putExtra("type", "category");
                    b.putString("details", "" + gson.toJson(catagory2, MecomMainView.class));
                    b.putBoolean("fromsegment", true);
                    intent.putExtra("details", b);
                    this.context.startActivity(intent);
                } else if (id.equalsIgnoreCase("detail")) {
                    Intent intent = new Intent();
                    intent.setClassName(this.context, "com.syrofen.megopublish.view.ItemDetailActivity").addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("boxiddirect", data[2]);
                    intent.putExtra("fromdirect", false);
                    intent.putExtra("titlepush", data[1]);
                    intent.putExtra("box_parant", data[2]);
                    this.context.startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only when the adapter was built with this particular parent box id does it append aff_sub
     * (the user's id) and aff_sub2 (the token key). The parameters start with '&', so the link is
     * expected to already carry a query string. For every other parent id, and for the
     * three-argument constructor, the link is returned unchanged.
     */
    private String getDeepLinkWithToken(String deeplink){
        System.out.println("SegmentAdapter.getDeepLinkWithToken check parentboxid"+parentboxid);
        if(parentboxid!=null && parentboxid.equalsIgnoreCase("1EW0KE9J2")){
            System.out.println("SegmentAdapter.getDeepLinkWithToken check value");
            deeplink=deeplink+"&aff_sub="+authorisedPreference.getMewardId()+"&aff_sub2=" +authorisedPreference.getTokenKey();
            System.out.println("SegmentAdapter.getDeepLinkWithToken check value");
        }
        System.out.println("SegmentAdapter.getDeepLinkWithToken check deeplink value");
        return deeplink;
    }
}
