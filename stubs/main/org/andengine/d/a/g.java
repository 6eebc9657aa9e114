// Stand-in for AndEngine's TMX extension (a named property of a tile, object or map), written
// from the callers: a() is the name, b() the value.
package org.andengine.d.a;

public class g {
	private final String name;
	private final String value;

	g(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String a() {
		return this.name;
	}

	public String b() {
		return this.value;
	}
}
