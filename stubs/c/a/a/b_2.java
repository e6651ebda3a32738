// Stand-in for Toasty (obfuscated name c.a.a.b): plain platform toasts, without Toasty's icons and colours.
package c.a.a;

import android.content.Context;
import android.widget.Toast;

public class b_2 {

    /** info **/
    public static Toast a(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    /** success **/
    public static Toast b(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    /** error **/
    public static Toast c(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
