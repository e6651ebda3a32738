// Stand-in for the support library's PagerAdapter: the pages a ViewPager (v) shows.
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);
}
