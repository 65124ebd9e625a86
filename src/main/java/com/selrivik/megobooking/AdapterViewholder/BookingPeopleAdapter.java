/*
 * Shows a single-choice list of options, one row per BookingMecomeMain, each showing its title.
 * lastCheckedPosition holds the selected row and starts at 0, so the first row is selected before
 * any tap. A tap stores the row's position and rebinds every row. The selected row gets a
 * theme-colored border and text and passes its boxid to the BookingPeopleNumberListener. The
 * others get grey text and a white fill. The listener is called from onBindViewHolder, so it fires
 * on the first layout and on every later rebind of the selected row, not only after a tap.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivik.megobooking.Interface.BookingPeopleNumberListener;
import com.selrivik.megobooking.R;
import com.selrivik.megobooking.rest.outgoing.BookingMecomeMain;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class BookingPeopleAdapter extends RecyclerView.Adapter<BookingPeopleAdapter.BookingPeopleViewHolder> {

    ArrayList<String> integerArrayList;
    Context context;
    int lastposition;
    BookingPeopleNumberListener peopleNumberListener;
    boolean isSelect = false;
    /**
     * With an empty list no row binds, so the listener is never called.
     */
    int lastCheckedPosition = 0;
    boolean isodd = false;
    ArrayList<BookingMecomeMain> mecomeMainArrayList;

    public BookingPeopleAdapter(Context context, ArrayList<BookingMecomeMain> mecomeMainArrayList, BookingPeopleNumberListener peopleNumberListener) {
        this.context = context;
        this.peopleNumberListener = peopleNumberListener;
        this.mecomeMainArrayList = mecomeMainArrayList;
    }


    @Override
    public BookingPeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_list_bookingpeople, parent, false);
        return new BookingPeopleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookingPeopleViewHolder holder, final int position) {
        System.out.println("BookingPeopleAdapter.onBindViewHolder position " + position + " last position " + lastposition);

        holder.personcount.setText(mecomeMainArrayList.get(position).title);

        holder.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setcallback(holder, position, (position * 2 + 2), mecomeMainArrayList.get(position).boxid);

            }
        });

        if (position == lastCheckedPosition) {
            holder.back.setBackgroundResource(R.drawable.rect_line_border_date);
            holder.personcount.setTextColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
            // mutate() gives this view its own copy of the drawable, so changing the stroke does
            // not recolor other rows that use the same background resource; the cast needs the
            // background to be a shape drawable.
            GradientDrawable drawable = (GradientDrawable) holder.back.getBackground().mutate();
            drawable.setStroke(5, Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
            // Only boxid is passed; the two other arguments are always empty strings from this
            // adapter.
            peopleNumberListener.peopleNumber(mecomeMainArrayList.get(position).boxid,"","");

        } else {
            // The background resource is not reset here, so a recycled row that was selected keeps
            // its bordered drawable; it is repainted with a white fill and a 1-pixel white stroke
            // so the border no longer shows.
            holder.personcount.setTextColor(Color.parseColor("#717171"));
            GradientDrawable drawable = (GradientDrawable) holder.back.getBackground().mutate();
            drawable.setColor(Color.parseColor("#ffffff"));
            drawable.setStroke(1, Color.parseColor("#ffffff"));
        }


    }

    private int getCount(int position) {
        return mecomeMainArrayList.size();

    }

    /**
     * Only position affects the result: it becomes lastCheckedPosition, and notifyDataSetChanged
     * rebinds every visible row, which removes the old highlight and makes the new row report its
     * boxid.
     */
    private void setcallback(BookingPeopleViewHolder holder, final int position, int count, String boxid) {
        isSelect = true;
        lastCheckedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mecomeMainArrayList.size();
    }


    public class BookingPeopleViewHolder extends RecyclerView.ViewHolder {

        TextView personcount;
        RelativeLayout back;


        public BookingPeopleViewHolder(View itemView) {
            super(itemView);
            personcount = (TextView) itemView.findViewById(R.id.personcount);
            back = (RelativeLayout) itemView.findViewById(R.id.back);

        }
    }


}
