// Stand-in for Glide 4: its 4.16.0 jar is served, but its androidx dependencies are AAR-only and Glide.with() needs androidx.fragment, so it cannot run here.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {

    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
