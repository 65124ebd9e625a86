/*
 * Binds event data onto already-inflated row views, with one public binder per layout variant;
 * each binder looks up views by the ids of its own layout. Every binder does nothing unless
 * isdatareceived is true and the record is non-null. It then fills date, title, venue and
 * HTML-rendered description, and loads the icon from an http URL through the image loader or
 * Picasso, or from a local file path. It also wires a calendar control to start
 * CalendarEventActivity with the record as the "elementEvent" extra. eventMaxim instead turns a
 * whole Event into pager fragments with indicator dots, keeping page state in instance fields that
 * its listeners share. The static helpers parseDateToddMMyyyy and checknull normalise date and
 * icon strings for the binders.
 */
package com.syrofen.megosegment.eventpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.homepage.RoundedTransformation;
import com.syrofen.megosegment.homepage.RoundedImageView;
import com.syrofen.megosegment.eventpage.ExpandableTextView.OnExpandStateChangeListener;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megopublish.util.MegoBaseRippleView.OnRippleCompleteListener;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EventViewController {
	private Context context;
	Event event;
	ImageLoader imageloader;
	
	/**
	 * Only the context argument is stored. Every binder takes its own context parameter, which
	 * shadows this field, and uses that one for intents, resources and image loading.
	 */
	public EventViewController(Context context) {
		this.context = context;
		
		this.event= event;
		this.imageloader=imageloader;
		
		
	}

	/**
	 * Colour strings in the forms Color.parseColor accepts, with or without a leading alpha byte.
	 * Only the last entry is ever read, by eventIluina, so the same background is used for every
	 * position.
	 */
	private String[] colour_tran={"#70e36565","#704db8a2","#70938ed4","#706497bb","#70dd8e54","#706bb84d","#709bb262","#70de1c1c","#704db8a2","#70943d45","#70938ed4"
									,"#70d54e6e","#7e36565","#50e2bf25","#50e9b144","#4882b0","#727aa1","#e36565","#56b557","#e36565","#2c785e","#3e7562","#666a15","#943d45"
									,"#de1c1c","#EC4F58","#d54e6e","#e7e53b","#e2bf25","#e9b144","#574e83","#4882b0","#727aa1","#811a13","#757d7f"
									,"#56b557","#58b05c","#2c785e","#3e7562","#666a15"};	


	//Eventpage
	
	//EventPage-- Temp theme Houzz
	public void eventHouzz(final Context context, final ElementEvent elementEvent, final int position,
			View view, boolean isdatareceived) 
	{
		// Views are looked up before the data check, so the lookups run even for rows that are
		// left unfilled.
		TextView dateText = (TextView) view.findViewById(R.id.text_date);
		RoundedImageView elementImage =  (RoundedImageView) view.findViewById(R.id.image_event);
		TextView titleText = (TextView) view.findViewById(R.id.text_title);
		TextView subTitleText = (TextView) view.findViewById(R.id.text_subtitle);
		ExpandableTextView expThemeText= (ExpandableTextView) view.findViewById(R.id.expand_text_view);
		TextView calendat_button =  (TextView) view.findViewById(R.id.calender_button);
		TextView collexpnd_textview =  (TextView) view.findViewById(R.id.expand_collapse);

		// Until data arrives the row is left untouched and keeps whatever the layout or an earlier
		// binding on a recycled view put there.
		if(!isdatareceived) {
			
		} else {
			if(elementEvent!=null) {
				
				// The stored date is expected as year-month-day. For example, month 03 and day 05
				// come out as "05 Mar, " followed by the year; unparseable input yields null.
				dateText.setText(parseDateToddMMyyyy(elementEvent.date));
				titleText.setText(elementEvent.eventname);
				subTitleText.setText(elementEvent.venue);
				// The description is treated as HTML, so tags in it become styling instead of
				// literal text.
				expThemeText.setText(Html.fromHtml(elementEvent.description));
				collexpnd_textview.setTextColor(Color.parseColor("#000000"));
				calendat_button.setText(Html.fromHtml("<u>Add to Calender</u>"));
				// checknull turns null, empty, "na" and "null" (any case) into "", so those icons
				// skip loading. Non-http values also skip it, so the image view keeps its previous
				// content.
				if(!checknull(elementEvent.icon).equals("")) 
				{
					if (elementEvent.icon.startsWith("http")) {
						
						imageloader.DisplayImage(elementEvent.icon, context, elementImage, "MEDIUM", R.drawable.tran_dummy_base);
						
					}
				}
				
				
				calendat_button.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {
						
						// The record goes into the intent as an extra, so ElementEvent must be
						// Serializable or Parcelable for this call to compile. Any exception
						// during launch is swallowed, so a failed start leaves the tap with no
						// visible effect.
						try{
							
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
						}catch(Exception e){}
						
					}
				});
			}
		}

	}
	
	/**EventPage -- Tempelate Illuna*/
	public void eventIluina(final Context context, final ElementEvent elementEvent, final int position, View view, boolean isdatareceived) {

		TextView event_date = (TextView) view.findViewById(R.id.tv_eventDate);
		ImageView event_logo = (ImageView) view.findViewById(R.id.rl_image);
		TextView event_time = (TextView) view.findViewById(R.id.tv_eventTime);
		StrokeTextView event_title = (StrokeTextView) view.findViewById(R.id.tv_eventTitle);
		TextView venue_text = (TextView) view.findViewById(R.id.tv_eventvenue);
		RelativeLayout mainlayout =  (RelativeLayout) view.findViewById(R.id.mainlayout_event_illuna);

		ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);

		TextView calendat_button =  (TextView) view.findViewById(R.id.calender_button);
		if(!isdatareceived) {

		} else {	
			if(elementEvent!=null) {

				// One formatted string feeds both the date view and the time view, so the time
				// view shows the same day, month and year text and no clock time.
				String datetime = parseDateToddMMyyyy(elementEvent.date);
				// Always the last palette entry, whatever the position, so every row of this
				// layout shares one background colour.
				mainlayout.setBackgroundColor(Color.parseColor(colour_tran[colour_tran.length-1]));
				event_date.setText(datetime);
				event_time.setText(datetime);
				venue_text.setText(elementEvent.venue);
				event_title.setText(elementEvent.eventname);
				expandabletext.setText(Html.fromHtml(elementEvent.description));
				calendat_button.setText(Html.fromHtml("<u>Add to calender</u>"));
				// Unlike most binders, any non-blank icon is handed to the loader here, whether or
				// not it starts with "http".
				if(!checknull(elementEvent.icon).equals(""))
					imageloader.DisplayImage(elementEvent.icon, context, event_logo, "MEDIUM", R.drawable.tran_dummy_base);

				calendat_button.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {
						try{
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
						}catch(Exception e){}
					}
				});
			}
		}
	}	
	
	//Eventpage -- Temp theme Leo3
	public void eventLeo3(final Context context, final ElementEvent elementEvent, final int position,
			View view, boolean isdatareceived) 
	{
		TextView dateText =  (TextView) view.findViewById(R.id.text_date_googletheme);
		ImageView elementImage = (ImageView) view.findViewById(R.id.image_event_googletheme);
		TextView titleText =  (TextView) view.findViewById(R.id.text_title_googletheme);
		TextView detailText =  (TextView) view.findViewById(R.id.text_detail_googletheme);
		LinearLayout lnrlayout = (LinearLayout) view.findViewById(R.id.frame_main_google);
		View viewhorline = (View) view.findViewById(R.id.hor_line);
		ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);
				TextView calendat_button =  (TextView) view.findViewById(R.id.calender_button);

		if(!isdatareceived) {

		} else {	
			if(elementEvent!=null) {

				dateText.setText(parseDateToddMMyyyy(elementEvent.date));
				titleText.setText(elementEvent.eventname);
				expandabletext.setText(Html.fromHtml(elementEvent.description));
				
				
				// The divider colour cycles every three rows. Remainder 0 gives colour1, 1 gives
				// colour3 and 2 gives colour2; for example, position 7 gives 7 % 3 = 1, so
				// colour3. A negative position matches no branch and keeps the previous
				// background.
				if(position%3==2)
				{
					viewhorline.setBackgroundResource(R.color.line_select_list_leocolour2);

				}else if(position%3==1)
				{
					viewhorline.setBackgroundResource(R.color.line_select_list_leocolour3);

				}else if(position%3==0)
				{
					viewhorline.setBackgroundResource(R.color.line_select_list_leocolour1);
				}
				
				
				
				
				// Visibility is only ever set to VISIBLE here. Odd positions keep whatever
				// visibility the layout or an earlier binding of a recycled view left.
				if(position%2==0)
				{
					viewhorline.setVisibility(View.VISIBLE);
				}

				if(!checknull(elementEvent.icon).equals("")) {
					if (elementEvent.icon.startsWith("http")) {
						imageloader.DisplayImage(elementEvent.icon, context, elementImage, "MEDIUM", R.drawable.tran_dummy_base);
					}
				}
				
				// The listener body is empty, so expanding or collapsing the description has no
				// side effect beyond the view's own behaviour.
				expandabletext.setOnExpandStateChangeListener(new OnExpandStateChangeListener()
				{
					@Override
					public void onExpandStateChanged(TextView view, boolean isExpanded) {
						
						
					}
				});
				
				
				
				calendat_button.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {

						try{
							
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
						}catch(Exception e){}
					}
				});
			}
		}		
	}
	
	
	//EventPage-- Temp theme Maxim
	public void eventMaxim(Context context, int position,final Event event,
			View view, boolean isdatareceived) {	
		// The pager is kept in a field because the page listener and the back and next buttons
		// below read it after this method returns.
		mPager =(ViewPager)view.findViewById(R.id.pager_maxim);
		LinearLayout layout=(LinearLayout)view.findViewById(R.id.imagesviewpager);
		FrameLayout mainlayout=(FrameLayout)view.findViewById(R.id.frame_main_maxim_layout);
		MegoBaseRippleView backbutton = (MegoBaseRippleView) view.findViewById(R.id.back_button_maxim_main);
		MegoBaseRippleView nextbutton = (MegoBaseRippleView) view.findViewById(R.id.next_button_maxim_main);
		if(!isdatareceived) {

		} else {
			if(event!=null)
			{
				// init must run before the loop, because the loop reads the parallel arrays it
				// fills, index for index with event.elements.
				init(event);
			// Each element yields one fragment and one indicator dot, added in the same pass so
			// fragment i and dot i share an index. Only dot 0 starts selected, matching
			// setCurrentItem(0) below. An empty element list yields no pages and no dots.
			for (int i = 0; i < event.elements.size(); i++) {

				ThemeEventMaximItemSegment fuview=new ThemeEventMaximItemSegment(icon[i], title[i],discription[i],date[i],venue[i], i);			

				fragments.add(fuview);
				ImageView imgview=new ImageView(context);
				imgview.setBackgroundResource(R.drawable.themecontent_pagerstatus);
				imgview.setClickable(false);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins are in pixels, giving a 2px gap on each side of every dot.
				params.setMargins(2, 0, 2, 0);
				imgview.setLayoutParams(params);
				pager_status.add(imgview);
				if (i == 0) {
					imgview.setSelected(true);	
				}
				layout.addView(imgview);
				
			}	

			// The context must be a FragmentActivity, since its support fragment manager hosts the
			// pages. The height line below also casts it to Activity.
			FragmentActivity activty=(FragmentActivity)context;
			MyAdapterSegmentMaxim adapter=new MyAdapterSegmentMaxim(activty.getSupportFragmentManager(), fragments);
			// The outer frame is sized to the height returned by SegmentUtility.deviceheight, so
			// each page fills that height.
			mainlayout.getLayoutParams().height=SegmentUtility.deviceheight(((Activity) context));
			mPager.setAdapter(adapter);
			mPager.addOnPageChangeListener(new OnPageChangeListener() {
				
				

				@Override
				public void onPageSelected(int pos) {
					
					// current_content holds the visible page index; the back and next buttons step
					// from it. After storing it, the dot indicators are updated and the newly
					// shown fragment gets its setAnimationListener call.
					current_content=pos;
					setViewPagerStatus(pos);
				    
				    ((ThemeEventMaximItemSegment)fragments.get(pos)).setAnimationListener();
					
					
				}
				
				
				@Override
				public void onPageScrollStateChanged(int state) {
					// When the pager reports settling, the page index held at that moment is saved
					// into prevPagerStatus. setViewPagerStatus compares the new page against it to
					// choose which neighbouring dot to clear; any other state sets isSwipe back to
					// true.
					if (state == ViewPager.SCROLL_STATE_SETTLING && isSwipe == true) 
					{
						prevPagerStatus = current_content;
											}else{ 
						isSwipe = true;	
					}	
				}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
			});
			mPager.setCurrentItem(0);
			backbutton.setOnRippleCompleteListener(new OnRippleCompleteListener() {
				
				@Override
				public void onComplete(MegoBaseRippleView rippleView) {
					
					// Steps one page back from current_content. On the first page this asks for
					// index -1, which ViewPager clamps to 0; likewise next on the last page is
					// clamped to the last index.
					mPager.setCurrentItem(current_content-1);
				}
			});
			
			nextbutton.setOnRippleCompleteListener(new OnRippleCompleteListener() {
				
				@Override
				public void onComplete(MegoBaseRippleView rippleView) {
					
					mPager.setCurrentItem(current_content+1);
				}
				
				
			});
			}
		}
	}
	List<Fragment> fragments;
	int current_content=0;
			
	/**
	 * Copies each element's icon, name, description, date and venue into five arrays sized to the
	 * element count. Index i in every array describes element i, and an empty list gives five
	 * zero-length arrays.
	 */
	private void init( Event data) {
		icon=new String[data.elements.size()];
		title=new String[data.elements.size()];
		discription=new String[data.elements.size()];
		date=new String[data.elements.size()];
		venue=new String[data.elements.size()];
		for (int i = 0; i < data.elements.size(); i++) {
			
			icon[i]=data.elements.get(i).icon;
			title[i]=data.elements.get(i).eventname;
			discription[i]=data.elements.get(i).description;
			date[i]=data.elements.get(i).date;
			venue[i]=data.elements.get(i).venue;
			
			
		}
		
	}	

	/**
	 * Selects the dot for the new page and clears only the adjacent dot it came from. Moving
	 * forward clears pos-1, otherwise pos+1; for example, prevPagerStatus 2 and pos 3 clear dot 2,
	 * while prevPagerStatus 3 and pos 2 clear dot 3.
	 */
	private void setViewPagerStatus(int pos) {
		pager_status.get(pos).setSelected(true);
		
		if(pos > prevPagerStatus) {
			pager_status.get(pos-1).setSelected(false);		
		} else {
			pager_status.get(pos+1).setSelected(false);
		}			
	}
	
	
	/**
	 * Read-more toggles held on the instance, so they are shared across every row this controller
	 * binds, not kept per row. A value of true means the next toggle expands to unlimited lines;
	 * false means it collapses back to four.
	 */
	boolean moreFlag=true;
	boolean moreFlag1=true;

	ViewPager mPager;
	/**
	 * Indicator dots in page order; setViewPagerStatus indexes this list by page number.
	 */
	ArrayList<ImageView> pager_status= new ArrayList<ImageView>();


	String icon[];
	String title[];
	String discription[];
	String date[];
	String venue[];
	/**
	 * The page that was showing when the last settle began, compared against the newly selected
	 * page.
	 */
	private int prevPagerStatus = 0;
	private boolean isSwipe = true;
	
	//EventPage-- Temp theme New1
	public void eventNewTheme(final Context context, final ElementEvent elementEvent, final int position,
			View view, boolean isdatareceived) 
	{
		TextView dateText =  (TextView) view.findViewById(R.id.text_date_newtheme);
		ImageView elementImage = (ImageView) view.findViewById(R.id.image_event_newtheme);
		TextView titleText =  (TextView) view.findViewById(R.id.text_title_newtheme);
		TextView subtitleText =  (TextView) view.findViewById(R.id.text_subtitle_newtheme);
		TextView detailText =  (TextView) view.findViewById(R.id.text_detail_newtheme);
		ExpandableTextView expTextView= (ExpandableTextView) view.findViewById(R.id.expand_text_view);
		TextView calender_button = (TextView) view.findViewById(R.id.calender_button);

		if(!isdatareceived) {

		} else {	
			if(elementEvent!=null) {

				// Here the raw date string is shown as stored, without going through
				// parseDateToddMMyyyy.
				dateText.setText(elementEvent.date);
				titleText.setText(elementEvent.eventname);
				subtitleText.setText(elementEvent.venue);
				expTextView.setText(Html.fromHtml(elementEvent.description));

				// Any non-blank icon is handed to the loader, including values that do not start
				// with "http".
				if(!checknull(elementEvent.icon).equals("")) {

					imageloader.DisplayImage(elementEvent.icon, context, elementImage, "MEDIUM", R.drawable.tran_dummy_base);
				}

				calender_button.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {

						try{
							
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
						}catch(Exception e){}
					
						
					}
				});
			}
		}		



	}
	
	
	//EventPage -- Temp Pinterest
	public void eventPinterest(final Context context, final ElementEvent elementEvent, final int position,
			View view, boolean isdatareceived) 
	{

		TextView dateText =  (TextView) view.findViewById(R.id.text_date_googletheme);
		final ImageView elementImage = (ImageView) view.findViewById(R.id.image_event_googletheme);
		TextView titleText =  (TextView) view.findViewById(R.id.text_title_googletheme);
		TextView subtitleText =  (TextView) view.findViewById(R.id.text_subtitle_googletheme);
		final TextView detailText =  (TextView) view.findViewById(R.id.text_detail_googletheme);
		final LinearLayout frame_main_google =  (LinearLayout) view.findViewById(R.id.frame_main_google);
		final RelativeLayout linear_main_google =  (RelativeLayout) view.findViewById(R.id.linear_main_google);
		final TextView detail_open =  (TextView) view.findViewById(R.id.text_detail_googletheme_extra);
		final CardView frame_main_google_main =  (CardView) view.findViewById(R.id.frame_main_google_main);

		final TextView calender_button = (TextView) view.findViewById(R.id.calender_button);

		TextView dateText1 =  (TextView) view.findViewById(R.id.text_date_googletheme1);
		final ImageView elementImage1 = (ImageView) view.findViewById(R.id.image_event_googletheme1);
		TextView titleText1 =  (TextView) view.findViewById(R.id.text_title_googletheme1);
		TextView subtitleText1 =  (TextView) view.findViewById(R.id.text_subtitle_googletheme1);
		final TextView detailText1 =  (TextView) view.findViewById(R.id.text_detail_googletheme1);
		final LinearLayout frame_main_google1 =  (LinearLayout) view.findViewById(R.id.frame_main_google1);
		final RelativeLayout linear_main_google1 =  (RelativeLayout) view.findViewById(R.id.linear_main_google1);
		final TextView detail_open1 =  (TextView) view.findViewById(R.id.text_detail_googletheme_extra1);
		final CardView frame_main_google1_main =  (CardView) view.findViewById(R.id.frame_main_google1_main);

		
		final TextView calender_button1 = (TextView) view.findViewById(R.id.calender_button1);

		if(!isdatareceived) {

		} else {	
			if(elementEvent!=null) {

				// Even positions show the second card (ids ending in 1) and hide the first; odd
				// positions do the opposite. Both sets are toggled each time, so a recycled view
				// never shows both; for example, position 4 uses the second card and position 5
				// the first.
				if(position%2==0)
				{
					frame_main_google1_main.setVisibility(View.VISIBLE);
					frame_main_google_main.setVisibility(View.GONE);
					
					frame_main_google.setVisibility(View.GONE);
					frame_main_google1.setVisibility(View.VISIBLE);

					dateText1.setText(parseDateToddMMyyyy(elementEvent.date));
					titleText1.setText(elementEvent.eventname);
					subtitleText1.setText(elementEvent.venue);

					detailText1.setText(Html.fromHtml(elementEvent.description));

					detailText1.setEllipsize(TruncateAt.END);
					// Even rows are capped at four lines with an end ellipsis. The odd branch sets
					// only the ellipsis and keeps the line limit from the layout.
					detailText1.setMaxLines(4);
					detailText1.setOnClickListener(null);

					// The icon is not passed through checknull here, so it must be non-null before
					// startsWith is called.
					if(elementEvent.icon.startsWith("http")) 
					{
						Picasso.with(context).load(elementEvent.icon).transform(new RoundedTransformation(10, 0, 1)).into(elementImage1);
					}else
					{
						// A non-http icon is treated as a local file path and decoded on the
						// calling thread. BitmapFactory.decodeFile returns null for an unreadable
						// file, which clears the image.
						elementImage1.setImageBitmap(
						        BitmapFactory.decodeFile(elementEvent.icon));
					}

					calender_button1.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View view) {
							
						}
					});
					
					OnClickListener listener_readmore = new OnClickListener() {
						@Override
						public void onClick(View v) {

							if(moreFlag) {
								moreFlag=false;
								detailText1.setMaxLines(Integer.MAX_VALUE);

							} else {
								moreFlag=true;
								detailText1.setMaxLines(4);
							}

						}
					};
				}else{
					
					frame_main_google1_main.setVisibility(View.GONE);
					frame_main_google_main.setVisibility(View.VISIBLE);

					frame_main_google1.setVisibility(View.GONE);
					frame_main_google.setVisibility(View.VISIBLE);

					dateText.setText(parseDateToddMMyyyy(elementEvent.date));
					titleText.setText(elementEvent.eventname);
					subtitleText.setText(elementEvent.venue);

					detailText.setText(Html.fromHtml(elementEvent.description));

					detailText.setEllipsize(TruncateAt.END);
					detailText.setOnClickListener(null);

					if(elementEvent.icon.startsWith("http")) 
					{
						Picasso.with(context).load(elementEvent.icon).transform(new RoundedTransformation(10, 0, 2)).into(elementImage);
					}else
					{
						elementImage.setImageBitmap(
						        BitmapFactory.decodeFile(elementEvent.icon));
					}

					OnClickListener listener_readmore = new OnClickListener() {
						@Override
						public void onClick(View v) {

							if(moreFlag1) {
								moreFlag1=false;
								detailText.setMaxLines(Integer.MAX_VALUE);

							} else {
								moreFlag1=true;
								detailText.setMaxLines(4);
							}

						}
					};
					
					// In this layout, only odd positions wire the first card's calendar button to
					// the calendar screen.
					calender_button.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View view) {

							try{
								Intent intent = new Intent(context, CalendarEventActivity.class);
								intent.putExtra("elementEvent", elementEvent);
								context.startActivity(intent);
							}catch(Exception e){}
						}
					});

				}

				
			}
		}		



	}
	
	
	
	//EventPage -- Temp Zomato
	public void eventZomato(final Context context, final ElementEvent elementEvent, final int position,
			View view, boolean isdatareceived) {


		TextView dateText =  (TextView) view.findViewById(R.id.text_date_googletheme);
		TextView venue_zomatheme =  (TextView) view.findViewById(R.id.venue_zomatheme);
		ImageView elementImage = (ImageView) view.findViewById(R.id.image_event_googletheme);
		TextView titleText =  (TextView) view.findViewById(R.id.text_title_googletheme);
		TextView subtitleText =  (TextView) view.findViewById(R.id.text_subtitle_googletheme);
		LinearLayout frame_main_google = (LinearLayout) view.findViewById(R.id.frame_main_google);
		RelativeLayout linear_main_google = (RelativeLayout) view.findViewById(R.id.linear_main_google);

		TextView detail_open =  (TextView) view.findViewById(R.id.text_detail_googletheme_extra);
		ImageView image_menu=  (ImageView) view.findViewById(R.id.imageView_menu_googlecalender);
		final ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);
		TextView expandabletext1= (TextView) view.findViewById(R.id.expandable_text);
		     
		if(!isdatareceived) {

		} else {	
			if(elementEvent!=null) {

				dateText.setText(parseDateToddMMyyyy(elementEvent.date));
				titleText.setText(elementEvent.eventname);
				subtitleText.setText(elementEvent.venue);
				// The venue is written twice, to the subtitle and to the separate venue view, and
				// the venue text is forced to black.
				venue_zomatheme.setText(elementEvent.venue);
				venue_zomatheme.setTextColor(Color.parseColor("#000000"));
				expandabletext.setText(Html.fromHtml(elementEvent.description));
				// Links in the inner text view of the expandable description can be followed when
				// tapped.
				expandabletext1.setLinksClickable(true);
				
				if(!checknull(elementEvent.icon).equals("")) {
					if(elementEvent.icon.startsWith("http")) {
						imageloader.DisplayImage(elementEvent.icon, context, elementImage, "MEDIUM", R.drawable.tran_dummy_base);
					}
				}

				// In this layout, the menu image rather than a text button opens the calendar
				// screen.
				image_menu.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {

						try{
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
						}catch(Exception e){}

					}
				});
			}
		}		

	}

	
	//EventPage -- Temp Google
	public void eventGoogle(final Context context, final ElementEvent elementEvent, final int position,
			View view, boolean isdatareceived) {

		TextView dateText =  (TextView) view.findViewById(R.id.text_date_googletheme);
		ImageView elementImage = (ImageView) view.findViewById(R.id.image_event_googletheme);
		TextView titleText =  (TextView) view.findViewById(R.id.text_title_googletheme);
		TextView subtitleText =  (TextView) view.findViewById(R.id.text_subtitle_googletheme);
		TextView detailText =  (TextView) view.findViewById(R.id.text_detail_googletheme);
		FrameLayout frame_main_google =  (FrameLayout) view.findViewById(R.id.frame_main_google);
		LinearLayout linear_main_google =  (LinearLayout) view.findViewById(R.id.linear_main_google);

		TextView detail_open =  (TextView) view.findViewById(R.id.text_detail_googletheme_extra);
		ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);
		TextView calender_button = (TextView) view.findViewById(R.id.calender_button);

		if(!isdatareceived) {

		} else {	
			if(elementEvent!=null) {

				dateText.setText(parseDateToddMMyyyy(elementEvent.date));
				titleText.setText(elementEvent.eventname);
				subtitleText.setText(elementEvent.venue);

				expandabletext.setText(Html.fromHtml(elementEvent.description));

				// The background comes from the R.array.colour resource indexed by position.
				// Position must be below that array's length, or the lookup throws
				// ArrayIndexOutOfBoundsException.
				String[] color = context.getResources().getStringArray(R.array.colour);
				linear_main_google.setBackgroundColor(Color.parseColor(color[position]));

				// Non-blank http icons go to the loader; other non-blank values are decoded as
				// local file paths. A blank icon leaves the image untouched.
				if(!checknull(elementEvent.icon).equals("")) {
					if(elementEvent.icon.startsWith("http")) {
						imageloader.DisplayImage(elementEvent.icon, context, elementImage, "MEDIUM", R.drawable.tran_dummy_base);
					}
					else
					{
						elementImage.setImageBitmap(BitmapFactory.decodeFile(elementEvent.icon));
					}
				}

				calender_button.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {

						try{
							
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
						}catch(Exception e){}

					}
				});
			}
		}		

	


	}
	
	
	
	//EventPage -- Temp Blue5
	public void eventtheme5blu(final Context context, final ElementEvent elementEvent, final int position,
			View view, boolean isdatareceived) {

		final LinearLayout layout_eventmainview = (LinearLayout) view.findViewById(R.id.layout_oldtheme_5_left);
		RelativeLayout layout_relativeview = (RelativeLayout) view.findViewById(R.id.relative_view);
		TextView eventtitle = (TextView) view.findViewById(R.id.eventTitle);
		TextView evecalender = (TextView) view.findViewById(R.id.eventCalender);
		TextView eventvenue = (TextView) view.findViewById(R.id.eventVenue);
		TextView eventdate = (TextView) view.findViewById(R.id.eventDate);
		final TextView eventdescription = (TextView) view.findViewById(R.id.eventDescription);
		RoundedImageView eventlogo = (RoundedImageView) view.findViewById(R.id.eventIcon);
		
		ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);

		// The row position is stored as the description view's tag, so code that holds only the
		// view can recover which row it belongs to.
		eventdescription.setTag(position);
		if(!isdatareceived) {

		} else {	
			if(elementEvent!=null) {

				eventdate.setText(parseDateToddMMyyyy(elementEvent.date));
				eventtitle.setText(elementEvent.eventname);
				eventvenue.setText(elementEvent.venue);
				// The same rendered description goes into both the expandable view and the plain
				// description view.
				expandabletext.setText(Html.fromHtml(elementEvent.description));
				eventdescription.setText(Html.fromHtml(elementEvent.description));

				eventdescription.setEllipsize(TruncateAt.END);
				eventdescription.setOnClickListener(null);


				// Both the left column and the relative container take the same per-position
				// colour, so position must be within the R.array.colour resource.
				String[] color = context.getResources().getStringArray(R.array.colour);
				layout_eventmainview.setBackgroundColor(Color.parseColor(color[position]));
				layout_relativeview.setBackgroundColor(Color.parseColor(color[position]));
				// A blank icon resets the logo to the placeholder drawable, which clears any image
				// left on a recycled view. A non-blank, non-http icon leaves the logo unchanged.
				if(!checknull(elementEvent.icon).equalsIgnoreCase("")) {
					if (elementEvent.icon.startsWith("http")) {
						imageloader.DisplayImage(elementEvent.icon, context, eventlogo, "MEDIUM", R.drawable.tran_dummy_base);
					} 
						
				}else {
					eventlogo.setImageResource(R.drawable.tran_dummy_base);
				}
	
			
				
				OnClickListener listener_readmore = new OnClickListener() {
					@Override
					public void onClick(View v) {

						if(moreFlag) {
							moreFlag=false;
							eventdescription.setMaxLines(Integer.MAX_VALUE);

						} else {
							moreFlag=true;
							eventdescription.setMaxLines(4);
						}

					}
				};
	

				evecalender.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {
						
						try{
							
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
						}catch(Exception e){}

					}
				});
			}
		}		


	}
	
	
	
	
	//EventPage -- Temp Blue6
		public void eventtheme6blu(final Context context, final ElementEvent elementEvent, final int position,View view, boolean isdatareceived) {
			

			TextView eventtitle = (TextView) view.findViewById(R.id.eventTitle);
			TextView evecalender = (TextView) view.findViewById(R.id.eventCalender);
			TextView eventvenue = (TextView) view.findViewById(R.id.eventVenue);
			TextView eventdate = (TextView) view.findViewById(R.id.eventDate);
			TextView eventdescription = (TextView) view.findViewById(R.id.eventDescription);
			MegoBaseCircularImageView eventlogo = (MegoBaseCircularImageView) view.findViewById(R.id.eventIcon);
			if(!isdatareceived) {
			} else {	
				if(elementEvent!=null) {
					// Text and icon setup are wrapped together, so an exception here (for example,
					// from a null icon) is printed. The line limit and the calendar wiring below
					// still run.
					try {
							eventdate.setText(parseDateToddMMyyyy(elementEvent.date));
							eventtitle.setText(elementEvent.eventname);
							eventvenue.setText(elementEvent.venue);
							eventdescription.setText(Html.fromHtml(elementEvent.description));
							if(elementEvent.icon.startsWith("http")) {
								imageloader.DisplayImage(elementEvent.icon, context, eventlogo, "MEDIUM", R.drawable.tran_dummy_base);
							} 
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// The description is limited to four lines with an end ellipsis, matching the
				// collapsed state of the read-more toggle.
				eventdescription.setMaxLines(4);
				eventdescription.setEllipsize(TruncateAt.END);
				eventdescription.setOnClickListener(null);
				
				OnClickListener listener_readmore = new OnClickListener() {
					@Override
					public void onClick(View v) {

						if(moreFlag) {
							moreFlag=false;
							eventdescription.setMaxLines(Integer.MAX_VALUE);

						} else {
							moreFlag=true;
							eventdescription.setMaxLines(4);
						}

					}
				};
	
				evecalender.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {
						try{
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
						}catch(Exception e){}
					}
				});
			}
			}		
		 
			
		}
		
		
		
	//EventPage -- Temp Leo1
	public void eventLeo1(final Context context, final ElementEvent elementEvent, final int position,
			View view, boolean isdatareceived) {

		TextView eventtitle = (TextView) view.findViewById(R.id.eventTitle);
		TextView evecalender = (TextView) view.findViewById(R.id.eventCalender);
		TextView eventvenue = (TextView) view.findViewById(R.id.eventVenue);
		TextView eventdate = (TextView) view.findViewById(R.id.eventDate);
		ImageView eventlogo = (ImageView) view.findViewById(R.id.eventIcon);

		ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);


		if(!isdatareceived) {

		} else {	
			if(elementEvent!=null) {
				eventdate.setText(parseDateToddMMyyyy(elementEvent.date));
				eventtitle.setText(elementEvent.eventname);
				eventvenue.setText(elementEvent.venue);
				expandabletext.setText(Html.fromHtml(elementEvent.description));
				// The icon is used directly, without checknull: http values go to the loader and
				// anything else is decoded as a local file path.
				if(elementEvent.icon.startsWith("http")) {
					imageloader.DisplayImage(elementEvent.icon, context, eventlogo, "MEDIUM", R.drawable.tran_dummy_base);
				
				}
				else
				{
					eventlogo.setImageBitmap(BitmapFactory.decodeFile(elementEvent.icon));
				}

				evecalender.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {

						try{
							
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
						}catch(Exception e){}

					}
				});
			}
		}		



	}
	
	
	
	
	/**EventPage - temp leo2*/
	public void eventLeo2(final Context context, final ElementEvent elementEvent, final int position,
			View view, boolean isdatareceived) {

		TextView evedate = (TextView) view.findViewById(R.id.text_date_googletheme);
		TextView eventitle = (TextView) view.findViewById(R.id.text_title_googletheme);
		ImageView eventlogo = (ImageView) view.findViewById(R.id.image_event_googletheme);
		TextView eventvenue = (TextView) view.findViewById(R.id.venue_zomatheme);
		final ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);
		TextView expandabletext1= (TextView) view.findViewById(R.id.expandable_text);
		ImageView event_calender  = (ImageView) view.findViewById(R.id.imageView_menu_googlecalender);

		if(!isdatareceived) {

		} else {	
			if(elementEvent!=null) {

				// The date, title and venue are filled as in the other card layouts, with the
				// venue text forced to black.
				evedate.setText(parseDateToddMMyyyy(elementEvent.date));
				eventitle.setText(elementEvent.eventname);
				eventvenue.setText(elementEvent.venue);
				eventvenue.setTextColor(Color.parseColor("#000000"));
				expandabletext.setText(Html.fromHtml(elementEvent.description));
				
				expandabletext1.setLinksClickable(true);
				
				if(!checknull(elementEvent.icon).equals("")) {
					if(elementEvent.icon.startsWith("http")) {
						imageloader.DisplayImage(elementEvent.icon, context, eventlogo, "MEDIUM", R.drawable.tran_dummy_base);
					}
				}

				// The calendar image, not a text view, starts the calendar screen for this record.
				event_calender.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {
						
						try{
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
							
						}catch(Exception e){}
						
					}
				});
			}
		}		



	}
	
	
	
	//EventPage-- Temp theme Maxim
		public void eventMaxim2(final Context context, final ElementEvent elementEvent, final int position,
				View view, boolean isdatareceived) {

			TextView eventtitle = (TextView) view.findViewById(R.id.eventTitle);
			TextView evecalender = (TextView) view.findViewById(R.id.eventCalender);
			TextView eventvenue = (TextView) view.findViewById(R.id.eventVenue);
			TextView eventdate = (TextView) view.findViewById(R.id.eventDate);
			ImageView eventlogo = (ImageView) view.findViewById(R.id.eventIcon);
			ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);

			if(!isdatareceived) {

			} else {	
				if(elementEvent!=null) {
					eventdate.setText(parseDateToddMMyyyy(elementEvent.date));
					eventtitle.setText(elementEvent.eventname);
					eventvenue.setText(elementEvent.venue);
					expandabletext.setText(Html.fromHtml(elementEvent.description));
					// equalsIgnoreCase("") matches exactly what equals("") does, so only blank
					// icons fall through to the placeholder drawable.
					if(!checknull(elementEvent.icon).equalsIgnoreCase("")) {
						if (elementEvent.icon.startsWith("http")) {
							imageloader.DisplayImage(elementEvent.icon, context, eventlogo, "MEDIUM", R.drawable.tran_dummy_base);
						}
					}else {
						eventlogo.setImageResource(R.drawable.tran_dummy_base);
					}

					evecalender.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View view) {

							try{
								
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
							}
							catch(Exception e) {}
						}
					});
				}
			}		



		}
		
		
		//EventPage-- Temp theme Maxim1
		public void eventMaxim1(final Context context, final ElementEvent elementEvent, final int position,
				View view, boolean isdatareceived) {

			TextView eventtitle = (TextView) view.findViewById(R.id.eventTitle);
			TextView evecalender = (TextView) view.findViewById(R.id.eventCalender);
			TextView eventvenue = (TextView) view.findViewById(R.id.eventVenue);
			TextView eventdate = (TextView) view.findViewById(R.id.eventDate);
			ImageView eventlogo = (ImageView) view.findViewById(R.id.eventIcon);
			ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);

			if(!isdatareceived) {

			} else {	
				if(elementEvent!=null) {
					eventdate.setText(parseDateToddMMyyyy(elementEvent.date));
					eventtitle.setText(elementEvent.eventname);
					eventvenue.setText(elementEvent.venue);
					expandabletext.setText(Html.fromHtml(elementEvent.description));
					// http icons load through Picasso with a RoundedTransformation; any other
					// value is decoded from a local file path.
					if(elementEvent.icon.startsWith("http")) {
						
						Picasso.with(context).load(elementEvent.icon).transform(new RoundedTransformation(10, 5, 3)).into(eventlogo);
					}
					else
					{
						eventlogo.setImageBitmap(BitmapFactory.decodeFile(elementEvent.icon));
					}

					evecalender.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View view) {

							try{
								
							Intent intent = new Intent(context, CalendarEventActivity.class);
							intent.putExtra("elementEvent", elementEvent);
							context.startActivity(intent);
							}
							catch(Exception e)
							{
								
								
							}

						}
					});
				}
			}		
		}
		
		//EventPage -- Temp Trulia
		public void eventTrulia(final Context context, final ElementEvent elementEvent, final int position,
				View view, boolean isdatareceived) {

			TextView eventtitle = (TextView) view.findViewById(R.id.eventTitle);
			TextView evecalender = (TextView) view.findViewById(R.id.eventCalender);
			TextView eventvenue = (TextView) view.findViewById(R.id.eventVenue);
			TextView eventdate = (TextView) view.findViewById(R.id.eventDate);
			ImageView eventlogo = (ImageView) view.findViewById(R.id.eventIcon);
			ExpandableTextView expandabletext= (ExpandableTextView) view.findViewById(R.id.expand_text_view);

			if(!isdatareceived) {

			} else {	
				if(elementEvent!=null) {

					// The try covers all text setup, icon loading and the calendar listener. An
					// exception before the listener is registered is only printed, and the
					// calendar view stays unwired for this binding.
					try {
						eventdate.setText(parseDateToddMMyyyy(elementEvent.date));


					eventtitle.setText(elementEvent.eventname);
					eventvenue.setText(elementEvent.venue);
					expandabletext.setText(Html.fromHtml(elementEvent.description));

						// Non-http icons are ignored here, so the logo keeps its previous content.
						if(elementEvent.icon.startsWith("http")) {
							Picasso.with(context).load(elementEvent.icon).transform(new RoundedTransformation(10, 0, 1)).into(eventlogo);
						}

					evecalender.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View view) {

							try{
								Intent intent = new Intent(context, CalendarEventActivity.class);
								intent.putExtra("elementEvent", elementEvent);
								context.startActivity(intent);
								
							}
							catch(Exception e)
							{
								
								
							}
						}
					});
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}		

		}
		
		public static String parseDateToddMMyyyy(String inputDate) {
		    // New formatter objects are built on every call, so no formatter state is shared
		    // between callers. The output month name follows the default locale.
		    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
		    SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM, yyyy");
		    String  str = null;

		    try {
		        // parse reads from the start of the string and ignores trailing text, so a value
		        // with extra time text after the date still parses. If the start does not match
		        // the pattern, the ParseException is printed and null is returned; callers pass
		        // that null straight to setText.
		        str = outputFormat.format(inputFormat.parse(inputDate));
		    } catch (ParseException e) {
		        e.printStackTrace();
		    }
		    return str;
		}
		
		public static String checknull(String str) {
			// Compares against a small set of placeholder values. For example, "NA" and "Null"
			// both return "", while " " (a single space) is not matched and is returned unchanged.
			if (str == null || str.equals("") || str.equals(null) || str.equalsIgnoreCase("na") || str.equalsIgnoreCase("null")) {
				return "";
			} else {
				return str;
			}
		}
	}
