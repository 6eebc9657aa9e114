// Stand-in for AndEngine's IAccelerationListener (obfuscated org.andengine.input.sensor.a.h), written
// from the callers.
package org.andengine.input.sensor.a;

public interface h {
	/** onAccelerationAccuracyChanged. */
	void a(a accelerationData);

	/** onAccelerationChanged. */
	void b(a accelerationData);
}
