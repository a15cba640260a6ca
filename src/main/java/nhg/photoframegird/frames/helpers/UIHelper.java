/*
 * Static conversions from screen metrics for views that size themselves in code.
 */
package nhg.photoframegird.frames.helpers;

import android.content.Context;
import android.util.TypedValue;

public class UIHelper {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getPxFromDp(Context context, int dp) {
		// For example, 4 dp at density 2.0 becomes 8 px; the result is rounded to the nearest
		// pixel.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
}
