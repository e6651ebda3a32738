// Stand-in for the support library's AppCompatActivity: a FragmentActivity whose support action bar wraps the platform one.
package android.support.v7.app;

public class AppCompatActivity extends android.support.v4.app.FragmentActivity {

    public ActionBar getSupportActionBar() {
        // Never null here, unlike the library's.
        return new ActionBar(getActionBar());
    }
}
