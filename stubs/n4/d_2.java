// Stand-in for Firebase Functions' client (not served): i is the completed provider source, d
// the executor the calls run on.
package n4;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class d_2 {

    public static final TaskCompletionSource<Void> i = new TaskCompletionSource<>();

    static {
        i.setResult(null);
    }

    public final Executor d = Executors.newSingleThreadExecutor();
}
