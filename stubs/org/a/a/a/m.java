// Stand-in for Checkout's Checkout (obfuscated name org.a.a.a.m): answers inventories from Billing's owned SKUs on the main looper.
package org.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public class m {

    final e billing;
    final Handler handler = new Handler(Looper.getMainLooper());

    m(e billing) {
        this.billing = billing;
    }

    /** forUi **/
    public static ay a(w intentStarter, Object tag, e billing) {
        return new ay(billing);
    }

    /** start **/
    public void a() {
    }

    /** stop: drops the answers not yet delivered **/
    public void c() {
        handler.removeCallbacksAndMessages(null);
    }

    /** loadInventory **/
    public x a(x.d request, final x.a_2 callback) {
        handler.post(() -> callback.a(new x.c_2(new HashSet<>(billing.owned))));
        return new x();
    }
}
