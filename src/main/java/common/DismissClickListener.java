/*
 * Closes the dialog it was built with when the view it listens to is clicked.
 */
package common;

import android.app.Dialog;
import android.view.View;

// Closes the dialog.
public class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissClickListener(Dialog dialog, int button) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
