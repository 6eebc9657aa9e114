// Stand-in for AndEngine's IModifierListener, written from the callers.
package org.andengine.e.i;

/**
 * The start callback gets only the item here, whereas AndEngine's
 * IModifierListener.onModifierStarted also receives the modifier.
 */
public interface i {
	/** The modifier started on item. */
	void a(Object item);

	/** The modifier finished on item. */
	void a(g modifier, Object item);
}
