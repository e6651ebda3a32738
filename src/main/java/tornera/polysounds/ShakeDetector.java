package tornera.polysounds;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts strong accelerometer shakes and reports the running count to the listener. Shakes are
 * spaced at least 1 s apart, and the count restarts after more than 3 s without one.
 */
public class ShakeDetector implements SensorEventListener {

	public interface ShakeListener {
		// Called on device shake.
		public void onShake(int shakeCount);
	}

	private ShakeListener listener;

	// Time of the last shake, to reset shake count after standstill
	private long lastShakeTime;
	private int shakeCount;

	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// With no listener set, events are ignored and the count and timing do not change.
		if (listener != null) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			// Divides by standard gravity, so a device lying still reads about 1 g in total. For
			// example, values of (0, 0, 9.81) give a gForce of about 1.0.
			float gX = x / SensorManager.GRAVITY_EARTH;
			float gY = y / SensorManager.GRAVITY_EARTH;
			float gZ = z / SensorManager.GRAVITY_EARTH;

			// We're using the Gs of user's current movements of a device that have registered, but in stable state,
			// so it is more or less plus minus 1G of the Earth's gravitational pull (Center of the Earth).
			// If the value hits above 2.7G's, then we're sure that something actually happened. This could be tweaked
			float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

			if (gForce > 2.7f) {//Here we set our force's "sensitivity"

				// Uses wall-clock time, so changing the system clock can shift both the 1 s and
				// the 3 s windows.
				final long now = System.currentTimeMillis();
				// ignore shake events too close to each other (1000ms)
				if (lastShakeTime + 1000 > now) {
					return;
				}

				// reset the shake count after 3 seconds of no shakes
				if (lastShakeTime + 3000 < now) {
					shakeCount = 0;
				}

				// Only shakes that pass the 1 s gap update the time, so shakes dropped by that gap
				// do not extend the 3 s window.
				lastShakeTime = now;
				shakeCount++;
				listener.onShake(shakeCount);
			}
		}
	}
}
