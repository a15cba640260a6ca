/*
 * Builds GridView layouts directly inside a plain Activity and checks their cell counts, weighted
 * sizes and border changes. The constructor takes a photo count, a type, a border size and a
 * colour, as the tests use them. A count of -1 selects the nice layouts. setBorderSize and
 * setBorderColor then restyle every cell after construction.
 */
package nhg.photoframegird.frames.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GridViewTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Every grid the two choosers show builds with one cell a photo; unknown ones get one cell. */
    @Test
    public void everyShownGridHasItsCells() {
        // types[n - 1] is the number of layouts for n photos; for example, 6 layouts for three
        // photos, each of which must build exactly three cells.
        int[] types = {1, 4, 6, 7, 12};
        for (int n = 1; n <= 5; n++) {
            for (int t = 0; t < types[n - 1]; t++) {
                assertEquals(n + "/" + t, n, new GridView(activity, n, t, 1, Color.BLUE).itemViews.size());
            }
        }
        // Cell counts for nice types 0 to 9. Each nice grid has no background and a positive left
        // margin on its first cell, so the photo behind it shows around the cells.
        int[] nice = {1, 2, 2, 3, 4, 2, 3, 3, 3, 4};
        for (int t = 0; t < nice.length; t++) {
            GridView grid = new GridView(activity, -1, t, 1, Color.BLUE);
            assertEquals("nice " + t, nice[t], grid.itemViews.size());
            // The background photo shows around the cells.
            assertNull(grid.view.getBackground());
            assertTrue(grid.itemViews.get(0).layoutParams.leftMargin > 0);
        }
        // A count of 9 has no layouts of its own and falls back to a single cell.
        assertEquals(1, new GridView(activity, 9, 0, 1, Color.BLUE).itemViews.size());
    }

    /** Weights split the frame: type 2 of two photos is a 1:2 row. */
    @Test
    public void weightsSplitTheFrame() {
        GridView grid = new GridView(activity, 2, 2, 0, Color.BLUE);
        grid.view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        // Weights of 1 and 2 over 300 px give 100 and 200, and with a border of 0 each cell keeps
        // the full height of 120.
        assertEquals(100, grid.itemViews.get(0).getMeasuredWidth());
        assertEquals(200, grid.itemViews.get(1).getMeasuredWidth());
        assertEquals(120, grid.itemViews.get(1).getMeasuredHeight());
    }

    /** The grid tool's width and colour reach every cell's border. */
    @Test
    public void borderSizeAndColorChangeEveryCell() {
        GridView grid = new GridView(activity, 3, 2, 5, Color.RED);
        grid.setBorderSize(9);
        grid.setBorderColor(Color.GREEN);
        for (ItemView cell : grid.itemViews) {
            // The border size becomes every cell's padding, and both setters override the 5 and
            // RED given at construction.
            assertEquals(9, cell.getPaddingLeft());
            assertEquals(9, cell.getPaddingBottom());
            assertEquals(Color.GREEN, ((ColorDrawable) cell.getBackground()).getColor());
        }
    }
}
