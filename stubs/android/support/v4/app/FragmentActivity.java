// Stand-in for the support library's FragmentActivity: a platform Activity with its support fragment manager.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {

    public FragmentManager getSupportFragmentManager() {
        // Each call wraps the platform manager in a new object, unlike the library's single
        // support fragment manager.
        return new FragmentManager(getFragmentManager());
    }
}
