// Stand-in for AndEngine's ZIndexSorter, written from the callers.
package org.andengine.c;

import java.util.Comparator;
import java.util.List;

public class e_2 {
	private static final e_2 INSTANCE = new e_2();

	public static e_2 a() {
		return INSTANCE;
	}

	/** Sorts by z-index; the sort is stable, so equal z-indices keep their order. */
	public void a(final List<c_2> entities) {
		entities.sort(Comparator.comparingInt(c_2::y));
	}
}
