package com.welvelia.identranslator.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Assigns every bound field of MainFragment from the inflated view and clears them again on
 * unbind.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is absent from the layout.
        // Every id listed here must exist in each layout that onCreateView inflates.
        target.editText = ((EditText)finder.castView((View) finder.findRequiredView(source, 2131362062, "field 'editText'"), 2131362062, "field 'editText'"));
        target.textView = ((TextView)finder.castView((View) finder.findRequiredView(source, 2131362598, "field 'textView'"), 2131362598, "field 'textView'"));
        target.sendButton = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362521, "field 'sendButton'"), 2131362521, "field 'sendButton'"));
        target.microButton = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362370, "field 'microButton'"), 2131362370, "field 'microButton'"));
        target.swapButton = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362570, "field 'swapButton'"), 2131362570, "field 'swapButton'"));
        target.closeButton = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131361999, "field 'closeButton'"), 2131361999, "field 'closeButton'"));
        target.volumeButton1 = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362646, "field 'volumeButton1'"), 2131362646, "field 'volumeButton1'"));
        // castView checks that the found view is the declared widget type, again naming the field
        // on failure.
        target.progressBar = ((ProgressBar)finder.castView((View) finder.findRequiredView(source, 2131362476, "field 'progressBar'"), 2131362476, "field 'progressBar'"));
        target.copyButton1 = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362010, "field 'copyButton1'"), 2131362010, "field 'copyButton1'"));
        target.imageButton = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362131, "field 'imageButton'"), 2131362131, "field 'imageButton'"));
        target.cardTitleTV1 = ((TextView)finder.castView((View) finder.findRequiredView(source, 2131361980, "field 'cardTitleTV1'"), 2131361980, "field 'cardTitleTV1'"));
        target.cardTitleTV2 = ((TextView)finder.castView((View) finder.findRequiredView(source, 2131361981, "field 'cardTitleTV2'"), 2131361981, "field 'cardTitleTV2'"));
        target.favoriteButton = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362082, "field 'favoriteButton'"), 2131362082, "field 'favoriteButton'"));
        target.shareButton = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362522, "field 'shareButton'"), 2131362522, "field 'shareButton'"));
        target.volumeButton2 = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362647, "field 'volumeButton2'"), 2131362647, "field 'volumeButton2'"));
        target.copyButton2 = ((FloatingActionButton)finder.castView((View) finder.findRequiredView(source, 2131362011, "field 'copyButton2'"), 2131362011, "field 'copyButton2'"));
        target.progressBar2 = ((ProgressBar)finder.castView((View) finder.findRequiredView(source, 2131362477, "field 'progressBar2'"), 2131362477, "field 'progressBar2'"));
        target.translateProgress = ((ProgressBar)finder.castView((View) finder.findRequiredView(source, 2131362628, "field 'translateProgress'"), 2131362628, "field 'translateProgress'"));
        target.googleImg = ((ImageView)finder.castView((View) finder.findRequiredView(source, 2131362111, "field 'googleImg'"), 2131362111, "field 'googleImg'"));
        target.recyclerView = ((RecyclerView)finder.castView((View) finder.findRequiredView(source, 2131362484, "field 'recyclerView'"), 2131362484, "field 'recyclerView'"));
        target.detectProgress = ((ProgressBar)finder.castView((View) finder.findRequiredView(source, 2131362033, "field 'detectProgress'"), 2131362033, "field 'detectProgress'"));
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is set to null here. Code that may run after onDestroyView must
        // therefore null-check these views.
        target.editText = null;
        target.textView = null;
        target.sendButton = null;
        target.microButton = null;
        target.swapButton = null;
        target.closeButton = null;
        target.volumeButton1 = null;
        target.progressBar = null;
        target.copyButton1 = null;
        target.imageButton = null;
        target.cardTitleTV1 = null;
        target.cardTitleTV2 = null;
        target.favoriteButton = null;
        target.shareButton = null;
        target.volumeButton2 = null;
        target.copyButton2 = null;
        target.progressBar2 = null;
        target.translateProgress = null;
        target.googleImg = null;
        target.recyclerView = null;
        target.detectProgress = null;
    }
}
