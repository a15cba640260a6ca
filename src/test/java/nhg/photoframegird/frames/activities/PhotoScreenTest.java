/*
 * Robolectric tests of the photo screens, with WallpaperManager replaced by WallpaperShadow. The
 * detail tests pass a file to DetailActivity through DataSingletonHelper and read the outcome from
 * the latest toast and the stored wallpaper. The grid test follows a cell tap through
 * SelectionPhotoActivity and a delivered gallery result back into the cell's TeldaNiaImageView,
 * then drives that view with raw touch events.
 */
package nhg.photoframegird.frames.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.photo.grid.photogrid.R;

import java.io.File;
import java.io.FileOutputStream;

import nhg.photoframegird.frames.TestSupport;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;
import nhg.photoframegird.frames.helpers.FileManagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import teldania.image.processing.TeldaNiaImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail screen, GirdActivity and the photo chooser it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoScreenTest.WallpaperShadow.class)
public class PhotoScreenTest {

    private static String wallpaperToast(File file) throws InterruptedException {
        // Set before the activity is built so the screen finds the file when it starts.
        DataSingletonHelper.getInstance().selectedFile = file;
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        activity.findViewById(R.id.llSetWallpaper).performClick();
        // Waits for any toast at all, not for a given text, so a toast left from an earlier call
        // would end the wait at once.
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Robolectric's own wallpaper shadow needs a class SDK 35 lacks; this one keeps the bitmap. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Last bitmap passed to setBitmap; it is static so the test can read it without the shadow
         * instance.
         */
        static Bitmap wallpaper;

        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            // Every getInstance call returns a new manager whose setBitmap goes to this shadow.
            return Shadow.newInstanceOf(WallpaperManager.class);
        }

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }

    @Test
    public void detailSharesThePictureAndSetsItAsWallpaper() throws Exception {
        File file = new File(FileManagerHelper.getPhotoFramePath(), "saved.png");
        Uri uri = TestSupport.image(file, 30, 40, Color.GREEN);
        assertEquals("Wallpaper has been set successfully!", wallpaperToast(file));
        // The stored wallpaper has the file's colour, so the decoded picture itself was set.
        assertEquals(Color.GREEN, WallpaperShadow.wallpaper.getPixel(0, 0));

        // A second detail screen reuses the selectedFile that wallpaperToast left set.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        activity.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is the same file: Uri that TestSupport.image returned.
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperOfMissingOrUndecodablePictureFails() throws Exception {
        assertEquals("Oops, something wrong!",
                wallpaperToast(new File(FileManagerHelper.getPhotoFramePath(), "gone.png")));

        File notes = new File(FileManagerHelper.getPhotoFramePath(), "notes.png");
        notes.getParentFile().mkdirs();
        // Bytes that are not an image under a .png name, so only decoding can fail.
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        // Reset so the first call's failure toast cannot satisfy the second call's wait.
        ShadowToast.reset();
        assertEquals("Oops, something wrong!", wallpaperToast(notes));
    }

    private static void touch(View view, long time, int action, float x) {
        // downTime and eventTime are both set to time; y stays at 20 for every event.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, 20, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void girdCellTapPicksPhotoFromGallery() throws Exception {
        // Cleared so a pick left by an earlier test cannot reach the grid.
        DataSingletonHelper.getInstance().selectedUri = null;
        ActivityController<GirdActivity> controller = Robolectric.buildActivity(GirdActivity.class).setup();
        GirdActivity grid = controller.get();
        grid.gv.itemViews.get(1).performClick();
        Intent pick = shadowOf(grid).getNextStartedActivity();
        assertEquals(SelectionPhotoActivity.class.getName(), pick.getComponent().getClassName());

        SelectionPhotoActivity selection = Robolectric.buildActivity(SelectionPhotoActivity.class, pick).setup().get();
        selection.findViewById(R.id.btGallery).performClick();
        Intent gallery = shadowOf(selection).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri photo = TestSupport.image(new File(selection.getCacheDir(), "pick.png"), 80, 80, Color.MAGENTA);
        // Delivers a RESULT_OK gallery result whose data is the magenta file.
        shadowOf(selection).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(selection.isFinishing());

        // A pause and resume is where the test expects the grid to take the chosen Uri into the
        // cell.
        controller.pause().resume();
        final TeldaNiaImageView cnv = grid.gv.itemViews.get(1).cnv;
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return cnv.getDrawable() != null;
            }
        });
        assertEquals(View.VISIBLE, cnv.getVisibility());
        assertEquals(Color.MAGENTA, ((BitmapDrawable) cnv.getDrawable()).getBitmap().getPixel(0, 0));
        // The shared Uri is expected to be consumed and set back to null once the cell has it.
        assertNull(DataSingletonHelper.getInstance().selectedUri);

        // One finger moves the photo; a double tap picks again.
        TestSupport.idle();
        // Drops earlier recorded starts so the checks below see only starts caused by the touches.
        shadowOf(grid).clearNextStartedActivities();
        float[] before = new float[9];
        cnv.getImageMatrix().getValues(before);
        long t = SystemClock.uptimeMillis();
        touch(cnv, t, MotionEvent.ACTION_DOWN, 10);
        touch(cnv, t + 20, MotionEvent.ACTION_MOVE, 40);
        touch(cnv, t + 40, MotionEvent.ACTION_UP, 40);
        float[] after = new float[9];
        cnv.getImageMatrix().getValues(after);
        // The drag from x 10 to x 40 moves the matrix translation by 30, and no y change is sent.
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);

        touch(cnv, t + 100, MotionEvent.ACTION_DOWN, 40);
        touch(cnv, t + 120, MotionEvent.ACTION_UP, 40);
        // The drag moved past the touch slop, so it was no tap; the down and up at t+100 make one
        // tap, which on its own starts nothing.
        assertNull(shadowOf(grid).getNextStartedActivity());
        // A second down 80 ms after that tap falls within the double-tap timeout, so onDoubleTap
        // fires and the picker is expected to open.
        touch(cnv, t + 200, MotionEvent.ACTION_DOWN, 40);
        assertEquals(SelectionPhotoActivity.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledGalleryPicksNothing() {
        // An earlier Uri is set first so the test can see the cancel clear it.
        DataSingletonHelper.getInstance().selectedUri = Uri.parse("file:///earlier.png");
        SelectionPhotoActivity selection = Robolectric.buildActivity(SelectionPhotoActivity.class).setup().get();
        selection.findViewById(R.id.btGallery).performClick();
        Intent gallery = shadowOf(selection).getNextStartedActivityForResult().intent;
        shadowOf(selection).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertTrue(selection.isFinishing());
        assertNull(DataSingletonHelper.getInstance().selectedUri);
    }
}
