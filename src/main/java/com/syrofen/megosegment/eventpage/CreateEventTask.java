/*
 * Inserts calendar events for a list of ElementEvent objects through a prepared Calendar client,
 * on an AsyncTask worker thread. doInBackground walks the list and builds one Google Calendar
 * Event per element from its name, venue, description and date. It inserts each event into the
 * primary calendar and returns nothing to the caller.
 */
package com.syrofen.megosegment.eventpage;

import android.content.Context;
import android.os.AsyncTask;

import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.EventDateTime;
import com.syrofen.megosegment.pagebuilder.MeSharedPrefMegoBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Bulk variant that inserts one calendar event per element of the list it is given.
 */
public class CreateEventTask extends AsyncTask<Void, Void, Void> {
    private Calendar mService;
    private MeSharedPrefMegoBase share;

    private List<ElementEvent> elements;


    /**
     * The context is used only to fetch the shared preference helper; the list and the client are
     * kept by reference.
     */
    public CreateEventTask(Calendar mService, Context context, List<ElementEvent> elements) {
        this.mService = mService;
        this.elements = elements;
        share = MeSharedPrefMegoBase.getInstance(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        addCalendarEvent();
        return null;
    }


    /**
     * Reformats a yyyy-MM-dd string to the dd MMM,yyyy pattern, taking the month name from the
     * default locale. Text that fails to parse is logged and null is returned.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd MMM,yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String str = null;
        try {
            date = (Date) inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    private void addCalendarEvent() {
        for (int i = 0; i < elements.size(); i++) {
            com.google.api.services.calendar.model.Event event = null;
            try {
                event = new com.google.api.services.calendar.model.Event()
                        .setSummary(elements.get(i).eventname)
                        .setLocation(elements.get(i).venue)
                        .setDescription(elements.get(i).description);
                // The stored date is turned into an RFC 3339 timestamp at midnight with a zero
                // offset. For example, a value in yyyy-MM-dd form becomes
                // yyyy-MM-ddT00:00:00-00:00 for DateTime to parse.
                String startTime=elements.get(i).date+"T"+"00:00:00-00:00";
                DateTime startDateTime = new DateTime(startTime);

                EventDateTime start = new EventDateTime().setDateTime(startDateTime);

                event.setStart(start);

                String endTime=elements.get(i).date+"T"+"00:00:00-00:00";
                DateTime endDateTime = new DateTime(endTime);
                // The end carries a named time zone, while the start carries only the offset
                // inside its timestamp.
                EventDateTime end = new EventDateTime()
                        .setDateTime(endDateTime)
                        .setTimeZone("America/Los_Angeles");

                event.setEnd(end);
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Each insert has its own catch, so a failed element is logged and the loop moves on
            // to the next one.
            try {

                String calendarId = "primary";
                mService.events().insert(calendarId, event).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


}
