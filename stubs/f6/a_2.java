// Stand-in for ML Kit's Latin text recognizer options (not served).
package f6;

public class a_2 {

    public static final a_2 c = new a_2();
}
