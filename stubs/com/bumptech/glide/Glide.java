// Stand-in for Glide 4: its 4.16.0 jar is served, but its androidx dependencies are AAR-only and Glide.with() needs androidx.fragment, so it cannot run here.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {

    private static final Glide INSTANCE = new Glide();

    public static Glide get(Context context) {
        return INSTANCE;
    }

    /** This stand-in holds no cache to clear. **/
    public void clearMemory() {
    }

    public static RequestManager with(Activity activity) {
        // A new manager each call, with no lifecycle tracking.
        return new RequestManager();
    }
}
