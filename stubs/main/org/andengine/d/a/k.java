// Stand-in for AndEngine's TMX extension (the map's own properties), written from the callers:
// LevelMap asks a("walls", "false").
package org.andengine.d.a;

import java.util.ArrayList;

public class k extends ArrayList<g> {
	/** True when a property has this name and this value. */
	public boolean a(String name, String value) {
		for (g property : this) {
			if (property.a().equals(name) && property.b().equals(value)) {
				return true;
			}
		}
		return false;
	}
}
