// Stand-in for AndEngine's TMX extension (the properties of one tile), written from the callers:
// LevelMap iterates it as d.a.m.
package org.andengine.d.a;

import java.util.ArrayList;

public class j extends ArrayList<m> {
}
