/*
 * Builds a comparison screen inside the host activity and handles its three buttons. It shows one
 * row for each feature, marking the free column by the feature's type, trial and count, and the
 * pro column with a tick. The constructor stores the intent and context. loadComparisonThemes then
 * sets the layout, wires one shared click listener to the buttons and reads the cubeID extra. Next
 * it appends one inflated row per feature, child and grandchild to the container. The listener
 * later uses the activity from the constructor and the cubeID stored by loadComparisonThemes.
 */
package com.syrofen.merchandising.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.List;

/**
 * An instance is bound to one activity. The view fields and cubeID are filled only by
 * loadComparisonThemes, so they stay null until it runs.
 */
public class ComparisonThemeHouzz implements ComparisonThemesInterface {

    Context context;
    Activity activity;
    Intent intent;
    TextView noThanks, buyNow, back;
    String cubeID;
    /**
     * One listener serves all three buttons and tells them apart by view id. A click whose id
     * matches none of the tested ids does nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.noThanks) {
                activity.finish();
            } else if (view.getId() == R.id.buyNow) {

                // IS_MEPRO is tested first, so when it is set the deep link opens even if other
                // flags are also set. With none of the four flags set, the buy button does
                // nothing. cubeID is null if the intent carried no such extra.
                if (MeConstants.IS_MEPRO)
                    MeUtility.getInstance().openDeepLink(context, cubeID);
                else if (MeConstants.IS_ALL||MeConstants.IS_MEPRO_MECOIN||MeConstants.IS_MEPRO_MESHOP)
                    MeUtility.getInstance().startInapp(context, cubeID);

            } else if (view.getId() == R.id.back) {
                activity.finish();
            }
        }
    };

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     * Afterwards context and activity refer to the same object.
     */
    public ComparisonThemeHouzz(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
        this.activity = (Activity) this.context;
    }

