// Stand-in for AndEngine's HorizontalAlign, written from the callers.
package org.andengine.e;

public enum a_2 {
	LEFT, CENTER, RIGHT
}
