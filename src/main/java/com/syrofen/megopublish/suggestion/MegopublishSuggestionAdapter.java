/*
 * Adapter for suggested products. Each row shows a square image sized to MainApplication.width /
 * 2, a colored loading panel and an optional title, and a click opens ItemDetailActivity. Rows
 * come from the ProductDetail list, while the MecomMainView list is passed as-is to the detail
 * screen. The Context is held weakly, so binding and clicks expect the hosting Activity to still
 * be reachable. The click casts it to Activity to start the detail screen for a result with
 * request code 188.
 */
package com.syrofen.megopublish.suggestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.ProductDetail;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MegopublishSuggestionAdapter extends RecyclerView.Adapter<MegopublishSuggestionAdapter.ViewHolderHouz> {

    private List<ProductDetail> thumbList;
    /**
     * The weak reference keeps the adapter from holding the Activity alive, and get() returns null
     * once it is collected.
     */
    private WeakReference<Context> mContext;
    /**
     * vH holds only the most recently created holder and is overwritten on each onCreateViewHolder
     * call.
     */
    private ViewHolderHouz vH;
    private ArrayList<MecomMainView> thumbListmain;


    public MegopublishSuggestionAdapter(List<ProductDetail> thumbList,ArrayList<MecomMainView> thumbListmain, Context mContext) {
        this.thumbList = thumbList;
        this.thumbListmain = thumbListmain;
        this.mContext = new WeakReference<Context>(mContext);
    }

    @Override
    public ViewHolderHouz onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.megopublish_detail_suggestion, parent, false);
        vH = new ViewHolderHouz(itemView);
        return vH;
    }

    @Override
    public void onBindViewHolder(ViewHolderHouz viewHolder, int position) {

        // Uses the holder's adapter position here, while the color selection below uses the
        // position argument.
        final ProductDetail card_configuration = thumbList.get(viewHolder.getAdapterPosition());
        // The image, its frame and the progress panel are all forced to the same square. For
        // example, a width of 1080 gives 540 by 540.
        viewHolder.mImageView.getLayoutParams().height = MainApplication.width / 2;
        viewHolder.mImageView.getLayoutParams().width = MainApplication.width / 2;

        viewHolder.main_image.getLayoutParams().height = MainApplication.width / 2;
        viewHolder.main_image.getLayoutParams().width = MainApplication.width / 2;

        viewHolder.main_progress.getLayoutParams().height = MainApplication.width / 2;
        viewHolder.main_progress.getLayoutParams().width = MainApplication.width / 2;

        // The progress panel is shown before each load. It is hidden here only when there is no
        // URL; otherwise it is handed to makeImageRequest1.
        viewHolder.main_progress.setVisibility(View.VISIBLE);

        // Exceptions from the image request are caught and printed, so the rest of the row still
        // binds.
        try {
            if (Utility.isValid(card_configuration.image_url)) {
                Utility.makeImageRequest1(viewHolder.mImageView, viewHolder.main_progress, card_configuration.image_url, mContext.get(),
                        MainApplication.width / 2, MainApplication.width / 2);
            } else {
                viewHolder.main_progress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.getAdapterPosition();


        String[] coloSetNew = mContext.get().getResources()
                .getStringArray(R.array.megopublish_color_code_new);
        // Colors cycle through the array by position. For example, with 5 colors, position 7 uses
        // index 2. Each entry must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        int coloSet = position % coloSetNew.length;

        viewHolder.main_progress.setBackgroundColor(Color.parseColor(coloSetNew[coloSet]));
        viewHolder.spin_kit.setVisibility(View.VISIBLE);



        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("MegopublishSuggestionAdapter.onDonehain call ");
                // The extras open the detail screen by box id, flagged as coming from a suggestion
                // with fromrecent also true, and attach the full MecomMainView list.
                Intent intent = new Intent(mContext.get(),ItemDetailActivity.class);
                intent.putExtra("boxiddirect",card_configuration.boxid);
                intent.putExtra("fromdirect",false);
                intent.putExtra("fromrecent",true);
                intent.putParcelableArrayListExtra("allitemdetails",thumbListmain);
                intent.putExtra("fromsuggestion",true);
                ((Activity)mContext.get()).startActivityForResult(intent, 188);


            }
        });

        // A null, empty or "NA" title, in any case, hides the text view. Otherwise the view is
        // shown, which also resets visibility on recycled holders.
        if (card_configuration.title != null && !card_configuration.title.equalsIgnoreCase("")
                && !card_configuration.title.equalsIgnoreCase("NA")) {
            viewHolder.text_large.setText(card_configuration.title);
            viewHolder.text_large.setVisibility(View.VISIBLE);
        } else
            viewHolder.text_large.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return thumbList.size();
    }

    @Override
    public long getItemId(int position) {

        // Defers to RecyclerView.Adapter, which returns NO_ID.
        return super.getItemId(position);
    }


    public class ViewHolderHouz extends RecyclerView.ViewHolder {
        final ImageView mImageView;

        final TextView text_large;

        public FrameLayout main_image;
        public SpinKitView spin_kit;
        public LinearLayout main_progress;

        public ViewHolderHouz(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.img_card);

            text_large = (TextView) view.findViewById(R.id.text_large);

            main_image = (FrameLayout) view.findViewById(R.id.main_image);
            main_progress = (LinearLayout) view.findViewById(R.id.main_progress);

            spin_kit = (SpinKitView) view.findViewById(R.id.spin_kit);


            // Tagging both views with their holder lets getTag on either view recover it.
            text_large.setTag(this);
            mImageView.setTag(this);

        }

    }
}
