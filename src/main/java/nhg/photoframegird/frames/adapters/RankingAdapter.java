/*
 * Lists layers as thumbnail rows with a delete button and keeps the selected layer as the only
 * interactive one. For each row, getView shows the layer's bitmap. It makes the layer's own view
 * clickable and enabled when the layer is selected and disables it otherwise, giving the selected
 * row a border background. The delete handler detaches the layer view from its parent, recycles
 * the bitmap and removes the model. If the deleted layer was selected, it selects the last
 * remaining layer and reports that layer's view through RankingHandle.
 */
package nhg.photoframegird.frames.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.photo.grid.photogrid.R;

import java.util.List;

import nhg.photoframegird.frames.models.LayerModel;

public class RankingAdapter extends ArrayAdapter<LayerModel> {
    private Context mContext;
    private List<LayerModel> mData;
    private RankingHandle rankingHandle;

    /**
     * Receives the view of the layer that becomes selected after the selected layer is deleted.
     */
    public interface RankingHandle {
        void onChangedView(View view);
    }

    public RankingAdapter(Context context, int resource, List<LayerModel> objects, RankingHandle rankingHandle) {
        super(context, resource, objects);
        this.mContext = context;
        // mData is the same list handed to super, so removing an item from it also lowers
        // getCount.
        this.mData = objects;
        this.rankingHandle = rankingHandle;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_layer, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        ImageView iv = (ImageView) view.findViewById(R.id.ivLayer);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        try {
            iv.setImageBitmap(mData.get(position).bitmap);
        } catch (Exception e) {

        }

        if (mData.get(position).selected) {
            mData.get(position).view.setClickable(true);
            mData.get(position).view.setEnabled(true);
            // setBackground only exists from API 16 (JELLY_BEAN), so older devices use
            // setBackgroundDrawable. The selected border uses a different drawable in each branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.teldania_while_border));
            else view.setBackground(mContext.getResources().getDrawable(R.drawable.teldania_while_border1));
        }
        else {
            mData.get(position).view.setClickable(false);
            mData.get(position).view.setEnabled(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.teldania_empty));
            else view.setBackground(mContext.getResources().getDrawable(R.drawable.teldania_empty));
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when the row is built, and the notifyDataSetChanged call below
                // rebuilds the rows so later taps use current positions.
                LayerModel layerModel = mData.get(position);
                ((ViewGroup)layerModel.view.getParent()).removeView(layerModel.view);
                try {
                    layerModel.bitmap.recycle();
                } catch (Exception e) {

                }
                mData.remove(layerModel);

                // For example, with three layers and the selected one at index 0 deleted, two
                // remain and the one now at index 1 becomes selected. If no layers remain, nothing
                // is selected and the handler is not called.
                if (layerModel.selected) {
                    if (mData.size() > 0) {
                        mData.get(mData.size() - 1).selected = true;
                        rankingHandle.onChangedView(mData.get(mData.size() - 1).view);
                    }
                }
                notifyDataSetChanged();
            }
        });

        return view;
    }
}
