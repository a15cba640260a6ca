/*
 * Runs the editor. Tool buttons either open a chooser activity or toggle a panel, and each
 * chooser's result comes back through DataSingletonHelper and is turned into a layer in onResume.
 * Every added view becomes a LayerModel in adapter and a child of rlLayer, and selecting a layer
 * makes its view the only one that takes touches. The loaded photo stays untouched in last_bitmap
 * while ivSelectedPhoto shows filtered copies of it built from the effect sliders. Saving renders
 * rlPhotoFrame to a JPEG, announces the file and shows its details.
 */
package nhg.photoframegird.frames.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import teldania.image.processing.ImageHelper;
import teldania.image.processing.TeldaNiaImageView;

import com.photo.grid.photogrid.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

import me.panavtec.drawableview.DrawableView;

import nhg.photoframegird.frames.dialogs.PhotoDetailDialog;
import nhg.photoframegird.frames.dialogs.TextViewHelperDialog;
import nhg.photoframegird.frames.helpers.AndroidHelper;
import nhg.photoframegird.frames.helpers.ConstantHelper;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;
import nhg.photoframegird.frames.helpers.DateHelper;
import nhg.photoframegird.frames.helpers.FileManagerHelper;
import nhg.photoframegird.frames.models.GridItemModel;
import nhg.photoframegird.frames.models.LayerModel;
import nhg.photoframegird.frames.views.GridView;

import org.appsroid.fxpro.library.Toaster;
import org.appsroid.fxpro.library.UriToUrl;

/**
 * The frame and grid editor. The choosers hand their choice back through DataSingletonHelper and
 * finish; onResume then applies it as currentPendingEvent says.
 */
public class PhotoFrameActivity extends PhotoFrameInitActivity implements View.OnClickListener {

    /**
     * onCreate makes this activity the click listener of every id here, and onClick switches on
     * the same ids, so a new tool needs an entry in both places.
     */
    private static final int[] TOOLS = {R.id.llToolFrame, R.id.llToolGrid, R.id.llToolNiceGrid,
            R.id.llToolPhoto, R.id.llToolSticker, R.id.llToolPaint, R.id.llToolLayers,
            R.id.llToolEffect, R.id.llToolOverlay, R.id.llToolAddText, R.id.llUndo, R.id.llSave};

    /**
     * A slider's value is its progress plus its offset; the layout's progress is its neutral start.
     */
    private static final int[] EFFECT_OFFSETS = {-180, 0, -100, -100, 10, 10, 10, -100, -100, -100, 0, 0, 1};

