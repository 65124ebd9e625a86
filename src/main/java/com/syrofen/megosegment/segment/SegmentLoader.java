/*
 * Fills a RecyclerView with segments fetched one at a time from a REST service, asking for the
 * next one when the user reaches the end of the content. Each constructor holds the context
 * weakly, stores the theme id in the static SegmentUtility.themeId, builds the item loaders and
 * resolves the action bar height. An initSegment method then wires the adapter and, for scrolling
 * hosts, a listener that calls requestSegment. canScroll asks for more after the first layout when
 * the content does not fill the screen. requestSegment sends the request for mSegments at index
 * and advances it, and onResponseObtained turns the reply into adapter items by segment type.
 */
package com.syrofen.megosegment.segment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.eventpage.Event;
import com.syrofen.megosegment.eventpage.EventPageSegmentLoader;
import com.syrofen.megosegment.homepage.HomePageSegItemLoader;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.pagebuilder.Datum;
import com.syrofen.megosegment.rest.incoming.SegementRequest;
import com.syrofen.megosegment.rest.outgoing.Segment;
import com.syrofen.megosegment.rest.outgoing.SegmentHookResponse;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;
import com.syrofen.megosegment.segment.socket.Response;
import com.syrofen.megosegment.segment.socket.RestApiController;
import com.syrofen.megosegment.testimonials.TestmonialLoader;
import com.syrofen.megosegment.testimonials.incoming.TestmonialMain;
import com.syrofen.megosegment.urlpage.ElementMyurl;
import com.syrofen.megosegment.urlpage.Url;
import com.syrofen.megosegment.urlpage.UrlPageSegmentLoader;
import com.syrofen.megosegment.util.Utility;

