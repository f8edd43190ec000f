/*
 * Speaks one side of the screen when the speech engine finishes starting, then hides that side's
 * spinner. The fragment creates fragment.tts with this listener; onInit chooses the language from
 * TypeTranslate and the mode, registers this object for progress events, and speaks. onDone and
 * onError both end in hiding the spinner, and so does a failed start.
 */
package com.welvelia.identranslator.fragment;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.ProgressBar;

import java.util.Locale;

import prefs.PrefsHelper;

/**
 * Speaks the input (mode 0) or the translation (mode 1) in the language of that side once the
 * engine is ready, and hides that side's spinner when the speech ends.
 */
public class TtsInitListener extends UtteranceProgressListener implements TextToSpeech.OnInitListener {

    private final MainFragment fragment;
    private final int mode;

    public TtsInitListener(MainFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onInit(int status) {
        TextToSpeech tts = fragment.tts;
        if (status != TextToSpeech.SUCCESS || tts == null || fragment.getActivity() == null) {
            // Hides the spinner when the engine does not start, so it never spins on.
            onDone(null);
            return;
        }
        // With TypeTranslate true (English to Indonesian), mode 0 gives true==true, which is
        // English, and mode 1 gives true==false, which is Indonesian; with false, both are
        // reversed.
        boolean english = PrefsHelper.getBoolean(fragment.getActivity(), "TypeTranslate", true) == (mode == 0);
        tts.setLanguage(english ? Locale.US : new Locale("in", "ID"));
        tts.setOnUtteranceProgressListener(this);
        String text = mode == 0 ? fragment.getInputText() : fragment.translatedText;
        // QUEUE_FLUSH drops anything still queued; the utterance id is "tts0" or "tts1".
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts" + mode);
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        // Progress events can arrive off the UI thread, so the change is posted to the spinner's
        // own thread.
        final ProgressBar spinner = mode == 0 ? fragment.progressBar : fragment.progressBar2;
        if (spinner != null) {
            spinner.post(new Runnable() {
                @Override
                public void run() {
                    spinner.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onError(String utteranceId) {
        // An error ends the speech just as completion does.
        onDone(utteranceId);
    }
}
