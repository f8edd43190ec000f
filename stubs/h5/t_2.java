// Stand-in for a JSON string (not served).
package h5;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

public class t_2 extends p_2 {

    final String value;

    public t_2(String value) {
        this.value = value;
    }

    @Override
    JsonElement json() {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }
}
