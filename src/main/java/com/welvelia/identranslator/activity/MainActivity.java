/*
 * Hosts MainFragment in R.id.container and passes it what reaches the activity. A resume refreshes
 * its text sizes, the send button starts a translation, and the results of the voice, camera and
 * gallery requests are handed to it. The fragment field is set in onCreate, and every later method
 * relies on it.
 */
package com.welvelia.identranslator.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvelia.identranslator.R;
import com.welvelia.identranslator.fragment.MainFragment;

import listener.DialogButtonListener;

import java.io.File;
import java.util.ArrayList;

/**
 * The start: hosts MainFragment, shows the translation direction as its title and takes the
 * results of voice input, photos and picked images.
 */
public class MainActivity extends AppCompatActivity {

    private MainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the manager restores the fragment, so a new one is added only on a
        // first start; otherwise a second fragment would be put into the container.
        fragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new MainFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The text sizes may have been changed while the activity was away.
        fragment.updateTextSizes();
    }

    public void setTranslateDirection(boolean englishToIndonesian) {
        // True gives the English-to-Indonesian title, which a first start with default settings
        // shows.
        setTitle(englishToIndonesian ? R.string.direction_en_id : R.string.direction_id_en);
    }

    // The send button calls this only with input in the field.
    public void startTranslation() {
        // Hidden again by whichever result arrives.
        findViewById(R.id.translateProgress).setVisibility(View.VISIBLE);
        // The service mark belongs to the previous translation, so it is hidden before the new one
        // starts.
        fragment.hideGoogleImg();
        fragment.translate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed requests are dropped, whatever their code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1992 is the voice input request, kept apart from the image codes 1 and 2.
        if (requestCode == 1992 && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // Only the first result is used, and it is appended: "good " plus "morning" gives
                // "good morning".
                fragment.appendInputText(results.get(0));
            }
        } else if (requestCode == DialogButtonListener.REQUEST_TAKE_PHOTO && !fragment.imagePath.isEmpty()) {
            // The camera writes to the file given as EXTRA_OUTPUT and returns no data, so the path
            // kept in fragment.imagePath is used.
            fragment.handleImageUri(Uri.fromFile(new File(fragment.imagePath)));
        } else if (requestCode == DialogButtonListener.REQUEST_PICK_IMAGE && data != null && data.getData() != null) {
            // A picked image arrives as the result's data URI.
            fragment.handleImageUri(data.getData());
        }
    }
}
