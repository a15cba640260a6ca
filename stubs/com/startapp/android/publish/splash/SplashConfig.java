// Stand-in for the unserved StartApp ad SDK's splash settings: only the members this app calls.
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme {
        USER_DEFINED
    }

    private Theme theme;
    private int customScreen;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public SplashConfig setCustomScreen(int layoutRes) {
        // The layout is only stored: StartAppAd.showSplash in this stub ignores its config, while
        // the SDK shows this layout as the splash screen for USER_DEFINED.
        this.customScreen = layoutRes;
        return this;
    }
}
