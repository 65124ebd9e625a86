/*
 * Forwards every text change in one EditText to a listener, passing that EditText and its whole
 * current text. The before and after hooks do nothing, so the listener is called once per change,
 * from onTextChanged.
 */
package com.syrofen.megowallet.slave.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CreditCardTextWatcher implements TextWatcher {
    private final EditText mEditText;
    private final TextWatcherListener mListener;

    public CreditCardTextWatcher(final EditText editText, final TextWatcherListener listener) {
        mEditText = editText;
        mListener = listener;
    }

    /**
     * The EditText passed back is the one given to the constructor, so a listener shared by
     * several watchers can tell which field changed.
     */
    public interface TextWatcherListener {
        public void onTextChanged(final EditText editText, final String string);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Do Nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sends the entire content via s.toString(), not just the changed range; a null listener
        // would throw here on each edit.
        mListener.onTextChanged(mEditText, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do Nothing
    }
}
