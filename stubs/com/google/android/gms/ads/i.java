// Stand-in for Google Mobile Ads' MobileAds (obfuscated name i): there are no ads, so initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class i {

    /** initialize **/
    public static void a(Context context, String appId) {
    }
}
