/*
 * Drives the sticker chooser through Robolectric, using one activity instance for the whole test.
 * It checks the first load, walks the five category tabs, pulls up to append and down to reload,
 * and then taps a sticker. items() reads the grid's adapter back so it can be compared with
 * StickerApi's lists. The selectedSticker field of the DataSingletonHelper singleton is set before
 * the run and read after it to see what the chooser writes. Each step relies on the state the step
 * before it leaves behind.
 */
package nhg.photoframegird.frames.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.photo.grid.photogrid.R;

import java.util.ArrayList;

import nhg.photoframegird.frames.api.StickerApi;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sticker chooser: categories, pulling down and up, and the tapped sticker. */
@RunWith(RobolectricTestRunner.class)
public class SelectionStickersActivityTest {

    @Test
    public void categoriesSwitchPullsReloadAndAppendAndATapPicksTheSticker() throws Exception {
        // Set to a non-null value so the null check after setup shows that the chooser clears the
        // earlier pick when it starts.
        DataSingletonHelper.getInstance().selectedSticker = "old";
        SelectionStickersActivity activity = Robolectric.buildActivity(SelectionStickersActivity.class).setup().get();
        PullToRefreshGridView ptr = (PullToRefreshGridView) activity.findViewById(R.id.pull_refresh_grid);
        GridView grid = ptr.getRefreshableView();
        // Both pulls are open to a person.
        assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
        assertEquals(null, DataSingletonHelper.getInstance().selectedSticker);
        assertEquals(StickerApi.getGetAllEmotions(), items(grid));

        LinearLayout[] tabs = {activity.llStickerEmotions, activity.llStickerChristmas, activity.llStickerHalloween,
                activity.llStickerTextBalloon, activity.llStickerFaceChat};
        Object[] lists = {StickerApi.getGetAllEmotions(), StickerApi.getGetAllChristmas(), StickerApi.getGetAllHalloween(),
                StickerApi.getGetAllTextBalloon(), StickerApi.getGetAllFaceChat()};
        int selected = activity.getResources().getColor(R.color.tool_selected);
        // The tabs are walked backwards, so the first click already moves away from Emotions, the
        // list shown at start, and the last click returns to it, which leaves Emotions in place
        // for the pull checks.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tabs[i].performClick();
            // Runs the work posted to the main looper so that the new adapter contents exist
            // before the comparison.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(lists[i], items(grid));
            for (int t = 0; t < tabs.length; t++) {
                // Only the clicked tab keeps the selected colour and every other tab reads 0, so
                // each click must reset the tab before it; on i = 2 the Halloween tab holds the
                // selected colour and the other four hold 0.
                assertEquals(t == i ? selected : 0, ((ColorDrawable) tabs[t].getBackground()).getColor());
            }
        }

        // The expected adapter contents after one pull up: the emotions list followed by the same
        // list again.
        ArrayList<String> twice = StickerApi.getGetAllEmotions();
        twice.addAll(StickerApi.getGetAllEmotions());
        // AsyncTask work goes to a paused executor so the test chooses when it runs; runAll does
        // it on this thread without running the looper, which is why the shown list is still
        // unchanged just after.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        activity.onPullUpToRefresh(ptr);
        background.runAll();
        // The background work leaves the shown list alone; it grows on the UI thread.
        assertEquals(StickerApi.getGetAllEmotions(), items(grid));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(twice, items(grid));

        // A pull down drops the appended items and shows only the first list again, with no looper
        // idle needed.
        activity.onPullDownToRefresh(ptr);
        assertEquals(StickerApi.getGetAllEmotions(), items(grid));

        // Tapping position 2 stores that sticker in the singleton and finishes the chooser.
        grid.performItemClick(null, 2, 2);
        assertEquals(StickerApi.getGetAllEmotions().get(2), DataSingletonHelper.getInstance().selectedSticker);
        assertTrue(activity.isFinishing());
    }

    /**
     * Copies the adapter's items into a list so that ArrayList.equals can compare them element by
     * element with StickerApi's lists.
     */
    private static ArrayList<Object> items(GridView grid) {
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            items.add(grid.getAdapter().getItem(i));
        }
        return items;
    }
}
