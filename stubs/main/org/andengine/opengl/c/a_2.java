// Stand-in for AndEngine's ITexture, written from the callers.
package org.andengine.opengl.c;

public interface a_2 {
}
