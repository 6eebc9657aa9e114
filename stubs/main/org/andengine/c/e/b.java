// Stand-in for AndEngine's IShape, written from the callers.
package org.andengine.c.e;

public interface b extends org.andengine.c.c_2, org.andengine.c.d.d {
}