import dmax.dialog.SpotsDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public  class SegmentLoader implements Response{

	/**
	 * Held weakly so the loader does not keep the screen alive; the initSegment variants with a
	 * scrolling host cast it to Activity, so it must be one there.
	 */
	private WeakReference<Context> mContext;
	private SegmentAdapter segmentAdapter;
	/**
	 * Ordered list of segments to load; its order is the order in which replies are requested and
	 * shown.
	 */
	private ArrayList<Segment> mSegments;
	public ArrayList<SegmentResponse> adapterDataLocal;
	/**
	 * Position of the next segment to request. It grows on every requestSegment call while
	 * mSegments is non-null, even past the end, and a reply carries the value it had when its
	 * request was sent.
	 */
	private int index;
	/**
	 * Passed only to the adapter built in the NestedScrollView variant of initSegment; the other
	 * variants use the three-argument adapter constructor.
	 */
	private String boxid,parent_boxid;

	/**
	 * Collects the responses that fall through to the SegmentHookResponse branch of
	 * onResponseObtained.
	 */
	private ArrayList<SegmentResponse> adapterData = new ArrayList<>();
	
	/**
	 * Progress dialog opened by each request and dismissed when its reply or error arrives.
	 */
	private SpotsDialog spotdialog;

	private Gson gson;
	
	/**
	 * Set by canScroll when the content is taller than the screen after its first layout.
	 */
	public boolean isScroll;
	/**
	 * Pixel height of the theme's actionBarSize; stays 0 when the theme does not resolve that
	 * attribute.
	 */
	private int actionBarHeight;
	public RecyclerView segment_list;
    public NestedScrollView frame_main_maxim;
    private ViewGroup main_scrollall;
    /**
     * View whose size decides when to load more: the last child of the scroll view, or the
     * RecyclerView itself.
     */
    private View scroll_child;
    private HomePageSegItemLoader segmentItemLoader;
	private EventPageSegmentLoader eventPageSegmentLoader;
	/**
	 * Starts false and is cleared by every request, so scroll listeners send no second request
	 * until onResponseObtained sets it again.
	 */
	public boolean isrecyclarenable;

   public SegmentLoader(Context mContext, ArrayList<Segment> mSegments, int themeId) {
	   this.mContext = new WeakReference<Context>(mContext);
	   this.mSegments=mSegments;
	   // The theme id lives in a static field, so the most recently built loader decides it for
	   // all of them.
	   SegmentUtility.themeId=themeId;
	   this.segmentItemLoader=new HomePageSegItemLoader(mContext,themeId);
	   this.eventPageSegmentLoader= new EventPageSegmentLoader(mContext,themeId);

	   TypedValue tv = new TypedValue();
	   if ( this.mContext.get().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true) ){
		   actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,this.mContext.get().getResources().getDisplayMetrics());
	   }
	}

	public SegmentLoader(Context mContext, ArrayList<Segment> mSegments, int themeId, String boxid){
		this.mContext = new WeakReference<Context>(mContext);
		this.mSegments=mSegments;
		SegmentUtility.themeId=themeId;
		this.boxid=boxid;
		this.segmentItemLoader=new HomePageSegItemLoader(mContext,themeId);
		this.eventPageSegmentLoader= new EventPageSegmentLoader(mContext,themeId);
		TypedValue tv = new TypedValue();
		if ( this.mContext.get().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true) ) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, this.mContext.get().getResources().getDisplayMetrics());
		}
	}

	public SegmentLoader(Context mContext, ArrayList<Segment> mSegments, int themeId, String boxid, String parent_boxid){
		this.mContext = new WeakReference<Context>(mContext);
		this.mSegments=mSegments;
		SegmentUtility.themeId=themeId;
		this.boxid=boxid;
		this.parent_boxid=parent_boxid;
		this.segmentItemLoader=new HomePageSegItemLoader(mContext,themeId);
		this.eventPageSegmentLoader= new EventPageSegmentLoader(mContext,themeId);
		TypedValue tv = new TypedValue();
		if ( this.mContext.get().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true) ) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, this.mContext.get().getResources().getDisplayMetrics());
		}
	}

   /**
    * The returned layout must still be added by the caller; this variant loads more from the outer
    * scroll view's position.
    */
   public  View initSegment(final NestedScrollView mainView) {

	   frame_main_maxim=mainView;
       scroll_child =frame_main_maxim.getChildAt(frame_main_maxim.getChildCount()-1);
	   View inflate=View.inflate(mContext.get(), R.layout.megosegment_main_segment, null);
	   segment_list= (RecyclerView) inflate.findViewById(R.id.segment_list);
	   segmentAdapter =new SegmentAdapter(mContext.get(), this,mSegments,boxid,parent_boxid);
	   segment_list.setAdapter(segmentAdapter);
	   segment_list.setLayoutManager(new LinearLayoutManager(mContext.get()));
       segment_list.setItemAnimator(new DefaultItemAnimator());
	   // With nested scrolling off, the outer NestedScrollView does all scrolling and the list is
	   // measured at its full height.
	   ViewCompat.setNestedScrollingEnabled(segment_list, false);

       final Window win= ((Activity)mContext.get()).getWindow();
       final View view=win.getDecorView();
       // The soft keyboard then neither resizes nor pans the window.
       win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


       mainView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
           @Override
           public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
			   System.out.println("SegmentLoader.onScrollChange check it is remove focus before"+view.isFocused());
			   if(!view.isFocused())
			   view.clearFocus();
			   System.out.println("SegmentLoader.onScrollChange check it is remove focus"+((Activity)mContext.get()).getWindow().getDecorView().isFocused());

			   // load the next segment once the content has been scrolled to its bottom, unless one
			   // is still loading: a request clears isrecyclarenable until its reply, and while index
			   // is 0 none has been made
			   int diff = (scroll_child.getBottom()-(mainView.getHeight()+mainView.getScrollY()));
			   System.out.println("SegmentLoader.initSegment check for test1s in scroll"+(mainView.getHeight()+mainView.getScrollY())+"\t\t"+diff);
               // diff is 0 only when the viewport bottom meets the child's bottom exactly: bottom
               // 2400, height 1800, scrollY 600 gives 2400 - 2400 = 0.
               if (diff==0 && (isrecyclarenable || index==0)){
                   requestSegment();
               }
           }
       });
	   canScroll();
	   return inflate;
    }

	/**
	 * No scroll listener is attached here, so further segments come only from canScroll or from
	 * outside calls to requestSegment.
	 */
	public  View initSegment() {

		View inflate=View.inflate(mContext.get(), R.layout.megosegment_main_segment, null);
		segment_list= (RecyclerView) inflate.findViewById(R.id.segment_list);
		segmentAdapter =new SegmentAdapter(mContext.get(), this,mSegments);
		segment_list.setAdapter(segmentAdapter);
		segment_list.setLayoutManager(new LinearLayoutManager(mContext.get()));
		segment_list.setItemAnimator(new DefaultItemAnimator());
		ViewCompat.setNestedScrollingEnabled(segment_list, false);

		canScroll();
		return inflate;
	}

    public void initSegment(RecyclerView mainView) {
        this.segment_list=mainView;
		System.out.println("SegmentLoader.canScroll its call demo 1");
        scroll_child =mainView;
        segment_list.setLayoutManager(new LinearLayoutManager(mContext.get()));
        segmentAdapter =new SegmentAdapter(mContext.get(), this,mSegments);
        segment_list.setAdapter(segmentAdapter);
		segment_list.setItemAnimator(new DefaultItemAnimator());

		final View view = ((Activity) mContext.get()).getWindow().getDecorView();

		segment_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				System.out.println("123456789 called inside scrolled");
				// True once the last item is on screen: 10 items with last visible position 9
				// gives 10 <= 10. Unlike the scroll-view variant, index 0 does not pass, so the
				// first request comes from canScroll.
				if (segment_list.getLayoutManager().getItemCount() <= ((LinearLayoutManager) segment_list.getLayoutManager()).findLastVisibleItemPosition() +1) {
					if (isrecyclarenable) {
						requestSegment();
					}
				}
			}
		});
	   canScroll();
    }

	public void canScroll(){
		// A one-shot check after the next layout pass, made once per canScroll call.
		scroll_child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					// Removed first so the check runs only once; before Jelly Bean the same method
					// had the older name.
					scroll_child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					scroll_child.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				if(scroll_child.getHeight() <= Utility.getHeight(mContext.get())){
					// When content is short, the adapter first shows data it already holds; only
					// when it holds no more than the visible children is a new segment requested.
					if (segmentAdapter.getAdapterDataSize()> segment_list.getChildCount()){
						segmentAdapter.setAdapterData();
					}else {
						requestSegment();
					}
				} else {
					isScroll=true;
                }
			}
		});
	}

	public void requestSegment() {

		System.out.println("SegmentLoader.canScroll its call demo 4");
		// Cleared before anything else so scroll events that arrive while the request is pending
		// cannot start another.
		isrecyclarenable=false;

           if (mSegments!=null) {
           	if (index< mSegments.size() ){
				spotdialog=Utility.startProgressDialog(mContext.get(),"");
				// The segment id is sent as a string, and index is passed as the position so the
				// reply maps back to this segment.
				SegementRequest segementRequest = new SegementRequest(mContext.get(), String.valueOf(mSegments.get( index).segmentid), mSegments.get(index).segmenttype);
				new RestApiController(mContext.get(), this, index, false).getSegmentData(segementRequest);
			}
           	// Advanced even when no request is sent: with 3 segments, calls at index 0, 1 and 2
           	// send requests, and the call at 3 sends none and leaves isrecyclarenable false, so
           	// loading stops.
           	index++;
           }
	}

	@Override
	public void onResponseObtained(Object result, int position, boolean isBackGround) {
		// Created on the first reply and reused for later ones.
		if(gson==null)
			 gson = new Gson();
		try {
			System.out.println("SegmentLoader.onResponseObtained check response rrrr" + position + "\t\t" + result.toString());
			ArrayList<SegmentResponse> data=new ArrayList<>();
			// Types are matched ignoring case; the five card types pass fixed codes to
			// getCardConfig: largecard 4, mediumcard 5, smallcard 6, thumbcard 7, iconcard 8.
			if(mSegments.get(position).segmenttype.equalsIgnoreCase("largecard")){
				data = segmentItemLoader.getCardConfig(result.toString(), 4);
				segmentAdapter.setAdapterData(data);
			} else if(mSegments.get(position).segmenttype.equalsIgnoreCase("smallcard")){
				data = segmentItemLoader.getCardConfig(result.toString(), 6);
				segmentAdapter.setAdapterData(data);
			} else if(mSegments.get(position).segmenttype.equalsIgnoreCase("thumbcard")){
				data = segmentItemLoader.getCardConfig(result.toString(), 7);
				segmentAdapter.setAdapterData(data);
			} else if(mSegments.get(position).segmenttype.equalsIgnoreCase("mediumcard")){
				data = segmentItemLoader.getCardConfig(result.toString(), 5);
				segmentAdapter.setAdapterData(data);
			} else if(mSegments.get(position).segmenttype.equalsIgnoreCase("iconcard")){
				data = segmentItemLoader.getCardConfig(result.toString(), 8);
				segmentAdapter.setAdapterData(data);
			} else if(mSegments.get(position).segmenttype.equalsIgnoreCase("pageelement")) {
				// Parsed as Datum and given view type 9 before being added as a single item.
				SegmentResponse data1 = gson.fromJson(result.toString(), Datum.class);
				data1.viewtype=9;
				segmentAdapter.setAdapterData(data1);
			}else  if(mSegments.get(position).segmenttype.equalsIgnoreCase("eventpage")){
					Event event = gson.fromJson(result.toString(), Event.class);
					data = eventPageSegmentLoader.getData(event);
					segmentAdapter.setAdapterData(data);
			}else  if(mSegments.get(position).segmenttype.equalsIgnoreCase("testimonial")) {
				TestmonialMain main=gson.fromJson(result.toString(), TestmonialMain.class);
				// This reads main.testimonial.content without a null check. If that throws, the
				// catch below dismisses the dialog and sets isrecyclarenable again.
				data.addAll(new TestmonialLoader(mContext.get()).getData(main.testimonial.content));
				segmentAdapter.setAdapterData(data);
			}
			else  if(mSegments.get(position).segmenttype.equalsIgnoreCase("urlpage")) {
				Url main=gson.fromJson(result.toString(), Url.class);

					// If the url loader yields no combined element, each raw element becomes its
					// own item; otherwise the single combined element is added.
					ElementMyurl elementMyurl = new UrlPageSegmentLoader(mContext.get(), SegmentUtility.themeId).getSegmentData(main.elements);
					if (elementMyurl==null){
						data.addAll(main.elements);
					}else {
						data.add(elementMyurl);
					}
				segmentAdapter.setAdapterData(data);
			}
			else {
				// Any type not matched above, such as hook or external, is read as a
				// SegmentHookResponse.
				SegmentResponse segmentResponse= gson.fromJson(result.toString(),  SegmentHookResponse.class);
				adapterData.add(segmentResponse);
				segmentAdapter.setAdapterData(segmentResponse);
				System.out.println("<<<checking SegmentLoader.onResponseObtained " + ((SegmentHookResponse) segmentResponse ).field_view);
			}

				// This is reached only when parsing succeeds. On an exception the catch below
				// closes the progress dialog.
				spotdialog.dismiss();
				isrecyclarenable=true;

        }catch (Exception e){
			System.out.println("SegmentLoader.onResponseObtained check exception in main"+e);
			e.printStackTrace();
			spotdialog.dismiss();
			isrecyclarenable=true;
        }
	}

	@Override
	public void onErrorObtained(String result, int position) {
		// The failed segment is not retried: index already moved on, so a failure at index 2 goes
		// straight to a request for index 3.
		spotdialog.dismiss();
		requestSegment();
	}

}
