// Stand-in for the unserved fxpro library's Toaster: only the member this app calls.
package org.appsroid.fxpro.library;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public static void make(Context context, int stringId) {
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }
}
