// Stand-in for the support library's ActionBar: hands the display setters on to the platform action bar, if there is one.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayUseLogoEnabled(boolean useLogo) {
        if (bar != null)
            bar.setDisplayUseLogoEnabled(useLogo);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        if (bar != null)
            bar.setDisplayShowHomeEnabled(showHome);
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        if (bar != null)
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setLogo(int resId) {
        if (bar != null)
            bar.setLogo(resId);
    }
}
