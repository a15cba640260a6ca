/*
 * Robolectric tests of the app's network content, run against ContentServer. The server is started
 * once before the class's tests, and the content.host property is cleared after them. One test
 * follows a sticker from the chooser grid into an editor layer by comparing centre pixels with one
 * expected colour. The others open the exit dialog and check its suggestion pages, the store and
 * link intents their taps start, and an empty feed.
 */
package nhg.photoframegird.frames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.photo.grid.photogrid.R;

import example.content.ContentServer;

import java.io.File;
import java.nio.file.Files;

import nhg.photoframegird.frames.activities.PhotoFrameActivity;
import nhg.photoframegird.frames.activities.PhotoFrameInitActivity;
import nhg.photoframegird.frames.activities.SelectionStickersActivity;
import nhg.photoframegird.frames.api.StickerApi;
import nhg.photoframegird.frames.dialogs.ExitAppDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stickers and suggested apps from the content-host stand-in (stubs/content). */
@RunWith(RobolectricTestRunner.class)
// Test classes of one config share their loaded classes; this key gives this class its own, so
// ApiConstant reads content.host only after the server has set it.
@Config(instrumentedPackages = "example.content")
public class ContentHostTest {

    /**
     * Centre colour the served sticker pictures are expected to show, both in the chooser cells
     * and on the placed layer.
     */
    private static final int EMOTIONS = 0xFFFFC107;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @AfterClass
    public static void clearSetting() {
        // Cleared because system properties belong to the whole JVM, so classes that run later
        // would otherwise see this host.
        System.clearProperty("content.host");
    }

    /** The centre pixel of the picture a cell or layer shows, 0 while none. */
    private static int colour(View view) {
        // Returns 0 for a missing child or an empty view, so a wait condition stays false until
        // the picture is shown; a drawable that is not a BitmapDrawable fails the cast.
        if (view == null || ((ImageView) view).getDrawable() == null) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void chooserThumbnailsLoadAndTappedStickerBecomesLayerShowingIt() throws Exception {
        // The sticker URL constant must begin with the host the server set, so the app's requests
        // reach that server.
        assertTrue(StickerApi.URL_STICKER.startsWith(System.getProperty("content.host")));
        Intent intent = new Intent().putExtra(PhotoFrameInitActivity.EXTRA_FROM_FRAME, true);
        ActivityController<PhotoFrameActivity> editor =
                Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup();
        TestSupport.idle();
        editor.get().findViewById(R.id.llToolSticker).performClick();
        // Robolectric only records the activity the click started, so the chooser is built from
        // that recorded intent.
        SelectionStickersActivity chooser = Robolectric.buildActivity(SelectionStickersActivity.class,
                shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        final GridView grid = ((PullToRefreshGridView) chooser.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        // Waits on the second cell only; the first cell is checked once the second has loaded.
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return colour(grid.getChildAt(1)) == EMOTIONS;
            }
        });
        assertEquals(EMOTIONS, colour(grid.getChildAt(0)));
        assertEquals(EMOTIONS, colour(grid.getChildAt(1)));

        // Clicks the item at position 1 with id 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(chooser.isFinishing());
        // The chooser finishing is expected to hand the sticker to the editor, and a pause and
        // resume is where the test expects it to appear as a layer.
        editor.pause().resume();
        final View layer = ((ViewGroup) editor.get().findViewById(R.id.rlLayer)).getChildAt(0);
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return colour(layer) == EMOTIONS;
            }
        });
        assertEquals("STICKER", layer.getTag());
        assertEquals(EMOTIONS, colour(layer));
    }

    /** Shows the exit dialog on a new screen and waits for its feed. */
    private static ViewPager exitPager(Activity activity) throws Exception {
        ExitAppDialog exit = new ExitAppDialog(activity);
        exit.show();
        // The pager gets its adapter only once the feed has loaded, and the wait watches for that.
        final ViewPager pager = (ViewPager) exit.dialog.findViewById(R.id.view_pager);
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return pager.getAdapter() != null;
            }
        });
        // Idling after the adapter arrives lets the pager create its page views, which page
        // searches.
        TestSupport.idle();
        return pager;
    }

    private static View page(ViewPager pager, String appName, int id) {
        // Only pages the pager has already created as children are searched; a name that is not
        // found fails with that name as the message.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (appName.equals(((TextView) page.findViewById(R.id.tvAppName)).getText().toString())) {
                return page.findViewById(id);
            }
        }
        throw new AssertionError(appName);
    }

    @Test
    public void exitDialogPagesBothSuggestionsWhoseTapsOpenStorePageAndLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = exitPager(activity);
        // The served feed is expected to hold exactly two suggestions.
        assertEquals(2, pager.getAdapter().getCount());

        page(pager, "Collage Studio", R.id.btInstall).performClick();
        // Each getNextStartedActivity call takes one intent off the queue, so each assertion sees
        // the click just made.
        assertEquals("market://details?id=com.example.collage",
                shadowOf(activity).getNextStartedActivity().getDataString());
        page(pager, "Collage Studio", R.id.tvPubName).performClick();
        assertEquals("market://search?q=pub:Example%20Apps",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // No package name: the link opens.
        page(pager, "Photo Tips", R.id.btInstall).performClick();
        assertEquals("https://example.com/photo-tips",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedWithoutAdsLeavesPagerEmpty() throws Exception {
        File served = ContentServer.folder;
        // Points the server at a temporary root whose Ads/api.json holds only an empty JSON
        // object.
        Files.write(new File(tmp.newFolder("Ads"), "api.json").toPath(), "{}".getBytes("UTF-8"));
        ContentServer.folder = tmp.getRoot();
        try {
            ViewPager pager = exitPager(Robolectric.buildActivity(Activity.class).setup().get());
            assertEquals(0, pager.getAdapter().getCount());
        } finally {
            // Restored in finally because the folder is static and shared with the other tests of
            // the class.
            ContentServer.folder = served;
        }
    }
}
