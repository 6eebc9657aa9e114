// Stand-in for AndEngine's TMX extension (TMXTiledMap), written from the callers: d() the tile
// layers, e() the object groups, f() the map properties, g() drops the map.
package org.andengine.d.a;

import java.util.ArrayList;
import java.util.HashMap;

public class o {
	final int tileWidth;
	final int tileHeight;
	final HashMap<Integer, j> tileProperties = new HashMap<Integer, j>();
	private final ArrayList<a_2> layers = new ArrayList<a_2>();
	private final ArrayList<f> objectGroups = new ArrayList<f>();
	private final k properties = new k();

	o(int tileWidth, int tileHeight) {
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
	}

	/** Tile layers in file order. */
	public ArrayList<a_2> d() {
		return this.layers;
	}

	/** Object groups in file order. */
	public ArrayList<f> e() {
		return this.objectGroups;
	}

	public k f() {
		return this.properties;
	}

	/** Called when the level is left; no textures or buffers are held, so there is nothing to free. */
	public void g() {
	}

	/** The properties the tilesets give this global id, or null when there are none. */
	j tileProperties(int gid) {
		return this.tileProperties.get(Integer.valueOf(gid));
	}
}
