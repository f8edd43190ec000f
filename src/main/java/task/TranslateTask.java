/*
 * Sends one form POST per instance through AsyncTask. The private constructor keeps the address,
 * an optional callback and the field names and values in pairs. doInBackground builds and sends
 * the form and reads the whole answer, keeping any exception in error; onPostExecute then calls
 * onFailure with it or onSuccess with the text. The public constructors only choose the address
 * and field names.
 */
package task;

import android.os.AsyncTask;

import com.welvelia.identranslator.fragment.TaskCallback;

import util.ApiClientFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Posts a form to the translation service or to the app's API on a background thread and hands
 * the answer to the callback on the UI thread. An answer of more than one line carries dictionary
 * lines after the translation, so "\n###dict" is added for showTranslation to list them.
 */
public class TranslateTask extends AsyncTask<Void, Void, String> {

    private final String url;
    private final String[] params;
    private final TaskCallback callback;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask orders the two, so no
     * lock is needed.
     */
    private Exception error;

    // Translation through the app's API
    public TranslateTask(ApiClientFactory client, TaskCallback callback, String text, String lang) {
        // The path is appended directly to baseUrl, giving baseUrl + "translate".
        this(client.baseUrl + "translate", callback, "text", text, "lang", lang);
    }

    // Mode 1: saves a favorite through the app's API
    public TranslateTask(ApiClientFactory client, String source, String translation, String lang,
                         TaskCallback callback, int mode) {
        // Reports to the callback, which shows the favorite_saved message for type 4.
        this(client.baseUrl + "favorite", callback, "source", source, "translation", translation, "lang", lang);
    }

    // Translation through the service at R.string.translate_source
    public TranslateTask(String text, String translateSource, String from, String to, TaskCallback callback) {
        // Fields q, sl and tl carry the text, the source language and the target language.
        this(translateSource, callback, "q", text, "sl", from, "tl", to);
    }

    // Mode 2: sends a retranslate request to the app's API
    public TranslateTask(ApiClientFactory client, String source, String translation, String lang,
                         String type, int mode) {
        // No callback, so the answer and any failure are dropped in onPostExecute.
        this(client.baseUrl + "retranslate", null, "source", source, "translation", translation, "lang", lang,
                "type", type);
    }

    /**
     * params must alternate name and value, so its length is even.
     */
    private TranslateTask(String url, TaskCallback callback, String... params) {
        this.url = url;
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            StringBuilder form = new StringBuilder();
            // Pairs {"q","good morning","sl","en","tl","id"} give "q=good+morning&sl=en&tl=id";
            // URLEncoder turns a space into "+".
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 becomes a failure with the status and address in its
            // message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            String result;
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                // "\\A" reads the whole body as one token; an empty body gives "".
                result = in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
            // "rumah\nhouse: rumah\nhouse: wisma" becomes "rumah\nhouse: rumah\nhouse:
            // wisma\n###dict"; one-line answers are unchanged.
            return result.contains("\n") ? result + "\n###dict" : result;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Calls without a callback end here, failures included.
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onFailure(error);
        } else {
            callback.onSuccess(result);
        }
    }
}
