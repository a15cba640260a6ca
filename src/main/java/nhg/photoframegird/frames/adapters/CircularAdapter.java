/*
 * Feeds a list with one row per picture file. Each row is a fixed-height ImageView that Picasso
 * fills, cropped to the row.
 */
package nhg.photoframegird.frames.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * One gallery column: rows of a fixed height, each showing a picture file cropped to fill it.
 */
public class CircularAdapter extends BaseAdapter {

    private Context context;
    private int rowHeight;
    private List<File> data;

    public CircularAdapter(Context context, int rowHeight, List<File> data) {
        this.context = context;
        this.rowHeight = rowHeight;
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
        // A recycled row is reused as is; only new rows get the fixed height and CENTER_CROP.
        ImageView imageView = (ImageView) view;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Picasso drops any earlier request for a reused view, so a fast scroll cannot show
        // another row's picture.
        Picasso.with(context).load(data.get(i)).into(imageView);
        return imageView;
    }
}
