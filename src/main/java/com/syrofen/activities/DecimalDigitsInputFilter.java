/*
 * Accepts an edit only when the whole resulting text matches a pattern built from the two digit
 * limits.
 */
package com.syrofen.activities;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps a number to at most digitsBeforeZero digits before the point and digitsAfterZero after it.
 */
public class DecimalDigitsInputFilter implements InputFilter {

	private final Pattern mPattern;

	public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
		// With (3, 2) the pattern is [0-9]{0,3}(\.[0-9]{0,2})?: "123.45", "." and "" pass; "1234"
		// and "1.234" do not.
		mPattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}(\\.[0-9]{0," + digitsAfterZero + "})?");
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// The candidate is the text as it would be after the edit.
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		// Returning null keeps the edit as typed; returning "" drops the inserted text.
		return mPattern.matcher(result).matches() ? null : "";
	}
}
