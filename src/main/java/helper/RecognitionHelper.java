/*
 * Translates through the service named in R.string.translate_source (translate mode 1). A single
 * lazily made instance starts a TranslateTask whose result goes to the given listener.
 */
package helper;

import android.app.Activity;
import android.content.Context;

import com.welvelia.identranslator.R;

import listener.SpeechResultListener;
import prefs.PrefsHelper;
import task.TranslateTask;

/**
 * Translate mode 1: the text goes to the translation service on a background task, and the
 * listener gets the answer on the UI thread.
 */
public class RecognitionHelper {

    private static RecognitionHelper instance;

    public static synchronized RecognitionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RecognitionHelper();
        }
        return instance;
    }

    /**
     * Direction is read from TypeTranslate on every call: true sends en to id, false sends id to
     * en.
     */
    public void start(Activity activity, SpeechResultListener listener, String text) {
        boolean english = PrefsHelper.getBoolean(activity, "TypeTranslate", true);
        // "i love you" with default settings comes back as "saya cinta kamu".
        new TranslateTask(text, activity.getString(R.string.translate_source),
                english ? "en" : "id", english ? "id" : "en", listener).execute();
    }
}
