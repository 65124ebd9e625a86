/*
 * Binds each card configuration's profile to a profile card in a RecyclerView. onCreateViewHolder
 * inflates new_home_profile, and ProfileViewHolder looks up the child views once. onBindViewHolder
 * then sizes the image, colours the card from the shared SetUp, orders image and text, loads HTML
 * into the WebViews and wires the social buttons. The list, context and SetUp are held from
 * construction and read on every bind. Each bind re-applies layout rules, colours and listeners
 * because recycled holders keep whatever the previous position set.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.incoming.Card_configurationnew;
import com.syrofen.megobase.rest.incoming.Profile;
import com.syrofen.megobase.rest.incoming.SetUp;
import com.syrofen.megobase.util.HomeUtility;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class ZomatoHomeProfileAdaptor extends RecyclerView.Adapter<ZomatoHomeProfileAdaptor.ProfileViewHolder> {
    /**
     * Backs both getItemCount and onBindViewHolder; position indexes straight into it, so its size
     * must match what the adapter was last notified of.
     */
    private ArrayList<Card_configurationnew> cardConfigurations;

    private Context context;
    private SetUp setUp;
    private AuthorisedPreference authorisedPreference;


    public ZomatoHomeProfileAdaptor(Context context, ArrayList<Card_configurationnew> cardConfigurations, SetUp setUp) {
        this.context = context;
        this.cardConfigurations = cardConfigurations;
        this.setUp = setUp;
        authorisedPreference = new AuthorisedPreference(context);
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_home_profile, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProfileViewHolder holder, int position) {
        // profile can be null for a card; the size block below dereferences it inside its try, so
        // a null profile only prints a stack trace there and the null check then skips the rest of
        // the bind.
        final Profile profile = cardConfigurations.get(position).profile;

        // The cast assumes the image's parent in new_home_profile is a FrameLayout, and the params
        // object is changed in place rather than replaced.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.profileImageView.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        try {
            // Width is assigned before height parses, so with imageWidth "120" and an unparsable
            // imageHeight the width becomes 120 while the height keeps its previous value.
            params.width = Integer.parseInt(profile.imageWidth);
            params.height = Integer.parseInt(profile.imageHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // background_color is stored without the leading hash, so "ff0000" becomes "#ff0000";
            // a null or malformed value makes parseColor throw, the catch prints it, and the
            // earlier colour stays.
            holder.ll_web.setBackgroundColor(Color.parseColor("#" + setUp.background_color));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (profile != null) {
            // Rules are only rewritten when an alignment is given; otherwise the holder keeps
            // whatever rules the XML or a previous bind left.
            if (HomeUtility.isValid(profile.imageAlignment)) {
                RelativeLayout.LayoutParams textLayout = (RelativeLayout.LayoutParams) holder.infoLl.getLayoutParams();
                RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) holder.imageFl.getLayoutParams();
                if (profile.imageAlignment.equalsIgnoreCase("1")) { //image top text bottom
                    textLayout.addRule(RelativeLayout.BELOW, holder.imageFl.getId());
                    // Passing 0 as the anchor clears the opposite BELOW rule, so the two views
                    // never both point below each other, which RelativeLayout would reject as a
                    // circular dependency.
                    imageLayout.addRule(RelativeLayout.BELOW, 0);
                    imageLayout.setMargins(0, 10, 0, 0);


                } else { //image bottom text top
                    // Any alignment value other than "1", such as "2" or "0", takes this branch.
                    textLayout.addRule(RelativeLayout.BELOW, 0);
                    imageLayout.addRule(RelativeLayout.BELOW, holder.infoLl.getId());
                    imageLayout.setMargins(0, 0, 0, 0);
                }
            }
            // The image request is made on every bind, unlike the text fields below, which depend
            // on validity checks.
            HomeUtility.makeImageRequest(null, holder.profileImageView, profile.imageUrl, context);

            // A WebView whose field fails HomeUtility.isValid is left untouched and keeps any
            // content loaded into it earlier.
            if (HomeUtility.isValid(profile.description)) {
                HomeUtility.setHtmlWebViewData(holder.description, profile.description);

            }
            if (HomeUtility.isValid(profile.title)) {
                HomeUtility.setHtmlWebViewData(holder.title, profile.title);

            }
            if (HomeUtility.isValid(profile.subTitle)) {
                HomeUtility.setHtmlWebViewData(holder.subtitle, profile.subTitle);

            }

            try {
                holder.cardView.setBackgroundColor(Color.parseColor("#" + setUp.background_color));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each button is visible only when its link passes HomeUtility.isValid; with no
            // socialIcons object the four visibilities are not touched.
            if (profile.socialIcons != null) {
                if (HomeUtility.isValid(profile.socialIcons.facebook)
                        ) {
                    holder.facebookLl.setVisibility(View.VISIBLE);
                } else {
                    holder.facebookLl.setVisibility(View.GONE);
                }
                if (HomeUtility.isValid(profile.socialIcons.linkedIn)
                        ) {
                    holder.linkedinLl.setVisibility(View.VISIBLE);
                } else {
                    holder.linkedinLl.setVisibility(View.GONE);
                }
                if (HomeUtility.isValid(profile.socialIcons.instagram)
                        ) {
                    holder.instagramLl.setVisibility(View.VISIBLE);
                } else {
                    holder.instagramLl.setVisibility(View.GONE);
                }
                if (HomeUtility.isValid(profile.socialIcons.twitter)
                        ) {
                    holder.twitterLl.setVisibility(View.VISIBLE);
                } else {
                    holder.twitterLl.setVisibility(View.GONE);
                }
            }


            // Listeners capture this bind's final profile and replace the previous ones, so a
            // recycled holder opens the current card's links; the try catches failures from
            // openUrl or from a null socialIcons.
            holder.facebookLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        HomeUtility.openUrl(context, profile.socialIcons.facebook);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.twitterLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        HomeUtility.openUrl(context, profile.socialIcons.twitter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.linkedinLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        HomeUtility.openUrl(context, profile.socialIcons.linkedIn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.instagramLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        HomeUtility.openUrl(context, profile.socialIcons.instagram);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // One profile card per configuration entry.
        return cardConfigurations.size();
    }

    /**
     * Non-static inner holder that caches the card's child views by id; a field is null if the
     * inflated layout lacks that id.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder {

        public ImageView profileImageView;
        public FrameLayout imageFl;
        public WebView title;
        public WebView subtitle;
        public LinearLayout infoLl;
        public FrameLayout cardView;
        public WebView description;
        public LinearLayout ll_web;

        public RelativeLayout facebookLl;
        public RelativeLayout linkedinLl;
        public RelativeLayout twitterLl;
        public RelativeLayout instagramLl;


        public ProfileViewHolder(View itemView) {
            super(itemView);

            profileImageView = itemView.findViewById(R.id.image);
            infoLl = itemView.findViewById(R.id.infoLl);
            imageFl = itemView.findViewById(R.id.imageFl);

            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);


            cardView = itemView.findViewById(R.id.cardView);
            description = itemView.findViewById(R.id.description);
            ll_web = itemView.findViewById(R.id.ll_web);


            // The generic findViewById casts to the field type, so each of these ids must name a
            // RelativeLayout in new_home_profile.
            facebookLl = itemView.findViewById(R.id.fLl);
            linkedinLl = itemView.findViewById(R.id.LLl);
            twitterLl = itemView.findViewById(R.id.TLl);
            instagramLl = itemView.findViewById(R.id.ILl);

        }
    }
}
