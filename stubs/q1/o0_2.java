// Stand-in for ML Kit's text recognizer (not served): hands the image to Debian's tesseract
// command on a background thread and answers its text.
package q1;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import b6.a_2;

public class o0_2 {

    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * The options are ignored.
     */
    public static o0_2 c(f6.a_2 options) {
        return new o0_2();
    }

    public Task<String> b(final a_2 image) {
        return Tasks.call(EXECUTOR, new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Answers a plain string, unlike ML Kit's Text result with blocks, lines and
                // boxes.
                return recognize(image.bytes);
            }
        });
    }

    public static String recognize(byte[] image) throws IOException, InterruptedException {
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout").start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("tesseract: " + new String(process.getErrorStream().readAllBytes()));
            }
            return text.trim();
        } finally {
            file.delete();
        }
    }
}
