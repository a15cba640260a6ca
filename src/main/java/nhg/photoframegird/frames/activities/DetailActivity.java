/*
 * Shows one image file chosen elsewhere and lets the user share it or make it the wallpaper.
 * onCreate reads the file from DataSingletonHelper, loads it into the image view with Picasso and
 * wires the share icon, while the wallpaper row reaches onSetWallpaper through the ButterKnife
 * binding. SetWallpaperWorkerTask shows the loading dialog on the UI thread, decodes the file and
 * sets the wallpaper on a worker thread, then reports the outcome in a toast and hides the dialog.
 */
package nhg.photoframegird.frames.activities;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import teldania.helpers.ShareHelper;

import com.photo.grid.photogrid.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import nhg.photoframegird.frames.dialogs.LoadingDialog;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;

public class DetailActivity extends BaseActivity {
    protected LoadingDialog loading_dialog;

    @InjectView(R.id.image)
    ImageView mImageView;
    @InjectView(R.id.ivShare)
    ImageView ivShare;

    /**
     * Set once in onCreate from the shared selection; the share action and the wallpaper task both
     * read this same file.
     */
    File imageUrl;

    /**
     * ////////////////////////// OnCreate
     * /////////////////////////////////
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing 0 for both animations turns off the transition into this screen; onPause does
        // the same for the way out.
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        // Must follow setContentView, since the binder looks the views up in the layout just set.
        ButterKnife.inject(this);
        loading_dialog = new LoadingDialog(this);
        // Hands the image view to BaseActivity's mBackground field, which the moveBackground call
        // runs against once Picasso has drawn the image.
        mBackground = mImageView;
        imageUrl = DataSingletonHelper.getInstance().selectedFile;

        // Picasso decodes the file off the UI thread and fills mImageView. Nothing happens on
        // error, so a missing file leaves the view empty without a message.
        Picasso.with(this).load(imageUrl)
                .into(mImageView, new Callback() {

                    @Override
                    public void onSuccess() {
                        moveBackground();
                    }

                    @Override
                    public void onError() {

                    }
                });

        ivShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareHelper.sharePhoto(DetailActivity.this, imageUrl,
                        getString(R.string.dialog_title_share_photo));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.llSetWallpaper)
    public void onSetWallpaper(LinearLayout view) {
        // Each click starts a new task instance, because an AsyncTask can be executed only once.
        new SetWallpaperWorkerTask().execute();
    }

    /**
     * ---------------------------- Auxiliary Functions
     * -------------------------------
     */

    protected void displayLoading() {
        try {
            // The isShowing check keeps a second task from showing the dialog twice. Any exception
            // from show, for example once the activity's window is gone, is dropped.
            if (!loading_dialog.isShowing())
                loading_dialog.show();
        } catch (Exception e) {
        }
    }

    protected void hideLoading() {
        try {
            if (loading_dialog.isShowing())
                loading_dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /** Background Worker Task */
    protected class SetWallpaperWorkerTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the worker thread and read in onPostExecute; AsyncTask publishes background
         * results to the UI thread, so no extra locking is used.
         */
        boolean isSucc;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayLoading();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only a decoded bitmap accepted by WallpaperManager sets isSucc, so every other path
            // ends in the failure toast.
            if (isSucc) {
                Toast.makeText(DetailActivity.this,
                        "Wallpaper has been set successfully!",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DetailActivity.this, "Oops, something wrong!",
                        Toast.LENGTH_SHORT).show();
            }

            // Runs after the toast on both branches, so the dialog opened in onPreExecute is
            // always closed.
            hideLoading();
        }

        @Override
        protected Void doInBackground(Void... data) {

            // Set priorities
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            // If the file no longer exists or is no picture, nothing is set and isSucc stays false.
            if (imageUrl.exists()) {
                // Decodes the whole file at full size, because the wallpaper needs the full
                // picture and not a view-sized copy.
                Bitmap bmp = BitmapFactory
                        .decodeFile(imageUrl.getPath());

                WallpaperManager wallpaperManager = WallpaperManager
                        .getInstance(DetailActivity.this);
                try {
                    if (bmp != null) {
                        wallpaperManager.setBitmap(bmp);
                        isSucc = true;
                    }
                } catch (IOException e) {
                    isSucc = false;
                }
            }
            return null;
        }

    }

}
