/*
 * One cell of a photo grid: a white box that shows a centered plus icon until setBitmap puts a
 * matrix-scaled image in its place. Its LinearLayout params carry the given size and an optional
 * weight, and setBorderSize turns the cell's existing padding into an even border.
 */
package nhg.photoframegird.frames.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import teldania.image.processing.TeldaNiaImageView;

public class ItemView extends RelativeLayout {

    public RelativeLayout relativeLayoutTemp;

    public TeldaNiaImageView cnv;
    public AddView addView;

    public LinearLayout.LayoutParams layoutParams;

    /**
     * Remembered padding for each side. A side's value is stored the first time its padding is
     * non-zero and is never cleared, so it marks which sides get a border.
     */
    int left;
    int right;
    int top;
    int bottom;

    public ItemView(Context context, float width, float height, float weight) {
        super(context);
        // Width and height are truncated to int, and weight is applied only when it is positive.
        if(weight > 0) {
            layoutParams = new LinearLayout.LayoutParams((int)width, (int) height);
            layoutParams.weight = weight;
        }
        else {
            layoutParams = new LinearLayout.LayoutParams((int)width, (int) height);
        }
        setLayoutParams(layoutParams);

        relativeLayoutTemp = new RelativeLayout(context);
        relativeLayoutTemp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayoutTemp.setGravity(Gravity.CENTER);
        relativeLayoutTemp.setBackgroundColor(Color.WHITE);
        relativeLayoutTemp.setClickable(false);

        cnv = new TeldaNiaImageView(context);
        cnv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cnv.setScaleType(ImageView.ScaleType.MATRIX);
        cnv.setClickable(false);
        // The image starts hidden and not clickable, so until a bitmap is set, taps are handled by
        // this clickable cell.
        cnv.setVisibility(View.GONE);
        relativeLayoutTemp.addView(cnv);

        addView = new AddView(context);
        relativeLayoutTemp.addView(addView);

        addView(relativeLayoutTemp);

        setClickable(true);
    }

    public void setBitmap(Bitmap bitmap) {
        cnv.setVisibility(VISIBLE);
        cnv.setImageBitmap(bitmap);
        cnv.setClickable(true);
        addView.setVisibility(View.GONE);
    }

    public void setBorderSize(int value) {
        if (getPaddingLeft() != 0) {
            left = getPaddingLeft();
        }

        if (getPaddingRight() != 0) {
            right = getPaddingRight();
        }

        if (getPaddingTop() != 0) {
            top = getPaddingTop();
        }

        if (getPaddingBottom() != 0) {
            bottom = getPaddingBottom();
        }

        // Sides that never had padding stay at zero and the others get value: padding (5, 0, 5, 5)
        // with value 8 gives left 8, top 0, right 8, bottom 8. Setting 0 keeps the remembered
        // sides, so a later value restores their border.
        setPadding( left == 0 ? 0 : value, top == 0 ? 0 : value, right == 0 ? 0 : value, bottom == 0 ? 0 : value);

        invalidate();
        requestLayout();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }
}
