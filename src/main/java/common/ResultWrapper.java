/*
 * Unwraps a callable function's string answer as a Gson JSON tree inside a task continuation.
 */
package common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Turns the JSON text that a callable function answers into a Gson JSON tree. A failed call
 * makes the wrapped task fail too.
 */
public class ResultWrapper implements Continuation<Object, JsonElement> {

    public ResultWrapper(int type) {
    }

    @Override
    public JsonElement then(Task<Object> task) {
        // The result must be a String of valid JSON; a non-String fails the cast, malformed text
        // makes parseString throw, and either fails the continuation's task.
        return JsonParser.parseString((String) task.getResult());
    }
}
