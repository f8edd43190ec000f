/*
 * Hides the service mark on every edit of the input field, typed or set in code.
 */
package com.welvelia.identranslator.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the translation service's mark as soon as the input changes, since the shown
 * translation no longer belongs to it.
 */
public class InputTextWatcher implements TextWatcher {

    private final MainFragment fragment;

    public InputTextWatcher(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // After the mark is hidden it stays hidden until a new service result shows it.
        fragment.hideGoogleImg();
    }
}
