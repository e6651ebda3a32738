// Stand-in for the support library's Fragment under its obfuscated name g: the members VehiclesOneFragment's billing glue
// still calls by that name. The fragments extend Fragment, which is this class.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class g extends android.app.Fragment {

    @Override
    public void onAttach(Context context) {
        a(context);
    }

    public void a(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean s() {
        return isAdded();
    }

    public void a(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues,
                  int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }
}
