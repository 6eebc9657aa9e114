/*
 * While throttled is true, sleeps 100 ms before each call to a. An IndexOutOfBoundsException from
 * the superclass call is printed rather than propagated.
 */
package net.misavio.games.maildeliveryboy;

import org.andengine.b.c.b;

public class ThrottledEngine extends org.andengine.b.e {
	private boolean throttled;

	ThrottledEngine(b engineOptions) {
		super(engineOptions);
	}

	@Override
	public final void a(org.andengine.opengl.util.f pRenderer) throws InterruptedException {
		if(this.throttled) {
			Thread.sleep(100L);
		}

		try {
			super.a(pRenderer);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

	}

	public final void setThrottled(boolean throttled) {
		this.throttled = throttled;
	}
}
