// Stand-in for AndEngine's FontManager (obfuscated org.andengine.opengl.a.c), written from the callers,
// who only pass it to the FontFactory: without GL there are no glyph textures to manage.
package org.andengine.opengl.a;

public class c {
}
