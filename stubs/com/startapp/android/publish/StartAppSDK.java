// Stand-in for the unserved StartApp ad SDK: only the member this app calls. It serves no ads.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String accountId, String appId, boolean returnAds) {
        // nothing to set up: the stand-in serves no ads
    }
}
