/*
 * Holds one static launch helper.
 */
package nhg.photoframegird.frames.helpers;

import android.app.Activity;
import android.content.Intent;

public class AndroidHelper {

	/**
	 * Starts an activity whose manifest entry has a dialog theme, fading it in over the caller.
	 */
	public static void startActivityAsDialog(Activity activity, Intent intent) {
		activity.startActivity(intent);
		// overridePendingTransition has to follow startActivity to replace that start's animation.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
