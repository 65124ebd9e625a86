/*
 * A fragment built from the event's fields through its constructor. onCreateView fills the page
 * and keeps its root in content, so setAnimationListener can fade it in later. The calendar link
 * rebuilds an ElementEvent from the same fields and starts CalendarEventActivity with it. Only
 * page 0 fades in on creation; other pages fade only when setAnimationListener is called from
 * outside.
 */
package com.syrofen.megosegment.eventpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;

/**
 * One page of the Maxim event pager: the event's picture, name, date, venue and description, with
 * "Add to Calender"; the page fades in when it is selected.
 */
@SuppressLint("ValidFragment")
public class ThemeEventMaximItemSegment extends Fragment {

	private String icon, title, description, date, venue;
	private int position;
	private View content;

	public ThemeEventMaximItemSegment(String icon, String title, String description, String date, String venue, int position) {
		this.icon = icon;
		this.title = title;
		this.description = description;
		this.date = date;
		this.venue = venue;
		this.position = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.segment_event_maxim_item, container, false);
		content = view;
		ImageView eventIcon = (ImageView) view.findViewById(R.id.eventIcon);
		((TextView) view.findViewById(R.id.eventTitle)).setText(title);
		((TextView) view.findViewById(R.id.eventDate)).setText(EventViewController.parseDateToddMMyyyy(date));
		((TextView) view.findViewById(R.id.eventVenue)).setText(venue);
		((TextView) view.findViewById(R.id.eventDescription)).setText(Html.fromHtml(EventViewController.checknull(description)));
		// An icon beginning with "http" is loaded over the network at MEDIUM size with a
		// placeholder; any other non-empty value is decoded as a local file path.
		if (!EventViewController.checknull(icon).equals("")) {
			if (icon.startsWith("http"))
				new ImageLoader(getActivity()).DisplayImage(icon, getActivity(), eventIcon, "MEDIUM", R.drawable.tran_dummy_base);
			else
				eventIcon.setImageBitmap(BitmapFactory.decodeFile(icon));
		}
		TextView calender_button = (TextView) view.findViewById(R.id.eventCalender);
		calender_button.setText(Html.fromHtml("<u>Add to Calender</u>"));
		calender_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fragment keeps only the strings, so a fresh ElementEvent is filled from them
				// for the calendar screen.
				ElementEvent elementEvent = new ElementEvent();
				elementEvent.icon = icon;
				elementEvent.eventname = title;
				elementEvent.description = description;
				elementEvent.date = date;
				elementEvent.venue = venue;
				Intent intent = new Intent(getActivity(), CalendarEventActivity.class);
				intent.putExtra("elementEvent", elementEvent);
				startActivity(intent);
			}
		});
		// Page 0 is the one shown when the pager first appears, so it animates here.
		if (position == 0)
			setAnimationListener();
		return view;
	}

	public void setAnimationListener() {
		// Returns quietly if called before onCreateView has built the page.
		if (content == null)
			return;
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		// Half-second fade from transparent to opaque.
		fadeIn.setDuration(500);
		content.startAnimation(fadeIn);
	}
}
