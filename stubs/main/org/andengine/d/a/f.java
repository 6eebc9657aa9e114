// Stand-in for AndEngine's TMX extension (TMXObjectGroup), written from the callers: a() lists
// the group's objects (d.a.e) in file order.
package org.andengine.d.a;

import java.util.ArrayList;

public class f {
	private final ArrayList<e> objects = new ArrayList<e>();

	public ArrayList<e> a() {
		return this.objects;
	}
}
