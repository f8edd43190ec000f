package androidx.core.view.inputmethod;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvelia.identranslator.fragment.MainFragment;

// The app's own callback, under the name the code gives: hands the annotateImage result on.
public class a_2 implements OnCompleteListener<Object> {

    private final MainFragment fragment;

    public a_2(MainFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Object> task) {
        MainFragment.handleAnnotateResult(fragment, task);
    }
}
