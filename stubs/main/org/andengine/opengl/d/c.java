// Stand-in for AndEngine's IVertexBufferObject, written from the callers.
package org.andengine.opengl.d;

public interface c {
}