    /**
     * sliders, labels, names and starts are parallel arrays in EFFECT_OFFSETS order. names keeps
     * each label's layout text, which prefixes the value, and starts keeps the layout progress
     * that resetEffects restores.
     */
    private SeekBar[] sliders;
    private TextView[] labels;
    private String[] names;
    private int[] starts;
    /**
     * True only while resetEffects moves the sliders, so onEffectChange refreshes labels without
     * filtering the photo once per slider.
     */
    private boolean resetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);
        // Injection comes first so that the view fields read by initViews and by the slider arrays
        // below are set.
        ButterKnife.inject(this);
        initViews();
        hideTools();
        for (int id : TOOLS) {
            findViewById(id).setOnClickListener(this);
        }
        sliders = new SeekBar[]{hue_value, sat_value, bright_value, cont_value, gRed_value, gGreen_value,
                gBlue_value, bRed_value, bGreen_value, bBlue_value, rotate_value, boost_value, cdepth_value};
        labels = new TextView[]{hue_label, sat_label, bright_label, cont_label, gRed_label, gGreen_label,
                gBlue_label, bRed_label, bGreen_label, bBlue_label, rotate_label, boost_label, cdepth_label};
        starts = new int[sliders.length];
        names = new String[sliders.length];
        // starts and names are read before any listener is attached, so they hold the layout's own
        // values.
        for (int i = 0; i < sliders.length; i++) {
            starts[i] = sliders[i].getProgress();
            names[i] = labels[i].getText().toString();
            sliders[i].setOnSeekBarChangeListener(onEffectChange);
        }
        showEffectLabels();

        // When the editor is opened for a frame or a grid, the matching chooser opens at once, and
        // a later onResume applies its choice.
        if (isOpenFrameSelection) {
            openSelection(SelectionFrameActivity.class, PendingEvent.CHOOSE_FRAME);
        } else if (isOpenGridSelection) {
            openSelection(SelectionGirdActivity.class, PendingEvent.CHOOSE_GRID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes before the chooser opened in onCreate has run, so an event whose
        // choice is still missing stays pending. A choice is cleared once it is used.
        DataSingletonHelper data = DataSingletonHelper.getInstance();
        switch (currentPendingEvent) {
            case CHOOSE_FRAME:
                if (data.selectedFrame == null) return;
                Picasso.with(this).load(data.selectedFrame).into(ivFrame);
                data.selectedFrame = null;
                break;
            case CHOOSE_GRID:
            case CHOOSE_NICE_GRID:
                if (data.selectedGrid == null) return;
                addGrid(data.selectedGrid);
                data.selectedGrid = null;
                break;
            case GRID_PHOTO:
                if (data.selectedUri == null) return;
                setPhoto();
                break;
            case CHOOSE_PHOTO:
                if (data.selectedUri == null) return;
                // imageUri and source_id are set before the task starts because the base loader
                // reads the photo at imageUri.
                imageUri = data.selectedUri;
                source_id = data.source_id;
                data.selectedUri = null;
                try {
                    // The thread pool executor keeps this load from queueing behind other
                    // AsyncTasks. The catch only covers failing to start the task; a failed load
                    // arrives as a null result in onPostExecute.
                    new BitmapPhotoWorkerTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    Toaster.make(getApplicationContext(), R.string.error_img_not_found);
                }
                break;
            case CHOOSE_STICKER:
                if (data.selectedSticker == null) return;
                // CENTER_INSIDE keeps the whole sticker visible inside its full-frame layer.
                ImageView sticker = newImageView(ImageView.ScaleType.CENTER_INSIDE);
                Picasso.with(this).load(data.selectedSticker).into(sticker);
                addLayer(LayerModel.LayerType.STICKER, sticker, null);
                data.selectedSticker = null;
                break;
            default:
                return;
        }
        // Reached only after a choice has been applied. NONE falls to the default case, so later
        // resumes, such as after the save dialog, change nothing.
        currentPendingEvent = PendingEvent.NONE;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llToolFrame:
                openSelection(SelectionFrameActivity.class, PendingEvent.CHOOSE_FRAME);
                break;
            case R.id.llToolGrid:
                openSelection(SelectionGirdActivity.class, PendingEvent.CHOOSE_GRID);
                break;
            case R.id.llToolNiceGrid:
                openSelection(SelectionNiceGirdActivity.class, PendingEvent.CHOOSE_NICE_GRID);
                break;
            case R.id.llToolPhoto:
                // The photo chooser opens as a dialog over the editor instead of through
                // openSelection, but it sets the pending event first in the same way.
                currentPendingEvent = PendingEvent.CHOOSE_PHOTO;
                AndroidHelper.startActivityAsDialog(this, new Intent(this, SelectionPhotoActivity.class));
                break;
            case R.id.llToolSticker:
                openSelection(SelectionStickersActivity.class, PendingEvent.CHOOSE_STICKER);
                break;
            case R.id.llToolPaint:
                // Each tap adds a fresh drawing surface with the current config as its own PAINT
                // layer.
                DrawableView drawableView = new DrawableView(this);
                drawableView.setConfig(config);
                addLayer(LayerModel.LayerType.PAINT, drawableView, null);
                break;
            case R.id.llToolAddText:
                // The dialog returns the text already rendered to a bitmap, which is kept on the
                // layer as well as shown.
                new TextViewHelperDialog(this, new TextViewHelperDialog.OnResult() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        ImageView text = newImageView(ImageView.ScaleType.CENTER_INSIDE);
                        text.setImageBitmap(bitmap);
                        addLayer(LayerModel.LayerType.TEXT, text, bitmap);
                    }
                }).show();
                break;
            case R.id.llToolLayers:
                // toggleTool hides the other panels first, so at most one of the layers list, the
                // effect toolbox and the overlay list is shown.
                toggleTool(llToolLayers, llLayers);
                break;
            case R.id.llToolEffect:
                toggleTool(llToolEffect, toolbox);
                break;
            case R.id.llToolOverlay:
                toggleTool(llToolOverlay, mOverlayListView.view);
                break;
            case R.id.llUndo:
                // Undo only resets the effect sliders and the photo; layers, frame and overlay
                // stay as they are.
                resetEffects();
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        displayBackDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap in the layers list selects that layer, which makes its view the only one that
        // takes touches.
        selectLayer(adapter.getItem(position));
    }

    /* Overlay */
    @Override
    public void onChanged(String overlay, float alpha) {
        // Any pending load is cancelled so that a slower, earlier overlay cannot land after the
        // new one or after it is cleared.
        Picasso.with(this).cancelRequest(ivOverlay);
        if (overlay.equals("")) {
            ivOverlay.setImageDrawable(null);
            return;
        }
        // alpha arrives in percent, so 50 becomes a view alpha of 0.5.
        ivOverlay.setAlpha(alpha / 100);
        Picasso.with(this).load(overlay).into(ivOverlay);
    }

    @Override
    public void onChangedAlpha(float alpha) {
        ivOverlay.setAlpha(alpha / 100);
    }

    private void openSelection(Class<?> chooser, PendingEvent event) {
        // The event is set before the chooser starts, because this activity's onResume reads it
        // when the chooser finishes.
        currentPendingEvent = event;
        startActivity(new Intent(this, chooser));
    }

    /**
     * A second tap on the tool that shows the panel hides it again.
     */
    private void toggleTool(LinearLayout tool, View panel) {
        // Visibility is read before hideTools runs, so a panel that was open before the tap stays
        // hidden afterwards.
        boolean show = panel.getVisibility() != View.VISIBLE;
        hideTools();
        if (show) {
            panel.setVisibility(View.VISIBLE);
            tool.setBackgroundColor(getResources().getColor(R.color.tool_selected));
        }
    }

    private ImageView newImageView(ImageView.ScaleType scaleType) {
        // Photo, sticker and text layers all use this view class; scaleType decides how the
        // content fits the frame.
        ImageView imageView = new TeldaNiaImageView(this);
        imageView.setScaleType(scaleType);
        return imageView;
    }

    /**
     * The grid replaces an earlier one. A nice grid lies over its photo.
     */
    private void addGrid(GridItemModel grid) {
        // Only one GRID layer exists at a time: the old one leaves both rlLayer and the list
        // before the new one is added.
        LayerModel old = LayerModel.findLayerFromType(LayerModel.LayerType.GRID, mDataLayers);
        if (old != null) {
            rlLayer.removeView(old.view);
            adapter.remove(old);
        }
        // The grid is built with the current border size and colour, so a newly chosen grid keeps
        // them.
        gridView = new GridView(this, grid.numPhoto, grid.type, currentSizeBorder, currentColorBorder);
        View view = gridView.view;
        // A grid with a photo is a nice grid. The photo is cropped to fill a holder, and the grid
        // is added after it so it is drawn on top.
        if (grid.photo != null) {
            RelativeLayout holder = new RelativeLayout(this);
            ImageView background = new ImageView(this);
            background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(this).load(grid.photo).into(background);
            holder.addView(background, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.addView(gridView.view);
            view = holder;
        }
        addLayer(LayerModel.LayerType.GRID, view, null);
        // Runs after gridView has been replaced, so it works on the new grid's cells.
        initGridHandle();
    }

    /**
     * The view goes on top of rlLayer, at the same index as its layer in the list.
     */
    private void addLayer(LayerModel.LayerType type, View view, Bitmap bitmap) {
        LayerModel layer = new LayerModel();
        layer.layerType = type;
        layer.view = view;
        layer.bitmap = bitmap;
        // The tag is the layer type's name, so views can be told apart by type.
        view.setTag(type.toString());
        // Views without params fill rlLayer, so every layer covers the whole frame; GridView sets
        // its own params, but a nice grid's holder does not.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The view is added to rlLayer, then the layer to the list, and then the layer is
        // selected, so a new layer always becomes the only one that takes touches.
        rlLayer.addView(view);
        adapter.add(layer);
        selectLayer(layer);
    }

    /**
     * Only the selected layer's view takes touches, as RankingAdapter does for the shown list.
     */
    private void selectLayer(LayerModel layer) {
        // All layers are walked, so any earlier selection is cleared: a view is clickable and
        // enabled only when its layer is the selected one.
        for (LayerModel item : mDataLayers) {
            item.selected = item == layer;
            item.view.setClickable(item.selected);
            item.view.setEnabled(item.selected);
        }
        onChangedView(layer.view);
        // The list redraws so the selection mark moves.
        adapter.notifyDataSetChanged();
    }

    private int effect(int i) {
        // For example, a hue slider at progress 200 with offset -180 gives 20 degrees.
        return sliders[i].getProgress() + EFFECT_OFFSETS[i];
    }

    private void showEffectLabels() {
        for (int i = 0; i < sliders.length; i++) {
            // Each label reads "name: value", with the value after its offset.
            labels[i].setText(names[i] + ": " + effect(i));
        }
    }

    /**
     * Sliders back to their starts and the photo back as it was loaded.
     */
    private void resetEffects() {
        // While resetting is set, each setProgress refreshes the labels but does not filter the
        // photo.
        resetting = true;
        for (int i = 0; i < sliders.length; i++) {
            sliders[i].setProgress(starts[i]);
        }
        resetting = false;
        // After the reset, the unfiltered photo is shown again and the filtered copy is recycled
        // in showPhoto.
        showPhoto(last_bitmap);
    }

    /** An earlier effect result is recycled; last_bitmap is kept. */
    private void showPhoto(Bitmap photo) {
        // Before any photo has been loaded there is no view, and nothing happens.
        if (ivSelectedPhoto == null) return;
        // The shown bitmap is read before it is replaced. It is recycled only after the view stops
        // showing it, and never when it is last_bitmap, which later effects start from.
        Bitmap old = bitmap();
        ivSelectedPhoto.setImageBitmap(photo);
        if (old != null && old != last_bitmap) old.recycle();
    }

    /**
     * Any change applies all sliders to last_bitmap when the loaded photo is the selected layer.
     * Values: hue and rotate in degrees, saturation and boost in percent, brightness, contrast and
     * balance -100..100, gamma in hundredths (10..200), colour depth in bits (1..8).
     */
    private SeekBar.OnSeekBarChangeListener onEffectChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            showEffectLabels();
            // The sliders still move and relabel, but the photo is left alone while resetting,
            // when no usable photo is loaded, or when another layer is selected.
            if (resetting || last_bitmap == null || last_bitmap.isRecycled() || viewSelected != ivSelectedPhoto) {
                return;
            }
            // Each change starts from last_bitmap, so effects never stack. Worked values: contrast
            // 0 gives a factor of 1.0; brightness 100 gives 255; gamma 10..200 gives 0.1..2.0;
            // balance -100..100 gives 0..2.0; boost 50 gives 1.5.
            showPhoto(ImageHelper.applyEffects(last_bitmap, effect(0), effect(1) / 100f, effect(2) * 2.55f,
                    (effect(3) + 100) / 100f, new float[]{effect(4) / 100f, effect(5) / 100f, effect(6) / 100f},
                    new float[]{(effect(7) + 100) / 100f, (effect(8) + 100) / 100f, (effect(9) + 100) / 100f},
                    effect(10), 1 + effect(11) / 100f, boost_type, effect(12)));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private void save() {
        // The whole frame view, including every layer, is rendered into one bitmap.
        Bitmap bitmap = ImageHelper.loadBitmapFromView(rlPhotoFrame);
        // The file is named after the current timestamp and placed in the photo frame folder.
        File file = new File(FileManagerHelper.getPhotoFramePath(), DateHelper.getCurrentTimestamp() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
        } catch (Exception e) {
            Toaster.make(getApplicationContext(), R.string.editor_save_failed);
            return;
        } finally {
            // The rendered bitmap is recycled whether the write succeeds or fails.
            bitmap.recycle();
        }
        // The output fields and save_status are set only after the file has been written and
        // closed.
        outputURL = file.getAbsolutePath();
        outputName = file.getName();
        save_status = true;
        UriToUrl.sendBroadcast(getApplicationContext(), outputURL);
        // A broadcast whose action is MainActivity's class name asks it to open the photo gallery.
        sendBroadcast(new Intent(MainActivity.class.getName())
                .putExtra(ConstantHelper.ActionReceiver.ACTION_RECEIVER, ConstantHelper.ActionReceiver.OPEN_PHOTO_GALLERY));
        new PhotoDetailDialog(this, file).show();
    }

    /**
     * The base class's loader (the photo at imageUri, fit to the screen), its result a new layer.
     */
    private class BitmapPhotoWorkerTask extends BitmapGirdPhotoWorkerTask {

        /**
         * The loaded bitmap stays in last_bitmap, the photo as it was loaded.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            // The loading indicator is hidden before the result is checked, so it also goes away
            // on failure.
            hideLoading();
            if (result == null) {
                Toaster.make(getApplicationContext(), R.string.error_img_not_found);
                return;
            }
            // last_bitmap is set before resetEffects, which then shows the unfiltered photo in the
            // new view with the sliders back at their starts.
            last_bitmap = result;
            // Each loaded photo gets a new view. Earlier photo layers stay on screen, but only
            // this one follows the sliders.
            ivSelectedPhoto = newImageView(ImageView.ScaleType.MATRIX);
            resetEffects();
            addLayer(LayerModel.LayerType.PHOTO, ivSelectedPhoto, result);
        }
    }
}
