// Stand-in for Glide (obfuscated name com.a.a.c): get(Context).clearMemory(); this stand-in holds no cache to clear.
package com.a.a;

import android.content.Context;

public class c_2 {

    private static final c_2 INSTANCE = new c_2();

    /** get **/
    public static c_2 a(Context context) {
        return INSTANCE;
    }

    /** clearMemory **/
    public void f() {
    }
}
