// Stand-in for Firebase's app (not served): the default app and its components.
package j3;

public class g_2 {

    private static final g_2 DEFAULT = new g_2();
    private static final n4.g_2 FUNCTIONS = new n4.g_2();

    public static g_2 c() {
        return DEFAULT;
    }

    public Object b(Class<?> component) {
        return component == n4.g_2.class ? FUNCTIONS : null;
    }
}
