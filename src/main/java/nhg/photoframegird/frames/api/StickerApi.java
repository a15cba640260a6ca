/*
 * Builds fixed-length lists of remote sticker URLs under the content host, one method per
 * category, each with a hard-coded count of images numbered from 0. The lists are plain strings;
 * nothing is fetched or checked here.
 */
package nhg.photoframegird.frames.api;

import java.util.ArrayList;

public class StickerApi {

    /**
     * Fixed when this class loads, from the host ApiConstant read at its own load.
     */
    public static final String URL_STICKER =
            ApiConstant.CONTENT_HOST + "Photos/GetStickers/";

    public static ArrayList<String> getGetAllChristmas() {
        ArrayList<String> result = new ArrayList<>();

        String url = URL_STICKER + "Christmas/";
        // The "***" marker is swapped for each index, so i = 7 gives ".../Christmas/0(7).png"; the
        // leading 0 and the brackets are part of every file name.
        url += "0(***).png";

        for (int i = 0; i < 54; i++) {
            String item = url.replace("***", "" + i);
            result.add(item);
        }

        return result;
    }

    public static ArrayList<String> getGetAllEmotions() {
        ArrayList<String> result = new ArrayList<>();

        String url = URL_STICKER + "Emotions/";
        url += "0(***).png";

        for (int i = 0; i < 148; i++) {
            String item = url.replace("***", "" + i);
            result.add(item);
        }

        return result;
    }

    public static ArrayList<String> getGetAllHalloween() {
        ArrayList<String> result = new ArrayList<>();

        String url = URL_STICKER + "Halloween/";
        url += "0(***).png";

        for (int i = 0; i < 40; i++) {
            String item = url.replace("***", "" + i);
            result.add(item);
        }

        return result;
    }

    public static ArrayList<String> getGetAllTextBalloon() {
        ArrayList<String> result = new ArrayList<>();

        String url = URL_STICKER + "TextBalloon/";
        url += "0(***).png";

        for (int i = 0; i < 35; i++) {
            String item = url.replace("***", "" + i);
            result.add(item);
        }

        return result;
    }

    public static ArrayList<String> getGetAllFaceChat() {
        ArrayList<String> result = new ArrayList<>();

        String url = URL_STICKER + "FaceChat/";
        // FaceChat items are GIF files instead of PNG, for indexes 0 through 56.
        url += "0(***).gif";

        for (int i = 0; i < 57; i++) {
            String item = url.replace("***", "" + i);
            result.add(item);
        }

        return result;
    }
}
