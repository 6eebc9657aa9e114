// Stand-in for AndEngine's GLState, written from the callers. Nothing is drawn, so the matrix stack
// calls do nothing.
package org.andengine.opengl.util;

public class f {
	/** pushModelViewGLMatrix. */
	public void f() {
	}

	/** popModelViewGLMatrix. */
	public void g() {
	}
}
