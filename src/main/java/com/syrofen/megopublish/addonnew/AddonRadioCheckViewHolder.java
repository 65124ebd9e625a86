/*
 * A row holder that behaves exactly like AddonRadioViewHolder and adds nothing beyond its own
 * type.
 */
package com.syrofen.megopublish.addonnew;

import android.view.View;

/**
 * Row holder of the multiple-choice add-on list; same addon_radio row as the single-choice one.
 */
class AddonRadioCheckViewHolder extends AddonRadioViewHolder {

    public AddonRadioCheckViewHolder(View view) {
        super(view);
    }
}
