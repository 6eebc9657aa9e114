// Stand-in for AndEngine's AccelerationData (obfuscated org.andengine.input.sensor.a.a), written from the
// callers: a() is the acceleration along the screen's x axis, c the sensor accuracy.
package org.andengine.input.sensor.a;

import android.view.Surface;

public class a {
	/** The sensor accuracy. */
	public int c;

	/**
	 * Only the x value is kept in this stub; AndEngine's AccelerationData also holds y and z, with
	 * their getters.
	 */
	private float x;

	/** getX: acceleration along the screen's x axis (m/s^2). */
	public float a() {
		return this.x;
	}

	/** Takes a sensor event's device-axis values and the display rotation (Surface.ROTATION_*). */
	public void setValues(final float[] values, final int displayRotation) {
		switch(displayRotation) {
		case Surface.ROTATION_90:
			this.x = -values[1];
			break;
		case Surface.ROTATION_180:
			this.x = -values[0];
			break;
		case Surface.ROTATION_270:
			this.x = values[1];
			break;
		default:
			this.x = values[0];
		}
	}
}
