// Stand-in for Firebase Functions' call step and the annotateImage function behind it (not
// served): reads the request JSON, decodes the image, runs tesseract and answers
// [{"fullTextAnnotation":{"text":...}}] as JSON text.
package com.applovin.impl.mediation.debugger.ui.a;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;

import n4.d_2;
import n4.i_2;
import q1.o0_2;

public class g_2 implements Continuation<Object, Task<Object>> {

    private final Object function;
    private final String requestJson;

    /**
     * The client, options and type arguments are ignored.
     */
    public g_2(d_2 functions, Object function, String requestJson, i_2 options, int type) {
        this.function = function;
        this.requestJson = requestJson;
    }

    @Override
    public Task<Object> then(Task<Object> context) throws Exception {
        // Only annotateImage runs, and locally, whereas Firebase sends any callable name over
        // HTTPS to the deployed function.
        if (!"annotateImage".equals(String.valueOf(function))) {
            throw new IllegalArgumentException("No such function: " + function);
        }
        JsonObject request = JsonParser.parseString(requestJson).getAsJsonObject();
        String content = request.getAsJsonObject("image").get("content").getAsString();
        JsonObject annotation = new JsonObject();
        annotation.addProperty("text", o0_2.recognize(Base64.getDecoder().decode(content)));
        JsonObject response = new JsonObject();
        response.add("fullTextAnnotation", annotation);
        JsonArray responses = new JsonArray();
        responses.add(response);
        return Tasks.<Object>forResult(responses.toString());
    }
}
