// Stand-in for ML Kit's translator options (not served).
package z5;

public class d_2 {

    public final String source;
    public final String target;

    public d_2(String source, String target) {
        this.source = source;
        this.target = target;
    }
}
