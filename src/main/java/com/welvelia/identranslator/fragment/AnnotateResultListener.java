/*
 * Passes each completed annotateImage task, whether it succeeded or failed, to MainFragment's
 * static handler together with the fragment it was made for.
 */
package com.welvelia.identranslator.fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Hands the annotateImage result to the fragment when the call completes.
public class AnnotateResultListener implements OnCompleteListener<Object> {

    private final MainFragment fragment;

    public AnnotateResultListener(MainFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Object> task) {
        // Runs for success and failure alike, so the handler gets failed tasks too.
        MainFragment.handleAnnotateResult(fragment, task);
    }
}
