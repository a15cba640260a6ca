/*
 * Base screen for editing a photo frame or grid. It sizes the frame area from the screen width,
 * builds the overlay, grid and paint tool panels, and keeps a drag-sortable layer list whose order
 * follows the child order of rlLayer. Views come from the injected fields, so initViews works only
 * after injection. Replacing a grid cell's photo goes through selectPhotoGird, which records the
 * cell index and opens SelectionPhotoActivity; setPhoto then takes the URI left in
 * DataSingletonHelper and loads it on a background task into that cell. Border and paint changes
 * arrive as tool view callbacks and are applied to gridView or to the selected DrawableView
 * through one shared config.
 */
package nhg.photoframegird.frames.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import teldania.image.processing.TeldaNiaImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleFloatViewManager;
import com.photo.grid.photogrid.R;

import java.util.ArrayList;
import java.util.List;

import me.panavtec.drawableview.DrawableView;
import me.panavtec.drawableview.DrawableViewConfig;

import nhg.photoframegird.frames.adapters.RankingAdapter;
import nhg.photoframegird.frames.dialogs.LoadingDialog;
import nhg.photoframegird.frames.helpers.AndroidHelper;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;
import nhg.photoframegird.frames.helpers.UIHelper;
import nhg.photoframegird.frames.models.LayerModel;
import nhg.photoframegird.frames.views.GridToolView;
import nhg.photoframegird.frames.views.GridView;
import nhg.photoframegird.frames.views.OverlayListView;
import nhg.photoframegird.frames.views.PaintToolView;

import org.appsroid.fxpro.bitmap.BitmapLoader;
import org.appsroid.fxpro.library.Toaster;
import org.appsroid.fxpro.library.UriToUrl;

import uk.co.senab.photoview.PhotoView;

/**
 * Abstract: this class implements only the grid and paint tool callbacks and onChangedView, so
 * concrete subclasses supply the overlay, list item click and ranking callbacks. gridView is never
 * assigned here, so it must be set before initGridHandle or the border callbacks run.
 */
public abstract class PhotoFrameInitActivity extends Activity implements OverlayListView.OnOverlayChange, AdapterView.OnItemClickListener, GridToolView.OnDataChange, PaintToolView.OnDataPaintChange, RankingAdapter.RankingHandle {

    /**
     * Boolean intent extras read in initViews; either one missing from the intent counts as false.
     */
    public final static String EXTRA_FROM_FRAME = "EXTRA_FROM_FRAME";
    public final static String EXTRA_FROM_GRID = "EXTRA_FROM_GRID";

    @InjectView(R.id.rlScreen) RelativeLayout rlScreen;
    @InjectView(R.id.rlLayer) RelativeLayout rlLayer;

    @InjectView(R.id.ivFrame) PhotoView ivFrame;
    @InjectView(R.id.ivOverlay) ImageView ivOverlay;

    @InjectView(R.id.btn_holder) LinearLayout btn_holder;

    @InjectView(R.id.undo_btn) ImageView undo_btn;
    @InjectView(R.id.save_btn) ImageView save_btn;

    @InjectView(R.id.effect_set_box) LinearLayout apply_set;

    @InjectView(R.id.toolbox) RelativeLayout toolbox;
    @InjectView(R.id.effects_holder) LinearLayout effect_box;

    @InjectView(R.id.hue_value) SeekBar hue_value;
    @InjectView(R.id.hue_label) TextView hue_label;

    @InjectView(R.id.sat_value) SeekBar sat_value;
    @InjectView(R.id.sat_label) TextView sat_label;

    @InjectView(R.id.brightness_value) SeekBar bright_value;
    @InjectView(R.id.brightness_label) TextView bright_label;

    @InjectView(R.id.contrast_value) SeekBar cont_value;
    @InjectView(R.id.contrast_label) TextView cont_label;

    @InjectView(R.id.gRed_value) SeekBar gRed_value;
    @InjectView(R.id.gRed_label) TextView gRed_label;

    @InjectView(R.id.gGreen_value) SeekBar gGreen_value;
    @InjectView(R.id.gGreen_label) TextView gGreen_label;

    @InjectView(R.id.gBlue_value) SeekBar gBlue_value;
    @InjectView(R.id.gBlue_label) TextView gBlue_label;

    @InjectView(R.id.bRed_value) SeekBar bRed_value;
    @InjectView(R.id.bRed_label) TextView bRed_label;

