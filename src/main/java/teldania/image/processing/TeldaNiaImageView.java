/*
 * Pans and zooms its picture by rewriting the image matrix. Every touch goes to a gesture detector
 * for double taps and a scale detector for pinches, and a one-finger drag is handled inline.
 * fitPhoto resets the matrix to a centre crop whenever the drawable or the view size changes,
 * which discards any earlier pan or zoom.
 */
package teldania.image.processing;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Photo view of a cell: a double tap is reported through OnCustomTouch, one finger moves the
 * photo and two fingers zoom it, both through the image matrix (scale type MATRIX). While it is
 * not clickable or not enabled it leaves every touch to its parent.
 */
public class TeldaNiaImageView extends ImageView {

	public interface OnCustomTouch {
		void onDoubleTouch(View v);
	}

	private OnCustomTouch onCustomTouch;
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	/**
	 * Position and pointer count of the previous touch event, used to compute the next drag step.
	 */
	private float lastX, lastY;
	private int lastPointerCount;

	public TeldaNiaImageView(Context context) {
		this(context, null);
	}

	public TeldaNiaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						if (onCustomTouch != null)
							onCustomTouch.onDoubleTouch(TeldaNiaImageView.this);
						return true;
					}
				});
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						Matrix matrix = new Matrix(getImageMatrix());
						// Scales a copy of the current matrix about the pinch focus. Returning
						// true makes the detector measure the next factor from this event, so the
						// factors compound step by step.
						matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
								detector.getFocusX(), detector.getFocusY());
						setImageMatrix(matrix);
						return true;
					}
				});
	}

	public void setOnCustomTouch(OnCustomTouch onCustomTouch) {
		this.onCustomTouch = onCustomTouch;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || !isClickable())
			return false;
		// Both detectors see every event, including the events the drag below also uses.
		gestureDetector.onTouchEvent(event);
		scaleDetector.onTouchEvent(event);

		int count = event.getPointerCount();
		// A drag moves only while one finger was down in the previous event too, so lifting one
		// finger of a pinch does not make the photo jump.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == 1
				&& lastPointerCount == 1) {
			Matrix matrix = new Matrix(getImageMatrix());
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		// Stored on every event, including a down, so the first move's step is measured from the
		// point of contact.
		lastX = event.getX();
		lastY = event.getY();
		lastPointerCount = count;
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Each new drawable starts from a fresh centre crop.
		fitPhoto();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitPhoto();
	}

	/**
	 * Starts a new photo centred and filling the view (centre crop).
	 */
	private void fitPhoto() {
		Drawable drawable = getDrawable();
		if (getScaleType() != ScaleType.MATRIX || drawable == null || getWidth() == 0
				|| getHeight() == 0 || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0)
			return;
		float dw = drawable.getIntrinsicWidth();
		float dh = drawable.getIntrinsicHeight();
		// The larger ratio wins so the picture covers both sides of the view. A 50 by 50 drawable
		// in a 200 by 100 view gets scale 4, becomes 200 by 200 and is moved up by 50.
		float scale = Math.max(getWidth() / dw, getHeight() / dh);
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
		setImageMatrix(matrix);
	}
}
