// Stand-in for AndEngine's IModifier, written from the callers.
package org.andengine.e.i;

public interface g {
	/** removeModifierListener (also from inside the listener's own call). */
	void b(i listener);
}
