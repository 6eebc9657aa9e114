// Stand-in for AndEngine's SpriteBatch, written from the callers: entities are handed to it for the next
// draw. Nothing is drawn, so it only counts them until then.
package org.andengine.c.f.a;

public class a_2 {
	private int pending;

	/** Adds an entity to the next draw. */
	public void c(final org.andengine.c.c_2 entity) {
		// AndEngine's SpriteBatch throws once its capacity is reached; this stub counts without a
		// limit.
		this.pending++;
	}

	/** Draws (nothing) and empties the batch. */
	public void a(final org.andengine.opengl.util.f glState, final org.andengine.b.a.b camera) {
		this.pending = 0;
	}
}
