// Stand-in for MultiDex: nothing to install on this host.
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    /**
     * This body is empty; the library loads secondary dex files on platforms without native
     * multidex support.
     */
    public static void install(Context context) {
    }
}
