/*
 * Keeps one lazily created billing object for the whole process, which any activity reaches
 * through get.
 */
package tornera.polysounds;

import android.app.Activity;
import android.app.Application;

/**
 * The application: holds the one billing object that the buy pages share.
 */
public class CheckoutApplication extends Application {

    private org.a.a.a.e billing;

    public static CheckoutApplication get(Activity activity) {
        return (CheckoutApplication) activity.getApplication();
    }

    public org.a.a.a.e getBilling() {
        // The object is created on the first request and reused afterwards, so all callers share
        // one instance; no lock guards this check.
        if (billing == null) {
            billing = new org.a.a.a.e(this);
        }
        return billing;
    }
}
