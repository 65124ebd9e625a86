package com.syrofen.activities;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter{

		private int min, max;

	    public InputFilterMinMax(int min, int max) {
	        this.min = min;
	        this.max = max;
	    }

	    public InputFilterMinMax(String min, String max) {
	        this.min = Integer.parseInt(min);
	        this.max = Integer.parseInt(max);
	    }

	    @Override
	    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
	        try {
	            // The candidate is the existing text with the typed text put in place of the selection,
	            // for example "1" + "5" = 15. Empty, a lone "-", or overflow fail to parse and are rejected.
	            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
	                    + source.subSequence(start, end).toString()
	                    + dest.subSequence(dend, dest.length()).toString());
	            if (isInRange(min, max, input))
	                return null;
	            // A value below the range is kept while more digits can still bring it into range,
	            // for example "1" on the way to 15 with (10, 20).
	            for (long low = input * 10L, high = low + 9; input > 0 && low <= Math.max(min, max); low *= 10, high = high * 10 + 9)
	                if (high >= Math.min(min, max))
	                    return null;
	        } catch (NumberFormatException nfe) { }
	        // Returning "" drops the typed characters. Returning null above keeps them unchanged.
	        return "";
	    }

	    private boolean isInRange(int a, int b, int c) {
	        // The bounds may be given in either order, so (10, 1) accepts the same values as (1,
	        // 10). Both ends are inclusive.
	        return b > a ? c >= a && c <= b : c >= b && c <= a;
	    }
}
