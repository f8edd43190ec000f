// Stand-in for ML Kit's input image (not served): the bytes of the image at the Uri.
package b6;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class a_2 {

    public final byte[] bytes;

    private a_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static a_2 a(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Raw file bytes only, unlike ML Kit, which decodes a bitmap here.
            return new a_2(in.readAllBytes());
        }
    }
}
