/*
 * Builds a three-level feature comparison screen in the activity passed in as the context, and
 * picks one of two layouts by the theme type stored in preferences. loadComparisonThemes sets the
 * content view, wires the three buttons to one shared click listener and reads the cubeID extra.
 * It then walks the comparison list: each top-level feature becomes a card, and that feature's
 * children and grandchildren are added as more rows inside the same card. Each row shows the
 * feature name, a free-column icon or text chosen from the feature's type, trial and count, and a
 * pro-column check icon. Later clicks use the stored cubeID to either open a deep link or start an
 * in-app purchase.
 */
package com.syrofen.merchandising.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.List;

/**
 * Keeps the theme type and cubeID between loadComparisonThemes and later button clicks, so the
 * click listener reads state that this method filled in.
 */
public class ComparisonTheme6 implements ComparisonThemesInterface {

    Intent intent;
    Context context;
    Activity activity;

    TextView noThanks;
    TextView buyNow;
    TextView back;
    String cubeID;

    /**
     * Read from preferences in loadComparisonThemes. The value 8 selects the alternate layout and
     * alternate accent colors; any other value selects the default ones.
     */
    int themetype;

    /**
     * The context is cast to Activity here, so a context that is not an Activity fails at
     * construction with ClassCastException rather than later inside loadComparisonThemes.
     */
    public ComparisonTheme6(Intent intent, Context context) {
        this.intent  = intent;
        this.context = context;

        this.activity = (Activity) context;
    }

    @Override
    public void loadComparisonThemes() {
        // This must run before setContentViewAccordingToThemes and before any row is colored,
        // because both the layout choice and the per-row text colors branch on this value.
        themetype = MePreference.getInstance((Activity) context).getThemeTypes();

        // The content view must be set before the findViewById calls below. Otherwise those calls
        // search the previous view tree, and the buttons and the container come back null.
        setContentViewAccordingToThemes(themetype);

        noThanks = (TextView) activity.findViewById(R.id.noThanks);
        buyNow = (TextView) activity.findViewById(R.id.buyNow);
        back = (TextView) activity.findViewById(R.id.back);

        // The listener field is initialized when the object is constructed, so it is already
        // non-null here even though it is declared further down the class.
        noThanks.setOnClickListener(listener);
        buyNow.setOnClickListener(listener);
        back.setOnClickListener(listener);

        // Stored for the click listener, and null if the intent has no such extra. Clicks are
        // delivered on the UI thread after this method returns, so the value is in place before
        // Buy Now reads it.
        cubeID = intent.getStringExtra("cubeID");

        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);

        LayoutInflater inflater = activity.getLayoutInflater();
        // Each entry becomes one card. An empty list leaves the container with no cards, with only
        // the buttons showing.
        List<Feature> list = MeInappUtility.getInstance().getComparisonList(context);

        for (int i = 0; i < list.size(); i++) {
            // The card is inflated with no parent, so its root's own layout_ attributes are not
            // turned into layout params. The addView call at the end gives it the container's
            // default params instead.
            View linearLayout = inflater.inflate(R.layout.comparison_layout_zomato_parent,null);
            LinearLayout innerLayout = (LinearLayout) linearLayout.findViewById(R.id.card);

            // Passing layout as root with attachToRoot false only supplies LinearLayout params.
            // The row is actually added to innerLayout below, not to layout.
            View v = inflater.inflate(R.layout.comparison_layout, layout, false);

            TextView fName = (TextView) v.findViewById(R.id.name);
            TextView freeTxt = (TextView) v.findViewById(R.id.free);
            ImageView freeImg = (ImageView) v.findViewById(R.id.freeImg);
            ImageView proImg = (ImageView) v.findViewById(R.id.proImg);

            // Top-level names get the theme-8 accent or black, plus bold type. Deeper rows use the
            // heading and subheading colors regardless of theme.
            if(themetype == 8) {
                fName.setTextColor(context.getResources().getColor(R.color.megopro_google));
            } else {
                fName.setTextColor(context.getResources().getColor(R.color.megopro_black));
            }
            fName.setTypeface(null, Typeface.BOLD);
            fName.setText(list.get(i).getName());

            // Free-column state is checked in this order. A paid feature hides the free text.
            // Trial "0" with type free, or trial "0" with a count other than "0", shows only the
            // uncheck icon. Any other trial "0" shows the red expired label. A nonzero trial shows
            // the icon plus the trial formatted into the free-text string. For example, type
            // "trial", trial "0" and count "0" falls through to the expired label. Trial is
            // compared exactly, so "00" counts as nonzero. Type, trial and count must be non-null.
            if(list.get(i).getType().equalsIgnoreCase("paid")) {
                freeTxt.setVisibility(View.INVISIBLE);
            }
            else if(list.get(i).getTrial().equals("0") && list.get(i).getType().equalsIgnoreCase("free")) {
                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
            }
            else if(list.get(i).getTrial().equals("0") && !list.get(i).getCount().equals("0")) {
                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
            }
            else if(list.get(i).getTrial().equals("0")) {
                freeTxt.setTextColor(Color.RED);
                freeTxt.setBackground(context.getResources().getDrawable(R.drawable.theme_expired_pro));
                freeTxt.setGravity(Gravity.CENTER);
                freeTxt.setText(context.getResources().getString(R.string.megopro_expired));
            }
            else {
                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));

