/*
 * Drives the whole app under Robolectric through MainActivity's views and MainFragment's methods:
 * translation in each mode, dictionary rows, swapping, copying and sharing, speech, voice input,
 * image recognition, and the API's favorite and retranslate calls. Settings go into the app's
 * preferences file before start() creates the activity. waitFor runs the main looper while
 * background tasks talk to StandInServer, which is started once for the class. Toasts, the
 * clipboard, started intents and speech are read back through Robolectric's shadows.
 */
package com.welvelia.identranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelia.identranslator.activity.MainActivity;
import com.welvelia.identranslator.fragment.MainFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

// Each thing the app does, from MainActivity's start, with the stand-in server up.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTest.ShadowMedia.class)
public class AppTest {

    // Robolectric's own MediaStore answers a blank bitmap; the device decodes the image.
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        /**
         * Reads through the ContentResolver, so file and content URIs both work.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                // decodeStream returns null for bytes that are not an image, which the
                // unreadable-image test relies on.
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Set anew by start() in each test, since every test builds its own activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    MainFragment fragment;

    @BeforeClass
    public static void server() throws Exception {
        // Started once per class; the server-down test restarts it in finally so later tests still
        // reach it.
        StandInServer.start();
    }

    /**
     * Same file and mode as PrefsHelper; settings read at startup must be committed before
     * start().
     */
    SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit();
    }

    void start() {
        // setup() takes the activity through create, start and resume, so the fragment has its
        // views.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Runs posted main-thread work, such as AsyncTask results and spinner posts, between checks;
     * 1500 rounds of at least 10 ms give up after about 15 s.
     */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A timeout fails the test here.
        assertTrue(done.getAsBoolean());
    }

    String translate(String input) throws InterruptedException {
        fragment.setInputText(input);
        view(R.id.sendButton).performClick();
        // Every result path hides translateProgress, so its hiding marks the end of the
        // translation.
        waitFor(() -> view(R.id.translateProgress).getVisibility() == View.GONE);
        return text(R.id.textView);
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void offline() {
        // With no active network, ViewUtils.isNetworkAvailable returns false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    String clip() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // null means nothing has been copied yet.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void starts() throws Exception {
        start();
        // Default TypeTranslate true gives English on the input side; portrait shows the short
        // titles.
        assertEquals("ENG", text(R.id.cardTitleTV1));
        assertEquals("IND", text(R.id.cardTitleTV2));
        assertEquals(activity.getString(R.string.direction_en_id), activity.getTitle());
        // getTextSize is in pixels; 18 matches the 18 sp default at the default density.
        assertEquals(18f, ((TextView) view(R.id.editText)).getTextSize(), 0.01);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory where the tests run.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeTitlesAndSizesFollowSettings() {
        // Direction reversed, the alternate style off, and both sizes set before the activity
        // reads them.
        prefs().putBoolean("TypeTranslate", false).putBoolean("AppStyle", false).putInt("InputSize", 30)
                .putInt("TransSize", 24).commit();
        start();
        // Landscape shows the full language names.
        assertEquals("Indonesian", text(R.id.cardTitleTV1));
        assertEquals("English", text(R.id.cardTitleTV2));
        assertEquals(30f, ((TextView) view(R.id.editText)).getTextSize(), 0.01);
        assertEquals(24f, ((TextView) view(R.id.textView)).getTextSize(), 0.01);
        // AppStyle false keeps the main layout in landscape.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) view(R.id.swapButton).getParent()).getOrientation());
    }

    @Test
    public void alternateLayoutInPortraitAndSizesUpdatedOnResume() {
        // In portrait, AppStyle false puts the swap button in a horizontal row, the opposite of
        // landscape.
        prefs().putBoolean("AppStyle", false).commit();
        start();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) view(R.id.swapButton).getParent()).getOrientation());
        prefs().putInt("TransSize", 26).commit();
        // Pausing and resuming runs onResume, which calls updateTextSizes with the new TransSize.
        controller.pause().resume();
        assertEquals(26f, ((TextView) view(R.id.textView)).getTextSize(), 0.01);
    }

    @Test
    public void translatesBothWaysWithTheServiceMark() throws Exception {
        start();
        // With an empty input the send button starts nothing, so the spinner stays hidden.
        view(R.id.sendButton).performClick();
        assertEquals(View.GONE, view(R.id.translateProgress).getVisibility());
        // Mode 0 uses the service, so the service mark must show afterwards.
        assertEquals("baik pagi", translate("good morning"));
        assertEquals(View.VISIBLE, view(R.id.googleImg).getVisibility());
        // A change of the input hides the mark.
        ((EditText) view(R.id.editText)).append("!");
        assertEquals(View.GONE, view(R.id.googleImg).getVisibility());
        // Changed without a restart, so the direction is read anew for each translation.
        prefs().putBoolean("TypeTranslate", false).commit();
        assertEquals("hello world", translate("halo dunia"));
    }

    @Test
    public void oneWordShowsDictionaryRows() throws Exception {
        start();
        // A multi-line answer keeps the marker added by TranslateTask in the output text.
        assertEquals("rumah\nhouse: rumah\nhouse: wisma\n###dict", translate("house"));
        RecyclerView list = view(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list replaces the text view while it shows the dictionary.
        assertEquals(View.INVISIBLE, view(R.id.textView).getVisibility());
        // Measuring and laying out makes the RecyclerView create its rows; three lines give three
        // rows, with the marker line left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        // The third row is copied through TaskCallback type 5.
        list.getChildAt(2).performClick();
        assertEquals("house: wisma", clip());
        // Copy, share and swap drop the marker.
        view(R.id.copyButton2).performClick();
        assertEquals("rumah\nhouse: rumah\nhouse: wisma", clip());
        view(R.id.shareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("rumah\nhouse: rumah\nhouse: wisma", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void modeOneTranslatesThroughRecognitionHelper() throws Exception {
        // Stored as a long, as getTranslateMode reads it.
        prefs().putLong("TranslateMode", 1).commit();
        start();
        assertEquals("saya cinta kamu", translate("i love you"));
        // Mode 1 answers with type 6, so no service mark is shown.
        assertEquals(View.GONE, view(R.id.googleImg).getVisibility());
    }

    @Test
    public void offlineTranslatesOnTheDeviceOnlyWithTheModel() throws Exception {
        start();
        offline();
        // Offline without a downloaded model, the output stays empty and the model_not_download
        // message appears.
        assertEquals("", translate("good"));
        assertEquals(activity.getString(R.string.model_not_download), toast());
        // With ModelDownload true, the on-device model translates instead.
        prefs().putBoolean("ModelDownload", true).commit();
        assertEquals("baik teman", translate("good friend"));
    }

    @Test
    public void translatesOnlineThroughTheAppApi() throws Exception {
        start();
        fragment.setInputText("red car");
        // Called directly, as SpeechResultListener does after a failure.
        fragment.translateOnline();
        // Waits for the text rather than the spinner, since the spinner is not shown by this call.
        waitFor(() -> text(R.id.textView).length() > 0);
        assertEquals("merah mobil", text(R.id.textView));
        assertEquals(View.GONE, view(R.id.translateProgress).getVisibility());
    }

    @Test
    public void serverDownGivesMessageAndHidesSpinner() throws Exception {
        start();
        StandInServer.stop();
        try {
            // The failed request ends with empty output and the failed message.
            assertEquals("", translate("good"));
            assertEquals(activity.getString(R.string.failed), toast());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void swapFlipsDirectionAndMovesTranslation() throws Exception {
        start();
        translate("good morning");
        // Swapping moves the translation into the input, clears the output and reverses the
        // direction and title.
        fragment.clickSwapButton();
        assertEquals("baik pagi", fragment.getInputText());
        assertEquals("", fragment.getTranslatedText());
        assertEquals("IND", text(R.id.cardTitleTV1));
        assertEquals(activity.getString(R.string.direction_id_en), activity.getTitle());
        // Translating the swapped text back gives the original words.
        assertEquals("good morning", translate(fragment.getInputText()));
    }

    @Test
    public void clearsAndCopiesInput() throws Exception {
        start();
        // With an empty input, the copy button leaves the clipboard empty.
        view(R.id.copyButton1).performClick();
        assertNull(clip());
        translate("good");
        view(R.id.copyButton1).performClick();
        assertEquals("good", clip());
        // The close button clears both sides.
        view(R.id.closeButton).performClick();
        assertEquals("", fragment.getInputText());
        assertEquals("", fragment.getTranslatedText());
    }

    Locale speak(int button, int spinner, String words) throws Exception {
        // The spinner of that side must show from the click until the speech has ended.
        view(button).performClick();
        assertEquals(View.VISIBLE, view(spinner).getVisibility());
        // The engine of the host reports that it is ready.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Robolectric's engine does not start by itself, so ready is reported by hand, which runs
        // TtsInitListener.onInit.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitFor(() -> view(spinner).getVisibility() == View.GONE);
        assertEquals(words, tts.getLastSpokenText());
        return tts.getCurrentLanguage();
    }

    @Test
    public void speaksEachSideInItsLanguage() throws Exception {
        start();
        translate("hello world");
        // The input side is spoken in US English.
        assertEquals(Locale.US, speak(R.id.volumeButton1, R.id.progressBar, "hello world"));
        // The output side is spoken with the Indonesian locale.
        assertEquals("id", speak(R.id.volumeButton2, R.id.progressBar2, "halo dunia").getLanguage());
    }

    @Test
    public void voiceInputGoesIntoTheInput() {
        start();
        fragment.setInputText("good ");
        view(R.id.microButton).performClick();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 1992 is the request code MainActivity checks for speech results.
        assertEquals(1992, request.requestCode);
        // English input asks the recogniser for en_US.
        assertEquals("en_US", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> results = new ArrayList<>();
        results.add("morning");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals("good morning", fragment.getInputText());
        // From here Robolectric refuses intents that no installed activity handles, so voice input
        // looks unsupported.
        shadowOf(activity.getApplication()).checkActivities(true);
        view(R.id.microButton).performClick();
        assertEquals(activity.getString(R.string.voice_not_supported), toast());
    }

    Dialog openImageMenu() {
        view(R.id.imageButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void imageMenuAboutAndCancel() {
        start();
        Dialog dialog = openImageMenu();
        // The about button closes the menu before showing its text.
        dialog.findViewById(R.id.about_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.about_text), toast());
        dialog = openImageMenu();
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    static void writeImage(String path, String words) throws Exception {
        // 800 by 200 white image with 80-pixel text on a baseline at y 130, large enough for text
        // recognition to read.
        Bitmap bitmap = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(80);
        canvas.drawText(words, 30, 130, paint);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void pick(String words) throws Exception {
        openImageMenu().findViewById(R.id.chooseImageBtn).performClick();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        File image = new File(activity.getCacheDir(), "picked.png");
        if (words == null) {
            // Three bytes that decode to no image, for the failure path.
            java.nio.file.Files.write(image.toPath(), new byte[] {1, 2, 3});
        } else {
            writeImage(image.getPath(), words);
        }
        // Answered as a gallery pick with a file URI in the data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Waits until the detection spinner is hidden, which marks the end of recognition on
        // success or failure.
        waitFor(() -> view(R.id.detectProgress).getVisibility() == View.GONE);
    }

    @Test
    public void photoTextIsRecognisedOnTheDevice() throws Exception {
        start();
        openImageMenu().findViewById(R.id.takePhotoBtn).performClick();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The camera is given a content URI from FileProvider rather than a file path.
        assertTrue(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://"));
        String photo = fragment.imagePath;
        // Writes where the camera would have saved the photo, then returns with no data.
        writeImage(photo, "HELLO WORLD");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> view(R.id.detectProgress).getVisibility() == View.GONE);
        assertEquals("HELLO WORLD", fragment.getInputText());
        // The temporary photo is deleted once its text has been read.
        assertFalse(new File(photo).exists());
    }

    @Test
    public void pickedImageGoesThroughAnnotateImageWhenOnline() throws Exception {
        prefs().putBoolean("TypeTranslate", false).commit();
        start();
        // With a network, a picked image goes through annotateImage.
        pick("GOOD MORNING");
        assertEquals("GOOD MORNING", fragment.getInputText());
    }

    @Test
    public void pickedImageOfflineIsRecognisedOnTheDevice() throws Exception {
        prefs().putBoolean("TypeTranslate", false).commit();
        start();
        offline();
        pick("HELLO");
        assertEquals("HELLO", fragment.getInputText());
        // Offline, recognition runs on the device and the no_internet_use_ml_kit message appears.
        assertEquals(activity.getString(R.string.no_internet_use_ml_kit), toast());
    }

    @Test
    public void unreadableImageFails() throws Exception {
        start();
        pick(null);
        assertEquals(activity.getString(R.string.failed), toast());
    }

    @Test
    public void favoriteAndRetranslateReachTheApi() throws Exception {
        start();
        translate("good morning");
        view(R.id.favoriteButton).performClick();
        // The favorite call answers through TaskCallback type 4, which shows favorite_saved.
        waitFor(() -> activity.getString(R.string.favorite_saved).equals(toast()));
        Map<String, String> favorite = StandInServer.favorites.get(StandInServer.favorites.size() - 1);
        assertEquals("good morning", favorite.get("source"));
        assertEquals("baik pagi", favorite.get("translation"));
        // The list size is taken first so that only the new entry is checked.
        int before = StandInServer.retranslations.size();
        fragment.retranslate("x");
        // retranslate has no callback, so the test polls the server's record instead.
        waitFor(() -> StandInServer.retranslations.size() > before);
        assertEquals("x", StandInServer.retranslations.get(before).get("type"));
    }
}
