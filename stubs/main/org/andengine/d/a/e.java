// Stand-in for AndEngine's TMX extension (TMXObject), written from the callers: position a(), b(),
// size c(), d() in pixels, properties e().
package org.andengine.d.a;

import java.util.ArrayList;

public class e {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final ArrayList<h> properties = new ArrayList<h>();

	e(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int a() {
		return this.x;
	}

	public int b() {
		return this.y;
	}

	public int c() {
		return this.width;
	}

	public int d() {
		return this.height;
	}

	public ArrayList<h> e() {
		return this.properties;
	}
}
