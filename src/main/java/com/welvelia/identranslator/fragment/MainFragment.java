/*
 * Runs the translation screen. Text comes from typing, from a speech recognizer launched through
 * the activity, or from an image, and is translated by an online task, a recognition helper or an
 * on-device ML Kit translator. The result is shown as plain text or, when it carries a dictionary
 * marker, as a list. One preference, "TypeTranslate", sets the direction: true sends "en" as
 * source and "id" as target. Nearly every method reads it afresh, the swap button flips it, and
 * updateCardTitles reports it to MainActivity. Asynchronous work reports back through
 * TaskCallback, ModelReadyListener and AnnotateResultListener objects, each built with this
 * fragment and an integer code.
 */
package com.welvelia.identranslator.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvelia.identranslator.R;
import com.welvelia.identranslator.activity.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import common.DismissClickListener;
import common.ResultWrapper;

import d8.u0_2;

import adapter.DictionaryAdapter;

import helper.RecognitionHelper;

import listener.DialogButtonListener;
import listener.SpeechResultListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import task.TranslateTask;

import util.ApiClientFactory;
import util.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import n4.g_2;
import n4.i_2;

import q1.o0_2;

import prefs.PrefsHelper;
import t1.ih;

import z5.d_2;

public class MainFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Input text as it stood when the last result was shown; showTranslation records it, and the
     * favorite request sends it, so a favorite pairs the shown translation with the text that
     * produced it even if the input has been edited since. Null until the first showTranslation
     * call.
     */
    public String sourceText;
    /**
     * Working copy of the output text, with the "\n###dict" marker removed, rewritten by the copy,
     * share, speak and swap handlers just before use; public, so code outside this class can read
     * the value last stored.
     */
    public String translatedText;

    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.textView)
    TextView textView;

    @Bind(R.id.sendButton)
    FloatingActionButton sendButton;
    @Bind(R.id.microButton)
    FloatingActionButton microButton;
    @Bind(R.id.swapButton)
    FloatingActionButton swapButton;
    @Bind(R.id.closeButton)
    FloatingActionButton closeButton;
    @Bind(R.id.volumeButton1)
    FloatingActionButton volumeButton1;
    @Bind(R.id.copyButton1)
    FloatingActionButton copyButton1;
    @Bind(R.id.imageButton)
    FloatingActionButton imageButton;

    @Bind(R.id.cardTitleTV1)
    TextView cardTitleTV1;
    @Bind(R.id.cardTitleTV2)
    TextView cardTitleTV2;

    @Bind(R.id.favoriteButton)
    FloatingActionButton favoriteButton;
    @Bind(R.id.shareButton)
    FloatingActionButton shareButton;
    @Bind(R.id.volumeButton2)
    FloatingActionButton volumeButton2;
    @Bind(R.id.copyButton2)
    FloatingActionButton copyButton2;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.progressBar2)
    ProgressBar progressBar2;
    @Bind(R.id.translateProgress)
    ProgressBar translateProgress;
    @Bind(R.id.googleImg)
    ImageView googleImg;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.detectProgress)
    ProgressBar detectProgress;

    /**
     * Absolute path of the file last made by createImageFile, empty when there is none;
     * deleteTempImage clears it after deleting the file.
     */
    public String imagePath = "";

    public MainFragment() {
    }

    /**
     * The portrait_ver2 layout is used only when "AppStyle" is false and the device is in
     * portrait; for example, "AppStyle" false in landscape, or "AppStyle" true in either
     * orientation, gives fragment_main. Binding must come before updateCardTitles, the listeners
     * and the text sizes, since all of them use bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (!PrefsHelper.getBoolean(getActivity(), "AppStyle", true) &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            view = inflater.inflate(R.layout.fragment_main_portrait_ver2, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_main, container, false);
        }
        ButterKnife.bind(this, view);

        // Set title cho carTile CardView
        updateCardTitles();

        sendButton.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        microButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        volumeButton1.setOnClickListener(this);
        copyButton1.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        volumeButton2.setOnClickListener(this);
        copyButton2.setOnClickListener(this);

        // The watcher gets the fragment itself, so it can call back into the public methods here
        // as the input changes.
        editText.addTextChangedListener(new InputTextWatcher(this));
        // Sizes are in sp and come from the "InputSize" and "TransSize" preferences, with the same
        // calls as updateTextSizes, so a settings change and a fresh view end up with equal sizes.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, PrefsHelper.getInt(getActivity(), 18, "InputSize"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, PrefsHelper.getInt(getActivity(), 18, "TransSize"));

        // The dictionary list needs a layout manager before showTranslation gives it an adapter; a
        // vertical linear list shows one entry per row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field after the base class has torn the view down; this fragment's
        // methods that null-check their views become no-ops from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen silences any speech and releases the engine; the field still refers
        // to the shut-down engine, and the next speak click shuts it again harmlessly before
        // making a new one.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onClick(View view) {
        // One dispatcher for all 11 buttons given this listener in onCreateView; any exception
        // thrown by a handler is printed and dropped, so a failing click leaves the screen as it
        // was.
        try {
            switch (view.getId()) {
                case R.id.copyButton1:
                    // Copies the raw input; an empty input, a detached fragment or a missing
                    // clipboard service makes the click do nothing, and the toast appears only
                    // after the clip is set.
                    if (!editText.getText().toString().isEmpty()) {
                        if (getActivity() != null) {
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label",
                                    editText.getText().toString());
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(getActivity(), getString(R.string.copy_toast),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;

                case R.id.copyButton2:
                    translatedText = textView.getText().toString();
                    if (!translatedText.isEmpty()) {
                        if (getActivity() != null) {
                            // showTranslation leaves this marker in the text view when it switches
                            // to dictionary mode, so it is stripped before copying; for example
                            // "a\nb\n###dict" is copied as "a\nb".
                            if (translatedText.contains("\n###dict")) {
                                translatedText = translatedText.replace("\n###dict", "");
                            }
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label",
                                    translatedText);
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(getActivity(), getString(R.string.copy_toast),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;

                case R.id.shareButton:
                    translatedText = textView.getText().toString();
                    if (!translatedText.isEmpty()) {
                        if (translatedText.contains("\n###dict")) {
                            translatedText = translatedText.replace("\n###dict", "");
                        }
                        // Hands the output to any app that accepts plain text; if no app can take
                        // it, startActivity throws and the outer catch swallows the error.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, translatedText);
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                    }
                    break;

                case R.id.volumeButton1:
                    if (!editText.getText().toString().isEmpty()) {
                        progressBar.setVisibility(View.VISIBLE);
                        // A new engine is created on every click. The listener's mode picks the
                        // text to speak, and the spinner is shown while the engine starts. The
                        // previous engine is shut down first, and the other side's spinner, which
                        // it would have hidden, is hidden here.
                        if (tts != null) {
                            tts.shutdown();
                            progressBar2.setVisibility(View.GONE);
                        }
                        tts = new TextToSpeech(getActivity(), new TtsInitListener(MainFragment.this, TTS_MODE_SOURCE));
                    }
                    break;

                case R.id.volumeButton2:
                    // The marker-free text is left in translatedText before the engine starts, and
                    // only this text is checked for emptiness.
                    translatedText = textView.getText().toString();
                    if (!translatedText.isEmpty()) {
                        if (translatedText.contains("\n###dict")) {
                            translatedText = translatedText.replace("\n###dict", "");
                        }
                        progressBar2.setVisibility(View.VISIBLE);
                        if (tts != null) {
                            tts.shutdown();
                            progressBar.setVisibility(View.GONE);
                        }
                        tts = new TextToSpeech(getActivity(), new TtsInitListener(MainFragment.this, TTS_MODE_TRANS));
                    }
                    break;

                case R.id.microButton:
                    startVoiceInput();
                    break;

                // Only a non-empty input reaches the host, and only when the host is MainActivity;
                // the host then decides how the translation is started.
                case R.id.sendButton:
                    if (!editText.getText().toString().isEmpty()) {
                        if (getActivity() != null) {
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).startTranslation();
                            }
                        }
                    }
                    break;

                case R.id.swapButton:
                    // The flipped preference must be stored before updateCardTitles, which reads
                    // it to relabel the cards and inform MainActivity. The old output then becomes
                    // the new input, so translating again goes the other way: in en→id, "cat"
                    // shown as "kucing" becomes input "kucing" under id→en with an empty output.
                    PrefsHelper.putBoolean(getActivity(), "TypeTranslate", !PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true));
                    updateCardTitles();
                    translatedText = textView.getText().toString();
                    if (translatedText.contains("\n###dict")) {
                        translatedText = translatedText.replace("\n###dict", "");
                    }
                    setInputText(translatedText);
                    // Clears the output and also hides the dictionary list and the translation
                    // spinner, since showTranslation does both for any result.
                    showTranslation("");
                    googleImg.setVisibility(View.GONE);
                    break;

                case R.id.closeButton:
                    // The input is cleared first so that showTranslation records an empty
                    // sourceText, which then blocks the favorite button until a new result
                    // appears.
                    setInputText("");
                    showTranslation("");
                    googleImg.setVisibility(View.GONE);
                    break;

                case R.id.imageButton:
                    if (getActivity() != null) {
                        // A titleless dialog offers four actions; each button shares
                        // DialogButtonListener, and the integer 0 to 3 tells that listener which
                        // one was pressed. The cancel button only dismisses the dialog.
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_layout);
                        Button takePhotoBtn = dialog.findViewById(R.id.takePhotoBtn);
                        takePhotoBtn.setOnClickListener(new DialogButtonListener(MainFragment.this, dialog, 0));
                        Button chooseImageBtn = dialog.findViewById(R.id.chooseImageBtn);
                        chooseImageBtn.setOnClickListener(new DialogButtonListener(MainFragment.this, dialog, 1));
                        Button i2tBtn = dialog.findViewById(R.id.i2tBtn);
                        i2tBtn.setOnClickListener(new DialogButtonListener(MainFragment.this, dialog, 2));
                        Button aboutBtn = dialog.findViewById(R.id.about_btn);
                        aboutBtn.setOnClickListener(new DialogButtonListener(MainFragment.this, dialog, 3));
                        Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
                        cancelBtn.setOnClickListener(new DismissClickListener(dialog, 1));
                        dialog.show();
                    }
                    break;

                case R.id.favoriteButton:
                    // Requires both a recorded source and a non-empty output; the output goes as
                    // it stands in the text view, marker included, along with the source language
                    // code for the current direction.
                    if (!sourceText.isEmpty() && !textView.getText().toString().isEmpty()) {
                        new TranslateTask(ApiClientFactory.getInstance(getActivity()),
                                sourceText,
                                textView.getText().toString(),
                                PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true) ? "en" : "id",
                                new TaskCallback(this, 4),
                                1)
                                .execute();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string instead of throwing when the view is not bound, for callers that run
     * after onDestroyView.
     */
    public String getInputText() {
        return editText == null ? "" : editText.getText().toString();
    }

    public String getTranslatedText() {
        return textView == null ? "" : textView.getText().toString();
    }

    public void setInputText(String s) {
        if (editText != null) {
            editText.setText(s);
            // Moves the cursor to the end so further typing continues after the inserted text.
            editText.setSelection(editText.getText().length());
        }
    }

    public void appendInputText(String s) {
        // An empty field goes through setInputText so the cursor ends up after the new text;
        // otherwise the text is appended after what is there.
        if (editText.getText().toString().isEmpty()) {
            setInputText(s);
        } else {
            editText.append(s);
        }
    }

    public void hideGoogleImg() {
        if (googleImg != null) {
            googleImg.setVisibility(View.GONE);
        }
    }

    // Runs the swap button's click handler, if the view is bound
    public void clickSwapButton() {
        if (swapButton != null) {
            swapButton.performClick();
        }
    }

    // Set tên ngôn ngữ cho các cardTitle
    public void updateCardTitles() {
        // The first card names the source language and the second the target: in portrait the
        // short names from R.string.eng and R.string.vie, in landscape the long ones. The cast
        // requires the host activity to be MainActivity.
        if (PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                cardTitleTV1.setText(getString(R.string.eng));
                cardTitleTV2.setText(getString(R.string.vie));
            } else {
                cardTitleTV1.setText(getString(R.string.english));
                cardTitleTV2.setText(getString(R.string.vietnamese));
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setTranslateDirection(true);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                cardTitleTV1.setText(getString(R.string.vie));
                cardTitleTV2.setText(getString(R.string.eng));
            } else {
                cardTitleTV1.setText(getString(R.string.vietnamese));
                cardTitleTV2.setText(getString(R.string.english));
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setTranslateDirection(false);
            }
        }
    }

    // set kích thước chữ cho editText và textView theo giá trị trong PrefsHelper
    public void updateTextSizes() {
        // Reads the same preferences as onCreateView. notifyDataSetChanged makes a visible
        // dictionary list rebind every row, so those rows are redrawn after the change as well.
        if (editText != null && textView != null) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, PrefsHelper.getInt(getActivity(), 18, "InputSize"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, PrefsHelper.getInt(getActivity(), 18, "TransSize"));
            if (recyclerView.getVisibility() == View.VISIBLE && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /*
    Bắt đầu phần TRANSLATE
    */

    public void translate() {
        if (getActivity() != null) {
            // Mode 2 from getTranslateMode, or no network, routes to on-device translation. Mode 1
            // hands the input to RecognitionHelper with a SpeechResultListener. Any other mode
            // runs TranslateTask with codes chosen by direction: with "TypeTranslate" true it
            // sends "en" then "id", with false "id" then "en", and reports through TaskCallback
            // code 7.
            if (ViewUtils.isNetworkAvailable(getActivity()) && PrefsHelper.getTranslateMode(getActivity()) != 2L) {
                if (PrefsHelper.getTranslateMode(getActivity()) == 1L) {
                    RecognitionHelper.getInstance(getActivity()).start(getActivity(), new SpeechResultListener(MainFragment.this),
                            editText.getText().toString());
                } else {
                    new TranslateTask(editText.getText().toString(),
                            getString(R.string.translate_source),
                            PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true) ? "en" : "id",
                            PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true) ? "id" : "en",
                            new TaskCallback(this, 7))
                            .execute();
                }
            } else {
                translateOnDevice();
            }
        }
    }

    public void retranslate(String type) {
        // Sends the current input and output, the source code for the current direction, and the
        // caller's type string, with mode 2; it reads the views directly, so it needs the view to
        // be bound.
        new TranslateTask(ApiClientFactory.getInstance(getActivity()),
                editText.getText().toString(),
                textView.getText().toString(),
                PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true) ? "en" : "id",
                type,
                2)
                .execute();
    }

    public void showTranslation(final String result) {
        if (textView != null) {
            // Every result first hides the spinner and the list and shows the text view; the text
            // view keeps the full result, marker included, which is why the copy, share, speak and
            // swap handlers strip it.
            translateProgress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(result);
            sourceText = editText.getText().toString();

            // Nếu là dict mode
            if (result.contains("\n###dict")) {
                // Each non-empty line becomes one list item; for example "a\n\nb\n###dict" gives
                // the items "a" and "b". The text view becomes INVISIBLE rather than GONE, so it
                // keeps its place in the layout behind the list.
                String s = result.replace("\n###dict", "");
                String[] group = s.split("\n");
                ArrayList<String> groupList = new ArrayList<>();
                for (String g : group) {
                    if (!g.isEmpty()) {
                        groupList.add(g);
                    }
                }
                DictionaryAdapter adapter = new DictionaryAdapter();
                adapter.activity = getActivity();
                adapter.items = groupList;
                adapter.callback = new TaskCallback(this, 5);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter);
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The translator currently registered with this fragment's lifecycle, kept so the next
     * on-device call can close it before replacing it.
     */
    private TranslatorImpl offlineTranslator;

    // Offline translation
    public void translateOnDevice() {
        if (getActivity() != null) {
            // Until the "ModelDownload" preference is true the translation is refused with a
            // message and the spinner is hidden, so nothing is downloaded from here in that case.
            if (!PrefsHelper.getBoolean(getActivity(), "ModelDownload", false)) {
                ViewUtils.showMessage(getActivity(), getString(R.string.model_not_download));
                if (translateProgress != null) {
                    translateProgress.setVisibility(View.GONE);
                }
            } else {
                d_2 options;
                // The same two language codes are assigned in opposite order depending on
                // "TypeTranslate", matching the order the online path uses.
                if (PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true)) {
                    u0_2 builder = new u0_2(27, 0);
                    builder.b = "en";
                    builder.c = "id";
                    options = builder.k();
                } else {
                    u0_2 builder = new u0_2(27, 0);
                    builder.b = "id";
                    builder.c = "en";
                    options = builder.k();
                }
                final TranslatorImpl translator = c6.b_2.e(options);
                // Registered with the fragment's lifecycle, so ML Kit can close the translator
                // when the lifecycle ends. The previous translator is closed and dropped first.
                if (offlineTranslator != null) {
                    getLifecycle().removeObserver(offlineTranslator);
                    offlineTranslator.close();
                }
                offlineTranslator = translator;
                getLifecycle().addObserver(translator);
                // The model download runs first; on success ModelReadyListener gets the
                // translator, and a failed download reports through TaskCallback code 8.
                translator.downloadModelIfNeeded()
                        .addOnSuccessListener(new ModelReadyListener(4, MainFragment.this, translator))
                        .addOnFailureListener(new TaskCallback(this, 8));
            }
        }
    }

    // Translates the input text with an on-device model that is ready to use
    public static void translateWithModel(MainFragment fragment, z5.c_2 translator) {
        try {
            // Reads the input when the model is ready rather than when translation was requested,
            // so text edited during a download is what gets translated. Success reports through
            // code 9 and failure through code 10, and the cast requires the translator to be a
            // TranslatorImpl.
            String s = fragment.editText.getText().toString();
            ((TranslatorImpl) translator).translate(s)
                    .addOnSuccessListener(new TaskCallback(fragment, 9))
                    .addOnFailureListener(new TaskCallback(fragment, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Online translation
    public void translateOnline() {
        try {
            // The spinner is shown before the task starts; the task is given the input and only
            // the source code for the current direction, and it reports through TaskCallback code
            // 6.
            googleImg.setVisibility(View.GONE);
            translateProgress.setVisibility(View.VISIBLE);
            new TranslateTask(ApiClientFactory.getInstance(getActivity()),
                    new TaskCallback(MainFragment.this, 6),
                    editText.getText().toString(),
                    PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true) ? "en" : "id")
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    Bắt đầu phần TEXT TO SPEECH
     */

    private final static int TTS_MODE_SOURCE = 0;
    private final static int TTS_MODE_TRANS = 1;

    /**
     * At most one engine is kept: each speak click shuts the old one down before replacing it, and
     * onPause stops and shuts down the current one.
     */
    public TextToSpeech tts;


    /*
    Bắt đầu phần handle Image
     */

    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "JPEG_" + System.currentTimeMillis();
        // getExternalFilesDir gives null when external storage is unavailable, and the app's
        // internal files directory is used instead.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = getActivity().getFilesDir();
        }
        // Every file already in the directory is deleted first, so the new capture is the only
        // file left when those deletions succeed.
        if (storageDir.isDirectory()) {
            for (File child : Objects.requireNonNull(storageDir.listFiles())) {
                child.delete();
            }
        }
        // createTempFile puts random digits between prefix and suffix, giving a name like
        // "JPEG_<millis><digits>.jpg", and throws IOException to the caller if the file cannot be
        // made.
        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imagePath = image.getAbsolutePath();
        return image;
    }

    public void handleImageUri(Uri imageUri) {
        try {
            if (getActivity() != null) {

                // The spinner is shown before any branch starts; the handlers for each branch or
                // the catch blocks below must hide it again.
                detectProgress.setVisibility(View.VISIBLE);

                // With "TypeTranslate" true the on-device recognizer is always used, whether or
                // not there is a network, and reports through codes 0 and 1. With false it uses
                // the annotateImage call when online, and otherwise the same recognizer with codes
                // 2 and 3 plus a message.
                if (PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true)) {
                    // On-Device
                    b6.a_2 inputImage = b6.a_2.a(getActivity(), imageUri);
                    o0_2.c(
                            f6.a_2.c
                    ).b(inputImage)
                            .addOnSuccessListener(new TaskCallback(this, 0))
                            .addOnFailureListener(new TaskCallback(this, 1));
                } else {
                    // Online
                    if (ViewUtils.isNetworkAvailable(getActivity())) {
                        // Cloud Vision API
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        // The longer side becomes MAX_DIM and the other side keeps the ratio,
                        // truncated to an int: 3000×4000 gives 900×1200, 4000×3000 gives 1200×900,
                        // and a square gives 1200×1200. Smaller images are scaled up the same way,
                        // so 600×800 also becomes 900×1200.
                        final int MAX_DIM = 1200;

                        // Scale the longer side down to MAX_DIM, keeping the aspect ratio
                        int originalWidth = bitmap.getWidth();
                        int originalHeight = bitmap.getHeight();
                        int width = originalWidth;
                        int height = originalHeight;
                        if (height > width) {
                            height = MAX_DIM;
                            width = (int) ((float) height * originalWidth / originalHeight);
                        } else if (width > height) {
                            width = MAX_DIM;
                            height = (int) ((float) width * originalHeight / originalWidth);
                        } else {
                            height = MAX_DIM;
                            width = MAX_DIM;
                        }
                        // filter set to false picks the nearest pixels without smoothing.
                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

                        annotateImage(resizedBitmap);
                    } else {
                        // ML kit nếu không có kết nối internet
                        b6.a_2 inputImage = b6.a_2.a(getActivity(), imageUri);
                        o0_2.c(
                                f6.a_2.c
                        ).b(inputImage)
                                .addOnSuccessListener(new TaskCallback(this, 2))
                                .addOnFailureListener(new TaskCallback(this, 3));
                        ViewUtils.showMessage(getActivity(), getString(R.string.no_internet_use_ml_kit));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The image could not be read: the spinner is hidden and the user is told.
            if (detectProgress != null) {
                detectProgress.setVisibility(View.GONE);
            }
            ViewUtils.showMessage(getActivity(), getString(R.string.failed));
        } catch (OutOfMemoryError e) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "out of memory, please restart app and try again", Toast.LENGTH_SHORT).show();
            }
            e.printStackTrace();
        }
    }

    public void deleteTempImage() {
        // Resetting the path after deleting makes a repeated call a no-op.
        if (!imagePath.isEmpty()) {
            File imageFile = new File(imagePath);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imagePath = "";
        }
    }

    // Sends the image to the "annotateImage" callable function for text detection
    public void annotateImage(Bitmap resizedBitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 keeps the JPEG as detailed as possible for text detection, and NO_WRAP gives
        // a single-line Base64 string that fits the JSON field.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        String base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

        g_2 component = (g_2) j3.g_2.c().b(g_2.class);
        h1.a_2.i(component, "Functions component does not exist.");
        n4.d_2 functions;
        // The object kept under "us-central1" is looked up, or built and stored on first use,
        // inside a lock on component, so concurrent callers share one instance.
        synchronized (component) {
            functions = (n4.d_2) component.a.get("us-central1");
            if (functions == null) {
                functions = component.b.a();
                component.a.put("us-central1", functions);
            }
        }

        // The request has the form
        // {"image":{"content":"<base64>"},"features":[{"type":"TEXT_DETECTION"}]}, the shape of a
        // Cloud Vision annotate request.
        JsonObject request = new JsonObject();
        JsonObject image = new JsonObject();
        JsonPrimitive content = new JsonPrimitive(base64);
        image.add("content", content);
        request.add("image", image);
        JsonObject feature = new JsonObject();
        JsonPrimitive type = new JsonPrimitive("TEXT_DETECTION");
        feature.add("type", type);
        JsonArray features = new JsonArray();
        features.add(feature);
        request.add("features", features);

        i_2 callableOptions = new i_2();
        ih callableRequest = new ih();
        callableRequest.a = functions;
        callableRequest.b = "annotateImage";
        callableRequest.c = null;
        callableRequest.d = callableOptions;
        String requestJson = request.toString();
        String name = (String) callableRequest.b;
        Task task;
        // A name is set and the URL is left null just above, so the call is addressed by the
        // function name "annotateImage" with requestJson as its payload; both branches chain their
        // two continuations on the same executor.
        if (name != null) {
            n4.d_2 functionsClient = (n4.d_2) callableRequest.a;
            i_2 options = (i_2) callableRequest.d;
            Task providerTask = n4.d_2.i.getTask();
            n4.c_2 contextContinuation = new n4.c_2(functionsClient, options, 0);
            Executor executor = functionsClient.d;
            task = providerTask.continueWithTask(executor, contextContinuation)
                    .continueWithTask(executor, new com.applovin.impl.mediation.debugger.ui.a.g_2(functionsClient, name, requestJson, options, 3));
        } else {
            n4.d_2 functionsClient = (n4.d_2) callableRequest.a;
            URL url = (URL) callableRequest.c;
            i_2 options = (i_2) callableRequest.d;
            Task providerTask = n4.d_2.i.getTask();
            n4.c_2 contextContinuation = new n4.c_2(functionsClient, options, 1);
            Executor executor = functionsClient.d;
            task = providerTask.continueWithTask(executor, contextContinuation)
                    .continueWithTask(executor, new com.applovin.impl.mediation.debugger.ui.a.g_2(functionsClient, url, requestJson, options, 4));
        }
        // The raw result is passed through ResultWrapper first; addOnCompleteListener then runs on
        // success and on failure alike, so the listener has to check the task itself.
        task.continueWith(new ResultWrapper(4))
                .addOnCompleteListener(new AnnotateResultListener(this, 1));
    }

    // Reads the detected text from the annotateImage response into the input field
    public static void handleAnnotateResult(MainFragment fragment, Task task) {
        try {
            // On failure the spinner is hidden and a message is shown. On success the response
            // must be a JSON array, and its first element's fullTextAnnotation.text becomes the
            // input: [{"fullTextAnnotation":{"text":"Hello"}}] sets the input to "Hello". Any
            // other shape throws and is printed by the catch.
            if (!task.isSuccessful()) {
                fragment.detectProgress.setVisibility(View.GONE);
                ViewUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.failed));
            } else {
                JsonElement annotation = (JsonElement) task.getResult();
                if (!(annotation instanceof JsonArray)) {
                    throw new IllegalStateException("Not a JSON Array: " + annotation);
                }
                JsonObject fullTextAnnotation = ((JsonArray) annotation).get(0).getAsJsonObject().get("fullTextAnnotation").getAsJsonObject();
                fragment.detectProgress.setVisibility(View.GONE);
                fragment.setInputText(fullTextAnnotation.get("text").getAsString());
            }
            // Runs after either branch unless something above threw, removing the file made by
            // createImageFile.
            fragment.deleteTempImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    End of on-device & cloud vison api
    Start of Speech Recognition
     */
    public void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognizer is asked for "en_US" or "in_ID" depending on the direction, and the
        // prompt string follows the same choice.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true) ? "en_US" : "in_ID");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(PrefsHelper.getBoolean(getActivity(), "TypeTranslate", true) ?
                        R.string.voice_recog_prompt_eng : R.string.voice_recog_prompt_vie));
        try {
            if (getActivity() != null) {
                // The request is started on the activity with code 1992, so the spoken result
                // arrives in the activity's onActivityResult, not in this fragment. When no app
                // can handle the intent, the catch shows the not-supported message instead.
                getActivity().startActivityForResult(intent, 1992);
            }
        } catch (Exception e) {
            ViewUtils.showVoiceNotSupported(getActivity());
        }
    }
}
