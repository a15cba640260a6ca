/*
 * Feeds a list that mixes section headings and content rows, built from GridModel entries. getView
 * checks isTitle on each entry: a heading gets a title layout showing the entry's title, and any
 * other row gets a layout holding an Android GridView that a nested GirdItemAdapter fills from
 * that entry's gridItemModels.
 */
package nhg.photoframegird.frames.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.photo.grid.photogrid.R;

import java.util.List;

import nhg.photoframegird.frames.models.GridModel;

public class GirdAdapter extends BaseAdapter {

    private Context context;
    private List<GridModel> gridModels;
    private LayoutInflater inflater;

    public GirdAdapter(Context context, List<GridModel> gridModels) {
        this.context = context;
        this.gridModels = gridModels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return gridModels.size();
    }

    @Override
    public Object getItem(int i) {
        return gridModels.get(i);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on each call and the recycled view passed in is ignored, so a
        // heading row never ends up holding a content layout, or the reverse.
        GridModel gridModel = gridModels.get(i);

        if (gridModel.isTitle) {
            view = inflater.inflate(R.layout.item_gird_title, viewGroup, false);
            TextView textView = (TextView)view.findViewById(R.id.tvTitle);
            textView.setText(gridModel.title);
        }
        else {
            view = inflater.inflate(R.layout.item_gird_content, viewGroup, false);
            GridView gridView = (GridView) view.findViewById(R.id.gridview);

            GirdItemAdapter girdItemAdapter = new GirdItemAdapter(context,gridModel.gridItemModels);
            gridView.setAdapter(girdItemAdapter);
        }

        return view;
    }
}
