/*
 * Static helpers that move Robolectric's main looper clock forward, either by a fixed amount or
 * until a condition holds, plus a writer for solid test PNGs.
 */
package nhg.photoframegird.frames;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** What several tests need: letting the main looper run, waiting for background work, and a photo on disk. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper in 50 ms steps for about a second, so Picasso and posted work finish. */
    public static void idle() {
        // Twenty steps of 50 ms make 1000 ms of looper time, and the tasks due in each step run.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** What a test waits for. */
    public interface Condition {
        boolean met();
    }

    /**
     * Background work (Picasso, AsyncTask) runs on real threads and posts its result on
     * Robolectric's clock: sleep a little and move the clock, until the condition holds or about
     * ten seconds pass.
     */
    public static void await(Condition condition) throws InterruptedException {
        // Up to 1000 rounds, each 10 ms of real sleep plus 50 ms of looper time: about 10 s of
        // waiting and 50 s of clock.
        for (int i = 0; i < 1000 && !condition.met(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Checked once more, so a condition met on the last round passes and one never met fails
        // the test.
        assertTrue(condition.met());
    }

    /** Writes a solid PNG of that size and colour to the file and returns its file: Uri. */
    public static Uri image(File file, int width, int height, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect and the pixels read back
            // unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
