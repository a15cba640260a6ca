// Stand-in for the unserved StartApp ad SDK: only the members this app calls. It shows no ad: in
// place of an interstitial it shows a plain empty dialog, and no splash.
package com.startapp.android.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

    private final Context context;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        // no splash
    }

    public void loadAd() {
        // An ad counts as ready as soon as this is called, with no request made; the StartApp SDK
        // fetches an ad over the network first, and that fetch can fail.
        ready = true;
    }

    /** Shows the placeholder when an ad was loaded; true if it was shown. */
    public boolean showAd() {
        if (!ready) {
            return false;
        }
        ready = false;
        Dialog dialog = new Dialog(context);
        TextView label = new TextView(context);
        label.setText("Ad placeholder");
        label.setGravity(Gravity.CENTER);
        label.setPadding(48, 48, 48, 48);
        dialog.setContentView(label);
        dialog.show();
        return true;
    }
}
