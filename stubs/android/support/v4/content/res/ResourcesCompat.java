// Stand-in for the support library's ResourcesCompat (real name; android.support.v4.a.a.f is the same class obfuscated).
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourcesCompat {

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        // No API-level fallback, unlike the library.
        return res.getDrawable(id, theme);
    }
}
