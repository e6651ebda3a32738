// Stand-in for the Motion library's ParallaxImageView: a plain ImageView, with no sensor-driven motion.
package com.nvanbenschoten.motion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParallaxImageView extends ImageView {

    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No motion here, so there is no sensor to register. **/
    public void registerSensorManager() {
    }

    public void unregisterSensorManager() {
    }
}
