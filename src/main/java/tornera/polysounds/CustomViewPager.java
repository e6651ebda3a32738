/*
 * A ViewPager whose touch handling can be switched off, so swipes neither change pages nor get
 * taken from child views, while code can still move pages.
 */
package tornera.polysounds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The category pager; the "Swipe" setting turns its swiping off, while setCurrentItem still works.
 */
public class CustomViewPager extends android.support.v4.view.ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off this returns false without calling super, so the pager consumes no
        // touch and never starts a drag.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Declining to intercept leaves every touch to the child views while paging is off.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
