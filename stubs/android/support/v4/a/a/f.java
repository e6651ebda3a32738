// Stand-in for the support library's ResourcesCompat (obfuscated name f): hands on to ResourcesCompat.
package android.support.v4.a.a;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

public class f {

    /** getDrawable **/
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }
}
