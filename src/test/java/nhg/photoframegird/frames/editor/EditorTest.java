/*
 * Runs PhotoFrameActivity end to end in Robolectric. start() opens the editor in frame or grid
 * mode. chooser() rebuilds each chooser activity from the intent the editor really sent, the test
 * answers it with clicks, and backToEditor() then pauses and resumes the editor. setUp clears the
 * DataSingletonHelper fields that the choosers write, because that singleton outlives each test,
 * and makes AsyncTask work run inline. Assertions read the children of rlLayer, which carry tags
 * such as PHOTO, GRID and STICKER, and use reflection to reach private fields. The helpers must
 * follow the order in which the editor starts activities, because chooser() takes the next started
 * intent.
 */
package nhg.photoframegird.frames.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.mobeta.android.dslv.DragSortListView;
import com.photo.grid.photogrid.R;

import java.io.File;
import java.util.concurrent.Executor;

import me.panavtec.drawableview.DrawableView;
import me.panavtec.drawableview.DrawableViewConfig;

import nhg.photoframegird.frames.TestSupport;
import nhg.photoframegird.frames.activities.MainActivity;
import nhg.photoframegird.frames.activities.PhotoFrameActivity;
import nhg.photoframegird.frames.activities.PhotoFrameInitActivity;
import nhg.photoframegird.frames.activities.SelectionFrameActivity;
import nhg.photoframegird.frames.activities.SelectionGirdActivity;
import nhg.photoframegird.frames.activities.SelectionNiceGirdActivity;
import nhg.photoframegird.frames.activities.SelectionPhotoActivity;
import nhg.photoframegird.frames.activities.SelectionStickersActivity;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;
import nhg.photoframegird.frames.helpers.FileManagerHelper;
import nhg.photoframegird.frames.helpers.UIHelper;
import nhg.photoframegird.frames.models.LayerModel;
import nhg.photoframegird.frames.views.ItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import teldania.image.processing.ImageHelper;
import teldania.image.processing.TeldaNiaImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor as the app starts it, choosers answered as Android would. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * These three fields are set by start(), so every helper below needs start() to have run
     * first.
     */
    private ActivityController<PhotoFrameActivity> controller;
    private PhotoFrameActivity editor;
    private ViewGroup layers;

    @Before
    public void setUp() {
        // The singleton keeps its fields between tests in one process, so picks left by an earlier
        // test would otherwise leak into this one.
        DataSingletonHelper data = DataSingletonHelper.getInstance();
        data.selectedFrame = null;
        data.selectedGrid = null;
        data.selectedSticker = null;
        data.selectedUri = null;
        // The photo loader's background work runs at once; its result still comes through the looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable runnable) {
                runnable.run();
            }
        });
    }

    private void start(String extra) {
        // The editor's mode comes from which PhotoFrameInitActivity extra is present; its value is
        // always true here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoFrameActivity.class).putExtra(extra, true);
        controller = Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup();
        editor = controller.get();
        layers = (ViewGroup) editor.findViewById(R.id.rlLayer);
        // Lets the layout and any posted startup work finish before the test reads sizes or
        // started activities.
        TestSupport.idle();
    }

    /** The chooser the editor started last, created from that intent. */
    private <T extends Activity> T chooser(Class<T> type) {
        // Each call takes the next intent from the queue of started activities; if the editor
        // started a different chooser, the class-name check fails instead of going on.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the chooser from the same intent gives it the extras the editor sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void tap(int id) {
        editor.findViewById(id).performClick();
        TestSupport.idle();
    }

    private void backToEditor(Activity chooser) {
        // The chooser must have called finish(). Pausing and then resuming the editor stands in
        // for Android bringing it back, so the editor runs its resume path and takes up what the
        // chooser left.
        assertTrue(chooser.isFinishing());
        controller.pause().resume();
        TestSupport.idle();
    }

    /** Answers SelectionPhotoActivity's gallery pick with a solid photo of that colour. */
    private void pickPhoto(int color) throws Exception {
        SelectionPhotoActivity selection = chooser(SelectionPhotoActivity.class);
        selection.findViewById(R.id.btGallery).performClick();
        // The gallery button starts an activity for result; that request's intent is kept so the
        // result can be delivered against it.
        Intent gallery = shadowOf(selection).getNextStartedActivityForResult().intent;
        // The file is named after the colour, so each colour gets its own file in the cache
        // directory.
        Uri photo = TestSupport.image(new File(editor.getCacheDir(), color + ".png"), 60, 80, color);
        shadowOf(selection).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        backToEditor(selection);
    }

    private void pickGrid(int row, int cell) {
        SelectionGirdActivity selection = chooser(SelectionGirdActivity.class);
        ListView list = (ListView) selection.findViewById(R.id.listView);
        // row picks an entry in the chooser's list and cell picks a cell in that entry's inner
        // grid; the views come from the adapters because the list is not laid out here.
        GridView cells = (GridView) list.getAdapter().getView(row, null, list).findViewById(R.id.gridview);
        cells.getAdapter().getView(cell, null, cells).performClick();
        backToEditor(selection);
    }

    private static int pixel(ImageView view) {
        // Reads only the top-left pixel; the test photos are a single colour, so one pixel stands
        // for the whole image.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** The view's drawable once Picasso, which loads on its own threads, has set one. */
    private static Drawable loaded(final ImageView view) throws InterruptedException {
        // Picasso finishes on its own threads, so the test polls for the drawable instead of
        // relying on looper idling.
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return view.getDrawable() != null;
            }
        });
        return view.getDrawable();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String tag(int index) {
        // Every layer view carries its kind as a String tag, which is how the tests tell the
        // layers apart.
        return (String) layers.getChildAt(index).getTag();
    }

    @Test
    public void frameEditorShowsChosenFrameOverPickedPhoto() throws Exception {
        // Small text leaves the tool bar under 90 dp: the frame grows by the difference.
        RuntimeEnvironment.setFontScale(0.5f);
        start(PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        int tools = editor.findViewById(R.id.llTools).getHeight();
        int room = UIHelper.getPxFromDp(editor, 90);
        assertTrue(tools < room);
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        // Expected height is a 3:4 area plus the tool bar's shortfall from 90 dp; for example, a
        // width of 320, tools of 60 and room of 90 give 320 * 4 / 3 + 30 = 456.
        assertEquals(width * 4 / 3 + room - tools, DataSingletonHelper.getInstance().photoFrameHeight);
        SelectionFrameActivity frames = chooser(SelectionFrameActivity.class);
        GridView grid = ((PullToRefreshGridView) frames.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        // Position 0 in the frame chooser; the frame is loaded into ivFrame by Picasso, hence
        // loaded().
        grid.performItemClick(null, 0, 0);
        backToEditor(frames);
        assertNotNull(loaded((ImageView) editor.findViewById(R.id.ivFrame)));

        tap(R.id.llToolPhoto);
        pickPhoto(Color.MAGENTA);
        assertEquals("PHOTO", tag(0));
        assertEquals(Color.MAGENTA, pixel((ImageView) layers.getChildAt(0)));
        ViewGroup picture = (ViewGroup) editor.findViewById(R.id.rlPhotoFrame);
        // The frame comes after the layer container in rlPhotoFrame, so it is drawn on top of the
        // photo.
        assertTrue(picture.indexOfChild(layers) < picture.indexOfChild(editor.findViewById(R.id.ivFrame)));
    }

    @Test
    public void backingOutOfChoosersChangesNothing() {
        start(PhotoFrameInitActivity.EXTRA_FROM_GRID);
        // A grid is picked first so that there is a layer whose identity can be checked after
        // backing out.
        pickGrid(1, 0);
        View grid = layers.getChildAt(0);
        tap(R.id.llToolGrid);
        SelectionGirdActivity selection = chooser(SelectionGirdActivity.class);
        // Backing out of the choosers must leave exactly the same grid view and must not set a
        // frame drawable.
        selection.onBackPressed();
        backToEditor(selection);
        tap(R.id.llToolFrame);
        SelectionFrameActivity frames = chooser(SelectionFrameActivity.class);
        frames.onBackPressed();
        backToEditor(frames);
        assertEquals(1, layers.getChildCount());
        assertSame(grid, layers.getChildAt(0));
        assertNull(((ImageView) editor.findViewById(R.id.ivFrame)).getDrawable());
    }

    @Test
    public void gridEditorFillsTappedCellAndChangesBorder() throws Exception {
        start(PhotoFrameInitActivity.EXTRA_FROM_GRID);
        pickGrid(3, 0);
        assertEquals("GRID", tag(0));
        // gridView is private in the editor and is read by reflection; its view field must be the
        // very layer in rlLayer.
        nhg.photoframegird.frames.views.GridView grid = ReflectionHelpers.getField(editor, "gridView");
        ItemView cell = grid.itemViews.get(1);
        assertSame(layers.getChildAt(0), grid.view);

        // Tapping a cell opens the photo chooser, and the picked photo lands in that cell's cnv
        // rather than in a new layer.
        cell.performClick();
        pickPhoto(Color.CYAN);
        assertEquals(Color.CYAN, pixel(cell.cnv));
        // The double-tap listener is private, so the test reads it and calls it directly to
        // replace the cell's photo.
        TeldaNiaImageView.OnCustomTouch doubleTap = ReflectionHelpers.getField(cell.cnv, "onCustomTouch");
        doubleTap.onDoubleTouch(cell.cnv);
        pickPhoto(Color.YELLOW);
        assertEquals(Color.YELLOW, pixel(cell.cnv));

        View tool = editor.findViewById(R.id.llSubToolContain);
        assertEquals(View.VISIBLE, tool.getVisibility());
        ((SeekBar) tool.findViewById(R.id.discreteSeekBar)).setProgress(12);
        // The progress of 12 set just above shows up as a padding of 12 on the cell, which is how
        // the border width is drawn.
        assertEquals(12, cell.getPaddingLeft());
        // Removing the colour leaves a transparent ColorDrawable as the cell's background.
        tool.findViewById(R.id.llColorRemove).performClick();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) cell.getBackground()).getColor());
    }

    @Test
    public void niceGridReplacesGridAndShowsOverItsPhoto() throws Exception {
        start(PhotoFrameInitActivity.EXTRA_FROM_GRID);
        pickGrid(1, 0);
        tap(R.id.llToolNiceGrid);
        SelectionNiceGirdActivity nice = chooser(SelectionNiceGirdActivity.class);
        ((ViewGroup) nice.findViewById(R.id.llPhotos)).getChildAt(1).performClick();
        // The second photo in llPhotos is chosen and btSelected confirms it.
        nice.findViewById(R.id.btSelected).performClick();
        backToEditor(nice);

        // The nice grid replaces the grid instead of adding a layer: there is still one GRID
        // child, now a holder with the photo at index 0 and the grid's view above it at index 1.
        assertEquals(1, layers.getChildCount());
        assertEquals("GRID", tag(0));
        ViewGroup holder = (ViewGroup) layers.getChildAt(0);
        assertNotNull(loaded((ImageView) holder.getChildAt(0)));
        nhg.photoframegird.frames.views.GridView grid = ReflectionHelpers.getField(editor, "gridView");
        assertSame(holder.getChildAt(1), grid.view);
    }

    @Test
    public void tappedStickerBecomesLayer() {
        start(PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        tap(R.id.llToolSticker);
        SelectionStickersActivity stickers = chooser(SelectionStickersActivity.class);
        GridView grid = ((PullToRefreshGridView) stickers.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        // Position 2 is tapped; the sticker must come back as the only layer, tagged STICKER.
        grid.performItemClick(null, 2, 0);
        backToEditor(stickers);
        assertEquals(1, layers.getChildCount());
        assertEquals("STICKER", tag(0));
    }

    @Test
    public void textDialogOkAddsTextLayer() {
        start(PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        tap(R.id.llToolAddText);
        AlertDialog dialog = dialog();
        EditText text = (EditText) dialog.findViewById(R.id.editText);
        text.setText("Hello");
        // The bold button toggles, so the second click returns the typeface to normal.
        dialog.findViewById(R.id.ivBold).performClick();
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        dialog.findViewById(R.id.ivBold).performClick();
        assertEquals(Typeface.NORMAL, text.getTypeface().getStyle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("TEXT", tag(0));
        // The text layer is an ImageView with a drawable, so the text ends up as an image rather
        // than a TextView.
        assertNotNull(((ImageView) layers.getChildAt(0)).getDrawable());
    }

    @Test
    public void paintToolSetsColourAndWidthOfPaintLayer() {
        start(PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        tap(R.id.llToolPaint);
        assertEquals("PAINT", tag(0));
        DrawableView paint = (DrawableView) layers.getChildAt(0);
        // DrawableView keeps its config inside a private gestureCreator, so both fields are read
        // by reflection; the same object is checked after the dialog.
        DrawableViewConfig config = ReflectionHelpers.getField(ReflectionHelpers.getField(paint, "gestureCreator"), "config");

        ViewGroup tools = (ViewGroup) editor.findViewById(R.id.llSubToolContain);
        // Child 1 of llSubToolContain is the paint tool's panel.
        View tool = tools.getChildAt(1);
        assertEquals(View.VISIBLE, tool.getVisibility());
        ((SeekBar) tool.findViewById(R.id.discreteSeekBar)).setProgress(20);
        tool.findViewById(R.id.llColor).performClick();
        // The colour dialog's custom view sits in android.R.id.custom, and its first child is the
        // ColorPicker.
        ColorPicker picker = (ColorPicker) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
        picker.setColor(Color.BLUE);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The stroke width is the seek bar's progress of 20 as a float, and the colour is whatever
        // the picker reports once positive is clicked.
        assertEquals(20f, config.getStrokeWidth(), 0);
        assertEquals(picker.getColor(), config.getStrokeColor());
    }

    @Test
    public void overlayShowsWithSliderOpacityAndNoneRemovesIt() throws Exception {
        start(PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        tap(R.id.llToolOverlay);
        ViewGroup strip = (ViewGroup) editor.findViewById(R.id.llViewOverlayTools);
        assertTrue(strip.isShown());
        // Taps the last overlay in the strip; Picasso loads it, so the test waits for the
        // drawable.
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        TestSupport.idle();
        ImageView overlay = (ImageView) editor.findViewById(R.id.ivOverlay);
        assertNotNull(loaded(overlay));
        // A new overlay starts at alpha 0.25, and the slider then sets alpha to progress / 100, so
        // 80 gives 0.8.
        assertEquals(0.25f, overlay.getAlpha(), 0.001);
        ((SeekBar) editor.findViewById(R.id.llHideView).findViewById(R.id.discreteSeekBar)).setProgress(80);
        assertEquals(0.8f, overlay.getAlpha(), 0.001);
        // None clears the overlay's drawable.
        editor.findViewById(R.id.llNone).performClick();
        assertNull(overlay.getDrawable());
    }

    @Test
    public void layerListSelectsReordersAndDeletes() {
        start(PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        // Three taps give three paint layers and three entries in the layer list.
        tap(R.id.llToolPaint);
        tap(R.id.llToolPaint);
        tap(R.id.llToolPaint);
        View first = layers.getChildAt(0);
        View last = layers.getChildAt(2);
        tap(R.id.llToolLayers);
        DragSortListView list = (DragSortListView) editor.findViewById(R.id.dragSortListView);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llLayers).getVisibility());

        // List position 0 matches layer child 0: selecting it enables that view, while the last
        // layer stays disabled.
        list.performItemClick(null, 0, 0);
        assertTrue(first.isEnabled());
        assertFalse(last.isEnabled());

        // The drop listener is private in DragSortListView; calling it stands in for dragging from
        // position 0 to position 2.
        DragSortListView.DropListener drop = ReflectionHelpers.getField(list, "mDropListener");
        drop.drop(0, 2);
        // A drop moves both the view in rlLayer and its LayerModel in the list, so the two stay at
        // the same index.
        assertSame(first, layers.getChildAt(2));
        assertSame(first, ((LayerModel) list.getItemAtPosition(2)).view);

        // Lets the list lay out its rows after the drop before a row's delete button is clicked.
        TestSupport.idle();
        list.getChildAt(2).findViewById(R.id.ivDelete).performClick();
        TestSupport.idle();
        assertEquals(2, layers.getChildCount());
        assertEquals(2, list.getCount());
        // After the row at 2 is deleted, the layer at 1 becomes the selected one and is enabled.
        assertTrue(((LayerModel) list.getItemAtPosition(1)).selected);
        assertTrue(layers.getChildAt(1).isEnabled());
    }

    @Test
    public void brightnessSliderBrightensPhotoAndUndoRestoresIt() throws Exception {
        start(PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        tap(R.id.llToolPhoto);
        pickPhoto(0xFF404040);
        ImageView photo = (ImageView) layers.getChildAt(0);
        tap(R.id.llToolEffect);
        SeekBar brightness = (SeekBar) editor.findViewById(R.id.brightness_value);
        // The slider's zero point is 100, so a progress of 140 shows as 40 on the label; the grey
        // photo gets lighter by the same amount in each channel.
        brightness.setProgress(140);
        assertEquals("Brightness: 40", ((TextView) editor.findViewById(R.id.brightness_label)).getText().toString());
        int lighter = pixel(photo);
        assertEquals(0x40 + 102, Color.red(lighter), 1);
        assertEquals(Color.red(lighter), Color.blue(lighter));

        // Undo restores the original pixels and moves the slider back to 100.
        tap(R.id.llUndo);
        assertEquals(0xFF404040, pixel(photo));
        assertEquals(100, brightness.getProgress());
        assertEquals("Brightness: 0", ((TextView) editor.findViewById(R.id.brightness_label)).getText().toString());
    }

    @Test
    public void gammaAndColourDepthGiveExactLevels() {
        Bitmap source = Bitmap.createBitmap(new int[]{Color.rgb(64, 192, 128)}, 1, 1, Bitmap.Config.ARGB_8888);
        float[] one = {1, 1, 1};
        // Only the gamma array and the last argument differ between the two calls. The gamma
        // results match 255 * (v / 255)^(1 / g): red 64 with g = 2 gives about 127.8, so 128;
        // green 192 with g = 0.5 gives about 144.6, so 145.
        int gamma = ImageHelper.applyEffects(source, 0, 1, 0, 1, new float[]{2, 0.5f, 1}, one, 0, 1, 1, 8).getPixel(0, 0);
        assertEquals(Color.rgb(128, 145, 128), gamma);
        // With a last argument of 2, each channel lands on the nearest multiple of 85: 64 goes to
        // 85, 192 to 170, and 128 to 170.
        int depth = ImageHelper.applyEffects(source, 0, 1, 0, 1, one, one, 0, 1, 1, 2).getPixel(0, 0);
        assertEquals(Color.rgb(85, 170, 170), depth);
    }

    @Test
    public void saveWritesPictureAndTellsMainActivityToShowGallery() {
        // Started before the editor so that the save has a MainActivity to reach; afterwards its
        // gallery list must exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        start(PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        tap(R.id.llSave);

        File saved = new File((String) ReflectionHelpers.getField(editor, "outputURL"));
        assertEquals(FileManagerHelper.getPhotoFramePath(), saved.getParentFile());
        // The name must be exactly fourteen digits followed by .jpg, and the file must not be
        // empty.
        assertTrue(saved.getName().matches("\\d{14}\\.jpg"));
        assertTrue(saved.length() > 0);
        assertNotNull(main.findViewById(R.id.listbuddies));
        assertTrue(dialog().isShowing());
        // The latest dialog shows the saved picture in ivPhoto.
        assertNotNull(dialog().findViewById(R.id.ivPhoto));
    }

    @Test
    public void backAsksAndYesCloses() {
        start(PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        editor.onBackPressed();
        assertTrue(dialog().isShowing());
        // Back only asks; the editor finishes after the positive button and a looper idle.
        assertFalse(editor.isFinishing());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(editor.isFinishing());
    }
}
