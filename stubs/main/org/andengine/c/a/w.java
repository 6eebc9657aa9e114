// Stand-in for an AndEngine modifier of a value the entities here do not have, written from the callers:
// it is used the way c.a.v is, so it runs the same way (0.1 s, time only).
package org.andengine.c.a;

public class w extends v {
	public w(final float from, final float to) {
		super(from, to);
	}
}
