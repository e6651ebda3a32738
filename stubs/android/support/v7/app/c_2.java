// Stand-in for the support library's AppCompatActivity (obfuscated name c): a FragmentActivity whose g() wraps the platform action bar.
package android.support.v7.app;

public class c_2 extends android.support.v4.app.h {

    /** getSupportActionBar **/
    public ActionBar g() {
        return new ActionBar(getActionBar());
    }
}
