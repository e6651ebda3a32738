// Stand-in for Checkout's UiCheckout (obfuscated name org.a.a.a.ay): a purchase flow never succeeds here.
package org.a.a.a;

import android.content.Intent;

public class ay extends m {

    /** Checkout's ResponseCodes.BILLING_UNAVAILABLE **/
    private static final int BILLING_UNAVAILABLE = 3;

    ay(e billing) {
        super(billing);
    }

    /** startPurchaseFlow: always ends in onError, and nothing is bought **/
    public void a(String product, String sku, String payload, final au<ag> listener) {
        handler.post(() -> listener.a(BILLING_UNAVAILABLE, new Exception("Billing unavailable")));
    }

    /** onActivityResult: no flow of this stand-in waits for a result **/
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
