/*
 * Reads and writes the app's settings in the private "settings" file, which the tests also write
 * before the activity starts.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelia.identranslator.fragment.MainFragment;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE is 0, the mode the tests pass when they open this file.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes the file in the background.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The default comes before the key here, unlike getBoolean.
     */
    public static int getInt(Context context, int defaultValue, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    // 0: the translation service, 1: RecognitionHelper, 2: the on-device model
    public static long getTranslateMode(Context context) {
        // TranslateMode must be stored with putLong; SharedPreferences throws ClassCastException
        // for a value stored as another type.
        return prefs(context).getLong("TranslateMode", MainFragment.DEFAULT_MODE);
    }
}
