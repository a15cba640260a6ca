/*
 * Resolves the app's photo folder under the public Pictures directory and lists its entries.
 */
package nhg.photoframegird.frames.helpers;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManagerHelper {
	public static final String PHOTO_PATH = "Photos";

	/**
	 * Returns a relative path string built from the Pictures directory name, not a File.
	 */
	public static final String getMyPhotoPath() {
		return Environment.DIRECTORY_PICTURES + "/" + PHOTO_PATH;
	}

	public static File getDirectoryPictures() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	}

	public static File getPhotoFramePath() {
		File file = new File(getDirectoryPictures(), PHOTO_PATH);
		try {
			// mkdir creates only this last folder and its result is ignored, so the File is
			// returned whether or not the folder exists.
			file.mkdir();
		} catch (Exception exception) {
			// Do nothing
		}
		return file;
	}

	public static List<File> loadFilesFromPath ( File path) {
		File[] directory = path.listFiles();
       	List<File> data = new ArrayList<File>();
       	// listFiles() returns null when the directory is missing or unreadable
       	if (directory == null) {
       		return data;
       	}
       	// Copies every entry into a new list in listing order, directories included.
       	for (int i = 0; i < directory.length; i++) {
       		data.add(directory[i]);
       	}
       	return data;
	}
}
