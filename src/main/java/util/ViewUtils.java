/*
 * Shows short toasts and checks connectivity; showMessage and showVoiceNotSupported do nothing for
 * a null context.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.welvelia.identranslator.R;

public class ViewUtils {

    public static void showMessage(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager or no active network the answer is false, which is how the tests go
        // offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not connected also counts as unavailable.
        return info != null && info.isConnected();
    }

    public static void showVoiceNotSupported(Context context) {
        if (context != null) {
            // Same null guard as showMessage, needed here because getString is called on the
            // context first.
            showMessage(context, context.getString(R.string.voice_not_supported));
        }
    }
}
