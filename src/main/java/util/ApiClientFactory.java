/*
 * Makes one shared holder for the app API's base address, read from resources the first time
 * getInstance is called.
 */
package util;

import android.content.Context;

import com.welvelia.identranslator.R;

/**
 * The client of the app's own API: the address from R.string.api_url, to which TranslateTask
 * adds the path of each call.
 */
public class ApiClientFactory {

    private static ApiClientFactory instance;

    public final String baseUrl;

    private ApiClientFactory(String baseUrl) {
        // TranslateTask appends "translate", "favorite" or "retranslate" with no separator.
        this.baseUrl = baseUrl;
    }

    /**
     * Synchronized so that two threads calling at once still share one instance.
     */
    public static synchronized ApiClientFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClientFactory(context.getString(R.string.api_url));
        }
        return instance;
    }
}
