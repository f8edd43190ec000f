// Stand-in for ML Kit's translator options builder (not served): source b, target c.
package d8;

import z5.d_2;

public class u0_2 {

    public String b;
    public String c;

    /**
     * Both arguments are ignored.
     */
    public u0_2(int kind, int flags) {
    }

    public d_2 k() {
        return new d_2(b, c);
    }
}
