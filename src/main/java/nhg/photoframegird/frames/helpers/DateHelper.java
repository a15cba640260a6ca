/*
 * Formats the current local time with a fixed digit pattern, using a new formatter on each call.
 */
package nhg.photoframegird.frames.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
	public static String getCurrentTimestamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyMMddHHmmss");
		return sdf.format(new Date());
	}
}
