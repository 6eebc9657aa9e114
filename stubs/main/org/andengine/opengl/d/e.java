// Stand-in for AndEngine's VertexBufferObjectManager, written from the callers. Nothing is drawn, so it
// only gets passed around.
package org.andengine.opengl.d;

public class e {
}
