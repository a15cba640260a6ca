/*
 * Shows a finished photo file in a dialog with a share button, offering to open it in
 * DetailActivity or keep working. The file is passed on only through the DataSingletonHelper
 * singleton; the intent carries no extras.
 */
package nhg.photoframegird.frames.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import teldania.helpers.ShareHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.nispok.snackbar.Snackbar;
import com.photo.grid.photogrid.R;
import com.squareup.picasso.Picasso;

import java.io.File;

import nhg.photoframegird.frames.activities.DetailActivity;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;

public class PhotoDetailDialog {
    public MaterialDialog dialog;
    private ImageView ivShare;
    private ImageView ivPhoto;
    private ColorPicker picker;
    private Context context;


    public PhotoDetailDialog(final Context context, final File file) {
        this.context = context;
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_photo_detail, false)
                .positiveText(R.string.dialog_detail)
                .negativeText(R.string.dialog_continue)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Stored before startActivity so the value is in place when the new screen
                        // starts.
                        DataSingletonHelper.getInstance().selectedFile = file;

                        Intent intent = new Intent(context, DetailActivity.class);
                        // The context must be an Activity, because it is cast to one to finish the
                        // current screen after launch; any other Context throws
                        // ClassCastException.
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .build();

        View view = dialog.getCustomView();

        ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
        ivPhoto.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first makes the resize run once, on the first layout pass
                // only.
                ivPhoto.removeOnLayoutChangeListener(this);
                // Height is 4/3 of the right edge, which equals the width when the view sits at
                // left 0; right = 600 gives height 800.
                ivPhoto.getLayoutParams().height = right * 4 / 3;
            }
        });
        // Picasso loads the file in the background and sets it on the view when ready.
        Picasso.with(context)
                .load(file)
                .into(ivPhoto);

        ivShare = (ImageView) view.findViewById(R.id.ivShare);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareHelper.sharePhoto(context, file, context.getString(R.string.dialog_title_share_photo));
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void show(String text_msg) {
        dialog.show();

        // The custom view must be a ViewGroup for the snackbar to attach to it; the dialog is
        // shown first so that view is on screen.
        Snackbar.with(context)
                .text(text_msg)
                .actionLabel("Close")
                .actionColor(Color.parseColor("#FF8A80"))
                .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                .show((ViewGroup) dialog.getCustomView());
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
