/*
 * Background task that inserts the single ElementEvent chosen in CalendarEventActivity into the
 * user's primary Google Calendar, then closes that activity and shows the outcome as a toast. On
 * success it also saves the picked account name in the activity's preferences. A recoverable auth
 * error launches the recovery intent, and any other I/O error just reports failure.
 */
package com.syrofen.megosegment.eventpage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.EventDateTime;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class CreateEventTaskSdk extends AsyncTask<Void, Void, Void> {
    private List<ElementEvent> elements;

    private Calendar mService;

    CalendarEventActivity calendarEventActivity;

    ElementEvent elementEvent;
    private Context context;


    /**
     * Holds the activity so the task can read accountname, reach its preferences, start intents
     * and finish it from the worker thread.
     */
    public CreateEventTaskSdk(Calendar mService, CalendarEventActivity activity, ElementEvent elementEvent) {
        this.mService = mService;
        this.elementEvent =elementEvent;
        this.calendarEventActivity =activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        addCalendarEvent();
        return null;
    }


    /**
     * Converts yyyy-MM-dd to dd MMM,yyyy using the default locale. Input that cannot be parsed is
     * logged and gives null.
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


        System.out.println("CreateEventTaskSdk.addCalendarEvent 1 ");
        System.out.println("CreateEventTaskSdk.addCalendarEvent 2 ");
        com.google.api.services.calendar.model.Event event = null;
        try {
            System.out.println("CreateEventTaskSdk.addCalendarEvent 3 ");
            event = new com.google.api.services.calendar.model.Event()
                    .setSummary(elementEvent.eventname)
                    .setLocation(elementEvent.venue)
                    .setDescription(elementEvent.description);
            // Start and end are built from the same date string, each at midnight with a zero
            // offset. For example, a yyyy-MM-dd date becomes yyyy-MM-ddT00:00:00-00:00.
            String startTime = elementEvent.date + "T" + "00:00:00-00:00";
            DateTime startDateTime = new DateTime(startTime);

            EventDateTime start = new EventDateTime().setDateTime(startDateTime);

            event.setStart(start);

            String endTime = elementEvent.date + "T" + "00:00:00-00:00";
            DateTime endDateTime = new DateTime(endTime);
            EventDateTime end = new EventDateTime()
                    .setDateTime(endDateTime)
                    .setTimeZone("America/Los_Angeles");

            event.setEnd(end);
            System.out.println("CreateEventTaskSdk.addCalendarEvent 4 ");
        } catch (Exception e) {

        }

        try {

            String calendarId = "primary";
            System.out.println("CreateEventTaskSdk.addCalendarEvent 5 ");
            // execute() blocks until the API answers, which is why this runs in doInBackground.
            // The steps after it run only when the insert returned normally.
            mService.events().insert(calendarId, event).execute();

            // getPreferences is private to this activity, so the saved account name sits only in
            // the activity's own preference file.
            SharedPreferences sp = calendarEventActivity.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(CalendarEventActivity.PREF_ACCOUNT_NAME, calendarEventActivity.accountname);

            // apply() writes asynchronously, so saving does not hold up the worker thread before
            // finish().
            editor.apply();
            calendarEventActivity.finish();
            display("Adding event to Google Calendar");


        } catch (IOException e) {
            System.out.println("CreateEventTaskSdk.addCalendarEvent 6 ");
            // An authorization failure the user can fix carries an intent. It is started with the
            // code CalendarEventActivity treats as authorization, then this activity is closed and
            // the user is asked to try again.
            if (e instanceof UserRecoverableAuthIOException) {
                // 1001 is the authorization request code handled by CalendarEventActivity
                calendarEventActivity.startActivityForResult(((UserRecoverableAuthIOException) e).getIntent(), 1001);
                calendarEventActivity.finish();
                System.out.println("CreateEventTaskSdk.addCalendarEvent 7 ");
                display("Please try again after authentication");
            } else {
                // Other I/O errors end the same way but without a recovery intent.
                e.printStackTrace();
                System.out.println("CreateEventTaskSdk.addCalendarEvent 8 e" + e);



                calendarEventActivity.finish();
                display("Not added,Please try again");
            }
        }


    }

    /**
     * Toasts are posted to the activity's UI thread because this task shows them from
     * doInBackground.
     */
    private void display(final String msg) {
        calendarEventActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(calendarEventActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
