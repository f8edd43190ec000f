/*
 * Answers the fragment's asynchronous work through one class: the type given at construction
 * selects what a success or a failure does to the fragment's views. Successes show recognised
 * text, translations, a saved-favorite message or a copied dictionary row. Failures hide the
 * matching spinner and always end with the failed message. Both paths first return when the
 * fragment is detached or its view is gone.
 */
package com.welvelia.identranslator.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.welvelia.identranslator.R;

import util.ViewUtils;

/**
 * The fragment's callback for tasks, recognisers, translators and dictionary rows; the type says
 * which call it answers.
 */
public class TaskCallback implements OnSuccessListener<Object>, OnFailureListener {

    /**
     * Protected so that SpeechResultListener can reach the fragment in its own onFailure.
     */
    protected final MainFragment fragment;
    private final int type;

    public TaskCallback(MainFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(Object result) {
        // The view may be gone when a late result arrives.
        if (fragment.getActivity() == null || fragment.textView == null) {
            return;
        }
        // Types 1 and 3 only come through onFailure, so they have no case here.
        switch (type) {
            case 0: // text recognised on the device
            case 2: // text recognised on the device with no connection
                fragment.detectProgress.setVisibility(View.GONE);
                // For every type except 4, the result must be a String; any other object fails the
                // cast.
                fragment.setInputText((String) result);
                // The image has been read by now, so its temporary file is removed.
                fragment.deleteTempImage();
                break;
            case 4: // favorite saved
                ViewUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.favorite_saved));
                break;
            case 5: // a dictionary row was tapped: it is copied
                ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("label", (String) result));
                ViewUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.copy_toast));
                break;
            case 7: // the translation service's result, shown with its mark
                fragment.showTranslation((String) result);
                // Set after showTranslation; InputTextWatcher hides it again at the next edit.
                fragment.googleImg.setVisibility(View.VISIBLE);
                break;
            default: // 6 the app's API, 9 the on-device model
                fragment.showTranslation((String) result);
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Printed before the guard, so failures are logged even when the view is gone.
        e.printStackTrace();
        if (fragment.getActivity() == null || fragment.textView == null) {
            return;
        }
        // A recognition failure hides the detection spinner and removes the image; every other
        // type hides the translation spinner instead.
        switch (type) {
            case 1: // on-device text recognition failed
            case 3:
                fragment.detectProgress.setVisibility(View.GONE);
                fragment.deleteTempImage();
                break;
            default: // a translation, the model or a favorite failed
                fragment.translateProgress.setVisibility(View.GONE);
                break;
        }
        // Shown for every failure type once the guard has passed.
        ViewUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.failed));
    }
}
