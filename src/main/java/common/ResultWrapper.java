package common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

import h5.o_2;
import h5.p_2;
import h5.s_2;
import h5.t_2;

/**
 * Turns the JSON text that a callable function answers into the h5 JSON tree. A failed call
 * makes the wrapped task fail too.
 */
public class ResultWrapper implements Continuation<Object, p_2> {

    public ResultWrapper(int type) {
    }

    @Override
    public p_2 then(Task<Object> task) {
        return tree(JsonParser.parseString((String) task.getResult()));
    }

    private static p_2 tree(JsonElement json) {
        if (json.isJsonObject()) {
            s_2 object = new s_2();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                object.a.put(entry.getKey(), tree(entry.getValue()));
            }
            return object;
        }
        if (json.isJsonArray()) {
            o_2 array = new o_2();
            for (JsonElement element : json.getAsJsonArray()) {
                array.a.add(tree(element));
            }
            return array;
        }
        return new t_2(json.isJsonNull() ? null : json.getAsString());
    }
}
