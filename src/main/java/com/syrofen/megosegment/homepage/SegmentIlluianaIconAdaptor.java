/*
 * Binds card configurations to icon cards whose captions use the theme color stored in
 * AuthorisedPreference and whose width is a quarter of the device width. A tap on a card titled
 * "Call", in any case, passes the contact_no field to SegmentUtility.phone_Calling; any other
 * title opens the card's deeplink with its filters. The context is held weakly and read in the
 * constructor to build the preference object, then again at each bind, click and holder creation,
 * where it is cast to Activity.
 */
package com.syrofen.megosegment.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegmentIlluianaIconAdaptor extends RecyclerView.Adapter<SegmentIlluianaIconAdaptor.ViewHolder> {

    private final List<SegmentCard_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private final AuthorisedPreference authorisedPreference;
    private final String contact_no;

    public SegmentIlluianaIconAdaptor(final List<SegmentCard_configuration> mediumlist, Context mContext) {
        System.out.println("jordan Illuiana "  +mediumlist.size());
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<>(mContext);
        authorisedPreference = new AuthorisedPreference(this.mContext.get());
        this.contact_no = "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seg_home_illuiana_icon_item, viewGroup, false);
        System.out.println("<< view inflate");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        System.out.println("<<<<<url is " + holder.getAdapterPosition() + "<<<<< " + mediumlist.get(holder.getAdapterPosition()));

        SegmentUtility.makeImageRequest(holder.default_img, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.get());
        // The theme color is read and parsed again at every bind, and Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        holder.txt_icon.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);


        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the constant first, a null title falls through to the deeplink branch
                // instead of throwing here.
                if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)) {
                    SegmentUtility.phone_Calling(contact_no, mContext.get());
                } else {
                    SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext.get(),mediumlist.get(holder.getAdapterPosition()).filter);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View view;
        final ImageView mImageView;
        final ImageView default_img;
        final TextView txt_icon;
        CardView cardView;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            cardView = (CardView) view.findViewById(R.id.cardview);
            mImageView = (ImageView) view.findViewById(R.id.img_card);
            default_img = (ImageView) view.findViewById(R.id.default_img);
            txt_icon = (TextView) view.findViewById(R.id.txt_icon);

            // Each card is a quarter of the device width, so 1080 pixels gives 270, plus a 3-pixel
            // right margin. These new params replace any set in the layout file, and devicewidth
            // needs the context to be an Activity.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SegmentUtility.devicewidth((Activity) mContext.get()) / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 3, 0);
            cardView.setLayoutParams(params);

        }
    }
}
