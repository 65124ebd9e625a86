/*
 * Builds a three-level feature comparison screen with one fixed layout and fixed colors, whatever
 * theme type is stored. loadComparisonThemes sets the content view, wires the three buttons to a
 * shared click listener and reads the cubeID extra. It then turns each top-level feature into a
 * card holding that feature's own row plus rows for its children and grandchildren. Each row's
 * free column is chosen from the feature's type, trial and count, and the pro column is always
 * checked. The listener keeps using the stored cubeID to open a deep link or start an in-app
 * purchase when Buy Now is pressed.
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
 * Unlike ComparisonTheme6, this class keeps no theme type, because the layout and colors here
 * never vary.
 */
public class ComparisonTheme7 implements ComparisonThemesInterface {

    Intent intent;
    Context context;
    Activity activity;

    TextView noThanks;
    TextView buyNow;
    TextView back;
    String cubeID;

    /**
     * The context is cast to Activity at once, so a context that is not an Activity fails here
     * with ClassCastException.
     */
    public ComparisonTheme7(Intent intent, Context context) {
        this.intent  = intent;
        this.context = context;

        this.activity = (Activity) context;
    }

    @Override
    public void loadComparisonThemes() {
        // The layout is set before the lookups below. Otherwise those lookups would search the old
        // view tree and return null.
        activity.setContentView(R.layout.activity_comparison_pintrest);

        noThanks = (TextView) activity.findViewById(R.id.noThanks);
        buyNow = (TextView) activity.findViewById(R.id.buyNow);
        back = (TextView) activity.findViewById(R.id.back);

        // The listener field is initialized at construction, so it is already non-null here even
        // though it is declared below this method.
        noThanks.setOnClickListener(listener);
        buyNow.setOnClickListener(listener);
        back.setOnClickListener(listener);

        // Null if the intent lacks the extra. It is read before any click can be delivered,
        // because clicks arrive on the UI thread after this method returns.
        cubeID = intent.getStringExtra("cubeID");

        // Declared outside the loop and reassigned for each card, so it always points at the card
        // currently being filled.
        LinearLayout innerLayout;

        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);

        LayoutInflater inflater = activity.getLayoutInflater();
        List<Feature> list = MeInappUtility.getInstance().getComparisonList(context);

        for (int i = 0; i < list.size(); i++) {
            // Unlike ComparisonTheme6, this passes layout as root with attachToRoot false. The
            // card's own layout_ attributes therefore become LinearLayout params, and the card is
            // attached later by addView.
            View linearLayout = inflater.inflate(R.layout.comparison_layout_pintrest_parent, layout,false);
            innerLayout = (LinearLayout) linearLayout.findViewById(R.id.card);

            View v = inflater.inflate(R.layout.comparison_layout, layout, false);

            TextView fName = (TextView) v.findViewById(R.id.name);
            TextView freeTxt = (TextView) v.findViewById(R.id.free);
            ImageView freeImg = (ImageView) v.findViewById(R.id.freeImg);
            ImageView proImg = (ImageView) v.findViewById(R.id.proImg);

            fName.setTextColor(context.getResources().getColor(R.color.megopro_black));
            fName.setTypeface(null, Typeface.BOLD);
            fName.setText(list.get(i).getName());

            // The free column follows this order. Paid hides the text. Trial "0" with type free,
            // or trial "0" with a count other than "0", shows just the uncheck icon. Any other
            // trial "0" is expired. A nonzero trial shows the icon and the formatted trial. For
            // example, type free with trial "3" reaches the last branch and formats "3" into the
            // free-text string.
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
                // The expired state here only recolors and relabels the text. No background or
                // gravity is applied.
                freeTxt.setTextColor(Color.RED);
                freeTxt.setText(context.getResources().getString(R.string.megopro_expired));
            }
            else {
                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
                // Free text always uses one fixed accent color, at every level.
                freeTxt.setTextColor(context.getResources().getColor(R.color.megopro_pinterest));
                freeTxt.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), list.get(i).getTrial()));
            }

            proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkzomato));

            innerLayout.addView(v);


            // A null or empty child list skips straight to attaching the card with just its top
            // row.
            if(list.get(i).getChild() != null && list.get(i).getChild().size() != 0) {
                for (int j = 0; j < list.get(i).getChild().size(); j++) {
                    v = inflater.inflate(R.layout.comparison_layout, layout, false);

                    fName = (TextView) v.findViewById(R.id.name);
                    freeTxt = (TextView) v.findViewById(R.id.free);
                    freeImg = (ImageView) v.findViewById(R.id.freeImg);
                    proImg = (ImageView) v.findViewById(R.id.proImg);

                    fName.setTextColor(context.getResources().getColor(R.color.megopro_comparison_heading));
                    fName.setText(((Feature) list.get(i).getChild().get(j)).getName());

                    // This runs once per second-level row, so the outer container gets this
                    // background only if some top-level feature has children. Later passes set the
                    // same drawable again.
                    layout.setBackgroundResource(R.drawable.comparison_pintrest_back);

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
                        freeTxt.setText(context.getResources().getString(R.string.megopro_expired));
                    }
                    else {
                        freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
                        freeTxt.setTextColor(context.getResources().getColor(R.color.megopro_pinterest));
                        freeTxt.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), ((Feature) list.get(i).getChild().get(j)).getTrial()));
                    }

                    proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkzomato));

                    innerLayout.addView(v);


                    // Grandchildren are added to the same card right after their parent row.
                    // Nothing deeper than this level is drawn.
                    if(((Feature) list.get(i).getChild().get(j)).getChild() != null && ((Feature) list.get(i).getChild().get(j)).getChild().size() != 0) {
                        for (int k = 0; k < ((Feature) list.get(i).getChild().get(j)).getChild().size(); k++) {
                            v = inflater.inflate(R.layout.comparison_layout, layout, false);

                            fName = (TextView) v.findViewById(R.id.name);
                            freeTxt = (TextView) v.findViewById(R.id.free);
                            freeImg = (ImageView) v.findViewById(R.id.freeImg);
                            proImg = (ImageView) v.findViewById(R.id.proImg);

                            fName.setTextColor(context.getResources().getColor(R.color.megopro_comparison_subheading));
                            // Padding is in pixels and indents grandchild names to mark their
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
                                freeTxt.setText(context.getResources().getString(R.string.megopro_expired));
                            }
                            else {
                                freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_uncheckzomato));
                                freeTxt.setTextColor(context.getResources().getColor(R.color.megopro_pinterest));
                                freeTxt.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), ((Feature) ((Feature) list.get(i).getChild().get(j)).getChild().get(k)).getTrial()));
                            }

                            proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkzomato));

                            innerLayout.addView(v);
                        }


                    }
                }
            }

            // The card is attached only after all its rows, giving one complete card per top-level
            // feature.
            layout.addView(linearLayout);
        }
    }

    /**
     * Shared by all three buttons and told apart by view id. No Thanks and Back both simply finish
     * the activity.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.noThanks) {
                activity.finish();
            }
            else if(v.getId() == R.id.buyNow) {

                // IS_MEPRO takes priority over the other flags. With none of the four flags set,
                // Buy Now has no effect.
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

}
