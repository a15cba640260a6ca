package teldania.helpers;

import android.graphics.drawable.GradientDrawable;

public class DrawableBorderCreator {

	/**
	 * Only a stroke is set; Size is its width in pixels and Color its ARGB color.
	 */
	public static GradientDrawable createSquareBorder(int Size, int Color) {
		GradientDrawable border = new GradientDrawable();
		border.setStroke(Size, Color);
		return border;
	}

}
