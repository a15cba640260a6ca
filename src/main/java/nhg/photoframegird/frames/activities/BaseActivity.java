/*
 * Lets a subclass point mBackground at a view and call moveBackground to start an endless slow
 * zoom and pan on it. Until mBackground is set, the call does nothing.
 */
package nhg.photoframegird.frames.activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * An activity whose background photo can drift slowly, zooming and panning back and forth.
 */
public class BaseActivity extends Activity {

    protected View mBackground;

    protected void moveBackground() {
        if (mBackground == null)
            return;
        // The pan reaches 4% of the width on each side, so a 1000 px wide view drifts from -40 to
        // 40 px. A view not yet laid out has width 0 and only zooms.
        float shift = mBackground.getWidth() * 0.04f;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mBackground,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1.2f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -shift, shift));
        animator.setDuration(20000);
        animator.setInterpolator(new LinearInterpolator());
        // With infinite REVERSE repeats, one 20 s pass goes from 1.1 to 1.2 scale and from left to
        // right, and the next pass runs back, so the motion never jumps.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }
}
