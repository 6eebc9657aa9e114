// Stand-in for AndEngine's SpriteBatch on one texture, written from the callers.
package org.andengine.c.f.a;

public class c extends a_2 {
	public c(final org.andengine.opengl.c.a_2 texture, final org.andengine.opengl.d.e vertexBufferObjectManager) {
	}
}
