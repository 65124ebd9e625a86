/*
 * Requests pages of type "events", parses the reply with Gson into an Event, turns it into rows
 * with EventPageSegmentLoader and adds them to the page container.
 */
package com.syrofen.megobase.handler;

import com.google.gson.Gson;
import com.syrofen.megosegment.eventpage.Event;
import com.syrofen.megosegment.eventpage.EventPageSegmentLoader;

/**
 * The events page of a box: its events, each with its add-to-calendar button, in the theme's rows.
 */
public class EventsActivity extends BoxPageActivity {

    @Override
    String type() {
        return "events";
    }

    @Override
    void show(String answer) {
        EventPageSegmentLoader loader = new EventPageSegmentLoader(this, themeId);
        loader.addRows(this, loader.getData(new Gson().fromJson(answer, Event.class)), page);
    }
}
