// Stand-in for the unserved fxpro library's UriToUrl: only the members this app calls.
package org.appsroid.fxpro.library;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriToUrl {

    /** The file path of a file: or content: Uri, or null when it has none. */
    public static String get(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return column < 0 ? null : cursor.getString(column);
            }
        } catch (Exception e) {
            // no path for it
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Deletes the Uri's file, and its content entry for a content: Uri. */
    public static void deleteUri(Context context, Uri uri) {
        String path = get(context, uri);
        if (path != null) {
            new File(path).delete();
        }
        if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try {
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                // already gone or not ours to delete
            }
        }
    }

    /** Tells the media scanner about a saved file. */
    public static void sendBroadcast(Context context, String path) {
        if (path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
