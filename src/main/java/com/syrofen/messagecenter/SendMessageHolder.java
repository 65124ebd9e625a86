/*
 * Standalone holder for a plain text row that looks up only the message text view; it is a
 * different class from the adapter's inner SendMessageHolder.
 */
package com.syrofen.messagecenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SendMessageHolder extends RecyclerView.ViewHolder {
    ImageView send_profile_image;
    TextView send_message_text;
    TextView send_time_text;


    public SendMessageHolder(View itemView) {
        super(itemView);
        send_message_text = (TextView) itemView.findViewById(R.id.send_message_text_id);
    }
}
