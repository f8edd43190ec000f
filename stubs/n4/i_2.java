// Stand-in for Firebase Functions' callable options (not served).
package n4;

public class i_2 {
}
