/*
 * Robolectric tests of MainActivity. The home buttons start the editor with the matching extra,
 * and the gallery lists saved PNGs in two columns and opens the detail screen. An empty gallery
 * offers the editor, back shows an exit dialog, and the gift icon shows a dialog. start keeps the
 * controller in a field so a test can later drive the activity through destroy.
 */
package nhg.photoframegird.frames.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.jpardogo.listbuddies.lib.views.ListBuddiesLayout;
import com.photo.grid.photogrid.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import nhg.photoframegird.frames.TestSupport;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;
import nhg.photoframegird.frames.helpers.FileManagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its home section, gallery and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestSupport.idle();
        return activity;
    }

    private MainActivity openGallery() {
        MainActivity activity = start();
        activity.findViewById(R.id.btGallery).performClick();
        TestSupport.idle();
        return activity;
    }

    private static void assertOpensEditor(MainActivity activity, String extra) {
        // Takes the next recorded start off the queue, so consecutive calls check consecutive
        // clicks.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoFrameActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(extra, false));
    }

    @Test
    public void homeOpensFrameEditorGridEditorAndGallery() {
        MainActivity activity = start();
        activity.findViewById(R.id.btFrame).performClick();
        assertOpensEditor(activity, PhotoFrameInitActivity.EXTRA_FROM_FRAME);
        activity.findViewById(R.id.btGrid).performClick();
        assertOpensEditor(activity, PhotoFrameInitActivity.EXTRA_FROM_GRID);

        activity.findViewById(R.id.btGallery).performClick();
        TestSupport.idle();
        // The gallery replaces the home section in place: its list appears and the frame button is
        // gone.
        assertNotNull(activity.findViewById(R.id.listbuddies));
        assertNull(activity.findViewById(R.id.btFrame));
    }

    @Test
    public void galleryShowsSavedPicturesInTwoColumnsAndOpensOne() throws Exception {
        File dir = FileManagerHelper.getPhotoFramePath();
        File red = new File(dir, "red.png");
        File blue = new File(dir, "blue.png");
        // Two 40 by 60 PNGs go into the photo frame folder, which the gallery is expected to list.
        TestSupport.image(red, 40, 60, Color.RED);
        TestSupport.image(blue, 40, 60, Color.BLUE);

        MainActivity activity = openGallery();
        ListBuddiesLayout buddies = (ListBuddiesLayout) activity.findViewById(R.id.listbuddies);
        ListView left = (ListView) buddies.getChildAt(0);
        ListView right = (ListView) buddies.getChildAt(1);
        assertEquals(1, left.getAdapter().getCount());
        assertEquals(1, right.getAdapter().getCount());
        // Compared as sets because the test fixes only one file per column, not which file goes to
        // which column.
        assertEquals(new HashSet<Object>(Arrays.asList(red, blue)), new HashSet<Object>(
                Arrays.asList(left.getAdapter().getItem(0), right.getAdapter().getItem(0))));

        shadowOf(right).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked file is expected to reach the shared DataSingletonHelper instance's
        // selectedFile.
        assertEquals(right.getAdapter().getItem(0), DataSingletonHelper.getInstance().selectedFile);
    }

    @Test
    public void emptyGalleryNoticeOpensFrameEditor() {
        MainActivity activity = openGallery();
        TextView notice = (TextView) activity.findViewById(R.id.sb__text);
        // With no saved pictures, the notice is expected to show the no-photo string, and its
        // action to open the frame editor.
        assertEquals(activity.getString(R.string.notification_no_photo), notice.getText().toString());

        activity.findViewById(R.id.sb__action).performClick();
        assertOpensEditor(activity, PhotoFrameInitActivity.EXTRA_FROM_FRAME);
    }

    @Test
    public void backShowsExitDialogWhereCancelStaysAndExitCloses() {
        MainActivity activity = start();
        activity.onBackPressed();
        // The dialog that back opened is expected to be an AlertDialog holding the suggestions
        // pager.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.view_pager));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog: the activity keeps running, and a second back shows it
        // again.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(activity.isFinishing());

        // The editor's "show the gallery" broadcast reaches it until it is destroyed.
        Intent showGallery = new Intent(MainActivity.class.getName());
        // The broadcast action is the activity's class name; a receiver must be registered for it
        // until destroy and be gone afterwards.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(showGallery));
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(showGallery));
    }

    @Test
    public void giftBoxShowsAd() {
        MainActivity activity = openGallery();
        // No dialog exists before the tap, so the dialog read after it is the one the gift icon
        // opened.
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.ivGift).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }
}
