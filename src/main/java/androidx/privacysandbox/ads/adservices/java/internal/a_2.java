package androidx.privacysandbox.ads.adservices.java.internal;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;
import com.welvelia.identranslator.fragment.MainFragment;

// The app's own callback, under the name the code gives: translates once the model is ready.
public class a_2 implements OnSuccessListener<Object> {

    private final MainFragment fragment;
    private final TranslatorImpl translator;

    public a_2(int type, MainFragment fragment, TranslatorImpl translator) {
        this.fragment = fragment;
        this.translator = translator;
    }

    @Override
    public void onSuccess(Object result) {
        MainFragment.translateWithModel(fragment, translator);
    }
}
