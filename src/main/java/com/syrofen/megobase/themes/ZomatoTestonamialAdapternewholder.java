/*
 * Shows testimonials from card configurations in a RecyclerView, using one of three layouts chosen
 * at construction. viewtype 1 picks testonomial1 and 2 picks testonomial2; any other value falls
 * back to testonomial3. onCreateViewHolder also stores the parent's context, which
 * onBindViewHolder uses to load the testimonial image, so binding relies on a holder having been
 * created first. The name and message are parsed as HTML and set as plain text.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megobase.rest.incoming.Card_configurationnew;
import com.syrofen.megobase.util.HomeUtility;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class ZomatoTestonamialAdapternewholder  extends  RecyclerView.Adapter<ZomatoTestonamialAdapternewholder.ViewHolderTestonomial>{
    ArrayList<Card_configurationnew>  list = null;
    int  viewtype;
    Context context;
    /**
     * The viewtype passed here, not the RecyclerView's per-item view type, picks the layout for
     * every row.
     */
    public ZomatoTestonamialAdapternewholder(ArrayList<Card_configurationnew> list, int viewtype) {
        this.list = list;
        this.viewtype = viewtype;
    }

    @Override
    public ViewHolderTestonomial onCreateViewHolder(ViewGroup parent, int viewType) {

        int layout=R.layout.testonomial3;
        if (this.viewtype == 1) {
            layout = R.layout.testonomial1;

        }else if (this.viewtype ==2){
            layout = R.layout.testonomial2;

        }else  if (this.viewtype == 3){
            layout=R.layout.testonomial3;

        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        context=parent.getContext();
        return new ViewHolderTestonomial(view);

    }

    @Override
    public void onBindViewHolder(ViewHolderTestonomial holder, int position) {
        System.out.println("ZomatoIconAdapternewholder.onBindViewHolder "+holder.getItemViewType());
        // The holder's main_progress layout goes to makeImageRequest together with the image view
        // and the shared context.
        HomeUtility.makeImageRequest(holder.imageLoader,holder.testonomialpic,list.get(position).testimonial.testimonial_image,context,null);
        // Html.fromHtml parses the markup and toString drops the resulting spans, so "<b>Ann</b>"
        // is shown as plain Ann.
        holder.testonomialName.setText(Html.fromHtml(list.get(position).testimonial.testimonial_name).toString());
        holder.testonomialMessage.setText(Html.fromHtml(list.get(position).testimonial.testimonial_message).toString());
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderTestonomial extends RecyclerView.ViewHolder {
        ImageView testonomialpic  = null;
        /**
         * Field initializers run after super(itemView) has set itemView, so these lookups see the
         * inflated row.
         */
        public TextView testonomialMessage  = itemView.findViewById(R.id.testonomialmessage);
        public TextView testonomialName  = itemView.findViewById(R.id.testonomialname);
        LinearLayout imageLoader;
        public ViewHolderTestonomial(View itemView) {
            super(itemView);
            testonomialpic = itemView.findViewById(R.id.testonaminalpic);
            imageLoader=itemView.findViewById(R.id.main_progress);
        }
    }
}
