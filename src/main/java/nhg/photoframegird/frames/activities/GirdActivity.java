/*
 * Builds a grid of photo cells, lets the user pick a photo for any cell and loads it into that
 * cell. A tap or double touch on a cell stores its index in selected and opens
 * SelectionPhotoActivity as a dialog. When the user returns, onResume takes the chosen Uri from
 * DataSingletonHelper and starts BitmapGirdPhotoWorkerTask, which decodes the image scaled to the
 * screen and places it in the cell whose index is stored in selected.
 */
package nhg.photoframegird.frames.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import teldania.image.processing.TeldaNiaImageView;

import com.photo.grid.photogrid.R;

import nhg.photoframegird.frames.dialogs.LoadingDialog;
import nhg.photoframegird.frames.helpers.AndroidHelper;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;
import nhg.photoframegird.frames.views.GridView;

import org.appsroid.fxpro.bitmap.BitmapLoader;
import org.appsroid.fxpro.library.Toaster;
import org.appsroid.fxpro.library.UriToUrl;

public class GirdActivity extends Activity implements View.OnClickListener,
		TeldaNiaImageView.OnCustomTouch {

	@InjectView(R.id.rlRootView)
	RelativeLayout rlRootView;
	protected Uri imageUri;
	protected int source_id;
	/**
	 * File path resolved from imageUri; the worker task's constructor fills it before the task
	 * runs.
	 */
	protected String imageUrl;

	protected LoadingDialog loading_dialog;

	/**
	 * Index of the cell being changed. It is read again only when loading ends, so a tap in
	 * between changes which cell gets the image.
	 */
	private int selected;

	GridView gv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gird);
		ButterKnife.inject(this);
		loading_dialog = new LoadingDialog(this);

		// Creating The GridView
		gv = new GridView(this, 4, 3, 5, 0xFF01579B);
		// The grid builds its own view tree; adding gv.view to the root layout is what makes it
		// visible.
		rlRootView.addView(gv.view);

		// Initializing Grid View
		for (int i = 0; i < gv.itemViews.size(); i++) {

			// The cell index is stored as a tag on both the cell and its canvas, so a click and a
			// double touch map back to the same cell. For example, a tap on the cell at index 2
			// sets selected to 2.
			gv.itemViews.get(i).setTag(i);
			gv.itemViews.get(i).cnv.setTag(i);
			gv.itemViews.get(i).cnv.setOnCustomTouch(this);
			gv.itemViews.get(i).setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {

		selected = (Integer) v.getTag();

		Intent intent = new Intent(this, SelectionPhotoActivity.class);
		intent.putExtra(
				SelectionPhotoActivity.EXTRA_SELECTION_TYPE,
				SelectionPhotoActivity.EXTRA_SELECTION_TYPE_CHANGE_PHOTO);
		AndroidHelper.startActivityAsDialog(this, intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A non-null selectedUri means the picker has returned with a new photo; nothing happens
		// on a resume with no new choice.
		if (DataSingletonHelper.getInstance().selectedUri != null) {
			// source 1 is a camera shot, whose temporary file is removed
			if (source_id == 1)
				UriToUrl.deleteUri(getApplicationContext(), imageUri);

			// The old imageUri and source_id are still needed for the deletion above, so they are
			// only replaced after it.
			imageUri = DataSingletonHelper.getInstance().selectedUri;
			source_id = DataSingletonHelper.getInstance().source_id;

			// Clears the shared Uri so the next onResume does not load the same photo again.
			DataSingletonHelper.getInstance().selectedUri = null;
			try {
				// Starting the task also resolves the Uri to a path in the task's constructor; a
				// failure there falls into this catch and shows the same not-found message.
				loadImage();
			} catch (Exception e) {
				Toaster.make(getApplicationContext(), R.string.error_img_not_found);
			}

		}
	}

	protected void loadImage() throws Exception {
		// Runs on the shared thread pool, so this load does not queue behind other AsyncTasks that
		// use the default serial executor.
		new BitmapGirdPhotoWorkerTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onDoubleTouch(View v) {
		selected = (Integer) v.getTag();

		Intent intent = new Intent(this, SelectionPhotoActivity.class);
		intent.putExtra(
				SelectionPhotoActivity.EXTRA_SELECTION_TYPE,
				SelectionPhotoActivity.EXTRA_SELECTION_TYPE_CHANGE_PHOTO);
		AndroidHelper.startActivityAsDialog(this, intent);
	}

	/** Background Worker Task */
	protected class BitmapGirdPhotoWorkerTask extends
			AsyncTask<Void, Void, Bitmap> {

		BitmapLoader bitmapLoader;
		DisplayMetrics metrics = GirdActivity.this.getResources()
				.getDisplayMetrics();

		/**
		 * Runs on the UI thread when the task is created, before execute, so imageUrl is already
		 * set when doInBackground reads it.
		 */
		public BitmapGirdPhotoWorkerTask() {
			imageUrl = UriToUrl.get(getApplicationContext(), imageUri);
			bitmapLoader = new BitmapLoader();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			displayLoading();
		}

		@Override
		protected Bitmap doInBackground(Void... data) {

			Bitmap bitmap = null;
			try {
				// The screen size is passed as a width and height pair, which lets the loader
				// decode a photo only as large as the display needs. Any loader exception leaves
				// bitmap null, which onPostExecute treats as not found.
				bitmap = bitmapLoader.load(GirdActivity.this.getApplicationContext(), new int[] { metrics.widthPixels ,metrics.heightPixels} , imageUrl);
			} catch (Exception e) {
			}
			
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Uses selected as it is when loading ends; a failed load leaves the cell and says so.
			if (bitmap != null)
				gv.itemViews.get(selected).setBitmap(bitmap);
			else
				Toaster.make(getApplicationContext(), R.string.error_img_not_found);
			hideLoading();

		}
	}

	/**
	 * ---------------------------- Auxiliary Functions
	 * -------------------------------
	 */

	protected void displayLoading() {
		try {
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
}
