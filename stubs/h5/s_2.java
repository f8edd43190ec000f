// Stand-in for a JSON object (not served).
package h5;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class s_2 extends p_2 {

    public final LinkedHashMap<String, p_2> a = new LinkedHashMap<>();

    @Override
    JsonElement json() {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, p_2> entry : a.entrySet()) {
            object.add(entry.getKey(), entry.getValue().json());
        }
        return object;
    }
}
