/*
 * Lets the user pick one of ten decorative grid pages and a background photo, then hands both back
 * through DataSingletonHelper. onCreate sizes the top area from the shared frame height and fills
 * a ViewPager with the ten grid models. It also builds a row of 80dp thumbnails from StaticApi and
 * clicks the first thumbnail so a photo is selected from the start. Thumbnail clicks update the
 * selected photo, the background image and the highlight border. The confirm button combines the
 * current page's model with the selected photo and finishes.
 */
package nhg.photoframegird.frames.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.photo.grid.photogrid.R;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import nhg.photoframegird.frames.adapters.NiceGridAdapter;
import nhg.photoframegird.frames.api.StaticApi;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;
import nhg.photoframegird.frames.helpers.UIHelper;
import nhg.photoframegird.frames.models.GridItemModel;

public class SelectionNiceGirdActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.container)
    ViewPager pager;
    @InjectView(R.id.rlTop)
    RelativeLayout rlTop;
    @InjectView(R.id.llPhotos)
    LinearLayout llPhotos;
    @InjectView(R.id.ivBackground)
    ImageView ivBackground;
    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;

    /**
     * Thumbnail containers in photo order; cleanSelected walks them all to reset their borders.
     */
    private List<View> listLL;
    /**
     * The same list backs the pager adapter, so a page index is also an index into this list,
     * which onChoiceGrid relies on.
     */
    private ArrayList<GridItemModel> gridModels;
    private ArrayList<String> photos;

    private int sdk;
    /**
     * Tag string of the last clicked thumbnail; it is set during onCreate by the first thumbnail's
     * performClick.
     */
    private String selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nice_grid_selection);
        ButterKnife.inject(this);

        listLL = new ArrayList<>();
        sdk = Build.VERSION.SDK_INT;

        // chinh lai cai height cho no bang voi height cua anh
        rlTop.getLayoutParams().height = DataSingletonHelper.getInstance().photoFrameHeight;

        gridModels = new ArrayList<>();

        // Ten models with layout type -1 and indices 0 to 9, one per pager page.
        gridModels.add(new GridItemModel(-1, 0));
        gridModels.add(new GridItemModel(-1, 1));
        gridModels.add(new GridItemModel(-1, 2));
        gridModels.add(new GridItemModel(-1, 3));
        gridModels.add(new GridItemModel(-1, 4));
        gridModels.add(new GridItemModel(-1, 5));
        gridModels.add(new GridItemModel(-1, 6));
        gridModels.add(new GridItemModel(-1, 7));
        gridModels.add(new GridItemModel(-1, 8));
        gridModels.add(new GridItemModel(-1, 9));

        NiceGridAdapter niceGridAdapter = new NiceGridAdapter(SelectionNiceGirdActivity.this, gridModels);
        pager.setAdapter(niceGridAdapter);
        pager.setPageTransformer(true, new RotateUpTransformer());
        indicator.setViewPager(pager);

        photos = StaticApi.getNicePhotos(this);
        // Assumes StaticApi returns at least one photo; with an empty list get(0) throws before
        // any thumbnail is built.
        Picasso.with(this).load(photos.get(0)).into(ivBackground);
        // Converts 80dp to pixels once and uses the value as both width and height for every
        // thumbnail and its container.
        final int size = UIHelper.getPxFromDp(this, 80);

        for (int i = 0; i < photos.size(); i++) {
            LinearLayout ll = new LinearLayout(this);
            ll.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Picasso.with(this).load(photos.get(i)).into(iv);
            // The tag carries the photo source, which onClick reads back to load the background
            // and record the selection.
            ll.setTag(photos.get(i));
            ll.addView(iv);
            llPhotos.addView(ll);
            listLL.add(ll);
            ll.setOnClickListener(this);
        }
        // Runs onClick on the first thumbnail, so selected is set and that thumbnail gets a border
        // before any user action.
        listLL.get(0).performClick();
    }

    @OnClick(R.id.btSelected)
    protected void onChoiceGrid(Button btSelected) {
        // The current page picks the model; for example page 3 yields GridItemModel(-1,3), which
        // then carries the selected photo.
        GridItemModel selectedGrid = gridModels.get(pager.getCurrentItem());
        selectedGrid.photo = selected;
        // The choice is handed back through the shared singleton rather than an Intent result, so
        // the caller must read it from there after this activity finishes.
        DataSingletonHelper.getInstance().selectedGrid = selectedGrid;
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_out);
    }

    @Override
    public void onClick(View v) {

        // Clears every border first so that only the thumbnail just clicked ends up highlighted.
        cleanSelected();
        selected = v.getTag().toString();
        Picasso.with(this).load(selected).into(ivBackground);

        // setBackground exists only from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable instead.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldania_while_border));
        } else {
            v.setBackground(getResources().getDrawable(R.drawable.teldania_while_border));
        }
    }

    /**
     * Lint cannot see that the API-level check guards setBackground, hence the suppression.
     */
    @SuppressLint("NewApi")
    private void cleanSelected() {
        for (int i = 0; i < listLL.size(); i++) {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                listLL.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.teldania_empty));
            } else {
                listLL.get(i).setBackground(getResources().getDrawable(R.drawable.teldania_empty));
            }
        }

    }
}
