/*
 * Shows each SegmentCard_configuration as an icon and title over a background colored by position,
 * cycling through four theme colors. The context is held weakly, so every use goes through
 * mContext.get(). Tapping an item whose title is "Call", in any case, dials contact_no through
 * SegmentUtility.phone_Calling. Any other tap opens the item's deeplink through
 * SegmentUtility.callDeeplink.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegNewThemeIconAdaptor extends RecyclerView.Adapter<SegNewThemeIconAdaptor.ViewHolder>
{
    private final List<SegmentCard_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    /**
     * This field is final and set to the empty string in the constructor, so phone_Calling always
     * receives "" from this adapter.
     */
    private final String contact_no;

    public SegNewThemeIconAdaptor(List<SegmentCard_configuration> mediumlist1, Context mContext1) {
        this.mediumlist = mediumlist1;
        this.mContext= new WeakReference<Context>(mContext1);
        contact_no="";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seg_home_newtheme_icon_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        SegmentUtility.makeImageRequest(holder.default_img_card, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media,mContext.get());
        holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
        holder.iconll.setTag(holder);

        // mutate() gives this view its own drawable state, so setting the color does not recolor
        // other items that share the same background resource. The result of getCurrent() is cast
        // to GradientDrawable, so the iconll background must resolve to a shape drawable, or the
        // cast fails.
        GradientDrawable gradientdrawable = (GradientDrawable) holder.iconll.getBackground().mutate().getCurrent();


        // The color repeats every four items: positions 0, 4 and 8 get color one, positions 1, 5
        // and 9 get color two, and so on. getAdapterPosition() returns -1 (NO_POSITION) for a
        // holder that is not in the adapter. Since -1 % 4 is -1 in Java, no branch matches, and
        // the drawable keeps its previous color.
        if (holder.getAdapterPosition()%4 ==0) {
            gradientdrawable.setColor(ContextCompat.getColor(mContext.get(), R.color.newtheme_icon_random_one));
        }else if (holder.getAdapterPosition()%4 ==1) {
            gradientdrawable.setColor(ContextCompat.getColor(mContext.get(), R.color.newtheme_icon_random_two));
        }else if (holder.getAdapterPosition()%4 ==2) {
            gradientdrawable.setColor(ContextCompat.getColor(mContext.get(), R.color.newtheme_icon_random_three));
        }else if (holder.getAdapterPosition()%4 ==3) {
            gradientdrawable.setColor(ContextCompat.getColor(mContext.get(), R.color.newtheme_icon_random_four));
        }

        holder.iconll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Calling equalsIgnoreCase on the literal sends a null title to the deeplink
                // branch instead of throwing a NullPointerException.
                if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)){

                    SegmentUtility.phone_Calling(contact_no,mContext.get());
                }else {

                    SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title
                            , mContext.get(), mediumlist.get(holder.getAdapterPosition()).filter);
                }
            }
        });

    }



    @Override
    public int getItemCount() { return mediumlist.size(); }


    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView,default_img_card;
        final LinearLayout iconll;
        final TextView txt_icon;
        public ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.img_card);
            default_img_card=(ImageView)view.findViewById(R.id.default_img_card);
            iconll=(LinearLayout)view.findViewById(R.id.iconll);
            txt_icon=(TextView)view.findViewById(R.id.txt_icon);

        }
    }



}
