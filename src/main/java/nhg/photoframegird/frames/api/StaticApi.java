package nhg.photoframegird.frames.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.util.ArrayList;

public class StaticApi {
    /**
     * Total count of numbered local frames; indexes run from 0 to this value minus one, and pages
     * are cut off here.
     */
    public static int STATIC_FRAMES_MAX_SIZE = 5;
    public static int STATIC_FRAMES_PAGE_SIZE = 2;

    /**
     * Pages start at 1, and STATIC_FRAMES_PAGE_SIZE is the number of items per page. With 5 frames
     * and 2 per page, page 1 gives 0–1, page 2 gives 2–3, and page 3 gives only free/4.png.
     */
    public static ArrayList<String> getLocalFrames(int page) {
        ArrayList<String> result = new ArrayList<>();

        int start = STATIC_FRAMES_PAGE_SIZE * (page - 1);
        int end = STATIC_FRAMES_PAGE_SIZE * (page) - 1;


        // A page beginning at or past the total, such as page 4 with the defaults (start 6),
        // returns an empty list rather than failing.
        if (start < STATIC_FRAMES_MAX_SIZE) {
            // Clamping end keeps the last, partial page from naming files past the final index.
            if (end >= STATIC_FRAMES_MAX_SIZE) {
                end = STATIC_FRAMES_MAX_SIZE - 1;
            }

            for (int i = start; i <= end; i++) {
                result.add("free/" + i + ".png");
            }
        }

        return result;
    }

    public static ArrayList<String> getOverlayPhotos(Context context) {
        ArrayList<String> result = new ArrayList<>();
        Resources res = context.getResources();
        AssetManager am = res.getAssets();

        String fileList[] = null;
        try {
            // list() gives entry names relative to "overlays", so the folder path is added back to
            // form a full asset URI.
            fileList = am.list("overlays");

            if (null != fileList) {
                for (int i = 0; i < fileList.length; i++) {
                    result.add("file:///android_asset/overlays/" + fileList[i]);
                }
            }
        } catch (IOException e) {
            // If listing throws, the error is only logged and the list comes back empty.
            e.printStackTrace();
        }

        return result;
    }

    public static ArrayList<String> getFramePhotos(Context context) {
        ArrayList<String> result = new ArrayList<>();
        Resources res = context.getResources();
        AssetManager am = res.getAssets();

        String fileList[] = null;
        try {
            fileList = am.list("frames");

            if (null != fileList) {
                for (int i = 0; i < fileList.length; i++) {
                    result.add("file:///android_asset/frames/" + fileList[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static ArrayList<String> getNicePhotos(Context context) {
        ArrayList<String> result = new ArrayList<>();
        Resources res = context.getResources();
        AssetManager am = res.getAssets();

        String fileList[] = null;
        try {
            fileList = am.list("photos");

            if (null != fileList) {
                for (int i = 0; i < fileList.length; i++) {
                    result.add("file:///android_asset/photos/" + fileList[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static ArrayList<String> getListFont(Context context) {
        ArrayList<String> result = new ArrayList<>();

        Resources res = context.getResources();
        AssetManager am = res.getAssets();

        String fileList[] = null;
        try {
            fileList = am.list("fonts");

            if (null != fileList) {
                for (int i = 0; i < fileList.length; i++) {

                    // Names are kept without a folder or URI prefix because
                    // Typeface.createFromAsset takes an asset path, not a URI.
                    result.add(fileList[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
