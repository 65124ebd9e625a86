/*
 * Shows a list of accordion rows whose HTML titles and descriptions are loaded into WebViews, with
 * clicks keeping at most one description open. Binding closes the row's description, paints row
 * and description with the configured background color, and shows the expand icon only when an
 * expand image is present. A click toggles the row; opening one hides the section recorded in
 * latestOpened and records the new one, and the icon swaps between the expand and collapse images.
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

import com.syrofen.megobase.rest.incoming.AccordianDetails;
import com.syrofen.megobase.rest.incoming.SetUp;
import com.syrofen.megobase.util.HomeUtility;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class ZomatoHomeAccordianAdaptor extends RecyclerView.Adapter<ZomatoHomeAccordianAdaptor.AccordianViewHolder> {

    private ArrayList<AccordianDetails>  accordians;
    private Context context;
    private SetUp setUp;
    /**
     * The open section is held by view, not by position, so binding a recycled row closes it and
     * clears it here.
     */
    public LinearLayout latestOpened;

    /**
     * The list and setUp are kept as passed; the list must not be null since getItemCount reads
     * its size.
     */
    public ZomatoHomeAccordianAdaptor(Context context, ArrayList<AccordianDetails> accordians,SetUp setUp) {
        this.context = context;
        this.accordians=accordians;
        this.setUp=setUp;
    }

    @Override
    public AccordianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_accordian_row, parent, false);
        return new AccordianViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(final AccordianViewHolder holder, int position) {

        final AccordianDetails details=accordians.get(position);

        holder.descriptionLl.setVisibility(View.GONE);
        if (latestOpened == holder.descriptionLl) {
            latestOpened = null;
        }

        try {
            // The color is the configured value prefixed with a hash, so 1A2B3C becomes #1A2B3C; a
            // null setUp or a value parseColor rejects throws, and the catch leaves the row's
            // existing background.
            holder.rootLl.setBackgroundColor(Color.parseColor("#"+setUp.background_color));
            holder.descriptionLl.setBackgroundColor(Color.parseColor("#"+setUp.background_color));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        HomeUtility.setHtmlWebViewData(holder.title,details.accordianTitle);
        HomeUtility.setHtmlWebViewData(holder.description,details.accordianDescription);

        // Without a valid expand image the icon container is hidden for this row.
        if (HomeUtility.isValid(details.expandImage)) {
            holder.image_visible.setVisibility(View.VISIBLE);
            HomeUtility.makeImageRequest(null,holder.expandCollapseIcon,details.expandImage,context);
        }
        else
        {
            holder.image_visible.setVisibility(View.GONE);
        }

        holder.rootLl_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open row closes and drops its record, then shows the expand image again when
                // one is valid.
                if(holder.descriptionLl.getVisibility()==View.VISIBLE)
                {
                    latestOpened=null;
                    holder.descriptionLl.setVisibility(View.GONE);
                    if (HomeUtility.isValid(details.expandImage)) {
                        HomeUtility.makeImageRequest(null, holder.expandCollapseIcon, details.expandImage, context);

                    }
                }
                else
                {
                    holder.descriptionLl.setVisibility(View.VISIBLE);

                    // Hiding the previously recorded section keeps one description open; if this
                    // same view was rebound, binding already cleared the record, so nothing extra
                    // is closed.
                    if(latestOpened!=null)
                    {
                        latestOpened.setVisibility(View.GONE);
                    }

                    latestOpened=holder.descriptionLl;

                    if (HomeUtility.isValid(details.collapseImage)) {
                        HomeUtility.makeImageRequest(null, holder.expandCollapseIcon, details.collapseImage, context);

                    }
                }

            }
        });

    }

    @Override
    public int getItemCount()
    {
        return accordians.size();
    }

    /**
     * Holds the views of one accordion row; rootLl_ is the click target, descriptionLl the part
     * that opens and closes, and image_visible wraps the expand icon.
     */
    public class AccordianViewHolder extends RecyclerView.ViewHolder{
        public WebView title,description;
        public ImageView expandCollapseIcon;
        public LinearLayout descriptionLl,rootLl;
        public FrameLayout rootLl_;
        public LinearLayout image_visible;

        public AccordianViewHolder(View itemView) {
            super(itemView);
            expandCollapseIcon=(ImageView) itemView.findViewById(R.id.expandCollapseIcon);
            title=(WebView) itemView.findViewById(R.id.title);
            description=(WebView) itemView.findViewById(R.id.description);
            descriptionLl=(LinearLayout) itemView.findViewById(R.id.descriptionLl);
            rootLl_=(FrameLayout) itemView.findViewById(R.id.rootLl_);
            rootLl=(LinearLayout) itemView.findViewById(R.id.rootLl);
            image_visible=(LinearLayout)itemView.findViewById(R.id.image_visible);
        }
    }


}
