/*
 * Shows a translation from RecognitionHelper in the same way as the app API's answer (type 6). On
 * failure it retries through the app's API instead of reporting an error.
 */
package listener;

import com.welvelia.identranslator.fragment.MainFragment;
import com.welvelia.identranslator.fragment.TaskCallback;

/**
 * Shows the result of RecognitionHelper like the app's API result; when it fails, the
 * translation goes through the app's API instead.
 */
public class SpeechResultListener extends TaskCallback {

    public SpeechResultListener(MainFragment fragment) {
        super(fragment, 6);
    }

    @Override
    public void onFailure(Exception e) {
        // No message and no stack trace here; the translation spinner stays until translateOnline
        // answers.
        if (fragment.getActivity() != null) {
            fragment.translateOnline();
        }
    }
}
