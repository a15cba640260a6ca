/*
 * Launches MainActivity with a launcher intent against the started ContentServer and renders the
 * whole window into target/screenshots/main.png. It prints the visible texts, then checks the
 * title, a studio name among the texts and the first fragment. Last, it touches the bottom section
 * and expects a store search for the publisher. An activity that accepts market: intents is
 * registered first, so those intents have something to resolve to.
 */
package nhg.photoframegird.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import nhg.photoframegird.frames.activities.MainActivity;
import nhg.photoframegird.frames.fragments.MainFragment;

import example.content.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** The app's start (README): MainActivity as the launcher opens it, its first screen saved as a PNG. */
@RunWith(RobolectricTestRunner.class)
// The sandbox of ContentHostTest, whose app classes read content.host after the server set it.
@Config(instrumentedPackages = "example.content")
public class StartAppTest {

    @BeforeClass
    public static void startContentHost() throws Exception {
        System.out.println("Content host: " + ContentServer.start());
    }

    @Test
    public void launcherOpensTheDrawerScreen() throws Exception {
        // A store app that takes market: links, as on a usual phone.
        ComponentName store = new ComponentName("example.store", "example.store.StoreActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers the component; the filter added below makes it match ACTION_VIEW intents on
        // the market scheme in the default category.
        packages.addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packages.addIntentFilterForActivity(store, market);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Lets posted work and image loads finish before the window is drawn.
        TestSupport.idle();

        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out the decor at exactly the display size gives the drawing the
        // size of the full screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory and made absolute for the printed line;
        // mkdirs creates the folder when it is missing.
        File png = new File("target/screenshots/main.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        // Texts are gathered depth first in view-tree order and printed for the run log.
        collectTexts(decor, texts);
        System.out.println("Screenshot: " + png);
        System.out.println("Texts: " + texts);

        assertEquals("PHOTO GRID", activity.getUserName().getText().toString());
        assertTrue(texts.contains("SAMPLE STUDIO"));
        assertTrue(activity.getFragmentManager().getFragments().get(0) instanceof MainFragment);

        // The bottom section opens the publisher's store page.
        View bottom = findText(decor, "© SAMPLE STUDIO");
        // findText returns the parent of the matching TextView, or null, which fails here. The
        // test expects a lone ACTION_UP at that view's origin to start the store intent.
        bottom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("market://search?q=pub:Sample+Studio",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only non-empty texts are kept, and a group's own text is checked before its children are
        // walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // The parent is returned rather than the TextView, so the touch goes to the section
            // that holds the text.
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
