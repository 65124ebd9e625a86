/*
 * Renders each card configuration as a form block: a title, a submit button styled from the card's
 * button_config, and a nested RecyclerView of fields. Every bind creates a new
 * ZomatoHomeFormChildAdaptor for the card's formFields. The submit click hands the card's subject,
 * send address and title to that child adaptor, which validates the entered values and sends them.
 * A card with no fields gets its recycled holder reset instead.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syrofen.megobase.rest.incoming.Card_configurationnew;
import com.syrofen.megobase.util.HomeUtility;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class ZomatoHomeFormAdaptor extends RecyclerView.Adapter<ZomatoHomeFormAdaptor.FormViewHolder> {

    private Context context;
    private ArrayList<Card_configurationnew> cardConfiguration;


    public ZomatoHomeFormAdaptor(Context context, ArrayList<Card_configurationnew> cardConfiguration) {
        this.context = context;
        this.cardConfiguration = cardConfiguration;
    }

    @Override
    public FormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_form_parent, parent, false);
        return new FormViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FormViewHolder holder, int position) {
        final Card_configurationnew cardConfig = cardConfiguration.get(position);
        // A card with null or empty fields gets its recycled holder cleared of the previous
        // form.
        if (cardConfig.formFields != null && !cardConfig.formFields.isEmpty())
        {
            // A missing or invalid title hides the title view.
            if (HomeUtility.isValid(cardConfig.formTitle))
                holder.title.setText(cardConfig.formTitle);
            else
                holder.title.setVisibility(View.GONE);
            holder.subject.setText(cardConfig.form_subject);
            holder.subject.setVisibility(View.GONE);
            holder.desc.setVisibility(View.GONE);
            holder.submit_button.setText(cardConfig.submit_button_text);

            // A new child adaptor is built on each bind, starting with empty radio choices and
            // holder list. Rebinding this card therefore discards anything typed into the previous
            // child rows.
            final ZomatoHomeFormChildAdaptor childAdaptor = new ZomatoHomeFormChildAdaptor(context, cardConfig.formFields);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            holder.formRecyclerView.setLayoutManager(linearLayoutManager);
            holder.formRecyclerView.setAdapter(childAdaptor);

            // Both colours are hex strings without '#'. button_config must be present and both
            // values must parse, or the bind throws.
            holder.submit_button.setTextColor(Color.parseColor("#" + cardConfig.button_config.font_color));
            // The cast requires the submit button's background to be a GradientDrawable; any other
            // background throws ClassCastException.
            GradientDrawable drawable = (GradientDrawable) holder.submit_button.getBackground();
            drawable.setColor(Color.parseColor("#" + cardConfig.button_config.background_color));
            // Shape "1" gives 15-pixel rounded corners. Any other value leaves the drawable's
            // current radius untouched.
            if (cardConfig.button_config.shape.equals("1"))
            {
                drawable.setCornerRadius(15);
            }

            holder.submit_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The child adaptor reads the values on click, from its bound rows and stored
                    // radio choices, not at bind time.
                    childAdaptor.OnClick(cardConfig.form_subject, cardConfig.form_info_send_at, cardConfig.formTitle);
                }
            });

        }
        else
        {
            holder.title.setText("");
            holder.subject.setText("");
            holder.submit_button.setText("");
            // Detaching the adapter removes the previous card's field rows from the reused holder.
            holder.formRecyclerView.setAdapter(null);
            holder.submit_button.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return cardConfiguration.size();
    }

    public class FormViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView formRecyclerView;
        TextView title,desc,subject;
        Button submit_button;

        public FormViewHolder(View v) {
            super(v);
            formRecyclerView = (RecyclerView) v.findViewById(R.id.formRecyclerView);
            title = (TextView)v.findViewById(R.id.title);
            desc = (TextView)v.findViewById(R.id.description);
            subject = (TextView)v.findViewById(R.id.subject);
            submit_button = (Button)v.findViewById(R.id.submit_button);

        }
    }
}
