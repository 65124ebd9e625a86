/*
 * Turns an Event into segment rows and binds each row through the theme's layout. getData should
 * run before binding: it keeps the event, marks each entry with view type 10, and returns the
 * Event itself for theme 4 or one ElementEvent per element otherwise. getLayout maps themeId to a
 * layout, and updateSegmentView passes the container's first child to the matching
 * EventViewController method.
 */
package com.syrofen.megosegment.eventpage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;
import com.syrofen.megosegment.segment.PageSegmentLoader;

import java.util.ArrayList;

/**
 * Shows an "eventpage" segment in the segment list: one row per event (view type 10), or, for the
 * Maxim theme, the whole event page in one pager row, bound by EventViewController.
 */
public class EventPageSegmentLoader extends PageSegmentLoader {

	/**
	 * Shared by every row this loader binds; its imageloader and fragments fields are filled right
	 * after creation.
	 */
	private EventViewController eventViewController;
	private Event event;

	public EventPageSegmentLoader(Context context, int themeId) {
		super(themeId);
		eventViewController = new EventViewController(context);
		eventViewController.imageloader = new ImageLoader(context);
		eventViewController.fragments = new ArrayList<Fragment>();
	}

	public ArrayList<SegmentResponse> getData(Event event) {
		this.event = event;
		ArrayList<SegmentResponse> data = new ArrayList<SegmentResponse>();
		// Theme 4 gets a single row holding the whole Event; every other theme gets one row per
		// element, in element order.
		if (themeId == 4) {
			event.viewtype = 10;
			data.add(event);
		} else {
			for (ElementEvent elementEvent : event.elements) {
				elementEvent.viewtype = 10;
				data.add(elementEvent);
			}
		}
		return data;
	}

	@Override
	protected int getLayout() {
		// Themes 7 and 12 share one layout. Ids 9, 11, 13, 14, 15 and any other id fall to the
		// default blue layout.
		switch (themeId) {
			case 1:
				return R.layout.segment_event_houzz;
			case 2:
				return R.layout.segment_event_iluina;
			case 3:
				return R.layout.segment_event_leo3;
			case 4:
				return R.layout.segment_event_maxim;
			case 5:
				return R.layout.segment_event_newtheme;
			case 6:
				return R.layout.segment_event_pinterest;
			case 7:
			case 12:
				return R.layout.segment_event_zomato;
			case 8:
				return R.layout.segment_event_google;
			case 10:
				return R.layout.segment_event_theme6blue;
			default:
				return R.layout.segment_event_blue;
		}
	}

	@Override
	public void updateSegmentView(Context context, SegmentResponse data, LinearLayout container) {
		View view = container.getChildAt(0);
		// An Event row, which getData produces for theme 4, is bound whole with eventMaxim at
		// index 0, whatever the themeId.
		if (data instanceof Event) {
			eventViewController.eventMaxim(context, 0, (Event) data, view, true);
			return;
		}
		ElementEvent elementEvent = (ElementEvent) data;
		// The position is the element's index in the event from the last getData call. It is 0 if
		// getData never ran, and -1 if the element is not in that event.
		int position = event != null ? event.elements.indexOf(elementEvent) : 0;
		// The binder switch does not mirror getLayout. Theme 7 uses eventZomato and theme 12 uses
		// eventLeo2. Themes 9, 13, 14 and 15 have their own binders over the default layout. Any
		// unlisted id, theme 4 included, falls to eventLeo1.
		switch (themeId) {
			case 1:
				eventViewController.eventHouzz(context, elementEvent, position, view, true);
				break;
			case 2:
				eventViewController.eventIluina(context, elementEvent, position, view, true);
				break;
			case 3:
				eventViewController.eventLeo3(context, elementEvent, position, view, true);
				break;
			case 5:
				eventViewController.eventNewTheme(context, elementEvent, position, view, true);
				break;
			case 6:
				eventViewController.eventPinterest(context, elementEvent, position, view, true);
				break;
			case 7:
				eventViewController.eventZomato(context, elementEvent, position, view, true);
				break;
			case 8:
				eventViewController.eventGoogle(context, elementEvent, position, view, true);
				break;
			case 9:
				eventViewController.eventtheme5blu(context, elementEvent, position, view, true);
				break;
			case 10:
				eventViewController.eventtheme6blu(context, elementEvent, position, view, true);
				break;
			case 12:
				eventViewController.eventLeo2(context, elementEvent, position, view, true);
				break;
			case 13:
				eventViewController.eventMaxim2(context, elementEvent, position, view, true);
				break;
			case 14:
				eventViewController.eventMaxim1(context, elementEvent, position, view, true);
				break;
			case 15:
				eventViewController.eventTrulia(context, elementEvent, position, view, true);
				break;
			default:
				eventViewController.eventLeo1(context, elementEvent, position, view, true);
				break;
		}
	}
}
