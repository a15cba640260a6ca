/*
 * Shows a list of photo-grid layouts grouped by how many photos each holds. onCreate builds, per
 * photo count, a list of GridItemModel entries carrying that count and a layout index, then pairs
 * each list with a title. It passes the pairs as one flat list to GirdAdapter behind the injected
 * ListView. Back navigation closes with a fade and zoom-out transition.
 */
package nhg.photoframegird.frames.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.photo.grid.photogrid.R;

import java.util.ArrayList;
import java.util.List;

import nhg.photoframegird.frames.adapters.GirdAdapter;
import nhg.photoframegird.frames.models.GridItemModel;
import nhg.photoframegird.frames.models.GridModel;

public class SelectionGirdActivity extends Activity {

    @InjectView(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_selection);
        // Must run after setContentView and before listView is used, since it looks up the view in
        // the layout that was just set.
        ButterKnife.inject(this);
        ArrayList<GridItemModel> gridItemModels_free = new ArrayList<>();
        ArrayList<GridItemModel> gridItemModels1 = new ArrayList<>();
        ArrayList<GridItemModel> gridItemModels2 = new ArrayList<>();
        ArrayList<GridItemModel> gridItemModels3 = new ArrayList<>();
        ArrayList<GridItemModel> gridItemModels4 = new ArrayList<>();
        ArrayList<GridItemModel> gridItemModels5 = new ArrayList<>();
        ArrayList<GridItemModel> gridItemModels6 = new ArrayList<>();
        ArrayList<GridItemModel> gridItemModels7 = new ArrayList<>();
        ArrayList<GridItemModel> gridItemModels8 = new ArrayList<>();
        ArrayList<GridItemModel> gridItemModels9 = new ArrayList<>();

        gridItemModels_free.add(new GridItemModel(-1, 0));

        gridItemModels1.add(new GridItemModel(1, 0));

        // Each loop adds one model per layout for that photo count, indexed from zero; for example
        // two photos gives GridItemModel(2,0) through GridItemModel(2,3).
        for (int i = 0; i < 4; i++) {
            gridItemModels2.add(new GridItemModel(2, i));
        }

        for (int i = 0; i < 6; i++) {
            gridItemModels3.add(new GridItemModel(3, i));
        }


        for (int i = 0; i < 7; i++) {
            gridItemModels4.add(new GridItemModel(4, i));
        }


        for (int i = 0; i < 12; i++) {
            gridItemModels5.add(new GridItemModel(5, i));
        }


        for (int i = 0; i < 11; i++) {
            gridItemModels6.add(new GridItemModel(6, i));
        }


        for (int i = 0; i < 19; i++) {
            gridItemModels7.add(new GridItemModel(7, i));
        }


        for (int i = 0; i < 9; i++) {
            gridItemModels8.add(new GridItemModel(8, i));
        }


        for (int i = 0; i < 1; i++) {
            gridItemModels9.add(new GridItemModel(9, i));
        }

        List<GridModel> gridModels = new ArrayList<>();

        // Titles and item lists alternate, so the adapter receives ten entries: even positions
        // hold a title GridModel and odd positions hold the grid list that follows it, from 1
        // photo up to 5.
        gridModels.add(new GridModel("For 1 Photo"));
        gridModels.add(new GridModel(gridItemModels1));

        gridModels.add(new GridModel("For 2 Photos"));
        gridModels.add(new GridModel(gridItemModels2));

        gridModels.add(new GridModel("For 3 Photos"));
        gridModels.add(new GridModel(gridItemModels3));

        gridModels.add(new GridModel("For 4 Photos"));
        gridModels.add(new GridModel(gridItemModels4));

        gridModels.add(new GridModel("For 5 Photos"));
        gridModels.add(new GridModel(gridItemModels5));

        // The adapter receives the finished list once; changing gridModels later would need an
        // adapter refresh to show.
        GirdAdapter girdAdapter = new GirdAdapter(SelectionGirdActivity.this, gridModels);
        listView.setAdapter(girdAdapter);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the fade-in and zoom-out pair applies to this
        // activity's closing transition.
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_out);
    }
}
