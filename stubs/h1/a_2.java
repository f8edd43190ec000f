// Stand-in for a Firebase null check (not served).
package h1;

public class a_2 {

    public static void i(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
