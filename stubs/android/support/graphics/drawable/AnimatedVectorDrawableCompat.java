// Stand-in for the support library's AnimatedVectorDrawableCompat: wraps the platform drawable of the resource.
package android.support.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public class AnimatedVectorDrawableCompat extends Drawable implements Animatable2Compat, Drawable.Callback {

    private final Drawable drawable;

    private AnimatedVectorDrawableCompat(Drawable drawable) {
        this.drawable = drawable;
        // The frames the wrapped drawable asks for reach the view that shows this one.
        drawable.setCallback(this);
    }

    public static AnimatedVectorDrawableCompat create(Context context, int resId) {
        return new AnimatedVectorDrawableCompat(context.getDrawable(resId));
    }

    public void registerAnimationCallback(Animatable2Compat.AnimationCallback callback) {
        // A callback is dropped without notice when the wrapped drawable is not an Animatable2, as
        // platform drawables before API 24 are not; the support class keeps it and calls it on
        // older releases too.
        if (drawable instanceof Animatable2)
            ((Animatable2) drawable).registerAnimationCallback(callback.getPlatformCallback());
    }

    @Override
    public void start() {
        if (drawable instanceof Animatable)
            ((Animatable) drawable).start();
    }

    @Override
    public void stop() {
        if (drawable instanceof Animatable)
            ((Animatable) drawable).stop();
    }

    @Override
    public boolean isRunning() {
        return drawable instanceof Animatable && ((Animatable) drawable).isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
