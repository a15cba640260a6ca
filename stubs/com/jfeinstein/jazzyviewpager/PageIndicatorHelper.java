// Stand-in for the unserved JazzyViewPager indicator helper: hands on to the served
// com.viewpagerindicator PageIndicator.
package com.jfeinstein.jazzyviewpager;

import com.viewpagerindicator.PageIndicator;

public interface PageIndicatorHelper extends PageIndicator {
}
