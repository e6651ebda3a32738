// Stand-in for the support library's FragmentActivity (obfuscated name h): a platform Activity whose f() is its fragment manager.
package android.support.v4.app;

public class h extends android.app.Activity {

    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }
}
