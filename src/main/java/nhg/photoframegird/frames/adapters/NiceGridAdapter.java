/*
 * Supplies ViewPager pages, one for each GridItemModel, and each page is a GridView preview built
 * from the model's numPhoto and type. instantiateItem adds the preview's view to the container and
 * returns that same view as the page key. Because of this, isViewFromObject compares by identity
 * and destroyItem removes that view.
 */
package nhg.photoframegird.frames.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import nhg.photoframegird.frames.models.GridItemModel;
import nhg.photoframegird.frames.views.GridView;

public class NiceGridAdapter extends PagerAdapter{

    private Context context;
    private ArrayList<GridItemModel> gridModels;
    private LayoutInflater inflater;

    public NiceGridAdapter(Context context, ArrayList<GridItemModel> gridModels) {
        this.context = context;
        this.gridModels = gridModels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return gridModels.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        GridItemModel gridItemModel = gridModels.get(position);

        // This cast needs the context to be an Activity, and any other Context throws
        // ClassCastException here.
        GridView gridView = new GridView((Activity) context,gridItemModel.numPhoto, gridItemModel.type, 1, 0xFF2196F3);
        container.addView(gridView.view);
        return gridView.view;
    }
}
