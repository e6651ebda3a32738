// Stand-in for the support library's ViewPager (obfuscated name v): pages side by side, changed by setCurrentItem or a horizontal fling.
package android.support.v4.h;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class v extends ViewGroup {

    /** Page change listener: a(int) = selected, a(int, float, int) = scrolled, b(int) = scroll state (0 = idle). */
    public interface f {
        void a(int position);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);
    }

    private final List<f> listeners = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private PagerAdapter adapter;
    private int currentItem;
    private boolean flung;

    public v(Context context) {
        this(context, null);
    }

    public v(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                flung = true;
                setCurrentItem(currentItem + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    /** Replaces the pages: every page is instantiated at once and the pager goes back to page 0 silently. */
    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        currentItem = 0;
        scrollTo(0, 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.instantiateItem(this, i);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        scrollTo(item * getWidth(), 0);
        for (f listener : listeners) {
            listener.a(item, 0f, 0);
            listener.a(item);
            listener.b(0);
        }
    }

    /** Nothing to do: every page stays alive. */
    public void setOffscreenPageLimit(int limit) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(currentItem * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Watches the touches going to the pages; a fling takes the gesture away from them.
        flung = false;
        gestureDetector.onTouchEvent(ev);
        return flung;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return true;
    }
}
