/*
 * Handles the four buttons of the image menu, which share one dialog; the button index given at
 * construction selects the action. Each click dismisses the menu first. The camera and gallery
 * requests are started on the fragment's activity with codes 1 and 2, so
 * MainActivity.onActivityResult receives them. Any exception while the intent is set up or started
 * shows the failed message instead.
 */
package listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welvelia.identranslator.R;
import com.welvelia.identranslator.fragment.MainFragment;

import util.ViewUtils;

/**
 * The image menu's buttons: 0 take a photo, 1 choose an image, 2 image to text, 3 about. The
 * photo and the picked image come back to MainActivity.
 */
public class DialogButtonListener implements View.OnClickListener {

    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_IMAGE = 2;

    private final MainFragment fragment;
    private final Dialog dialog;
    private final int button;

    public DialogButtonListener(MainFragment fragment, Dialog dialog, int button) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the menu closes even when the activity is gone or the action fails.
        dialog.dismiss();
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        try {
            switch (button) {
                case 0:
                    // The authority must match the FileProvider declared for the package;
                    // createImageFile also fills fragment.imagePath, which MainActivity reads when
                    // the photo returns.
                    Uri photoUri = FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".fileprovider", fragment.createImageFile());
                    Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // The camera app needs write access to the content URI to store the photo
                    // there.
                    takePhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.startActivityForResult(takePhoto, REQUEST_TAKE_PHOTO);
                    break;
                case 1:
                    Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                    // Any image type is offered; the chosen one comes back as the result's data
                    // URI.
                    pick.setType("image/*");
                    activity.startActivityForResult(pick, REQUEST_PICK_IMAGE);
                    break;
                case 2:
                    ViewUtils.showMessage(activity, activity.getString(R.string.i2t_info));
                    break;
                case 3:
                    ViewUtils.showMessage(activity, activity.getString(R.string.about_text));
                    break;
            }
        } catch (Exception e) {
            ViewUtils.showMessage(activity, activity.getString(R.string.failed));
        }
    }
}
