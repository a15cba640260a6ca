/*
 * Lists font names in a spinner and draws each name in its own typeface. getView and
 * getDropDownView both delegate to getCustomView, so the closed spinner and its drop-down rows
 * look the same.
 */
package nhg.photoframegird.frames.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.photo.grid.photogrid.R;

import java.util.ArrayList;

public class SpinnerTextAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private ArrayList<String> mData;
    ArrayList<Typeface> listTypeface;

    public SpinnerTextAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> objects, ArrayList<Typeface> listTypeface) {
        super(context, resource, textViewResourceId, objects);
        this.mContext = context;
        this.mData = objects;
        // listTypeface is read at the same index as the names, so it needs at least one entry per
        // name. Otherwise getCustomView throws IndexOutOfBoundsException.
        this.listTypeface = listTypeface;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    View getCustomView(int position) {
        // A new row is inflated for every position with no parent, and convertView is never
        // reused.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_spinner, null);
        TextView textView = (TextView) view.findViewById(R.id.tvFontName);
        textView.setText(mData.get(position));
        textView.setTypeface(listTypeface.get(position));
        return view;
    }
}
