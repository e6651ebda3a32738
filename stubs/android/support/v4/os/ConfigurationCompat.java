// Stand-in for the support library's ConfigurationCompat: the platform Configuration's locale list.
package android.support.v4.os;

import android.content.res.Configuration;
import android.os.LocaleList;

public class ConfigurationCompat {

    public static LocaleList getLocales(Configuration configuration) {
        // Platform LocaleList, not the library's LocaleListCompat.
        return configuration.getLocales();
    }
}
