// Stand-in for AndEngine's TMX extension (TMXTileProperty), written from the callers.
package org.andengine.d.a;

public class m extends g {
	m(String name, String value) {
		super(name, value);
	}
}
