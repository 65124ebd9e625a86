/*
 * Lists occasion names and lets the user pick one for the Calender activity. clickcount holds the
 * picked position. Each bind draws that row with the theme colour and a thicker border, and draws
 * the other rows grey on white. A click records the choice, reports it to the activity and redraws
 * every row.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrivik.megobooking.Activity.Calender;
import com.selrivik.megobooking.R;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class OccationAdapter extends RecyclerView.Adapter<OccationViewHolder> {

    Context context;
    /**
     * -1 means nothing is picked yet; a valid position marks that row as selected.
     */
    int clickcount=-1;
    ArrayList<String>occationArray;
    public OccationAdapter(ArrayList<String> occationArray, Context context) {
        this.occationArray=occationArray;
        this.context=context;
    }

    @NonNull
    @Override
    public OccationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.occationlist_item,parent,false);

        return new OccationViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final OccationViewHolder holder, final int position) {


        if (clickcount==position)
        {
            holder.ocationname.setTextColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
            holder.back.setBackgroundResource(R.drawable.rect_line_border);

            // mutate() gives this row its own drawable state, so changing the stroke does not
            // restyle other rows that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) holder.back.getBackground().mutate();
            drawable.setStroke(5,Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
        }
        else
        {
            holder.ocationname.setTextColor(Color.parseColor("#717171"));
            GradientDrawable drawable = (GradientDrawable) holder.back.getBackground().mutate();
            drawable.setColor(Color.parseColor("#ffffff"));
            drawable.setStroke(1,Color.parseColor("#ffffff"));
        }

        holder.ocationname.setText(occationArray.get(position));

        // A one-element array so the anonymous listener can change the flag; a new one is created
        // on every bind.
        final Boolean[] isSelected = {false};

        holder.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isSelected[0]==false)
                {
                    isSelected[0]=true;
                    // The context must be the Calender activity because it is cast to reach
                    // setOccation. notifyDataSetChanged then rebinds all rows, so the previous
                    // pick loses its highlight.
                    clickcount=position;
                    ((Calender)context).setOccation(occationArray.get(position));
                    notifyDataSetChanged();

                }
                else
                {
                    holder.ocationname.setTextColor(Color.parseColor("#FFFFFF"));
                    isSelected[0] =false;

                }
            }
        });





    }

    @Override
    public int getItemCount() {
        return occationArray.size();
    }
}
