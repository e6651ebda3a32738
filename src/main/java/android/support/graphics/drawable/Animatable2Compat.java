/*
 * Declares an Animatable extension whose nested AnimationCallback lets code receive animation
 * start and end events by overriding a plain class. The same callback builds, on first request, a
 * platform Animatable2.AnimationCallback that forwards both events back to it.
 */
package android.support.graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public interface Animatable2Compat extends Animatable {

    /**
     * Both hooks are empty, so subclasses override only the events they need.
     */
    public static abstract class AnimationCallback {
        /**
         * Holds the forwarding wrapper. It stays null until getPlatformCallback first runs and is
         * then reused for the life of this callback.
         */
        Animatable2.AnimationCallback platformCallback;

        public void onAnimationStart(Drawable drawable) {
        }

        public void onAnimationEnd(Drawable drawable) {
        }

        /** Lazily creates the platform callback that forwards to this one **/
        Animatable2.AnimationCallback getPlatformCallback() {
            // Cached, so every call returns the same platform callback and a later unregistration
            // matches the registered instance.
            if (this.platformCallback == null) {
                this.platformCallback = new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        AnimationCallback.this.onAnimationStart(drawable);
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        AnimationCallback.this.onAnimationEnd(drawable);
                    }
                };
            }
            return this.platformCallback;
        }
    }
}
