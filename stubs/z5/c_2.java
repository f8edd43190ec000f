// Stand-in for ML Kit's translator type (not served).
package z5;

public interface c_2 {
}
