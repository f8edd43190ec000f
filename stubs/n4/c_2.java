// Stand-in for Firebase Functions' call context step (not served): there is no sign-in, so the
// context is empty.
package n4;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 implements Continuation<Object, Task<Object>> {

    public c_2(d_2 functions, i_2 options, int type) {
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return Tasks.forResult(null);
    }
}
