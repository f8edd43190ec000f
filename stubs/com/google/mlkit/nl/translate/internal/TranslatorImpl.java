// Stand-in for ML Kit's on-device translator (not served): the "model" is the word list of the
// stand-in server, used word by word; unknown words stay as they are. Closed, it translates no more.
package com.google.mlkit.nl.translate.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandInServer;
import z5.c_2;
import z5.d_2;

public class TranslatorImpl implements c_2, LifecycleObserver {

    private final d_2 options;
    private boolean closed;

    public TranslatorImpl(d_2 options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded() {
        // Completes at once with no download, unlike ML Kit, which fetches missing models.
        return Tasks.forResult(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void close() {
        closed = true;
    }

    public Task<String> translate(String text) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("Translator is closed"));
        }
        // Only the source language is used, and the target is ignored.
        return Tasks.forResult(StandInServer.translate(text, options.source));
    }
}
