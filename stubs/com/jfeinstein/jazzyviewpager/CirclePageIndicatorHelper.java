// Stand-in for the unserved JazzyViewPager indicator helper: hands on to the served
// com.viewpagerindicator CirclePageIndicator.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

public class CirclePageIndicatorHelper extends CirclePageIndicator implements PageIndicatorHelper {

    public CirclePageIndicatorHelper(Context context) {
        super(context);
    }

    public CirclePageIndicatorHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
