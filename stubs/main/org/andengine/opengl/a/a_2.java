// Stand-in for AndEngine's Font (obfuscated org.andengine.opengl.a.a_2), written from the callers: the
// line height and text widths come from android.graphics.Paint on the font's typeface and size.
package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

public class a_2 implements f {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float lineHeight;

	public a_2(final Typeface typeface, final float size, final int color) {
		this.paint.setTypeface(typeface);
		this.paint.setTextSize(size);
		this.paint.setColor(color);
		final Paint.FontMetrics metrics = this.paint.getFontMetrics();
		this.lineHeight = metrics.descent - metrics.ascent;
	}

	/** load: nothing to upload without GL. */
	public void b() {
	}

	/** prepareLetters: glyphs need no texture without GL. */
	public void a(final char[] characters) {
	}

	/** getLineHeight. */
	@Override
	public float c() {
		return this.lineHeight;
	}

	/** The width in pixels of a line of text. */
	@Override
	public synchronized float measureText(final CharSequence text) {
		return this.paint.measureText(text, 0, text.length());
	}
}
