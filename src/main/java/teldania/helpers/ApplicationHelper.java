/*
 * Opens pages with ACTION_VIEW intents started from an activity. The two store helpers each build
 * a market: URL and a web URL for the same page, and pass both to open.
 */
package teldania.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class ApplicationHelper {

	/**
	 * The app's store page; the web store page when no store app is there.
	 */
	public static void openPlay(Activity activity, String packageName) {
		open(activity, "market://details?id=" + packageName,
				"https://play.google.com/store/apps/details?id=" + packageName);
	}

	/**
	 * The publisher's store page; the web store page when no store app is there.
	 */
	public static void openPub(Activity activity, String publisherName) {
		// Uri.encode turns a space into %20, so a publisher named "A B" gives pub:A%20B in both
		// URLs.
		open(activity, "market://search?q=pub:" + Uri.encode(publisherName),
				"https://play.google.com/store/apps/developer?id=" + Uri.encode(publisherName));
	}

	public static void openUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	private static void open(Activity activity, String storeUrl, String webUrl) {
		try {
			// If nothing handles the store scheme, startActivity throws ActivityNotFoundException
			// and the web URL is tried instead; a failure on the web URL is not caught.
			openUrl(activity, storeUrl);
		} catch (ActivityNotFoundException e) {
			openUrl(activity, webUrl);
		}
	}

}
