// Stand-in for AndEngine's TextureManager (obfuscated org.andengine.opengl.c.e), written from the callers,
// who only pass it on: without GL there is nothing to manage.
package org.andengine.opengl.c;

public class e {
}
