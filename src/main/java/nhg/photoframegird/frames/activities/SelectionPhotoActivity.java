/*
 * Picks a photo for the editor, either from the gallery or from a new camera shot, records its Uri
 * and source in DataSingletonHelper, and finishes whatever the outcome. The camera file's path
 * goes into the saved instance state, so the shot can still be found if the activity is re-created
 * while the camera app runs.
 */
package nhg.photoframegird.frames.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.photo.grid.photogrid.R;

import java.io.File;

import nhg.photoframegird.frames.helpers.DataSingletonHelper;

/**
 * Shown as a dialog: takes a photo from the device's gallery or camera, leaves its Uri in
 * DataSingletonHelper.selectedUri (source_id 0 gallery, 1 camera shot) and closes. Backing out
 * leaves selectedUri null.
 */
public class SelectionPhotoActivity extends Activity implements View.OnClickListener {

    public static final String EXTRA_SELECTION_TYPE = "EXTRA_SELECTION_TYPE";
    public static final int EXTRA_SELECTION_TYPE_CHANGE_PHOTO = 1;

    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String STATE_CAMERA_FILE = "STATE_CAMERA_FILE";

    /**
     * Where the camera app writes its shot; kept across a re-creation while the camera runs.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selection);
        // The selection is cleared on every create, so a stale Uri from an earlier pick is never
        // handed back.
        DataSingletonHelper.getInstance().selectedUri = null;
        // Restores the camera file after a re-creation, so onActivityResult can still find the
        // shot.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_FILE) != null)
            cameraFile = new File(savedInstanceState.getString(STATE_CAMERA_FILE));

        findViewById(R.id.btGallery).setOnClickListener(this);
        findViewById(R.id.btCamera).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null)
            outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btGallery) {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        } else {
            // The file lives in the app's own pictures folder, and the millisecond timestamp gives
            // each tap a new name.
            cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera app writes the full image to this file; that is why the
            // result is read from cameraFile, not from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK records a choice; a cancelled pick leaves selectedUri null.
        if (resultCode == RESULT_OK) {
            DataSingletonHelper helper = DataSingletonHelper.getInstance();
            // A gallery result counts only when the returned intent carries a Uri.
            if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                helper.source_id = 0;
                helper.selectedUri = data.getData();
            } else if (requestCode == REQUEST_CAMERA && cameraFile != null) {
                helper.source_id = 1;
                helper.selectedUri = Uri.fromFile(cameraFile);
            }
        }
        // The activity finishes in every case, so the editor's onResume runs and finds either a
        // choice or null.
        finish();
    }
}
