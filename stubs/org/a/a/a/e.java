// Stand-in for Checkout's Billing (obfuscated name org.a.a.a.e): holds the owned SKUs, none at start, so the app is unpaid.
package org.a.a.a;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class e {

    final Set<String> owned = new HashSet<>();

    public e(Context context) {
    }

    /** For tests only: no app code calls this, and nothing else fills the owned set. **/
    public void addPurchase(String sku) {
        owned.add(sku);
    }
}
