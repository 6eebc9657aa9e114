// Stand-in for AndEngine's TMX extension (TMXLoader), written from the callers: a(path) reads a
// TMX map from the assets. Understood: embedded tilesets with per-tile properties, CSV tile
// layers, object groups with object properties, and map properties. No textures are made.
package org.andengine.d.a;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class c {
	private final AssetManager assets;

	/** The texture manager, texture options and buffer manager are unused: nothing is drawn. */
	public c(AssetManager assets, org.andengine.opengl.c.e textureManager, org.andengine.opengl.c.f textureOptions, org.andengine.opengl.d.e vertexBufferObjectManager) {
		this.assets = assets;
	}

	public o a(String assetPath) throws org.andengine.d.a.a.a.b {
		try {
			InputStream in = this.assets.open(assetPath);
			try {
				return parse(in, assetPath);
			} finally {
				in.close();
			}
		} catch (IOException | XmlPullParserException | RuntimeException ex) {
			throw new org.andengine.d.a.a.a.b("Could not load TMX map " + assetPath, ex);
		}
	}

	static o parse(InputStream in, String assetPath) throws IOException, XmlPullParserException, org.andengine.d.a.a.a.b {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);

		o map = null;
		ArrayList<String> open = new ArrayList<String>();
		int firstGid = 0;
		int tileGid = -1;
		String layerName = null;
		int layerColumns = 0;
		int layerRows = 0;
		StringBuilder data = null;
		f group = null;
		e object = null;

		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				String tag = parser.getName();
				String parent = open.isEmpty() ? "" : open.get(open.size() - 1);
				if (tag.equals("map")) {
					map = new o(intAttribute(parser, "tilewidth"), intAttribute(parser, "tileheight"));
				} else if (tag.equals("tileset")) {
					// An external TSX tileset stops the load here with this exception, whereas
					// AndEngine's TMXLoader loads such a tileset from its source asset.
					if (parser.getAttributeValue(null, "source") != null) {
						throw new org.andengine.d.a.a.a.b("External tileset in " + assetPath + " (only embedded tilesets are read)", null);
					}
					firstGid = intAttribute(parser, "firstgid");
				} else if (tag.equals("tile") && parent.equals("tileset")) {
					tileGid = firstGid + intAttribute(parser, "id");
				} else if (tag.equals("layer")) {
					layerName = parser.getAttributeValue(null, "name");
					layerColumns = intAttribute(parser, "width");
					layerRows = intAttribute(parser, "height");
				} else if (tag.equals("data") && parent.equals("layer")) {
					if (!"csv".equals(parser.getAttributeValue(null, "encoding"))) {
						throw new org.andengine.d.a.a.a.b("Layer " + layerName + " in " + assetPath + " is not CSV", null);
					}
					data = new StringBuilder();
				} else if (tag.equals("objectgroup")) {
					group = new f();
					map.e().add(group);
				} else if (tag.equals("object") && group != null) {
					object = new e(intAttribute(parser, "x"), intAttribute(parser, "y"), intAttribute(parser, "width"), intAttribute(parser, "height"));
					group.a().add(object);
				} else if (tag.equals("property") && open.size() >= 2) {
					String owner = open.get(open.size() - 2);
					String name = parser.getAttributeValue(null, "name");
					String value = parser.getAttributeValue(null, "value");
					if (value == null) {
						value = "";
					}
					if (owner.equals("map")) {
						map.f().add(new g(name, value));
					} else if (owner.equals("tile") && tileGid >= 0) {
						// Only ids that carry properties get a list, so a(map) answers null for the rest.
						j properties = map.tileProperties.get(Integer.valueOf(tileGid));
						if (properties == null) {
							properties = new j();
							map.tileProperties.put(Integer.valueOf(tileGid), properties);
						}
						properties.add(new m(name, value));
					} else if (owner.equals("object") && object != null) {
						object.e().add(new h(name, value));
					}
				}
				open.add(tag);
			} else if (event == XmlPullParser.TEXT) {
				if (data != null) {
					data.append(parser.getText());
				}
			} else if (event == XmlPullParser.END_TAG) {
				String tag = parser.getName();
				open.remove(open.size() - 1);
				if (tag.equals("data") && data != null) {
					map.d().add(new a_2(layerName, layerColumns, layerRows, map.tileWidth, map.tileHeight, readCsv(data.toString(), layerColumns * layerRows)));
					data = null;
				} else if (tag.equals("tile")) {
					tileGid = -1;
				} else if (tag.equals("object")) {
					object = null;
				} else if (tag.equals("objectgroup")) {
					group = null;
				}
			}
		}

		return map;
	}

	/** Whole-number attribute, 0 when absent; fractional pixel values are cut to whole pixels. */
	private static int intAttribute(XmlPullParser parser, String name) {
		String value = parser.getAttributeValue(null, name);
		return value == null ? 0 : (int) Float.parseFloat(value);
	}

	private static int[] readCsv(String text, int count) throws org.andengine.d.a.a.a.b {
		String[] cells = text.trim().split("\\s*,\\s*");
		if (cells.length != count) {
			throw new org.andengine.d.a.a.a.b("Layer data has " + cells.length + " cells, expected " + count, null);
		}
		int[] gids = new int[count];
		for (int i = 0; i < count; i++) {
			gids[i] = Integer.parseInt(cells[i].trim());
		}
		return gids;
	}
}
