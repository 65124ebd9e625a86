/*
 * Paints an order's four-step delivery progress indicator in many visual styles, each driven only
 * by the order's delivery_status string. Every method compares that string with fixed values
 * through equalsIgnoreCase and marks a prefix of the steps: "1" marks one step, "2" two, "6" three
 * and "3" all four. Depending on the method, "4" and "5" are skipped, hidden or drawn in a special
 * way, and any other value changes nothing. One group of methods reads the status from a
 * List<OrderSummaryData> at a position and writes through the fields of an
 * OrderSummaryAdapter.BookingHolder; the other takes one OrderSummaryData and the target views as
 * separate arguments. No state is kept between calls, and many methods write only the reached
 * steps, so the caller must supply views already in their unreached look.
 */
package com.syrofen.megowallet.slave.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds no fields, so its methods share nothing and can be called in any order. Because every
 * method calls Android view setters, calls must run on the thread that owns the views, as the
 * platform requires for any view change.
 */
public class ProgressUpdater {

    /**
     * Trullia style: on every handled status it colours all four step views and all four labels,
     * so it also repaints steps that are not reached. Reached steps get
     * MeCartUtill.circularDrawable built from stepColor and white label text; unreached steps get
     * a drawable built from labelColor, label text parsed from labelColor, and alpha 0.5. For
     * status "2": step1 and step2 use stepColor, step3 and step4 use labelColor, label1 and label2
     * turn white, label3 and label4 take labelColor, and step3 and step4 are dimmed. A null
     * delivery_status throws NullPointerException at the first equalsIgnoreCase.
     */
    public static void orderProgressTrullia(Context context, String delivery_status, View step1, View step2, View step3, View step4, TextView label1
            , TextView label2, TextView label3, TextView label4, String stepColor, String labelColor){
        // Statuses "4" and "5" skip the whole body and leave every view as it was. The inner chain
        // then matches only "1", "2", "6" and "3", so any other string, such as "7" or one with
        // spaces like " 2", also falls through without touching a view.
        if (!delivery_status.equalsIgnoreCase("4") && !delivery_status.equalsIgnoreCase("5")){
            //for 1st step
            if (delivery_status.equalsIgnoreCase("1")) {

                // View.setBackground was added in API level 16, and older platforms only have
                // setBackgroundDrawable. Each branch therefore makes its drawable assignments
                // through the call that exists on the running version, and the two arms must be
                // kept in step when one is edited.
                if (Build.VERSION.SDK_INT >= 16) {
                    // Each call builds its own drawable through MeCartUtill.circularDrawable, so
                    // the four steps never share one drawable instance created here.
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, labelColor));
                    step3.setBackground(MeCartUtill.circularDrawable(context, labelColor));
                    step4.setBackground(MeCartUtill.circularDrawable(context, labelColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, labelColor));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context, labelColor));
                    step4.setBackgroundDrawable(MeCartUtill.circularDrawable(context, labelColor));
                }

                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and the catch keeps that exception inside the method. The setters run in order,
                // so a failure ends the rest of this block: with an unparseable labelColor, label1
                // is already white but label2 to label4 keep their old text colours.
                try {

                    label1.setTextColor(Color.WHITE);
                    label2.setTextColor(Color.parseColor(labelColor));
                    label3.setTextColor(Color.parseColor(labelColor));
                    label4.setTextColor(Color.parseColor(labelColor));

                } catch (Exception e) {
                    // Logs the exception at INFO on the root logger and carries on, so the alpha
                    // block below still runs after a colour failure and the step drawables set
                    // above stay applied.
                    Logger.getLogger("").log(Level.INFO, "", e);
                }

                // Dims every step after the first to half opacity. Alpha is only ever lowered in
                // this method and never set back to 1, so step1 keeps whatever alpha it had, and a
                // view dimmed by an earlier call stays dimmed unless other code resets it.
                try {

                    step2.setAlpha(0.5f);
                    step3.setAlpha(0.5f);
                    step4.setAlpha(0.5f);

                } catch (Exception e) {
                    Logger.getLogger("").log(Level.INFO, "", e);
                }
            }
            //for 2nd step
            else if (delivery_status.equalsIgnoreCase("2")) {

                // Second step reached: step1 and step2 switch to stepColor drawables while step3
                // and step4 are rebuilt from labelColor.
                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackground(MeCartUtill.circularDrawable(context, labelColor));
                    step4.setBackground(MeCartUtill.circularDrawable(context, labelColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context, labelColor));
                    step4.setBackgroundDrawable(MeCartUtill.circularDrawable(context, labelColor));
                }

                // Two labels turn white and two take labelColor. A labelColor that fails to parse
                // stops the block at label3, after label1 and label2 are already white.
                try {

                    label1.setTextColor(Color.WHITE);
                    label2.setTextColor(Color.WHITE);
                    label3.setTextColor(Color.parseColor(labelColor));
                    label4.setTextColor(Color.parseColor(labelColor));

                } catch (Exception e) {
                    Logger.getLogger("").log(Level.INFO, "", e);
                }

                // Only step3 and step4 are dimmed here; step2 gets no alpha call, so it keeps the
                // alpha it had before this call, including 0.5 if an earlier call with "1" dimmed
                // it.
                try {

                    step3.setAlpha(0.5f);
                    step4.setAlpha(0.5f);

                } catch (Exception e) {
                    Logger.getLogger("").log(Level.INFO, "", e);
                }

            }
            //for 3rd step
            else if (delivery_status.equalsIgnoreCase("6")){

                // "6" is the third step in this ordering even though it is the highest number
                // tested. The step count comes from the strings, not from the chain order, because
                // the branches are mutually exclusive; changing a string changes the result, while
                // reordering the branches does not.
                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step4.setBackground(MeCartUtill.circularDrawable(context, labelColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step4.setBackgroundDrawable(MeCartUtill.circularDrawable(context, labelColor));
                }


                // Three labels turn white and label4 takes labelColor, so an unparseable
                // labelColor fails only on the last setter, after the three white ones are
                // applied.
                try {

                    label1.setTextColor(Color.WHITE);
                    label2.setTextColor(Color.WHITE);
                    label3.setTextColor(Color.WHITE);
                    label4.setTextColor(Color.parseColor(labelColor));

                } catch (Exception e) {
                    Logger.getLogger("").log(Level.INFO, "", e);
                }

                // Only step4 is dimmed in this state; steps 1 to 3 keep their existing alpha.
                try {

                    step4.setAlpha(0.5f);

                } catch (Exception e) {
                    Logger.getLogger("").log(Level.INFO, "", e);
                }

            }
            //for 4th step
            else if (delivery_status.equalsIgnoreCase("3")) {

                // All four steps are reached, so every drawable uses stepColor and labelColor is
                // never read for backgrounds. This branch makes no alpha call, so dimming left by
                // an earlier call on these views stays.
                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step4.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step4.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                }

                // Every label turns white and nothing in this block parses a colour, so the catch
                // only covers exceptions from the setters themselves.
                try {

                    label1.setTextColor(Color.WHITE);
                    label2.setTextColor(Color.WHITE);
                    label3.setTextColor(Color.WHITE);
                    label4.setTextColor(Color.WHITE);

                } catch (Exception e) {
                    Logger.getLogger("").log(Level.INFO, "", e);
                }

            }
        }
    }


    /**
     * Leo second style: tints the reached step icons with stepColor through
     * ImageView.setColorFilter and sets the reached labels' text to labelColor; unreached steps
     * and labels are not touched. For status "6", step1 to step3 and label1 to label3 change,
     * while step4 and label4 keep their look. There is no try/catch here, so a colour string that
     * Color.parseColor rejects throws IllegalArgumentException out of the method after the earlier
     * setters in that branch have run.
     */
    public static void orderProgressLeo2nd(Context context, String delivery_status, ImageView step1, ImageView step2, ImageView step3, ImageView step4, TextView label1
            , TextView label2, TextView label3, TextView label4, String stepColor, String labelColor){

        // "4", "5" and any unmatched string leave every view unchanged.
        if (!delivery_status.equalsIgnoreCase("4") && !delivery_status.equalsIgnoreCase("5")){
            //for 1st step
            if (delivery_status.equalsIgnoreCase("1")) {

                // ImageView.setColorFilter(int) applies the colour with SRC_ATOP blending, so the
                // icon keeps its shape and is filled with the parsed stepColor.
                step1.setColorFilter(Color.parseColor(stepColor));
                label1.setTextColor(Color.parseColor(labelColor));

            }
            //for 2nd step
            else if (delivery_status.equalsIgnoreCase("2")) {

                // Two steps reached: step3, step4, label3 and label4 are left exactly as they were
                // before the call.
                step1.setColorFilter(Color.parseColor(stepColor));
                step2.setColorFilter(Color.parseColor(stepColor));

                label1.setTextColor(Color.parseColor(labelColor));
                label2.setTextColor(Color.parseColor(labelColor));

            }
            //for 3rd step
            else if (delivery_status.equalsIgnoreCase("6")){

                // Three steps reached: only the fourth icon and label keep their previous look.
                step1.setColorFilter(Color.parseColor(stepColor));
                step2.setColorFilter(Color.parseColor(stepColor));
                step3.setColorFilter(Color.parseColor(stepColor));

                label1.setTextColor(Color.parseColor(labelColor));
                label2.setTextColor(Color.parseColor(labelColor));
                label3.setTextColor(Color.parseColor(labelColor));

            }
            //for 4th step
            else if (delivery_status.equalsIgnoreCase("3")) {

                // Full progress: all four icons take stepColor and all four labels take
                // labelColor.
                step1.setColorFilter(Color.parseColor(stepColor));
                step2.setColorFilter(Color.parseColor(stepColor));
                step3.setColorFilter(Color.parseColor(stepColor));
                step4.setColorFilter(Color.parseColor(stepColor));

                // labelColor is parsed again for each label, so an unparseable value throws at
                // label1, after all four icons are already tinted.
                label1.setTextColor(Color.parseColor(labelColor));
                label2.setTextColor(Color.parseColor(labelColor));
                label3.setTextColor(Color.parseColor(labelColor));
                label4.setTextColor(Color.parseColor(labelColor));

            }
        }
    }



    /**
     * Leo first style: gives reached steps a circular background from stepColor, then either
     * replaces each reached label with a tick drawable or makes its text white, as chosen by
     * successfullTick. Unreached steps and labels stay as they are. For status "2" with
     * successfullTick true, step1 and step2 get the stepColor drawable, and label1 and label2 lose
     * their text and get R.drawable.payment_sucessfull_tick as background; with false they keep
     * their text and turn white.
     */
    public static void orderProgressLeo1st(Context context, String delivery_status, View step1, View step2, View step3, View step4, TextView label1
            , TextView label2, TextView label3, TextView label4, String stepColor, boolean successfullTick){
        // Same guard as the other step methods: "4", "5" and unknown values return without
        // changing anything.
        if (!delivery_status.equalsIgnoreCase("4") && !delivery_status.equalsIgnoreCase("5")){
            //for 1st step
            if (delivery_status.equalsIgnoreCase("1")) {

                // Only step1 is reached for "1", so only its background is replaced; the SDK test
                // picks the background setter available on the running platform.
                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                }

                // The tick mode and the text mode set different properties. A label switched to
                // tick mode by one call keeps its empty text and tick background if a later call
                // uses text mode, because that mode only sets the text colour.
                if (successfullTick){
                    // Clearing the text leaves only the tick background visible;
                    // setBackgroundResource then replaces whatever background the label had.
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                }else {
                    // Text mode only whitens the label and leaves its text and background alone.
                    label1.setTextColor(Color.WHITE);
                }


            }
            //for 2nd step
            else if (delivery_status.equalsIgnoreCase("2")) {

                // Second step: step1 and step2 take the stepColor drawable; step3 and step4 are
                // not touched.
                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                }

                // Tick mode for two steps: label1 and label2 each lose their text and get the tick
                // background.
                if (successfullTick){
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label2.setText("");
                    label2.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                }else {
                    label1.setTextColor(Color.WHITE);
                    label2.setTextColor(Color.WHITE);

                }


            }
            //for 3rd step
            else if (delivery_status.equalsIgnoreCase("6")){

                // Third step: three backgrounds are set and step4 keeps its previous one.
                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                }

                // Tick mode for three steps; label4 keeps its text and background.
                if (successfullTick){
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label2.setText("");
                    label2.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label3.setText("");
                    label3.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                }else {
                    label1.setTextColor(Color.WHITE);
                    label2.setTextColor(Color.WHITE);
                    label3.setTextColor(Color.WHITE);

                }


            }
            //for 4th step
            else if (delivery_status.equalsIgnoreCase("3")) {

                // Full progress: all four steps take the stepColor drawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step4.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step4.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                }

                // Tick mode with every step reached: all four labels show the tick and no text.
                if (successfullTick){
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label2.setText("");
                    label2.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label3.setText("");
                    label3.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label4.setText("");
                    label4.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                }else {
                    label1.setTextColor(Color.WHITE);
                    label2.setTextColor(Color.WHITE);
                    label3.setTextColor(Color.WHITE);
                    label4.setTextColor(Color.WHITE);

                }

            }
        }
    }


    /**
     * Maxim second style: for each reached step it tints the icon opaque white, puts a circular
     * stepColor background behind it and colours the step's label with labelColor, and it fills
     * the connecting bars with stepColor. Bar N is filled once step N+1 is reached: "2" fills
     * bar1, "6" fills bar1 and bar2, and "3" fills all three. Nothing is reset, so unreached
     * icons, bars and labels keep their current look. Color.parseColor errors are not caught and
     * leave the method after the setters that ran before them.
     */
    public static void orderProgressmaxim2(Context context, String delivery_status, ImageView step1, ImageView step2, ImageView step3, ImageView step4, TextView label1
            , TextView label2, TextView label3, TextView label4,View bar1,View bar2,View bar3, String stepColor, String labelColor){
        // "4" and "5" return without change; status "1" fills no bar because only one step is
        // reached.
        if (!delivery_status.equalsIgnoreCase("4")&&!delivery_status.equalsIgnoreCase("5")){
            //for 1st step
            if (delivery_status.equalsIgnoreCase("1")) {

                // Color.argb(255, 255, 255, 255) is opaque white, applied with SRC_ATOP over the
                // icon, which sits on the stepColor background set just below.
                step1.setColorFilter(Color.argb(255, 255, 255, 255));

                // Background is chosen by SDK level: setBackground from API 16,
                // setBackgroundDrawable before it.
                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                }

                // Labels use labelColor, not stepColor, so text and circle colours can differ.
                label1.setTextColor(Color.parseColor(labelColor));

            }
            //for 2nd step
            else if (delivery_status.equalsIgnoreCase("2")) {

                // The first bar takes a plain colour through setBackgroundColor, not a circular
                // drawable, so its shape comes from the bar view itself.
                bar1.setBackgroundColor(Color.parseColor(stepColor));
                step1.setColorFilter(Color.argb(255, 255, 255, 255));
                step2.setColorFilter(Color.argb(255, 255, 255, 255));

                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                }

                label1.setTextColor(Color.parseColor(labelColor));
                label2.setTextColor(Color.parseColor(labelColor));

            }
            //for 3rd step
            else if (delivery_status.equalsIgnoreCase("6")){


                // With three steps reached, bar1 and bar2 are filled and bar3 stays as it was.
                bar1.setBackgroundColor(Color.parseColor(stepColor));
                bar2.setBackgroundColor(Color.parseColor(stepColor));

                step1.setColorFilter(Color.argb(255, 255, 255, 255));
                step2.setColorFilter(Color.argb(255, 255, 255, 255));
                step3.setColorFilter(Color.argb(255, 255, 255, 255));

                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                }

                label1.setTextColor(Color.parseColor(labelColor));
                label2.setTextColor(Color.parseColor(labelColor));
                label3.setTextColor(Color.parseColor(labelColor));


            }
            //for 4th step
            else if (delivery_status.equalsIgnoreCase("3")) {

                // Full progress fills all three bars before the four icons are tinted; a bad
                // stepColor throws at bar1, before any icon changes.
                bar1.setBackgroundColor(Color.parseColor(stepColor));
                bar2.setBackgroundColor(Color.parseColor(stepColor));
                bar3.setBackgroundColor(Color.parseColor(stepColor));

                // Every icon is tinted white, step4 included, because all four steps are reached.
                step1.setColorFilter(Color.argb(255, 255, 255, 255));
                step2.setColorFilter(Color.argb(255, 255, 255, 255));
                step3.setColorFilter(Color.argb(255, 255, 255, 255));
                step4.setColorFilter(Color.argb(255, 255, 255, 255));

                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                    step4.setBackground(MeCartUtill.circularDrawable(context, stepColor));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                    step4.setBackgroundDrawable(MeCartUtill.circularDrawable(context, stepColor));
                }

                label1.setTextColor(Color.parseColor(labelColor));
                label2.setTextColor(Color.parseColor(labelColor));
                label3.setTextColor(Color.parseColor(labelColor));
                label4.setTextColor(Color.parseColor(labelColor));
            }
        }
    }





    /**
     * Blue style: maps the status to a fixed seek bar position instead of marking separate steps.
     * "5" and "1" give 0, "2" gives 35, "6" gives 65 and "3" gives 100. The value is relative to
     * the bar's max, which this method never sets. For position 2 whose delivery_status is "6",
     * holder.seekBar moves to 65. Status "4" and unknown strings leave the bar at its previous
     * progress.
     */
    public static void orderProgressBlue(OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData>booking, int position){
        // booking.get(position) is looked up again in each test. An out-of-range position throws
        // IndexOutOfBoundsException and a null delivery_status throws NullPointerException, in
        // both cases before any view changes.
        if (!booking.get(position).delivery_status.equalsIgnoreCase("4")){

            // "5" and "1" both give zero progress here, so they look identical in this style.
            if (booking.get(position).delivery_status.equalsIgnoreCase("5")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.seekBar.setProgress(0);

                } else {

                    holder.seekBar.setProgress(0);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("1")) {
                // First step: progress 0, the same as "5".
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.seekBar.setProgress(0);

                } else {

                    holder.seekBar.setProgress(0);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("2")) {

                // Second step: progress 35.
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.seekBar.setProgress(35);

                } else {

                    holder.seekBar.setProgress(35);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("6")) {
                // Third step: progress 65.
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.seekBar.setProgress(65);

                } else {

                    holder.seekBar.setProgress(65);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("3")) {
                // Full progress sets 100. ProgressBar clamps progress to its max, so 100 fills the
                // bar only when its max is 100 or less.
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.seekBar.setProgress(100);

                } else {

                    holder.seekBar.setProgress(100);

                }


            }

        }
    }

    /**
     * Sky blue style on a holder: fills the reached step containers (ll_accepted, ll_inprogress,
     * ll_dispatched, ll_delivery) with progColr and turns their dot texts white; unreached
     * containers and texts are not touched. "5" is drawn like "1", with only the first step
     * marked, and "4" and unknown statuses change nothing. For "6", the first three containers are
     * filled and their three dot texts turn white, while ll_delivery and dot_deliver_txt keep
     * their look. A progColr that Color.parseColor rejects throws IllegalArgumentException out of
     * the method.
     */
    public static void orderProgressSkyBlue(OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData>booking, int position, String progColr){
        // "4" returns without touching any view.
        if (!booking.get(position).delivery_status.equalsIgnoreCase("4")){
            // "5" marks only the accepted step, the same as "1" below.
            if (booking.get(position).delivery_status.equalsIgnoreCase("5")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    // The colour string is parsed again for every container, so a bad progColr
                    // throws at the first container in the branch, before any text colour is set.
                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_accept_txt.setTextColor(Color.WHITE);


                } else {

                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_accept_txt.setTextColor(Color.WHITE);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("1")) {
                // First step: only ll_accepted is filled and dot_accept_txt turns white.
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_accept_txt.setTextColor(Color.WHITE);

                } else {

                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_accept_txt.setTextColor(Color.WHITE);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("2")) {
                // Two steps: the accepted and in-progress containers are filled and both of their
                // dot texts turn white.
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                    holder.dot_accept_txt.setTextColor(Color.WHITE);
                    holder.dot_inprog_txt.setTextColor(Color.WHITE);

                } else {

                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                    holder.dot_accept_txt.setTextColor(Color.WHITE);
                    holder.dot_inprog_txt.setTextColor(Color.WHITE);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("6")) {
                // Three steps: the delivery container and its text are left as they were.
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                    holder.dot_accept_txt.setTextColor(Color.WHITE);
                    holder.dot_inprog_txt.setTextColor(Color.WHITE);
                    holder.dot_dispatch_txt.setTextColor(Color.WHITE);

                } else {

                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                    holder.dot_accept_txt.setTextColor(Color.WHITE);
                    holder.dot_inprog_txt.setTextColor(Color.WHITE);
                    holder.dot_dispatch_txt.setTextColor(Color.WHITE);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("3")) {
                // Full progress: all four containers are filled and every dot text turns white.
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                    holder.dot_accept_txt.setTextColor(Color.WHITE);
                    holder.dot_inprog_txt.setTextColor(Color.WHITE);
                    holder.dot_dispatch_txt.setTextColor(Color.WHITE);
                    // In the full-progress branch dot_deliver_txt is checked for null before use,
                    // so a holder without that view can still reach this state; every other field
                    // used here must be non-null.
                    if (holder.dot_deliver_txt!=null)
                    holder.dot_deliver_txt.setTextColor(Color.WHITE);

                } else {

                    holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                    holder.ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                    holder.dot_accept_txt.setTextColor(Color.WHITE);
                    holder.dot_inprog_txt.setTextColor(Color.WHITE);
                    holder.dot_dispatch_txt.setTextColor(Color.WHITE);
                    if (holder.dot_deliver_txt!=null)
                    holder.dot_deliver_txt.setTextColor(Color.WHITE);
                }


            }

        }
    }

    /**
     * Houzz style: first shows the progress container and line, then hides them again for "4"; for
     * other statuses it fills the reached step containers with progColr, and "5" is drawn like
     * "1". For status "6", the container and line are visible, ll_accepted, ll_inprogress and
     * ll_dispatched are filled, and ll_delivery is left as it was. Unlike the other holder
     * methods, "4" here changes visibility rather than being skipped.
     */
    public static void orderProgressHouzz(Context context, OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData> booking, int position, String progColr){

        // Visibility is set to VISIBLE before the status test, so a holder hidden by an earlier
        // call with "4" shows again for any other status. The null check lets holders whose
        // container field is null pass through.
        if (holder.ll_progress_container != null)
            holder.ll_progress_container.setVisibility(View.VISIBLE);

        // The line follows the same show-then-maybe-hide rule as the container, with its own null
        // check.
        if (holder.ll_line != null)
            holder.ll_line.setVisibility(View.VISIBLE);

        // View.GONE removes the container and line from layout, not just from sight. Nothing else
        // is painted for "4", so the step containers keep their previous colours while hidden.
        if (booking.get(position).delivery_status.equalsIgnoreCase("4")){

            // Hides the container that was just made visible above, so a "4" row always ends up
            // hidden whatever the holder showed before.
            if (holder.ll_progress_container != null)
                holder.ll_progress_container.setVisibility(View.GONE);

            if (holder.ll_line != null)
                holder.ll_line.setVisibility(View.GONE);

        }
        else if (booking.get(position).delivery_status.equalsIgnoreCase("5")) {
            // "5" marks only the accepted step, the same as "1".
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("1")) {
            // First step: only ll_accepted is filled.
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("2")) {
            // Two steps: ll_accepted and ll_inprogress are filled.
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("6")) {
            // Three steps: ll_delivery keeps its previous colour.
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("3")) {
            // Full progress: all four containers are filled with progColr.
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_delivery.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_delivery.setBackgroundColor(Color.parseColor(progColr));

            }
        }

    }

    /**
     * Pinterest style: its steps match orderProgressHouzz exactly, without a context argument. It
     * resets the container and line to visible, hides them for "4", and otherwise fills the
     * reached step containers with progColr, with "5" drawn like "1". The two methods are separate
     * copies, so a change to one is not picked up by the other.
     */
    public static void orderProgressPinterest(OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData> booking, int position, String progColr){

        // Shows the container first so that an earlier "4" does not leave it hidden for this row.
        if (holder.ll_progress_container != null)
            holder.ll_progress_container.setVisibility(View.VISIBLE);

        if (holder.ll_line != null)
            holder.ll_line.setVisibility(View.VISIBLE);

        // "4" hides container and line and paints no step.
        if (booking.get(position).delivery_status.equalsIgnoreCase("4")){

            if (holder.ll_progress_container != null)
                holder.ll_progress_container.setVisibility(View.GONE);

            if (holder.ll_line != null)
                holder.ll_line.setVisibility(View.GONE);

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("5")) {
            // "5" fills only ll_accepted, like "1".
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("1")) {
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("2")) {
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("6")) {
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("3")) {
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_delivery.setBackgroundColor(Color.parseColor(progColr));

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_delivery.setBackgroundColor(Color.parseColor(progColr));

            }
        }

    }

    /**
     * Google style: handles visibility and container fills like the Houzz flow, but also turns the
     * reached dot texts white and hides v_dev_1, v_dev_2 and v_dev_3 as steps are passed. v_dev_N
     * is hidden once step N+1 is reached: "2" hides v_dev_1, "6" hides v_dev_1 and v_dev_2, and
     * "3" hides all three. The v_dev views are only ever set to GONE here, never back to VISIBLE,
     * unlike the container and line at the top.
     */
    public static void orderProgressGoogle(OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData>booking, int position, String progColr){

        // The container is shown first so a status other than "4" undoes an earlier hide.
        if (holder.ll_progress_container != null)
            holder.ll_progress_container.setVisibility(View.VISIBLE);

        if (holder.ll_line != null)
            holder.ll_line.setVisibility(View.VISIBLE);

        // "4" hides container and line and leaves containers, texts and v_dev views alone.
        if (booking.get(position).delivery_status.equalsIgnoreCase("4")){

            if (holder.ll_progress_container != null)
                holder.ll_progress_container.setVisibility(View.GONE);

            if (holder.ll_line != null)
                holder.ll_line.setVisibility(View.GONE);

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("5")) {
            // "5" and "1" look the same: the accepted container is filled, its text turns white,
            // and no v_dev view changes.
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                holder.dot_accept_txt.setTextColor(Color.WHITE);

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                holder.dot_accept_txt.setTextColor(Color.WHITE);

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("1")) {
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                holder.dot_accept_txt.setTextColor(Color.WHITE);

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                holder.dot_accept_txt.setTextColor(Color.WHITE);

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("2")) {
            // Two steps: two containers filled and two texts whitened.
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                // v_dev_1 is hidden once two steps are reached; v_dev_2 and v_dev_3 keep their
                // visibility.
                holder.v_dev_1.setVisibility(View.GONE);


                holder.dot_accept_txt.setTextColor(Color.WHITE);
                holder.dot_inprog_txt.setTextColor(Color.WHITE);

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                holder.v_dev_1.setVisibility(View.GONE);


                holder.dot_accept_txt.setTextColor(Color.WHITE);
                holder.dot_inprog_txt.setTextColor(Color.WHITE);

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("6")) {
            // Three steps: three containers, three texts, and v_dev_1 and v_dev_2 hidden.
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                // Both earlier v_dev views go, v_dev_3 stays.
                holder.v_dev_1.setVisibility(View.GONE);
                holder.v_dev_2.setVisibility(View.GONE);

                holder.dot_accept_txt.setTextColor(Color.WHITE);
                holder.dot_inprog_txt.setTextColor(Color.WHITE);
                holder.dot_dispatch_txt.setTextColor(Color.WHITE);

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                holder.v_dev_1.setVisibility(View.GONE);
                holder.v_dev_2.setVisibility(View.GONE);

                holder.dot_accept_txt.setTextColor(Color.WHITE);
                holder.dot_inprog_txt.setTextColor(Color.WHITE);
                holder.dot_dispatch_txt.setTextColor(Color.WHITE);

            }

        } else if (booking.get(position).delivery_status.equalsIgnoreCase("3")) {
            // Full progress: every container is filled, every v_dev view hidden and every dot text
            // whitened.
            if (Build.VERSION.SDK_INT >= 16) {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                holder.v_dev_1.setVisibility(View.GONE);
                holder.v_dev_2.setVisibility(View.GONE);
                holder.v_dev_3.setVisibility(View.GONE);

                holder.dot_accept_txt.setTextColor(Color.WHITE);
                holder.dot_inprog_txt.setTextColor(Color.WHITE);
                holder.dot_dispatch_txt.setTextColor(Color.WHITE);
                // dot_deliver_txt is used here without a null check, so the holder must have it
                // for status "3".
                holder.dot_deliver_txt.setTextColor(Color.WHITE);

            } else {

                holder.ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                holder.ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                holder.v_dev_1.setVisibility(View.GONE);
                holder.v_dev_2.setVisibility(View.GONE);
                holder.v_dev_3.setVisibility(View.GONE);

                holder.dot_accept_txt.setTextColor(Color.WHITE);
                holder.dot_inprog_txt.setTextColor(Color.WHITE);
                holder.dot_dispatch_txt.setTextColor(Color.WHITE);
                holder.dot_deliver_txt.setTextColor(Color.WHITE);

            }
        }

    }

    /**
     * Maxim dot style: sets the R.drawable.maxim_dotorenge image on each reached dot of the
     * holder, casting dot_accept, dot_inprog, dot_dispatch and dot_deliver to ImageView; the cast
     * throws ClassCastException if the holder keeps another view type there. Unreached dots keep
     * their current image, so the holder must start with unreached images. "4", "5" and unknown
     * statuses change nothing.
     */
    public static void orderProgressMaxim(Context context, OrderSummaryAdapter.BookingHolder holder,List<OrderSummaryData>booking, int position){
        // Both "4" and "5" skip every view here.
        if (!booking.get(position).delivery_status.equalsIgnoreCase("4")&&!booking.get(position).delivery_status.equalsIgnoreCase("5")){
            // First step: only dot_accept gets the image, looked up through
            // context.getResources().
            if (booking.get(position).delivery_status.equalsIgnoreCase("1")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));


                } else {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));


                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("2")) {
                // Two steps: dot_accept and dot_inprog get the image.
                if (Build.VERSION.SDK_INT >= 16) {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));


                } else {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));


                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("6")) {
                // Three steps: dot_deliver keeps its image.
                if (Build.VERSION.SDK_INT >= 16) {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));

                } else {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("3")) {
                // Full progress: all four dots show the same image.
                if (Build.VERSION.SDK_INT >= 16) {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));

                } else {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));

                }


            }

        }
    }

    /**
     * New style: every handled status sets all four dots and the three connector backgrounds
     * (prog_inprog, prog_dispatch, prog_deliver), so the result does not depend on what the holder
     * showed before. prog_inprog turns processingorenge from "2" on, prog_dispatch from "6" on and
     * prog_deliver at "3"; otherwise each is processinggray. Earlier reached dots use
     * inprogress_new, the last reached one uses progress_new (except "1", where dot_accept uses
     * inprogress_new), and later dots use dotgray. Example: "6" gives inprogress_new,
     * inprogress_new, progress_new and dotgray.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void orderProgressNew(Context context, OrderSummaryAdapter.BookingHolder holder,List<OrderSummaryData>booking, int position){
        // "4" alone returns without changes; "5" has its own branch below.
        if (!booking.get(position).delivery_status.equalsIgnoreCase("4")){
            // "5" paints every dot unprogress_new and every connector processinggray, and it also
            // recolours the row's five text fields. It is the only branch that sets text colours,
            // so a later call with another status does not change those colours back.
            if (booking.get(position).delivery_status.equalsIgnoreCase("5")) {
                // Dots are changed with setImageDrawable and connectors with setBackground, so the
                // holder's prog_* views carry their state as a background.
                if (Build.VERSION.SDK_INT >= 16) {
                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                    // Connectors are set in the same order the steps appear, each before the dot
                    // that follows it.
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));

                    // txt_amt and txt_product_status take booking_enable_color_b, while date, time
                    // and order id take booking_enable_color; ContextCompat.getColor resolves each
                    // resource to a colour int through the given context.
                    holder.txt_amt.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color_b));
                    holder.txt_date.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color));
                    holder.txt_time.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color));
                    holder.txt_order_id.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color));
                    holder.txt_product_status.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color_b));

                } else {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));

                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));

                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));

                    holder.txt_amt.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color_b));
                    holder.txt_date.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color));
                    holder.txt_time.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color));
                    holder.txt_order_id.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color));
                    holder.txt_product_status.setTextColor(ContextCompat.getColor(context, R.color.booking_enable_color_b));

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("1")) {
                // "1": only dot_accept gets inprogress_new; the three other dots are dotgray and
                // all connectors grey.
                if (Build.VERSION.SDK_INT >= 16) {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    // No connector is orange yet, because only the first step is reached.
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));
                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));
                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));


                } else {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));
                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));
                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));


                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("2")) {
                // "2": dot_inprog gets progress_new as the latest reached step and prog_inprog
                // turns orange; dispatch and deliver stay grey.
                if (Build.VERSION.SDK_INT >= 16) {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    // The connector before the second dot is the first to turn orange.
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));
                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));
                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));


                } else {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));
                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));
                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));


                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("6")) {
                // "6": two dots inprogress_new, dot_dispatch progress_new, dot_deliver dotgray;
                // only prog_deliver stays grey.
                if (Build.VERSION.SDK_INT >= 16) {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));
                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));

                } else {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));
                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processinggray));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.dotgray));

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("3")) {
                // "3": every connector is orange, the first three dots inprogress_new and
                // dot_deliver progress_new.
                if (Build.VERSION.SDK_INT >= 16) {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));

                } else {

                    ((ImageView) holder.dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_inprog.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_dispatch.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                    holder.prog_deliver.setBackground(context.getResources().getDrawable(R.drawable.processingorenge));
                    ((ImageView) holder.dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));

                }


            }

        }
    }

    /**
     * Illuana style. For "5" it recolours the row's five text fields with R.color.illuana_gray and
     * leaves the dots alone. For "1", "2", "6" and "3" it fills every dot_*_txt background,
     * reached ones with progColr and the rest with illuana_gray, and turns the reached dot_*
     * views' text white after casting them to TextView. The Maxim and New methods cast the same
     * holder fields to ImageView, so each holder suits only one family; a wrong type throws
     * ClassCastException. Unreached dot_* text colours are not reset.
     */
    public static void orderProgressIlluana(Context context, OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData>booking, int position, String progColr){
        // "4" returns without touching any view.
        if (!booking.get(position).delivery_status.equalsIgnoreCase("4")){
            // "5" greys text fields only; dot backgrounds and dot text keep whatever they had.
            if (booking.get(position).delivery_status.equalsIgnoreCase("5")) {
                if (Build.VERSION.SDK_INT >= 16) {
                    // All five fields take the same illuana_gray colour, resolved through
                    // ContextCompat.getColor.
                    holder.txt_amt.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.txt_date.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.txt_time.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.txt_order_id.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.txt_product_status.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));

                } else {
                    holder.txt_amt.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.txt_date.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.txt_time.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.txt_order_id.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.txt_product_status.setTextColor(ContextCompat.getColor(context, R.color.illuana_gray));

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("1")) {
                // "1": the first dot background uses progColr, the other three illuana_gray, and
                // only dot_accept's text turns white.
                if (Build.VERSION.SDK_INT >= 16) {
                    // All four dot_*_txt backgrounds are set in every step branch, so their colour
                    // fully reflects the current status even on a reused holder.
                    holder.dot_accept_txt.setBackgroundColor(Color.parseColor(progColr));
                    // Unreached backgrounds take the resource colour rather than a parsed string,
                    // so only progColr can make this branch throw.
                    holder.dot_inprog_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.dot_dispatch_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.dot_deliver_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    ((TextView) holder.dot_accept).setTextColor(Color.WHITE);


                } else {
                    holder.dot_accept_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_inprog_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.dot_dispatch_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.dot_deliver_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    ((TextView) holder.dot_accept).setTextColor(Color.WHITE);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("2")) {
                // "2": two backgrounds in progColr, two in grey, and two dot texts whitened.
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.dot_accept_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_inprog_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_dispatch_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.dot_deliver_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    ((TextView) holder.dot_accept).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_inprog).setTextColor(Color.WHITE);

                } else {


                    holder.dot_accept_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_inprog_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_dispatch_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    holder.dot_deliver_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    ((TextView) holder.dot_accept).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_inprog).setTextColor(Color.WHITE);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("6")) {
                // "6": three backgrounds in progColr, only dot_deliver_txt grey, and three texts
                // whitened.
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.dot_accept_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_inprog_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_dispatch_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_deliver_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    ((TextView) holder.dot_accept).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_inprog).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_dispatch).setTextColor(Color.WHITE);

                } else {

                    holder.dot_accept_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_inprog_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_dispatch_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_deliver_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
                    ((TextView) holder.dot_accept).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_inprog).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_dispatch).setTextColor(Color.WHITE);

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("3")) {
                // "3": every background in progColr and every dot text white.
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.dot_accept_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_inprog_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_dispatch_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_deliver_txt.setBackgroundColor(Color.parseColor(progColr));
                    ((TextView) holder.dot_accept).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_inprog).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_dispatch).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_deliver).setTextColor(Color.WHITE);

                } else {

                    holder.dot_accept_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_inprog_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_dispatch_txt.setBackgroundColor(Color.parseColor(progColr));
                    holder.dot_deliver_txt.setBackgroundColor(Color.parseColor(progColr));

                    ((TextView) holder.dot_accept).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_inprog).setTextColor(Color.WHITE);
                    ((TextView) holder.dot_dispatch).setTextColor(Color.WHITE);
                    ((TextView)holder.dot_deliver).setTextColor(Color.WHITE);

                }


            }

        }
    }
    /**
     * Generic style: paints all four holder dots with a circular drawable, reached ones from
     * progColr and the rest from the fixed colour string "#CFCFCF", so every handled status sets
     * each dot. When index equals 11, each reached dot's text view also loses its text and gets
     * R.drawable.payment_sucessfull_tick as background; other index values leave the text views
     * alone. For "6" with index 11, three dots use progColr, dot_deliver uses "#CFCFCF", and three
     * text views show the tick. "4", "5" and unknown statuses change nothing.
     */
    public static void orderProgress(Context context, OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData>booking, int position, String progColr, int index){
        // Both "4" and "5" leave all dots untouched here.
        if (!booking.get(position).delivery_status.equalsIgnoreCase("4")&&!booking.get(position).delivery_status.equalsIgnoreCase("5")){
            if (booking.get(position).delivery_status.equalsIgnoreCase("1")) {
                // The SDK test picks setBackground from API 16 and setBackgroundDrawable before
                // it.
                if (Build.VERSION.SDK_INT >= 16) {

                    // The holder's dot fields are used here as plain views with a background, not
                    // cast to ImageView or TextView.
                    holder.dot_accept.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    // Unreached dots use the fixed "#CFCFCF" colour, not a caller-supplied one.
                    holder.dot_inprog.setBackground(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    holder.dot_dispatch.setBackground(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    holder.dot_deliver.setBackground(MeCartUtill.circularDrawable(context,"#CFCFCF"));

                    // The tick is only ever applied, never removed: a text view given the tick by
                    // an earlier call keeps it when a later call passes another index or a lower
                    // status.
                    if (index==11){
                        holder.dot_accept_txt.setText("");
                        holder.dot_accept_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    }


                } else {

                    holder.dot_accept.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_inprog.setBackgroundDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    holder.dot_dispatch.setBackgroundDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    holder.dot_deliver.setBackgroundDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));

                    if (index==11){
                        holder.dot_accept_txt.setText("");
                        holder.dot_accept_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    }

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("2")) {
                // "2": two dots in progColr and two in "#CFCFCF".
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.dot_accept.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_inprog.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_dispatch.setBackground(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    holder.dot_deliver.setBackground(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    // With index 11, the first two text views get the tick.
                    if (index==11){
                        holder.dot_accept_txt.setText("");
                        holder.dot_accept_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_inprog_txt.setText("");
                        holder.dot_inprog_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    }


                } else {

                    holder.dot_accept.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_inprog.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_dispatch.setBackgroundDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    holder.dot_deliver.setBackgroundDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    if (index==11){
                        holder.dot_accept_txt.setText("");
                        holder.dot_accept_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_inprog_txt.setText("");
                        holder.dot_inprog_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    }

                }

            } else if (booking.get(position).delivery_status.equalsIgnoreCase("6")) {
                // "6": only dot_deliver stays "#CFCFCF".
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.dot_accept.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_inprog.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_dispatch.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_deliver.setBackground(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    if (index==11){
                        holder.dot_accept_txt.setText("");
                        holder.dot_accept_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_inprog_txt.setText("");
                        holder.dot_inprog_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_dispatch_txt.setText("");
                        holder.dot_dispatch_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    }


                } else {

                    holder.dot_accept.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_inprog.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_dispatch.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_deliver.setBackgroundDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                    if (index==11){
                        holder.dot_accept_txt.setText("");
                        holder.dot_accept_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_inprog_txt.setText("");
                        holder.dot_inprog_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_dispatch_txt.setText("");
                        holder.dot_dispatch_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    }

                }
            } else if (booking.get(position).delivery_status.equalsIgnoreCase("3")) {
                // "3": all four dots in progColr, and with index 11 all four text views get the
                // tick.
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.dot_accept.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_inprog.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_dispatch.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_deliver.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    if (index==11){
                        holder.dot_accept_txt.setText("");
                        holder.dot_accept_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_inprog_txt.setText("");
                        holder.dot_inprog_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_dispatch_txt.setText("");
                        holder.dot_dispatch_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_deliver_txt.setText("");
                        holder.dot_deliver_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    }


                } else {

                    holder.dot_accept.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_inprog.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_dispatch.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    holder.dot_deliver.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    if (index==11){
                        holder.dot_accept_txt.setText("");
                        holder.dot_accept_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_inprog_txt.setText("");
                        holder.dot_inprog_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_dispatch_txt.setText("");
                        holder.dot_dispatch_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                        holder.dot_deliver_txt.setText("");
                        holder.dot_deliver_txt.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    }

                }


            }

        }
    }


    /**
     * Blue style for one order: the same status-to-progress mapping as orderProgressBlue ("5" and
     * "1" to 0, "2" to 35, "6" to 65, "3" to 100), applied to the given SeekBar. It needs no
     * holder or list, so a null list argument is the only lookup that can fail before the bar
     * changes. "4" and unknown statuses leave the bar at its previous progress.
     */
    public static void blueTheme(OrderSummaryData list, SeekBar seekBar){
        // "4" leaves the bar untouched.
        if (!list.delivery_status.equalsIgnoreCase("4")){
            // "5" gives 0, like "1".
            if (list.delivery_status.equalsIgnoreCase("5")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    seekBar.setProgress(0);

                } else {

                    seekBar.setProgress(0);

                }

            } else if (list.delivery_status.equalsIgnoreCase("1")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    seekBar.setProgress(0);

                } else {

                    seekBar.setProgress(0);

                }

            } else if (list.delivery_status.equalsIgnoreCase("2")) {

                // "2" gives 35.
                if (Build.VERSION.SDK_INT >= 16) {

                    seekBar.setProgress(35);

                } else {

                    seekBar.setProgress(35);

                }

            } else if (list.delivery_status.equalsIgnoreCase("6")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    seekBar.setProgress(65);

                } else {

                    seekBar.setProgress(65);

                }

            } else if (list.delivery_status.equalsIgnoreCase("3")) {
                // "3" gives 100, the full bar when its max is 100.
                if (Build.VERSION.SDK_INT >= 16) {

                    seekBar.setProgress(100);

                } else {

                    seekBar.setProgress(100);

                }


            }

        }
    }


    /**
     * Google style for one order with the views passed in: fills reached containers with progColr,
     * hides v_dev_1 to v_dev_3 as steps are passed and turns reached dot texts white, exactly as
     * orderProgressGoogle does in its branches. It has no "4" branch and no container or line
     * handling, so "4" matches none of the tests and nothing changes. The parameter list mixes
     * groups, with dot_accept_txt before v_dev_1 to v_dev_3 and the other texts after, and swapped
     * View or TextView arguments still compile.
     */
    public static void googleTheme(OrderSummaryData list, View ll_accepted, View ll_inprogress,View ll_dispatched,View ll_delivery, TextView dot_accept_txt, View v_dev_1,View v_dev_2,View v_dev_3,TextView dot_inprog_txt,TextView dot_dispatch_txt,TextView dot_deliver_txt, String progColr){

        // "5" is drawn like "1": the accepted container is filled and its text turns white.
        if (list.delivery_status.equalsIgnoreCase("5")) {
            if (Build.VERSION.SDK_INT >= 16) {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                dot_accept_txt.setTextColor(Color.WHITE);

            } else {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                dot_accept_txt.setTextColor(Color.WHITE);

            }

        } else if (list.delivery_status.equalsIgnoreCase("1")) {
            if (Build.VERSION.SDK_INT >= 16) {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                dot_accept_txt.setTextColor(Color.WHITE);

            } else {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                dot_accept_txt.setTextColor(Color.WHITE);

            }

        } else if (list.delivery_status.equalsIgnoreCase("2")) {
            if (Build.VERSION.SDK_INT >= 16) {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                // v_dev_1 is hidden from the second step on; nothing here makes it visible again.
                v_dev_1.setVisibility(View.GONE);


                dot_accept_txt.setTextColor(Color.WHITE);
                dot_inprog_txt.setTextColor(Color.WHITE);

            } else {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                v_dev_1.setVisibility(View.GONE);


                dot_accept_txt.setTextColor(Color.WHITE);
                dot_inprog_txt.setTextColor(Color.WHITE);

            }

        } else if (list.delivery_status.equalsIgnoreCase("6")) {
            if (Build.VERSION.SDK_INT >= 16) {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                v_dev_1.setVisibility(View.GONE);
                v_dev_2.setVisibility(View.GONE);

                dot_accept_txt.setTextColor(Color.WHITE);
                dot_inprog_txt.setTextColor(Color.WHITE);
                dot_dispatch_txt.setTextColor(Color.WHITE);

            } else {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                v_dev_1.setVisibility(View.GONE);
                v_dev_2.setVisibility(View.GONE);

                dot_accept_txt.setTextColor(Color.WHITE);
                dot_inprog_txt.setTextColor(Color.WHITE);
                dot_dispatch_txt.setTextColor(Color.WHITE);

            }

        } else if (list.delivery_status.equalsIgnoreCase("3")) {
            // Full progress: all containers filled, all v_dev views hidden, all dot texts white.
            if (Build.VERSION.SDK_INT >= 16) {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                v_dev_1.setVisibility(View.GONE);
                v_dev_2.setVisibility(View.GONE);
                v_dev_3.setVisibility(View.GONE);

                dot_accept_txt.setTextColor(Color.WHITE);
                dot_inprog_txt.setTextColor(Color.WHITE);
                dot_dispatch_txt.setTextColor(Color.WHITE);
                dot_deliver_txt.setTextColor(Color.WHITE);

            } else {

                ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                v_dev_1.setVisibility(View.GONE);
                v_dev_2.setVisibility(View.GONE);
                v_dev_3.setVisibility(View.GONE);

                dot_accept_txt.setTextColor(Color.WHITE);
                dot_inprog_txt.setTextColor(Color.WHITE);
                dot_dispatch_txt.setTextColor(Color.WHITE);
                dot_deliver_txt.setTextColor(Color.WHITE);

            }
        }

    }



    /**
     * Sky blue overload for one order with the views passed directly; Java picks it over the
     * holder version by its parameter types. It fills the reached containers with progColr like
     * the holder version, but the text colours differ: dot_accept_txt turns white while the other
     * reached dot texts turn black. For "6", three containers are filled, dot_accept_txt is white,
     * dot_inprog_txt and dot_dispatch_txt are black, and ll_delivery and dot_deliver_txt are
     * unchanged. dot_deliver_txt is used without a null check in the "3" branch.
     */
    public static void orderProgressSkyBlue(OrderSummaryData list, View ll_accepted, View ll_inprogress,View ll_dispatched,View ll_delivery, TextView dot_accept_txt,TextView dot_inprog_txt,TextView dot_dispatch_txt,TextView dot_deliver_txt, String progColr){
        // "4" and unknown values change nothing.
        if (!list.delivery_status.equalsIgnoreCase("4")){
            // "5" marks the first step the same way as "1".
            if (list.delivery_status.equalsIgnoreCase("5")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    dot_accept_txt.setTextColor(Color.WHITE);


                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    dot_accept_txt.setTextColor(Color.WHITE);

                }

            } else if (list.delivery_status.equalsIgnoreCase("1")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    dot_accept_txt.setTextColor(Color.WHITE);

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    dot_accept_txt.setTextColor(Color.WHITE);

                }

            } else if (list.delivery_status.equalsIgnoreCase("2")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                    dot_accept_txt.setTextColor(Color.WHITE);
                    // The second step's text turns black here, while the holder version of this
                    // method turns it white.
                    dot_inprog_txt.setTextColor(Color.BLACK);

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                    dot_accept_txt.setTextColor(Color.WHITE);
                    dot_inprog_txt.setTextColor(Color.BLACK);

                }

            } else if (list.delivery_status.equalsIgnoreCase("6")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                    // Only the first text is white; the other two reached texts are black.
                    dot_accept_txt.setTextColor(Color.WHITE);
                    dot_inprog_txt.setTextColor(Color.BLACK);
                    dot_dispatch_txt.setTextColor(Color.BLACK);

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                    dot_accept_txt.setTextColor(Color.WHITE);
                    dot_inprog_txt.setTextColor(Color.BLACK);
                    dot_dispatch_txt.setTextColor(Color.BLACK);

                }

            } else if (list.delivery_status.equalsIgnoreCase("3")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                    ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                    // Full progress: one white text and three black ones.
                    dot_accept_txt.setTextColor(Color.WHITE);
                    dot_inprog_txt.setTextColor(Color.BLACK);
                    dot_dispatch_txt.setTextColor(Color.BLACK);
                    dot_deliver_txt.setTextColor(Color.BLACK);

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                    ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                    dot_accept_txt.setTextColor(Color.WHITE);
                    dot_inprog_txt.setTextColor(Color.BLACK);
                    dot_dispatch_txt.setTextColor(Color.BLACK);
                    dot_deliver_txt.setTextColor(Color.BLACK);

                }


            }

        }
    }

    /**
     * Houzz style for one order: fills the reached containers with progColr, with "5" drawn like
     * "1". It does not touch visibility, so "4" and unknown statuses leave every view as it is,
     * unlike orderProgressHouzz, which hides the container for "4". For "2", ll_accepted and
     * ll_inprogress are filled and the other two containers keep their colour.
     */
    public static void houzzTheme(Context context, OrderSummaryData list, View ll_accepted, View ll_inprogress,View ll_dispatched,View ll_delivery,String progColr){
        // "4" skips the whole body.
        if (!list.delivery_status.equalsIgnoreCase("4")){
            if (list.delivery_status.equalsIgnoreCase("5")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                }

            } else if (list.delivery_status.equalsIgnoreCase("1")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                }

            } else if (list.delivery_status.equalsIgnoreCase("2")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                }

            } else if (list.delivery_status.equalsIgnoreCase("6")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                }

            } else if (list.delivery_status.equalsIgnoreCase("3")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                    ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                    ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                }
            }

        }
    }

    /**
     * Pinterest style for one order: the same branches and effects as houzzTheme, and like it, no
     * visibility changes.
     */
    public static void PinterestTheme(Context context, OrderSummaryData list, View ll_accepted, View ll_inprogress,View ll_dispatched,View ll_delivery,String progColr){
        // "4" skips the whole body.
        if (!list.delivery_status.equalsIgnoreCase("4")){
            if (list.delivery_status.equalsIgnoreCase("5")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                }

            } else if (list.delivery_status.equalsIgnoreCase("1")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));

                }

            } else if (list.delivery_status.equalsIgnoreCase("2")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));

                }

            } else if (list.delivery_status.equalsIgnoreCase("6")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));

                }

            } else if (list.delivery_status.equalsIgnoreCase("3")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                    ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                } else {

                    ll_accepted.setBackgroundColor(Color.parseColor(progColr));
                    ll_inprogress.setBackgroundColor(Color.parseColor(progColr));
                    ll_dispatched.setBackgroundColor(Color.parseColor(progColr));
                    ll_delivery.setBackgroundColor(Color.parseColor(progColr));

                }
            }

        }
    }


    /**
     * New style for one order, close to orderProgressNew with three differences. Every view,
     * connectors included, is cast to ImageView and changed with setImageDrawable instead of
     * setBackground; unreached dots use unprogress_new instead of dotgray; and "4" paints the
     * whole indicator in the unreached look, the same as "5". No text colours are set. The
     * parameters run dot_accept, prog_inprog, dot_inprog, prog_dispatch, prog_deliver,
     * dot_dispatch, dot_deliver, so callers must follow that order; all are typed View, so a
     * mix-up still compiles.
     */
    public static void newTheme(Context context, OrderSummaryData list,View dot_accept,View prog_inprog,View dot_inprog, View prog_dispatch,View prog_deliver,View dot_dispatch, View dot_deliver){
        // "4" is painted outside any SDK check and gives the same result as the "5" branch below.
        if (list.delivery_status.equalsIgnoreCase("4")){
            ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
            ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
            ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
            ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
            ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
            ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
            ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));

        }


        else if (list.delivery_status.equalsIgnoreCase("5")) {
            // "5": every dot unprogress_new and every connector processinggray, so nothing shows
            // as reached.
            if (Build.VERSION.SDK_INT >= 16) {
                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));


            } else {

                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));


            }

        } else if (list.delivery_status.equalsIgnoreCase("1")) {
            // "1": dot_accept inprogress_new, and every other view in its unreached look.
            if (Build.VERSION.SDK_INT >= 16) {

                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));


            } else {

                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));


            }

        } else if (list.delivery_status.equalsIgnoreCase("2")) {
            // "2": dot_inprog progress_new and prog_inprog processingorenge; later dots
            // unprogress_new.
            if (Build.VERSION.SDK_INT >= 16) {

                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));


            } else {

                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));


            }

        } else if (list.delivery_status.equalsIgnoreCase("6")) {
            // "6": dot_dispatch progress_new, the first two connectors orange, and prog_deliver
            // and dot_deliver unreached.
            if (Build.VERSION.SDK_INT >= 16) {

                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));

            } else {

                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.unprogress_new));

            }

        } else if (list.delivery_status.equalsIgnoreCase("3")) {
            // "3": all connectors orange, dot_deliver progress_new, earlier dots inprogress_new.
            if (Build.VERSION.SDK_INT >= 16) {

                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));

            } else {

                ((ImageView) dot_accept).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_inprog).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_dispatch).setImageDrawable(context.getResources().getDrawable(R.drawable.inprogress_new));
                ((ImageView) prog_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.processingorenge));
                ((ImageView) dot_deliver).setImageDrawable(context.getResources().getDrawable(R.drawable.progress_new));

            }


        }


    }

    /**
     * Illuana style for one order: the four View parameters named *_txt get background colours,
     * and the four TextView parameters named dot_* get white text for reached steps. All four
     * backgrounds are set in each branch, reached from progressColor and unreached from
     * R.color.illuana_gray; text colours are set only for reached steps. There is no branch for
     * "4" or "5", so those statuses, like unknown strings, change nothing, and unlike
     * orderProgressIlluana it never greys the row's text fields. Color.parseColor errors propagate
     * to the caller.
     */
    public static void illuanaTheme(Context context, OrderSummaryData list,View dot_accept_txt,View dot_inprog_txt,View dot_dispatch_txt, View dot_deliver_txt, String progressColor, TextView dot_accept, TextView dot_inprog, TextView dot_dispatch,TextView dot_deliver){
        // "1": one background in progressColor, three in illuana_gray, and only dot_accept's text
        // turns white.
        if (list.delivery_status.equalsIgnoreCase("1")){
            dot_accept_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_inprog_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
            dot_dispatch_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
            dot_deliver_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
            dot_accept.setTextColor(Color.WHITE);
        }else if (list.delivery_status.equalsIgnoreCase("2")){
            // "2": two backgrounds in progressColor and two dot texts whitened.
            dot_accept_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_inprog_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_dispatch_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
            dot_deliver_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
            dot_accept.setTextColor(Color.WHITE);
            dot_inprog.setTextColor(Color.WHITE);
        }else if (list.delivery_status.equalsIgnoreCase("6")){
            // "6": three reached backgrounds and three white texts; dot_deliver keeps its text
            // colour.
            dot_accept_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_inprog_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_dispatch_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_deliver_txt.setBackgroundColor(ContextCompat.getColor(context, R.color.illuana_gray));
            dot_accept.setTextColor(Color.WHITE);
            dot_inprog.setTextColor(Color.WHITE);
            dot_dispatch.setTextColor(Color.WHITE);
        }else if (list.delivery_status.equalsIgnoreCase("3")){
            // "3": every background in progressColor and every dot text white.
            dot_accept_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_inprog_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_dispatch_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_deliver_txt.setBackgroundColor(Color.parseColor(progressColor));
            dot_accept.setTextColor(Color.WHITE);
            dot_inprog.setTextColor(Color.WHITE);
            dot_dispatch.setTextColor(Color.WHITE);
            dot_deliver.setTextColor(Color.WHITE);
        }
    }

    /**
     * Maxim dot style for one order: puts R.drawable.maxim_dotorenge on each reached ImageView and
     * leaves unreached ones as they are. Unlike the other single-order methods, the order data
     * comes last in the parameter list. "4", "5" and unknown statuses change nothing.
     */
    public static void maximTheme(Context context, ImageView dot_accept,ImageView dot_inprog,ImageView dot_dispatch, ImageView dot_deliver, OrderSummaryData list){
        // "4" and "5" skip every dot.
        if (!list.delivery_status.equalsIgnoreCase("4")&&!list.delivery_status.equalsIgnoreCase("5")){
            // "1": only dot_accept gets the image.
            if (list.delivery_status.equalsIgnoreCase("1")){

                dot_accept.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));

            }else if (list.delivery_status.equalsIgnoreCase("2")){

                // "2": dot_accept and dot_inprog get the image.
                dot_accept.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                dot_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
            }else if (list.delivery_status.equalsIgnoreCase("6")){
                dot_accept.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                dot_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                dot_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
            }else if (list.delivery_status.equalsIgnoreCase("3")){
                // "3": all four dots get the image.
                dot_accept.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                dot_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                dot_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));
                dot_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.maxim_dotorenge));

            }

        }
    }

    /**
     * Style for one order with dots and connectors as ImageViews. Each handled status sets every
     * dot image to a circular drawable, reached ones from progColr and the rest from "#CFCFCF",
     * and sets all three connectors to processinggray in every branch, so connectors never show
     * progress here. "4" paints all four dots "#CFCFCF"; "5" paints like "1", with only dot_accept
     * in progColr. prog_deliver comes before dot_dispatch and dot_deliver in the parameters, and
     * swapped ImageView arguments still compile.
     */
    public static void forOther(Context context, OrderSummaryData list,ImageView dot_accept,ImageView prog_inprog, ImageView dot_inprog, ImageView prog_dispatch, ImageView prog_deliver, ImageView dot_dispatch, ImageView dot_deliver, String progColr){
        // "4" has no SDK test and no progColr: every dot takes the fixed colour, so progColr is
        // never parsed.
        if (list.delivery_status.equalsIgnoreCase("4")){


            // The circular drawable is set as the image content, not as the background the holder
            // methods use.
            dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
            dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
            dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
            dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
            // Connectors are set to the same grey drawable in every branch of this method.
            prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
            prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
            prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));

        }
        else if (list.delivery_status.equalsIgnoreCase("5")) {
            // "5": dot_accept in progColr, the other three dots "#CFCFCF".
            if (Build.VERSION.SDK_INT >= 16) {

                // The first dot is the only one built from the caller's colour for this status.
                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));


            } else {

                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));


            }

        } else if (list.delivery_status.equalsIgnoreCase("1")) {
            // "1" gives the same result as "5".
            if (Build.VERSION.SDK_INT >= 16) {

                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));


            } else {

                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));


            }

        } else if (list.delivery_status.equalsIgnoreCase("2")) {
            // "2": two dots in progColr, two in "#CFCFCF".
            if (Build.VERSION.SDK_INT >= 16) {

                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));


            } else {

                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));


            }

        } else if (list.delivery_status.equalsIgnoreCase("6")) {
            // "6": only dot_deliver stays "#CFCFCF".
            if (Build.VERSION.SDK_INT >= 16) {

                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));


            } else {

                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,"#CFCFCF"));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));

            }

        } else if (list.delivery_status.equalsIgnoreCase("3")) {
            // "3": all four dots in progColr; the connectors still stay grey.
            if (Build.VERSION.SDK_INT >= 16) {

                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));


            } else {

                dot_accept.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_inprog.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_dispatch.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                dot_deliver.setImageDrawable(MeCartUtill.circularDrawable(context,progColr));
                prog_inprog.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_dispatch.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));
                prog_deliver.setImageDrawable(context.getResources().getDrawable(R.drawable.processinggray));


            }


        }    }

    /**
     * Leo style for one order: like orderProgressLeo1st with successfullTick always true, using
     * progColr for the circular step backgrounds. Each reached label loses its text and gets
     * R.drawable.payment_sucessfull_tick as background; unreached steps and labels are not
     * touched. For "2", step1 and step2 get progColr drawables and label1 and label2 show the
     * tick. "4", "5" and unknown statuses change nothing.
     */
    public static void forLeo(Context context, OrderSummaryData list,View step1,View step2, View step3, View step4, TextView label1,TextView label2,TextView label3,TextView label4, String progColr){
        // "4" and "5" skip every view.
        if (!list.delivery_status.equalsIgnoreCase("4")&&!list.delivery_status.equalsIgnoreCase("5")){
            // "1": one step background and one tick.
            if (list.delivery_status.equalsIgnoreCase("1")) {
                if (Build.VERSION.SDK_INT >= 16) {

                    // setBackground exists from API 16, so older platforms take the
                    // setBackgroundDrawable arm.
                    step1.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    // The text is cleared before the tick background is applied, so only the tick
                    // shows.
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);


                } else {

                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));

                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);

                }

            } else if (list.delivery_status.equalsIgnoreCase("2")) {
                // "2": two step backgrounds and two ticks.
                if (Build.VERSION.SDK_INT >= 16) {

                    step1.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label2.setText("");
                    label2.setBackgroundResource(R.drawable.payment_sucessfull_tick);


                } else {

                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label2.setText("");
                    label2.setBackgroundResource(R.drawable.payment_sucessfull_tick);

                }

            } else if (list.delivery_status.equalsIgnoreCase("6")) {
                // "6": three step backgrounds and three ticks; step4 and label4 stay as they were.
                if (Build.VERSION.SDK_INT >= 16) {


                    step1.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step3.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label2.setText("");
                    label2.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label3.setText("");
                    label3.setBackgroundResource(R.drawable.payment_sucessfull_tick);


                } else {

                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label2.setText("");
                    label2.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label3.setText("");
                    label3.setBackgroundResource(R.drawable.payment_sucessfull_tick);


                }
            } else if (list.delivery_status.equalsIgnoreCase("3")) {
                // "3": every step background and every label tick.
                if (Build.VERSION.SDK_INT >= 16) {

                    step1.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step3.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step4.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label2.setText("");
                    label2.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label3.setText("");
                    label3.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label4.setText("");
                    label4.setBackgroundResource(R.drawable.payment_sucessfull_tick);


                } else {

                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step4.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    label1.setText("");
                    label1.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label2.setText("");
                    label2.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label3.setText("");
                    label3.setBackgroundResource(R.drawable.payment_sucessfull_tick);
                    label4.setText("");
                    label4.setBackgroundResource(R.drawable.payment_sucessfull_tick);


                }


            }

        }    }






    /**
     * Maxim second style for one order: the same effects as orderProgressmaxim2, with progColr for
     * step backgrounds and bars and progColrTxt for label text. Reached icons are tinted opaque
     * white over a progColr circle, bar N is filled once step N+1 is reached, and reached labels
     * take progColrTxt. For "6", step1 to step3 are tinted and backed, bar1 and bar2 filled and
     * label1 to label3 coloured, while step4, bar3 and label4 stay unchanged.
     */
    public static void forMaxim2(Context context, OrderSummaryData list,ImageView step1,ImageView step2,ImageView step3,ImageView step4, TextView label1,TextView label2,TextView label3,TextView label4,View bar1, View bar2, View bar3, String progColr, String progColrTxt){
        // "4" and "5" skip every view.
        if (!list.delivery_status.equalsIgnoreCase("4")&&!list.delivery_status.equalsIgnoreCase("5")){
            // "1": no bar is filled, because only one step is reached.
            if (list.delivery_status.equalsIgnoreCase("1")) {

                // Opaque white tint over the icon, which sits on the progColr circle set next.
                step1.setColorFilter(Color.argb(255, 255, 255, 255));

                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context,progColr));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                }

                label1.setTextColor(Color.parseColor(progColrTxt));

            } else if (list.delivery_status.equalsIgnoreCase("2")) {

                // The first bar is filled only from the second step on, with a plain colour.
                bar1.setBackgroundColor(Color.parseColor(progColr));
                step1.setColorFilter(Color.argb(255, 255, 255, 255));
                step2.setColorFilter(Color.argb(255, 255, 255, 255));

                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackground(MeCartUtill.circularDrawable(context,progColr));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                }

                label1.setTextColor(Color.parseColor(progColrTxt));
                label2.setTextColor(Color.parseColor(progColrTxt));

            } else if (list.delivery_status.equalsIgnoreCase("6")) {

                // Two bars filled for three reached steps.
                bar1.setBackgroundColor(Color.parseColor(progColr));
                bar2.setBackgroundColor(Color.parseColor(progColr));

                step1.setColorFilter(Color.argb(255, 255, 255, 255));
                step2.setColorFilter(Color.argb(255, 255, 255, 255));
                step3.setColorFilter(Color.argb(255, 255, 255, 255));

                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step3.setBackground(MeCartUtill.circularDrawable(context,progColr));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                }

                label1.setTextColor(Color.parseColor(progColrTxt));
                label2.setTextColor(Color.parseColor(progColrTxt));
                label3.setTextColor(Color.parseColor(progColrTxt));

            } else if (list.delivery_status.equalsIgnoreCase("3")) {

                // Full progress fills all three bars before any icon is tinted, so a bad progColr
                // throws before the icons change.
                bar1.setBackgroundColor(Color.parseColor(progColr));
                bar2.setBackgroundColor(Color.parseColor(progColr));
                bar3.setBackgroundColor(Color.parseColor(progColr));

                // All four icons are tinted white.
                step1.setColorFilter(Color.argb(255, 255, 255, 255));
                step2.setColorFilter(Color.argb(255, 255, 255, 255));
                step3.setColorFilter(Color.argb(255, 255, 255, 255));
                step4.setColorFilter(Color.argb(255, 255, 255, 255));

                if (Build.VERSION.SDK_INT >= 16) {
                    step1.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step3.setBackground(MeCartUtill.circularDrawable(context,progColr));
                    step4.setBackground(MeCartUtill.circularDrawable(context,progColr));
                } else {
                    step1.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step2.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step3.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                    step4.setBackgroundDrawable(MeCartUtill.circularDrawable(context,progColr));
                }

                // Labels use progColrTxt, so label and circle colours are set independently.
                label1.setTextColor(Color.parseColor(progColrTxt));
                label2.setTextColor(Color.parseColor(progColrTxt));
                label3.setTextColor(Color.parseColor(progColrTxt));
                label4.setTextColor(Color.parseColor(progColrTxt));
            }

        }    }
}
