package com.welvelia.identranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvelia.identranslator.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

    MainActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void translates() throws Exception {
        start();
        assertEquals("ENG", ((TextView) view(R.id.cardTitleTV1)).getText().toString());
        ((EditText) view(R.id.editText)).setText("good morning");
        view(R.id.sendButton).performClick();
        TextView out = view(R.id.textView);
        waitFor(() -> out.getText().length() > 0);
        assertEquals("baik pagi", out.getText().toString());
    }
}