    @InjectView(R.id.bGreen_value) SeekBar bGreen_value;
    @InjectView(R.id.bGreen_label) TextView bGreen_label;

    @InjectView(R.id.bBlue_value) SeekBar bBlue_value;
    @InjectView(R.id.bBlue_label) TextView bBlue_label;

    @InjectView(R.id.rotate_value) SeekBar rotate_value;
    @InjectView(R.id.rotate_label) TextView rotate_label;

    @InjectView(R.id.boost_value) SeekBar boost_value;
    @InjectView(R.id.boost_label) TextView boost_label;

    @InjectView(R.id.cdepth_value) SeekBar cdepth_value;
    @InjectView(R.id.cdepth_label) TextView cdepth_label;

    @InjectView(R.id.rlPhotoFrame) RelativeLayout rlPhotoFrame;
    @InjectView(R.id.llTools) LinearLayout llTools;
    @InjectView(R.id.llToolLayers) LinearLayout llToolLayers;
    @InjectView(R.id.llToolEffect) LinearLayout llToolEffect;
    @InjectView(R.id.llToolOverlay) LinearLayout llToolOverlay;
    @InjectView(R.id.llToolAddText) LinearLayout llToolAddText;

    @InjectView(R.id.llHideView) LinearLayout llHideView;
    @InjectView(R.id.dragSortListView) DragSortListView dragSortListView;
    @InjectView(R.id.llLayers) LinearLayout llLayers;
    @InjectView(R.id.llAds) LinearLayout llAds;

    @InjectView(R.id.llSubToolContain) LinearLayout llSubToolContain;

    protected GridToolView mGridToolView;
    protected PaintToolView mPaintToolView;

    protected OverlayListView mOverlayListView;

    protected ImageView ivSelectedPhoto;

    /**
     * Grid border size: set to 3 in initViews and updated by onChangedBorder.
     */
    protected int currentSizeBorder;
    protected int numPaints;

    protected LoadingDialog loading_dialog;

    protected GridView gridView;
    protected Animation animation;
    protected ArrayList<String> effects;

    protected boolean isOpenFrameSelection;
    protected boolean isOpenGridSelection;

    /**
     * Layer list shown through adapter. onDrop moves a layer in the adapter and in rlLayer
     * together, so a list position keeps matching a child index.
     */
    protected List<LayerModel> mDataLayers;
    protected RankingAdapter adapter;
    protected int tint_color = 0xFF1E8D24;
    protected boolean flip_v = false;
    protected boolean flip_h = false;
    protected int boost_type = 1;

    protected String imageUrl;

    protected String selected_effect;

    protected LinearLayout holder_target;

    /**
     * Paint settings shared by all paint callbacks. They change this one object and push it to the
     * selected DrawableView, if there is one.
     */
    protected DrawableViewConfig config;

    protected Bitmap last_bitmap;
    /**
     * Copied from DataSingletonHelper in setPhoto; backToMain treats the value 1 specially.
     */
    protected int source_id;

    protected String outputURL = null;
    protected String outputName = null;

    protected boolean save_status = false;
    /**
     * Starts as NONE; selectPhotoGird sets GRID_PHOTO before opening the photo picker.
     */
    protected PendingEvent currentPendingEvent = PendingEvent.NONE;

    protected Uri imageUri;

    /**
     * Last view reported through onChangedView. It may be null, in which case
     * checkItemLayerClicked hides both sub panels.
     */
    protected View viewSelected;

    protected int currentColorBorder = Color.RED;

