/*
 * Runs the on-device translation once the model task succeeds, using the same translator the model
 * was prepared for.
 */
package com.welvelia.identranslator.fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

// Translates the input once the on-device model is ready.
public class ModelReadyListener implements OnSuccessListener<Object> {

    private final MainFragment fragment;
    private final TranslatorImpl translator;

    public ModelReadyListener(int type, MainFragment fragment, TranslatorImpl translator) {
        this.fragment = fragment;
        this.translator = translator;
    }

    @Override
    public void onSuccess(Object result) {
        // Passes the stored translator, so the model that became ready is the one that translates.
        MainFragment.translateWithModel(fragment, translator);
    }
}
