// Stand-in for the unserved fxpro bitmap library: only the members this app calls.
package org.appsroid.fxpro.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    /**
     * Decodes the image file, sampled and then scaled down so it fits maxSize (width, height).
     * Throws when the file cannot be decoded.
     */
    public Bitmap load(Context context, int[] maxSize, String path) throws Exception {
        if (path == null) {
            throw new Exception("No image path");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new Exception("Cannot decode " + path);
        }

        // The largest power of two that still leaves the image at least as big as the box.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxSize[0]
                && options.outHeight / (sample * 2) >= maxSize[1]) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            throw new Exception("Cannot decode " + path);
        }

        float scale = Math.min((float) maxSize[0] / bitmap.getWidth(),
                (float) maxSize[1] / bitmap.getHeight());
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
