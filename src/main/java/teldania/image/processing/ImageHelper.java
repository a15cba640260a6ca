/*
 * Draws views into bitmaps and applies photo effects. applyEffects works in three passes, each
 * reading the output of the one before. The first is a colour matrix for hue, saturation, contrast
 * with brightness, and balance with boost, drawn into a new bitmap. The second is a per-channel
 * table for gamma and colour depth. The last is an optional rotation.
 */
package teldania.image.processing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

public class ImageHelper {

	/**
	 * The view drawn into a bitmap of its size; a view not laid out yet is measured at its
	 * wanted size first.
	 */
	public static Bitmap loadBitmapFromView(View view) {
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// Bitmap.createBitmap rejects a zero width or height, so a view that still measures 0 gets
		// a 1 by 1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()),
				Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * A new bitmap: the source with all effect sliders applied; the source is not changed.
	 * Hue and rotate are degrees; saturation, contrast, balance (r, g, b) and boost are factors
	 * where 1 keeps the picture; brightness is added to each channel (0..255 scale); gamma
	 * (r, g, b) maps v to 255 * (v / 255) ^ (1 / gamma); colourDepth keeps 2^bits levels per
	 * channel (8 keeps all). Boost multiplies the channel boostType names: 1 red, 2 green, 3 blue.
	 */
	public static Bitmap applyEffects(Bitmap source, float hue, float saturation, float brightness,
			float contrast, float[] gamma, float[] balance, float rotate, float boost, int boostType,
			int colourDepth) {
		// Hue turns each colour round the grey axis (1, 1, 1).
		double angle = Math.toRadians(hue);
		float c = (float) Math.cos(angle);
		float s = (float) (Math.sin(angle) / Math.sqrt(3));
		float d = (1 - c) / 3;
		// Hue 0 gives c 1, s 0 and d 0, which is the identity. Hue 120 gives c -0.5, s 0.5 and d
		// 0.5, which turns red into green, green into blue and blue into red.
		ColorMatrix matrix = new ColorMatrix(new float[]{
				c + d, d - s, d + s, 0, 0,
				d + s, c + d, d - s, 0, 0,
				d - s, d + s, c + d, 0, 0,
				0, 0, 0, 1, 0});
		ColorMatrix step = new ColorMatrix();
		step.setSaturation(saturation);
		// postConcat applies step after the matrix built so far and copies its values in, so step
		// can be set again and reused below.
		matrix.postConcat(step);
		// Contrast scales round the middle grey 128.
		float t = 128 * (1 - contrast) + brightness;
		// With contrast 2 and brightness 0, t is -128: channel 128 stays 128 and 64 drops to 0.
		matrix.postConcat(new ColorMatrix(new float[]{
				contrast, 0, 0, 0, t,
				0, contrast, 0, 0, t,
				0, 0, contrast, 0, t,
				0, 0, 0, 1, 0}));
		// Boost multiplies only the balance factor of the channel that boostType picks; any other
		// boostType leaves the balance as it is.
		step.setScale(balance[0] * (boostType == 1 ? boost : 1), balance[1] * (boostType == 2 ? boost : 1),
				balance[2] * (boostType == 3 ? boost : 1), 1);
		matrix.postConcat(step);

		int w = source.getWidth();
		int h = source.getHeight();
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(result).drawBitmap(source, 0, 0, paint);

		// Gamma and colour depth, per channel through a table.
		int levels = (1 << colourDepth) - 1;
		int[][] table = new int[3][256];
		for (int k = 0; k < 3; k++) {
			for (int v = 0; v < 256; v++) {
				int g = (int) Math.round(255 * Math.pow(v / 255.0, 1 / gamma[k]));
				// Depth 1 gives levels 1: a gamma output of 200 rounds to level 1 and becomes 255,
				// while 100 becomes 0. Depth 8 gives levels 255 and keeps every value.
				table[k][v] = Math.round(g * levels / 255f) * 255 / levels;
			}
		}
		int[] pixels = new int[w * h];
		result.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// Alpha is kept as drawn; only red, green and blue go through their tables.
			pixels[i] = (p & 0xFF000000) | table[0][(p >> 16) & 0xFF] << 16
					| table[1][(p >> 8) & 0xFF] << 8 | table[2][p & 0xFF];
		}
		result.setPixels(pixels, 0, w, 0, 0, w, h);

		if (rotate % 360 != 0) {
			Matrix turn = new Matrix();
			turn.postRotate(rotate);
			Bitmap turned = Bitmap.createBitmap(result, 0, 0, w, h, turn, true);
			// The rotated copy replaces the intermediate bitmap, which is recycled; the caller's
			// source is never recycled here.
			result.recycle();
			result = turned;
		}
		return result;
	}

}
