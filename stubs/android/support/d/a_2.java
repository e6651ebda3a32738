// Stand-in for MultiDex (obfuscated name android.support.d.a): nothing to install on this host.
package android.support.d;

import android.content.Context;

public class a_2 {

    /** install **/
    public static void a(Context context) {
    }
}
