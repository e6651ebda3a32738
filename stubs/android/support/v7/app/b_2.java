// Stand-in for the support library's AlertDialog (obfuscated name b): the platform AlertDialog.
package android.support.v7.app;

import android.content.Context;

public class b_2 extends android.app.AlertDialog {

    protected b_2(Context context) {
        super(context);
    }
}
