// Stand-in for the support library's ActionBar (obfuscated name a): hands the display setters on to the platform action bar, if there is one.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayUseLogoEnabled **/
    public void a(boolean useLogo) {
        if (bar != null)
            bar.setDisplayUseLogoEnabled(useLogo);
    }

    /** setDisplayShowHomeEnabled **/
    public void b(boolean showHome) {
        if (bar != null)
            bar.setDisplayShowHomeEnabled(showHome);
    }

    /** setDisplayHomeAsUpEnabled **/
    public void c(boolean homeAsUp) {
        if (bar != null)
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /** setLogo **/
    public void a(int resId) {
        if (bar != null)
            bar.setLogo(resId);
    }
}
