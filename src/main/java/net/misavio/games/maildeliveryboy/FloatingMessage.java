/*
 * Places one animated text at (pX, pY) as this object's child, with this object named as the
 * listener of one modifier in the chain. When that modifier reports through the two-argument a
 * callback, this object is handed to engine.a as a Runnable. run() then calls H() on it. The text
 * has no further link back here.
 */
package net.misavio.games.maildeliveryboy;

import org.andengine.c.a.b;
import org.andengine.e.e.a;

/**
 * Shows one line of text whose modifiers report back to this object as their listener.
 */
public final class FloatingMessage extends org.andengine.c.a_2 implements Runnable , org.andengine.c.a.h {
	private final org.andengine.b.a_2 engine;

	public FloatingMessage(final org.andengine.b.a_2 engine, final float pX , final float pY , final String pString , final a pColor ,
			final org.andengine.opengl.d.e pVBO) {
		super(pX , pY);
		this.engine = engine;

		final org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(0 , 0 , FontManager.fontLargeWhite , pString , pVBO);
		text.a(new org.andengine.c.a.s(new org.andengine.c.a.r(.3f , .2f , 1f) , new b(.9f) ,
				new org.andengine.c.a.n(new org.andengine.c.a.m(.9f , 0 , -20 , this) , new org.andengine.c.a.a(0.9f , 1 , 0))));
		text.a(pColor);
		text.b(770);
		c(text);
	} // FloatingMessage

	@Override
	public final void a(final Object pParam) {
	}

	// schedules run() once the text animation has finished
	@Override
	public final void a(final org.andengine.e.i.g pModifier , final Object pParam) {
		// The cast picks the overload that takes a Runnable, since this class implements more than
		// one interface.
		engine.a((Runnable)this);
	}

	@Override
	public final void run() {
		H();
	}
} // FloatingMessage
