// Stand-in for AndEngine's TextureOptions (obfuscated org.andengine.opengl.c.f), written from the callers:
// only the two constants they use (b for the splash and the maps, f for the fonts); without GL they
// carry nothing.
package org.andengine.opengl.c;

public class f {
	public static final f b = new f();
	public static final f f = new f();

	private f() {
	}
}
