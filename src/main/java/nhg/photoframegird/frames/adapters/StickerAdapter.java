/*
 * Adds nothing to FrameAdapter: stickers get the same square, padded cells loaded by Picasso.
 */
package nhg.photoframegird.frames.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * The stickers of a category, in the same square cells as the frames.
 */
public class StickerAdapter extends FrameAdapter {

    public StickerAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }
}