                if(themetype == 8) {
                    freeTxt.setTextColor(context.getResources().getColor(R.color.megopro_google));
                } else {
                    freeTxt.setTextColor(context.getResources().getColor(R.color.megopro_zomato_coin));
                }
                freeTxt.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), list.get(i).getTrial()));
            }

            // The pro column is always shown as checked, whatever the free-column outcome.
            proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkzomato));

            innerLayout.addView(v);


            // A null or empty child list skips straight to adding the card, so a childless feature
            // yields a card holding just its own row.
            if(list.get(i).getChild() != null && list.get(i).getChild().size() != 0) {
                // Child lists come back untyped, hence the Feature casts. Each child gets a
                // normal-weight row in the heading color and the same free-column rules as its
                // parent.
                for (int j = 0; j < list.get(i).getChild().size(); j++) {
                    v = inflater.inflate(R.layout.comparison_layout, layout, false);

                    fName = (TextView) v.findViewById(R.id.name);
                    freeTxt = (TextView) v.findViewById(R.id.free);
                    freeImg = (ImageView) v.findViewById(R.id.freeImg);
                    proImg = (ImageView) v.findViewById(R.id.proImg);

                    fName.setTextColor(context.getResources().getColor(R.color.megopro_comparison_heading));
                    fName.setText(((Feature) list.get(i).getChild().get(j)).getName());

                    if(((Feature) list.get(i).getChild().get(j)).getType().equalsIgnoreCase("paid")) {
                        freeTxt.setVisibility(View.INVISIBLE);
                    }
                    else if(((Feature) list.get(i).getChild().get(j)).getTrial().equals("0") && ((Feature) list.get(i).getChild().get(j)).getType().equalsIgnoreCase("free")) {
                        freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
                    }
                    else if(((Feature) list.get(i).getChild().get(j)).getTrial().equals("0") && !((Feature) list.get(i).getChild().get(j)).getCount().equals("0")) {
                        freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
                    }
                    else if(((Feature) list.get(i).getChild().get(j)).getTrial().equals("0")) {
                        freeTxt.setTextColor(Color.RED);
                        freeTxt.setBackground(context.getResources().getDrawable(R.drawable.theme_expired_pro));
                        freeTxt.setGravity(Gravity.CENTER);
                        freeTxt.setText(context.getResources().getString(R.string.megopro_expired));
                    }
                    else {
                        freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
                        if(themetype == 8) {
                            freeTxt.setTextColor(context.getResources().getColor(R.color.megopro_google));
                        } else {
                            freeTxt.setTextColor(context.getResources().getColor(R.color.megopro_zomato_coin));
                        }
                        freeTxt.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), ((Feature) list.get(i).getChild().get(j)).getTrial()));
                    }

                    proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkzomato));

                    innerLayout.addView(v);


                    // Grandchildren go into the same card right after their parent row, so a card
                    // reads: feature, first child, that child's grandchildren, next child, and so
                    // on. No level below this is drawn.
                    if(((Feature) list.get(i).getChild().get(j)).getChild() != null && ((Feature) list.get(i).getChild().get(j)).getChild().size() != 0) {
                        for (int k = 0; k < ((Feature) list.get(i).getChild().get(j)).getChild().size(); k++) {
                            v = inflater.inflate(R.layout.comparison_layout, layout, false);

                            fName = (TextView) v.findViewById(R.id.name);
                            freeTxt = (TextView) v.findViewById(R.id.free);
                            freeImg = (ImageView) v.findViewById(R.id.freeImg);
                            proImg = (ImageView) v.findViewById(R.id.proImg);

                            fName.setTextColor(context.getResources().getColor(R.color.megopro_comparison_subheading));
                            // Padding is in pixels and only indents grandchild names to mark their
                            // depth.
                            fName.setPadding(35,0,0,0);
                            fName.setText(((Feature) ((Feature) list.get(i).getChild().get(j)).getChild().get(k)).getName());

                            if(((Feature) ((Feature) list.get(i).getChild().get(j)).getChild().get(k)).getType().equalsIgnoreCase("paid")) {
                                freeTxt.setVisibility(View.INVISIBLE);
                            }
                            else if(((Feature) ((Feature) list.get(i).getChild().get(j)).getChild().get(k)).getTrial().equals("0") && ((Feature) ((Feature) list.get(i).getChild().get(j)).getChild().get(k)).getType().equalsIgnoreCase("free")) {
                                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
                            }
                            else if(((Feature) ((Feature) list.get(i).getChild().get(j)).getChild().get(k)).getTrial().equals("0") && !((Feature) ((Feature) list.get(i).getChild().get(j)).getChild().get(k)).getCount().equals("0")) {
                                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
                            }
                            else if(((Feature) ((Feature) list.get(i).getChild().get(j)).getChild().get(k)).getTrial().equals("0")) {
                                freeTxt.setTextColor(Color.RED);
                                freeTxt.setBackground(context.getResources().getDrawable(R.drawable.theme_expired_pro));
                                freeTxt.setGravity(Gravity.CENTER);
                                freeTxt.setText(context.getResources().getString(R.string.megopro_expired));
                            }
                            else {
                                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
                                if(themetype == 8) {
                                    freeTxt.setTextColor(context.getResources().getColor(R.color.megopro_google));
                                } else {
                                    freeTxt.setTextColor(context.getResources().getColor(R.color.megopro_zomato_coin));
                                }
                                freeTxt.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), ((Feature) ((Feature) list.get(i).getChild().get(j)).getChild().get(k)).getTrial()));
                            }

                            proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkzomato));

                            innerLayout.addView(v);
                        }


                    }
                }
            }

            // The card is attached only after all its rows are in it, so the container grows by
            // one complete card per top-level feature.
            layout.addView(linearLayout);
        }
    }

    /**
     * One listener serves all three buttons and tells them apart by view id. No Thanks and Back
     * both just finish the activity.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.noThanks) {
                activity.finish();
            }
            else if(v.getId() == R.id.buyNow) {

                // IS_MEPRO is tested first and wins if several flags are set. If none of the four
                // flags is set, Buy Now does nothing.
                if(MeConstants.IS_MEPRO) {
                    MeUtility.getInstance().openDeepLink(context, cubeID);
                }else if(MeConstants.IS_ALL|| MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MEPRO_MESHOP){

                    MeUtility.getInstance().startInapp(context, cubeID);
                }
            }
            else if(v.getId() == R.id.back) {
                activity.finish();
            }
        }
    };

    /**
     * Only theme type 8 has its own layout; every other value, unknown ones included, falls to the
     * default layout. Both layouts must supply the noThanks, buyNow, back and layout ids that
     * loadComparisonThemes looks up.
     */
    private void setContentViewAccordingToThemes(int themetype) {

        switch(themetype) {

            case 8:
                activity.setContentView(R.layout.activity_comparision_google);
                break;

            default:
                activity.setContentView(R.layout.activity_comparison_zomato);
                break;
        }
    }

}
