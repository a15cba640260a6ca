/*
 * Small square image of a plus icon, 20 dp on each side converted to pixels, centered both ways
 * when its parent is a RelativeLayout.
 */
package nhg.photoframegird.frames.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.photo.grid.photogrid.R;

import nhg.photoframegird.frames.helpers.UIHelper;

public class AddView extends ImageView {

    public AddView(Context context) {
        super(context);

        int width = UIHelper.getPxFromDp(context, 20);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        setLayoutParams(layoutParams);
        // FIT_XY stretches the icon to fill the square, and the color filter tints it with one
        // fixed color.
        setScaleType(ScaleType.FIT_XY);
        setImageResource(R.mipmap.ic_plus);

        setColorFilter(0xff424242);
    }

}
