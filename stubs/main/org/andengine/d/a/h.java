// Stand-in for AndEngine's TMX extension (TMXObjectProperty), written from the callers.
package org.andengine.d.a;

public class h extends g {
	h(String name, String value) {
		super(name, value);
	}
}
