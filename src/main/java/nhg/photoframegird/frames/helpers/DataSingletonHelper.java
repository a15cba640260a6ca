/*
 * Keeps app-wide selection state in one lazily created instance, so one screen can set a field
 * such as selectedFile and another can read it. The frame size getters fall back to screen
 * measures while the stored size is zero.
 */
package nhg.photoframegird.frames.helpers;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

import nhg.photoframegird.frames.models.GridItemModel;

public class DataSingletonHelper {

	private static DataSingletonHelper INSTANCE = null;

	protected DataSingletonHelper() {
	}

	public static DataSingletonHelper getInstance() {

		if (INSTANCE == null) {

			INSTANCE = new DataSingletonHelper();
		}
		return INSTANCE;
	}

	public GridItemModel selectedGrid;
	public String selectedFrame;
	public String selectedSticker;
	public Uri selectedUri;

	public int source_id;

	public File selectedFile;


	public int photoFrameWidth = 0;
	public int photoFrameHeight = 0;

	public int getPhotoFrameWidth(Activity activity) {
		return photoFrameWidth == 0 ? UIHelper.getScreenWidth(activity) : photoFrameWidth;
	}

	public int getPhotoFrameHeight(Activity activity) {
		// Zero means unset: a screen height of 1280 px gives 1280 * 4 / 3 = 1706, since the
		// multiply happens before the integer divide.
		return photoFrameHeight == 0 ? UIHelper.getScreenHeight(activity) * 4/3 : photoFrameHeight;
	}
}
