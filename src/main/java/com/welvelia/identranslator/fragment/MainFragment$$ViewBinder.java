/*
 * Fills each view field of a MainFragment from the inflated layout, and clears the same fields
 * again when the view goes away. bind is reached through ButterKnife.bind in
 * MainFragment.onCreateView and unbind through ButterKnife.unbind in onDestroyView, so the
 * fragment's view fields hold views only between those two calls. The same 21 fields appear in
 * both methods, matching the 21 @Bind fields of MainFragment. Any field added there needs a line
 * in each method here.
 */
package com.welvelia.identranslator.fragment;

import butterknife.ButterKnife;

import com.welvelia.identranslator.R;

/**
 * The type bound lets one binder serve MainFragment and any subclass of it, since every field
 * written here is declared on MainFragment.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line looks a view up by id in source, the inflated root. findRequiredView throws when
     * the id is missing and names the field in its message, so a layout lacking any of these ids
     * fails at bind time instead of at first use. castView then converts the view to the field's
     * declared type. Because onCreateView inflates either fragment_main or
     * fragment_main_portrait_ver2 before binding, both layouts must contain all 21 ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.editText = finder.castView(finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
        target.textView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
        target.sendButton = finder.castView(finder.findRequiredView(source, R.id.sendButton, "field 'sendButton'"), R.id.sendButton, "field 'sendButton'");
        target.microButton = finder.castView(finder.findRequiredView(source, R.id.microButton, "field 'microButton'"), R.id.microButton, "field 'microButton'");
        target.swapButton = finder.castView(finder.findRequiredView(source, R.id.swapButton, "field 'swapButton'"), R.id.swapButton, "field 'swapButton'");
        target.closeButton = finder.castView(finder.findRequiredView(source, R.id.closeButton, "field 'closeButton'"), R.id.closeButton, "field 'closeButton'");
        target.volumeButton1 = finder.castView(finder.findRequiredView(source, R.id.volumeButton1, "field 'volumeButton1'"), R.id.volumeButton1, "field 'volumeButton1'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
        target.copyButton1 = finder.castView(finder.findRequiredView(source, R.id.copyButton1, "field 'copyButton1'"), R.id.copyButton1, "field 'copyButton1'");
        target.imageButton = finder.castView(finder.findRequiredView(source, R.id.imageButton, "field 'imageButton'"), R.id.imageButton, "field 'imageButton'");
        target.cardTitleTV1 = finder.castView(finder.findRequiredView(source, R.id.cardTitleTV1, "field 'cardTitleTV1'"), R.id.cardTitleTV1, "field 'cardTitleTV1'");
        target.cardTitleTV2 = finder.castView(finder.findRequiredView(source, R.id.cardTitleTV2, "field 'cardTitleTV2'"), R.id.cardTitleTV2, "field 'cardTitleTV2'");
        target.favoriteButton = finder.castView(finder.findRequiredView(source, R.id.favoriteButton, "field 'favoriteButton'"), R.id.favoriteButton, "field 'favoriteButton'");
        target.shareButton = finder.castView(finder.findRequiredView(source, R.id.shareButton, "field 'shareButton'"), R.id.shareButton, "field 'shareButton'");
        target.volumeButton2 = finder.castView(finder.findRequiredView(source, R.id.volumeButton2, "field 'volumeButton2'"), R.id.volumeButton2, "field 'volumeButton2'");
        target.copyButton2 = finder.castView(finder.findRequiredView(source, R.id.copyButton2, "field 'copyButton2'"), R.id.copyButton2, "field 'copyButton2'");
        target.progressBar2 = finder.castView(finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'"), R.id.progressBar2, "field 'progressBar2'");
        target.translateProgress = finder.castView(finder.findRequiredView(source, R.id.translateProgress, "field 'translateProgress'"), R.id.translateProgress, "field 'translateProgress'");
        target.googleImg = finder.castView(finder.findRequiredView(source, R.id.googleImg, "field 'googleImg'"), R.id.googleImg, "field 'googleImg'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.detectProgress = finder.castView(finder.findRequiredView(source, R.id.detectProgress, "field 'detectProgress'"), R.id.detectProgress, "field 'detectProgress'");
    }

    /**
     * Sets every bound field back to null so the fragment keeps no views of the destroyed
     * hierarchy after onDestroyView. After this runs, the null checks in getInputText,
     * setInputText, hideGoogleImg and clickSwapButton turn those calls into no-ops.
     */
    @Override
    public void unbind(T target) {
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
