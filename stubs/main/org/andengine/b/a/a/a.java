// Stand-in for AndEngine's HUD, written from the callers: a scene without a background that the camera
// updates every frame.
package org.andengine.b.a.a;

public class a extends org.andengine.c.d.e {
	public a() {
		this.a(false);
	}
}
