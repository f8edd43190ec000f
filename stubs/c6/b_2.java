// Stand-in for ML Kit's translation client factory (not served).
package c6;

import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import z5.d_2;

public class b_2 {

    public static TranslatorImpl e(d_2 options) {
        return new TranslatorImpl(options);
    }
}
