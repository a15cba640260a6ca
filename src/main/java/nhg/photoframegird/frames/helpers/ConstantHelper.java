/*
 * Holds string keys shared across screens: an intent extra name and broadcast action names.
 */
package nhg.photoframegird.frames.helpers;

public class ConstantHelper {
	public class Extras {
		public static final String FRAME_SELECTED = "FRAME_SELECTED";
	}

	public class ActionReceiver {
		public static final String ACTION_RECEIVER = "ACTION_RECEIVER";
		public static final String OPEN_PHOTO_GALLERY = "OPEN_PHOTO_GALLERY";
	}
}
