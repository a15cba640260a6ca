/*
 * Feeds a grid with one square, padded ImageView per image address, loaded by Picasso and fitted
 * inside the cell. StickerAdapter reuses it unchanged.
 */
package nhg.photoframegird.frames.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import nhg.photoframegird.frames.helpers.UIHelper;

/**
 * Grid of square cells, each showing the image at one address (asset or web) through Picasso.
 */
public class FrameAdapter extends BaseAdapter {

    /**
     * Protected so that subclasses such as StickerAdapter share the same list and context.
     */
    protected Context context;
    protected ArrayList<String> data;

    public FrameAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled cells are reused; only new cells get the square view, FIT_CENTER and padding.
        ImageView imageView = (ImageView) view;
        if (imageView == null) {
            imageView = new SquareImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A 4 dp inset on every side, in pixels for this screen, keeps neighbouring images
            // from touching.
            int padding = UIHelper.getPxFromDp(context, 4);
            imageView.setPadding(padding, padding, padding, padding);
        }
        Picasso.with(context).load(data.get(i)).into(imageView);
        return imageView;
    }

    /**
     * As tall as it is wide.
     */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is also passed as the height spec, so each cell is exactly as tall as
            // its column is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