    protected void initViews() {

        // Default border size before any onChangedBorder call.
        currentSizeBorder = 3;

        int width = UIHelper.getScreenWidth(this);
        rlPhotoFrame.getLayoutParams().width = width;
        // The frame fills the screen width with a 3:4 width-to-height ratio. For example, 1080 px
        // wide gives 1080*4/3 = 1440 px tall; integer division rounds down for widths not
        // divisible by 3.
        rlPhotoFrame.getLayoutParams().height = width*4/3;

        // Stored in the singleton so the frame size is readable outside this activity. The layout
        // listener below updates the height again if it grows the frame.
        DataSingletonHelper.getInstance().photoFrameWidth = width;
        DataSingletonHelper.getInstance().photoFrameHeight = width*4/3;

        loading_dialog = new LoadingDialog(this);

        toolbox.setVisibility(View.GONE);

        // Runs on llTools' first layout, when its real height is known, and removes itself at
        // once, so the frame is grown at most one time.
        llTools.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                llTools.removeOnLayoutChangeListener(this);
                int minToolsHeight = UIHelper.getPxFromDp(PhotoFrameInitActivity.this,90);
                // When the tool bar is shorter than minToolsHeight, the frame grows taller by the
                // difference. For example, with minToolsHeight = 270 and llTools = 200, a 1440 frame
                // becomes 1510. The singleton height is kept in sync.
                if(llTools.getHeight()<minToolsHeight){
                    int height = minToolsHeight-llTools.getHeight();
                    rlPhotoFrame.getLayoutParams().height = rlPhotoFrame.getLayoutParams().height + height;
                    DataSingletonHelper.getInstance().photoFrameHeight = rlPhotoFrame.getLayoutParams().height;
                }
            }
        });

        // The overlay list goes into llHideView. The grid and paint panels share llSubToolContain,
        // which stays hidden until showSubControl picks a panel.
        this.mOverlayListView = new OverlayListView(this, this);
        llHideView.addView(this.mOverlayListView.view);

        this.mGridToolView = new GridToolView(this, this);
        this.mGridToolView.view.setVisibility(View.GONE);
        llSubToolContain.addView(this.mGridToolView.view);
        llSubToolContain.setVisibility(View.GONE);

        this.mPaintToolView = new PaintToolView(this, this);
        this.mPaintToolView.view.setVisibility(View.GONE);
        llSubToolContain.addView(this.mPaintToolView.view);
        llSubToolContain.setVisibility(View.GONE);

        // A transparent float view means the row being dragged is drawn without a background.
        SimpleFloatViewManager simpleFloatViewManager = new SimpleFloatViewManager(dragSortListView);
        simpleFloatViewManager.setBackgroundColor(Color.TRANSPARENT);
        dragSortListView.setFloatViewManager(simpleFloatViewManager);

        mDataLayers = new ArrayList<>();
        adapter = new RankingAdapter(this, R.layout.item_layer, mDataLayers,this);
        dragSortListView.setAdapter(adapter);
        dragSortListView.setDropListener(onDrop);
        dragSortListView.setOnItemClickListener(this);

        ivFrame.setEnabled(false);
        ivOverlay.setEnabled(false);

        isOpenFrameSelection = getIntent().getBooleanExtra(EXTRA_FROM_FRAME, false);
        isOpenGridSelection = getIntent().getBooleanExtra(EXTRA_FROM_GRID, false);

        // Default paint is a black 10 px stroke with zoom limited to between 0.2x and 4x.
        this.config = new DrawableViewConfig();
        config.setStrokeColor(getResources().getColor(android.R.color.black));
        config.setStrokeWidth(10f);
        config.setMinZoom(0.2f);
        config.setMaxZoom(4.0f);
        config.setCanvasHeight(11080);
        config.setCanvasWidth(11920);
    }

    /**
     * Closes the layers list, the effects toolbox and the overlay list, and clears the highlight
     * on each of their tool buttons. The grid and paint panels in llSubToolContain are left as
     * they are.
     */
    protected void hideTools() {
        llLayers.setVisibility(View.GONE);
        llToolLayers.setBackgroundColor(Color.TRANSPARENT);

        toolbox.setVisibility(View.GONE);
        llToolEffect.setBackgroundColor(Color.TRANSPARENT);

        mOverlayListView.view.setVisibility(View.GONE);
        llToolOverlay.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * show is called only while the dialog is hidden. Any exception from showing is ignored,
     * leaving the screen as it was.
     */
    protected void displayLoading() {
        try {
            if (!loading_dialog.isShowing()) {
                loading_dialog.show();
            }
        } catch (Exception e) {

        }
    }

    protected void hideLoading() {
        try {
            if (loading_dialog.isShowing()) {
                loading_dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Yes leads to backToMain. No and neutral do nothing, so the dialog simply closes.
     */
    protected void displayBackDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.exit_prompt)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        backToMain();
                    }

                    @Override
                    public void onNeutral(MaterialDialog materialDialog) {

                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {

                    }
                })
                .show();
    }

    /**
     * Frees the photo bitmap and closes the loading dialog before handling the output and
     * finishing. When source_id is 1, imageUri is deleted and outputURL is broadcast even if
     * nothing was saved; otherwise the broadcast happens only when save_status is true.
     */
    protected void backToMain() {
        recycleBitmap();
        if (loading_dialog.isShowing()) {
            hideLoading();
        }
        overridePendingTransition(0, 0);
        if (source_id == 1) {
            UriToUrl.deleteUri(getApplicationContext(), imageUri);
        }

        if (save_status || source_id == 1) {
            UriToUrl.sendBroadcast(getApplicationContext(), outputURL);
        }
        finish();
    }

    /**
     * If bitmap() returns null, recycle throws, the exception is ignored and the view keeps its
     * drawable. Otherwise the view is cleared so it cannot draw the recycled bitmap.
     */
    protected void recycleBitmap() {
        try {
            bitmap().recycle();
            ivSelectedPhoto.setImageBitmap(null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when ivSelectedPhoto or its drawable is null, or when the drawable is not a
     * BitmapDrawable; the exception from the access or the cast is swallowed.
     */
    protected Bitmap bitmap() {
        Bitmap source = null;
        try {
            source = ((BitmapDrawable) ivSelectedPhoto.getDrawable()).getBitmap();
        } catch (Exception e) {

        }
        return source;
    }

    /*
     * Drag Listview
     */
    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // Moves the layer in the list and its view in rlLayer to the same index, so
                    // drawing order follows list order, with later children of rlLayer drawn on
                    // top. For example, drop(0, 2) on layers A,B,C gives B,C,A in both places.
                    LayerModel item = adapter.getItem(from);
                    adapter.remove(item);
                    adapter.insert(item, to);

                    rlLayer.removeView(item.view);
                    rlLayer.addView(item.view,to);
                    rlLayer.invalidate();
                }
            };

    /**
     * Tells which picker result the activity is waiting on; only GRID_PHOTO is set in this class.
     */
    public enum PendingEvent {
        NONE,
        CHOOSE_PHOTO,
        CHOOSE_FRAME,
        CHOOSE_GRID,
        CHOOSE_NICE_GRID,
        GRID_PHOTO,
        CHOOSE_STICKER
    }

    /**
     * Get Current Layer
     */
    protected LayerModel getSelectedLayer() {
        // Returns the first layer flagged as selected, or null when none is.
        for (int i = 0; i < mDataLayers.size(); i++) {
            if(mDataLayers.get(i).selected){
                return mDataLayers.get(i);
            }
        }
        return null;
    }

    /**
     * Select Photo Grid
     */

    protected void initGridHandle() {
        // Both the cell and its inner cnv get the cell index as their tag. A double touch reports
        // cnv and a click reports the cell, and selectPhotoGird reads the index from whichever
        // view it receives.
        for (int i = 0; i < gridView.itemViews.size(); i++) {
            gridView.itemViews.get(i).setTag(i);
            gridView.itemViews.get(i).cnv.setTag(i);
            gridView.itemViews.get(i).cnv.setOnCustomTouch(onPhotoGirdCustomTouch);
            gridView.itemViews.get(i).setOnClickListener(onPhotoGirdClick);
        }
    }

    protected void setPhoto(){
        // Does anything only when a URI is waiting in the singleton. Clearing it right away means
        // a second call does nothing until a new photo has been picked.
        if (DataSingletonHelper.getInstance().selectedUri != null) {
            imageUri = DataSingletonHelper.getInstance().selectedUri;
            source_id = DataSingletonHelper.getInstance().source_id;
            DataSingletonHelper.getInstance().selectedUri = null;
            try {
                // The thread pool executor runs this load alongside other AsyncTasks instead of
                // queuing it behind them. If the task cannot start, the error is reported as image
                // not found.
                new BitmapGirdPhotoWorkerTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                Toaster.make(getApplicationContext(), R.string.error_img_not_found);
            }
        }
    }

    private TeldaNiaImageView.OnCustomTouch onPhotoGirdCustomTouch = new TeldaNiaImageView.OnCustomTouch() {
        @Override
        public void onDoubleTouch(View v) {
            selectPhotoGird(v);
        }
    };

    private View.OnClickListener onPhotoGirdClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectPhotoGird(v);
        }
    };

    /**
     * Index of the grid cell being replaced; set in selectPhotoGird and read back in onPostExecute
     * after the load.
     */
    private int selected;

    private void selectPhotoGird(View v) {
        currentPendingEvent = PendingEvent.GRID_PHOTO;
        // The tag is the cell index set in initGridHandle; a view without an Integer tag would
        // fail this cast.
        selected = (int) v.getTag();
        Intent intent = new Intent(PhotoFrameInitActivity.this, SelectionPhotoActivity.class);
        intent.putExtra(SelectionPhotoActivity.EXTRA_SELECTION_TYPE, SelectionPhotoActivity.EXTRA_SELECTION_TYPE_CHANGE_PHOTO);
        AndroidHelper.startActivityAsDialog(PhotoFrameInitActivity.this, intent);
    }

    /**
     * The constructor runs on the caller's thread and resolves imageUri to the path in imageUrl
     * before the background step reads it. onPreExecute and onPostExecute run on the UI thread.
     */
    protected class BitmapGirdPhotoWorkerTask extends AsyncTask<Void, Void, Bitmap> {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        BitmapLoader bitmapLoader;

        public BitmapGirdPhotoWorkerTask() {
            imageUrl = UriToUrl.get(getApplicationContext(), imageUri);
            bitmapLoader = new BitmapLoader();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayLoading();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap source = null;
            try {
                // The load is bounded by the screen size in pixels. Any failure leaves null, which
                // onPostExecute reports.
                source = bitmapLoader.load(getApplicationContext(), new int[]{metrics.widthPixels, metrics.heightPixels}, imageUrl);
            } catch (Exception e) {
            }

            return source;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result, from any load failure, leaves the cell unchanged and shows an error.
            // The loading dialog closes in either case.
            if (result != null)
                gridView.itemViews.get(selected).setBitmap(result);
            else
                Toaster.make(getApplicationContext(), R.string.error_img_not_found);
            hideLoading();
        }
    }

    protected void showSubControl(final String tag){
        // Posted to the grid panel's message queue, so the panel switch runs on the UI thread.
        this.mGridToolView.view.post(new Runnable() {
            @Override
            public void run() {
                // Starts from the default state, with both panels hidden and the ads visible, then
                // shows the one panel matching the layer type tag. Any other tag, including an
                // empty one, keeps the default. INVISIBLE hides the ads but keeps their space.
                mGridToolView.view.setVisibility(View.GONE);
                mPaintToolView.view.setVisibility(View.GONE);
                llSubToolContain.setVisibility(View.GONE);
                llAds.setVisibility(View.VISIBLE);
                if(tag.equals(LayerModel.LayerType.GRID.toString())){
                    mGridToolView.view.setVisibility(View.VISIBLE);
                    llSubToolContain.setVisibility(View.VISIBLE);
                    llAds.setVisibility(View.INVISIBLE);
                } else if(tag.equals(LayerModel.LayerType.PAINT.toString())){
                    mPaintToolView.view.setVisibility(View.VISIBLE);
                    llSubToolContain.setVisibility(View.VISIBLE);
                    llAds.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /* Change Border Grid */
    @Override
    public void onChangedBorder(int size) {
        // Keeps the size in the field and pushes it to gridView at once, so gridView must already
        // be set.
        this.currentSizeBorder = size;
        this.gridView.setBorderSize(size);
    }

    @Override
    public void onChangedColor(int color) {
        this.currentColorBorder = color;
        this.gridView.setBorderColor(color);
    }

    /* Change Paint */
    @Override
    public void onChangedPaintColor(int color) {
        // The color is stored in config even when no paintable view is selected, so any later
        // setConfig call uses it.
        config.setStrokeColor(color);
        try {
            if (viewSelected instanceof DrawableView) {
                ((DrawableView) viewSelected).setConfig(config);
            }
        } catch (Exception e1) {

        }
    }

    @Override
    public void onChangedPaintSize(int size) {
        // Works like the color callback: the width stays in config and is pushed only to a
        // selected DrawableView.
        config.setStrokeWidth(size);
        try {
            if (viewSelected instanceof DrawableView) {
                ((DrawableView) viewSelected).setConfig(config);
            }
        } catch (Exception e1) {

        }
    }

    protected void checkItemLayerClicked() {
        try {
            // A null viewSelected or a null tag throws here. The catch then falls back to an empty
            // tag, which hides both sub panels.
            String tag = viewSelected.getTag().toString();
            showSubControl(tag);
        } catch (Exception e) {
            showSubControl("");
        }
    }

    @Override
    public void onChangedView(View v) {
        // Remembers the view for the paint callbacks, then shows the sub panel that matches its
        // layer type.
        this.viewSelected = v;
        checkItemLayerClicked();
    }
}
