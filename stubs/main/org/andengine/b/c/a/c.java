// Stand-in for AndEngine's RatioResolutionPolicy (obfuscated org.andengine.b.c.a.c), written from the
// callers: the render view takes the largest size of this width:height ratio that fits its space.
package org.andengine.b.c.a;

import android.view.View;

public class c {
	private final float ratio;

	public c(final float width, final float height) {
		this.ratio = width / height;
	}

	/** The measured {width, height} for the render view's measure specs. */
	public int[] measure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		final int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		if(specWidth / (float)specHeight < this.ratio)
			return new int[] {specWidth, Math.round(specWidth / this.ratio)};
		return new int[] {Math.round(specHeight * this.ratio), specHeight};
	}
}
