// Stand-in for AndEngine's Text, written from the callers: a shape whose size is measured from its font:
// width = the widest line, height = lines * line height. Text longer than the maximum length is cut.
package org.andengine.c.g;

import java.util.ArrayList;

public class b_2 extends org.andengine.c.e.c {
	/** The text, the font, its lines, their widths, the widest line, the line alignment width. */
	protected CharSequence O;
	protected org.andengine.opengl.a.f b;
	protected ArrayList<CharSequence> P = new ArrayList<CharSequence>();
	protected org.andengine.e.c.a Q = new org.andengine.e.c.a();
	protected float c;
	protected float d_4;

	private final int maxLength;
	private final org.andengine.e.a_2 horizontalAlign;

	public b_2(final float pX, final float pY, final org.andengine.opengl.a.f font, final CharSequence text, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(pX, pY, font, text, -1, null, vertexBufferObjectManager);
	}

	public b_2(final float pX, final float pY, final org.andengine.opengl.a.f font, final CharSequence text, final int maxLength,
			final org.andengine.c.g.c textOptions, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, 0, 0, vertexBufferObjectManager);
		this.b = font;
		this.maxLength = maxLength;
		this.horizontalAlign = textOptions == null ? org.andengine.e.a_2.LEFT : textOptions.horizontalAlign;
		this.a(text);
	}

	/** setText: splits the lines and measures them; the centres move to the middle. */
	public void a(CharSequence text) {
		// Overlong text is cut here, and the -1 from the short constructor means no limit at all;
		// AndEngine's Text instead throws an OutOfCharactersException, and its short constructor
		// takes the first text's length as the limit.
		if(this.maxLength >= 0 && text.length() > this.maxLength)
			text = text.subSequence(0, this.maxLength);
		this.O = text;
		this.P.clear();
		this.Q.a();
		int lineStart = 0;
		for(int i = 0; i <= text.length(); i++) {
			if(i == text.length() || text.charAt(i) == '\n') {
				this.P.add(text.subSequence(lineStart, i));
				lineStart = i + 1;
			}
		}
		this.c = 0;
		for(final CharSequence line : this.P) {
			final float width = org.andengine.opengl.a.d.a(this.b, line);
			this.Q.a(width);
			this.c = Math.max(this.c, width);
		}
		this.d_4 = this.c;
		this.E = this.d_4;
		this.F = this.b.c() * this.P.size();
		this.u = this.y = this.E * 0.5f;
		this.v = this.z = this.F * 0.5f;
		this.g_();
	}

	/** getText. */
	public CharSequence k() {
		return this.O;
	}

	/** getHorizontalAlign. */
	public org.andengine.e.a_2 p() {
		return this.horizontalAlign;
	}

	/** setBlendFunctionSource (nothing is drawn). */
	public void b(final int blendFunctionSource) {
	}
}
