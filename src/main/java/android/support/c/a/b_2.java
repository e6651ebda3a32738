package android.support.c.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public interface b_2 extends Animatable {

    /**
     * Both hooks are empty, so subclasses override only the events they need.
     */
    public static abstract class a_2 {
        Animatable2.AnimationCallback a;

        public void onAnimationStart(Drawable drawable) {
        }

        public void onAnimationEnd(Drawable drawable) {
        }

        /** Lazily creates the platform callback that forwards to this one **/
        Animatable2.AnimationCallback a() {
            // Cached, so every call returns the same platform callback and a later unregistration
            // matches the registered instance.
            if (this.a == null) {
                this.a = new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        a_2.this.onAnimationStart(drawable);
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        a_2.this.onAnimationEnd(drawable);
                    }
                };
            }
            return this.a;
        }
    }
}
