// Stand-in for AndEngine's TMX extension (TMXTile), written from the callers: a() is the global
// tile id (0 = empty cell), a(map) the properties the map's tilesets give that id.
package org.andengine.d.a;

public class l {
	private final int gid;

	l(int gid) {
		this.gid = gid;
	}

	public int a() {
		return this.gid;
	}

	/** The properties of this tile's id, or null when it has none. */
	public j a(o map) {
		return map.tileProperties(this.gid);
	}
}