    @Override
    public void loadComparisonThemes() {
        // The layout must be set before the findViewById calls below. Otherwise they return null
        // and the setOnClickListener calls fail.
        activity.setContentView(R.layout.activity_comparison_houzz);
        noThanks = (TextView) activity.findViewById(R.id.noThanks);
        buyNow = (TextView) activity.findViewById(R.id.buyNow);
        back = (TextView) activity.findViewById(R.id.back);


        noThanks.setOnClickListener(listener);
        buyNow.setOnClickListener(listener);
        back.setOnClickListener(listener);
        // Kept in a field rather than a local because the click listener reads it later, at click
        // time.
        cubeID = intent.getStringExtra("cubeID");

        LinearLayout connector = (LinearLayout) activity.findViewById(R.id.layout);
        LayoutInflater inflater = activity.getLayoutInflater();

        // Rows are added for up to three levels: features, their children and grandchildren
        List<Feature> comparisonList = MeInappUtility.getInstance().getComparisonList(context);
        for (int i = 0; i < comparisonList.size(); i++) {
            // Inflating against connector with attachToRoot false gives the row the container's
            // layout parameters without attaching it. addView then appends rows in the order
            // visited: each feature, then each of its children, each child followed by its own
            // children.
            View view = inflater.inflate(R.layout.comparison_layout, connector, false);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView free = (TextView) view.findViewById(R.id.free);
            ImageView freeImg = (ImageView) view.findViewById(R.id.freeImg);
            ImageView proImg = (ImageView) view.findViewById(R.id.proImg);
            TextView freeImgexpired = (TextView) view.findViewById(R.id.freeImgexpired);

            name.setTextColor(context.getResources().getColor(R.color.megopro_green_houzz));
            name.setTypeface(null, Typeface.BOLD);
            name.setText(comparisonList.get(i).getName());

            // The first matching case wins. A paid type hides the free column but keeps its space.
            // A trial of "0" with type free, or with a count other than "0", shows the grey check.
            // A trial of "0" otherwise shows red expired text. Any other trial shows the check
            // plus the trial text. Example: type "limited", trial "0", count "3" takes the third
            // case; count "0" takes the expired case. Type and trial must be non-null or these
            // calls throw; count is read only when trial is "0" and type is not free.
            if (comparisonList.get(i).getType().equalsIgnoreCase("paid")) {
                free.setVisibility(View.INVISIBLE);
            } else if (comparisonList.get(i).getTrial().equals("0") && comparisonList.get(i).getType().equalsIgnoreCase("free")) {
                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
            } else if (comparisonList.get(i).getTrial().equals("0") && !comparisonList.get(i).getCount().equals("0")) {
                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
            } else if (comparisonList.get(i).getTrial().equals("0")) {
                free.setTextColor(Color.RED);
                freeImgexpired.setBackgroundResource(R.drawable.theme_expired_pro);
                free.setText(context.getResources().getString(R.string.megopro_expired));
            } else {
                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
                free.setTextColor(context.getResources().getColor(R.color.megopro_green_houzz));
                // The trial is compared as text, not as a number, so "00" fails the equals("0")
                // tests and lands here, formatted into the string unchanged.
                free.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), comparisonList.get(i).getTrial()));
            }

            // Every row gets the pro tick, whichever case ran above.
            proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_houzz_pro_tick));
            connector.addView(view);

            // Children are drawn only when the list is non-null and non-empty. Each goes through
            // the same case order as above, with the heading color and a name that is not bold.
            if (comparisonList.get(i).getChild() != null && comparisonList.get(i).getChild().size() != 0) {
                for (int j = 0; j < comparisonList.get(i).getChild().size(); j++) {
                    View view1 = inflater.inflate(R.layout.comparison_layout, connector, false);
                    TextView name1 = (TextView) view1.findViewById(R.id.name);
                    TextView free1 = (TextView) view1.findViewById(R.id.free);
                    ImageView freeImg1 = (ImageView) view1.findViewById(R.id.freeImg);
                    TextView freeImgexpired1 = (TextView) view1.findViewById(R.id.freeImgexpired);
                    ImageView proImg1 = (ImageView) view1.findViewById(R.id.proImg);

                    name1.setTextColor(context.getResources().getColor(R.color.megopro_comparison_heading));
                    name1.setText(comparisonList.get(i).getChild().get(j).getName());

                    if (comparisonList.get(i).getChild().get(j).getType().equalsIgnoreCase("paid")) {
                        free1.setVisibility(View.INVISIBLE);
                    } else if (comparisonList.get(i).getChild().get(j).getTrial().equals("0") && comparisonList.get(i).getChild().get(j).getType().equalsIgnoreCase("free")) {
                        freeImg1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
                    } else if (comparisonList.get(i).getChild().get(j).getTrial().equals("0") && !comparisonList.get(i).getChild().get(j).getCount().equals("0")) {
                        freeImg1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
                    } else if (comparisonList.get(i).getChild().get(j).getTrial().equals("0")) {
                        free1.setTextColor(Color.RED);
                        freeImgexpired1.setBackgroundResource(R.drawable.theme_expired_pro);
                        free1.setText(context.getResources().getString(R.string.megopro_expired));
                    } else {
                        freeImg1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
                        free1.setTextColor(context.getResources().getColor(R.color.megopro_green_houzz));
                        free1.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), comparisonList.get(i).getChild().get(j).getTrial()));
                    }

                    proImg1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_houzz_pro_tick));
                    connector.addView(view1);
                    // Grandchildren follow their child directly, so they appear beneath it before
                    // the next child's row.
                    if (comparisonList.get(i).getChild().get(j).getChild() != null && comparisonList.get(i).getChild().get(j).getChild().size() != 0) {
                        for (int k = 0; k < comparisonList.get(i).getChild().get(j).getChild().size(); k++) {
                            View view2 = inflater.inflate(R.layout.comparison_layout, connector, false);
                            TextView name2 = (TextView) view2.findViewById(R.id.name);
                            TextView free2 = (TextView) view2.findViewById(R.id.free);
                            ImageView freeImg2 = (ImageView) view2.findViewById(R.id.freeImg);
                            ImageView proImg2 = (ImageView) view2.findViewById(R.id.proImg);

                            name2.setTextColor(context.getResources().getColor(R.color.megopro_comparison_subheading));
                            // setPadding takes pixels, so this 35-pixel indent looks smaller on
                            // denser screens.
                            name2.setPadding(35, 0, 0, 0);

                            name2.setText(comparisonList.get(i).getChild().get(j).getChild().get(k).getName());

                            if (comparisonList.get(i).getChild().get(j).getChild().get(k).getType().equalsIgnoreCase("paid")) {
                                free2.setVisibility(View.INVISIBLE);
                            } else if (comparisonList.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0") && comparisonList.get(i).getChild().get(j).getChild().get(k).getType().equalsIgnoreCase("free")) {
                                freeImg2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
                            } else if (comparisonList.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0") && !comparisonList.get(i).getChild().get(j).getChild().get(k).getCount().equals("0")) {
                                freeImg2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
                            } else if (comparisonList.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")) {
                                free2.setTextColor(Color.RED);
                                free2.setText(context.getResources().getString(R.string.megopro_expired));
                            } else {
                                freeImg2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
                                free2.setTextColor(context.getResources().getColor(R.color.megopro_green_houzz));
                                free2.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), comparisonList.get(i).getChild().get(j).getChild().get(k).getTrial()));
                            }

                            proImg2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_houzz_pro_tick));
                            connector.addView(view2);
                        }
                    }
                }
            }
        }
    }

}
