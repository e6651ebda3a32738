// Stand-in for Leonids' ParticleSystem (obfuscated name com.c.a.d): takes the settings and draws no particles.
package com.c.a;

import android.app.Activity;
import android.view.View;

public class d {

    public d(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
    }

    /** setSpeedRange **/
    public d a(float min, float max) {
        return this;
    }

    /** setFadeOut **/
    public d a(long millis) {
        return this;
    }

    /** setRotationSpeed **/
    public d b(float degreesPerSecond) {
        return this;
    }

    /** setScaleRange **/
    public d b(float min, float max) {
        return this;
    }

    /** oneShot **/
    public void a(View emitter, int count) {
    }
}
