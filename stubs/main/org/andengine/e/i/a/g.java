// Stand-in for AndEngine's IEaseFunction, written from the callers.
package org.andengine.e.i.a;

/**
 * Callers pass a ready linear fraction here, whereas AndEngine's IEaseFunction.getPercentage takes
 * the seconds elapsed and the duration.
 */
public interface g {
	/** The eased fraction (0..1 in, 0 at the start and 1 at the end out) of a linear fraction. */
	float getPercentage(float fraction);
}
