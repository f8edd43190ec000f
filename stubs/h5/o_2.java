// Stand-in for a JSON array (not served).
package h5;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public class o_2 extends p_2 {

    public final ArrayList<p_2> a = new ArrayList<>();

    @Override
    JsonElement json() {
        JsonArray array = new JsonArray();
        for (p_2 element : a) {
            array.add(element.json());
        }
        return array;
    }
}
