// Stand-in for Firebase Functions' component (not served): clients a by region, factory b.
package n4;

import java.util.HashMap;
import java.util.Map;

public class g_2 {

    public final Map<String, Object> a = new HashMap<>();
    public final Factory b = new Factory();

    public static class Factory {
        public d_2 a() {
            return new d_2();
        }
    }
}
