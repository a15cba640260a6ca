/*
 * Shows one preview cell per GridItemModel and turns a tap on a cell into a selection. getView
 * builds a GridView preview from the model's numPhoto and type. onClick stores the tapped model in
 * DataSingletonHelper's selectedGrid and then calls onBackPressed on the hosting Activity. The
 * context must be an Activity, because both methods cast it.
 */
package nhg.photoframegird.frames.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.photo.grid.photogrid.R;

import java.util.List;

import nhg.photoframegird.frames.helpers.DataSingletonHelper;
import nhg.photoframegird.frames.models.GridItemModel;
import nhg.photoframegird.frames.views.GridView;

public class GirdItemAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    private List<GridItemModel> girdItemModels;
    private LayoutInflater inflater;

    public GirdItemAdapter(Context context, List<GridItemModel> girdItemModels) {
        this.context = context;
        this.girdItemModels = girdItemModels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return girdItemModels.size();
    }

    @Override
    public Object getItem(int position) {
        return girdItemModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = inflater.inflate(R.layout.item_gird_content_child,parent,false);

        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.llRoot);
        LinearLayout llSelector = (LinearLayout)view.findViewById(R.id.llSelector);
        // The preview is built in code rather than inflated, has its add button hidden and is
        // placed inside llRoot.
        GridView gridView = new GridView((Activity) context, girdItemModels.get(position).numPhoto, girdItemModels.get(position).type, 1, 0xFF2196F3);
        gridView.setHideAddButton();
        linearLayout.addView(gridView.view);
        // Each of the root, llRoot, the preview and llSelector gets the position as its tag and
        // this adapter as its listener. Whichever nested view takes the tap is the View passed to
        // onClick, and onClick reads the position back from that view's tag.
        view.setTag(position);
        linearLayout.setTag(position);
        gridView.view.setTag(position);
        llSelector.setTag(position);
        view.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        gridView.view.setOnClickListener(this);
        llSelector.setOnClickListener(this);
        view.setClickable(true);
        linearLayout.setClickable(true);
        gridView.view.setClickable(true);
        llSelector.setClickable(true);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the boxed position set in getView, and this cast unboxes it to the row
        // index, so a tap on the third cell gives 2.
        int pos = (int) v.getTag();
        DataSingletonHelper.getInstance().selectedGrid = girdItemModels.get(pos);
        ((Activity) context).onBackPressed();
    }
}
