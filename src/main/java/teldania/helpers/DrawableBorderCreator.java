package teldania.helpers;

import android.graphics.drawable.GradientDrawable;

public class DrawableBorderCreator {

	/**
	 * Only a stroke is set; size is its width in pixels and color its ARGB color.
	 */
	public static GradientDrawable createSquareBorder(int size, int color) {
		GradientDrawable border = new GradientDrawable();
		border.setStroke(size, color);
		return border;
	}

}
