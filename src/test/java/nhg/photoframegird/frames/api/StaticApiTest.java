/*
 * Checks StaticApi and StickerApi under Robolectric, which reads the test assets. Lists built from
 * asset folders are sorted before they are compared. Local frames are fetched page by page, and
 * each sticker category is checked by its size and its first and last addresses. The tests share
 * no state.
 */
package nhg.photoframegird.frames.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The asset lists, the local frame pages and the sticker addresses. */
@RunWith(RobolectricTestRunner.class)
public class StaticApiTest {

    /** The sorted list, so the test does not lean on the order the asset folder lists. */
    private static ArrayList<String> sorted(ArrayList<String> list) {
        // Sorts in place and returns the same list, so the list the caller passed in is changed
        // too.
        Collections.sort(list);
        return list;
    }

    private static List<String> three(String name) {
        String asset = "file:///android_asset/" + name;
        return Arrays.asList(asset + "_1.png", asset + "_2.png", asset + "_3.png");
    }

    @Test
    public void assetListsAreAddressesOfWhatTheAssetsHoldAndFontsBareNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(three("frames/frame"), sorted(StaticApi.getFramePhotos(context)));
        assertEquals(three("overlays/overlay"), sorted(StaticApi.getOverlayPhotos(context)));
        assertEquals(three("photos/photo"), sorted(StaticApi.getNicePhotos(context)));
        // Fonts come back as bare file names, unlike the other lists, which carry the asset
        // address.
        assertEquals(Arrays.asList("DejaVuSansMono.ttf", "DejaVuSerif.ttf"), sorted(StaticApi.getListFont(context)));
    }

    @Test
    public void localFramesComeInPagesWithAShortLastPageAndNothingPastTheEnd() {
        // Pages start at 1 and hold two names each, so five files give a page 3 with only
        // free/4.png and an empty page 4 rather than an error.
        assertEquals(Arrays.asList("free/0.png", "free/1.png"), StaticApi.getLocalFrames(1));
        assertEquals(Arrays.asList("free/2.png", "free/3.png"), StaticApi.getLocalFrames(2));
        assertEquals(Arrays.asList("free/4.png"), StaticApi.getLocalFrames(3));
        assertTrue(StaticApi.getLocalFrames(4).isEmpty());
    }

    @Test
    public void eachStickerCategoryHasItsAddressesAndCount() {
        String base = StickerApi.URL_STICKER;
        Object[][] categories = {
                {StickerApi.getGetAllEmotions(), "Emotions/0(", ").png", 148},
                {StickerApi.getGetAllChristmas(), "Christmas/0(", ").png", 54},
                {StickerApi.getGetAllHalloween(), "Halloween/0(", ").png", 40},
                {StickerApi.getGetAllTextBalloon(), "TextBalloon/0(", ").png", 35},
                {StickerApi.getGetAllFaceChat(), "FaceChat/0(", ").gif", 57}};
        for (Object[] c : categories) {
            ArrayList<?> list = (ArrayList<?>) c[0];
            int count = (Integer) c[3];
            assertEquals(count, list.size());
            // Entries are built as base + prefix + index + extension and numbered from 0, so the
            // last one has index count - 1; for Emotions that is index 147.
            assertEquals(base + c[1] + 0 + c[2], list.get(0));
            assertEquals(base + c[1] + (count - 1) + c[2], list.get(count - 1));
        }
    }
}
