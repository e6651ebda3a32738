// Stand-in for Checkout's IntentStarter (obfuscated name org.a.a.a.w).
package org.a.a.a;

import android.content.Intent;
import android.content.IntentSender;

public interface w {

    /** startForResult **/
    void a(IntentSender intentSender, int requestCode, Intent fillIn) throws IntentSender.SendIntentException;
}
