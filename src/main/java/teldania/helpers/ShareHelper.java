package teldania.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareHelper {

	/**
	 * Sends the image file through the system chooser.
	 */
	public static void sharePhoto(Context context, File file, String chooserTitle) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		Intent chooser = Intent.createChooser(share, chooserTitle);
		// A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity, or
		// the platform refuses the start.
		if (!(context instanceof Activity))
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

}
