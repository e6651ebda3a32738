// Stand-in for the design library's BottomSheetBehavior: a sheet that expands and collapses (translationY) and reports its state.
package android.support.design.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class BottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private final View sheet;
    private int state = STATE_COLLAPSED;
    private BottomSheetCallback callback;

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
        // Places the sheet again whenever it is laid out, so a state set before layout takes effect.
        sheet.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
        // Pulling the sheet up opens it and pushing it down closes it, as the library's drag does.
        final GestureDetector pull = new GestureDetector(sheet.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                setState(velocityY < 0 ? STATE_EXPANDED : STATE_COLLAPSED);
                return true;
            }
        });
        sheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return pull.onTouchEvent(event);
            }
        });
    }

    /** The behavior of the given sheet, kept in its tag so each call returns the same one. */
    public static BottomSheetBehavior from(View sheet) {
        // The library takes the behavior from the sheet's CoordinatorLayout params and throws if
        // there is none; this stub keeps it in the view's tag, replacing any tag already there.
        if (sheet.getTag() instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior) sheet.getTag();
        }
        BottomSheetBehavior behavior = new BottomSheetBehavior(sheet);
        sheet.setTag(behavior);
        return behavior;
    }

    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        place();
        if (callback != null) {
            callback.onStateChanged(sheet, newState);
        }
    }

    public int getState() {
        return state;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    /** Expanded: the whole sheet shows. Collapsed: only its first child (the peek) shows. */
    private void place() {
        // The peek here is the first child's height, not a configured peek height, and the move is
        // instant, so unlike the library onSlide never fires.
        int peek = ((ViewGroup) sheet).getChildAt(0).getHeight();
        sheet.setTranslationY(state == STATE_EXPANDED ? 0 : sheet.getHeight() - peek);
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
