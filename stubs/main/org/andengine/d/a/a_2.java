// Stand-in for AndEngine's TMX extension (TMXLayer), written from the callers: an entity that
// holds one tile layer of a map. Nothing is drawn.
package org.andengine.d.a;

public class a_2 extends org.andengine.c.a_2 {
	private final String name;
	private final int columns;
	private final int rows;
	private final int tileWidth;
	private final int tileHeight;
	private final l[][] tiles;

	/** gids are read row by row, left to right, as the TMX stores them. */
	a_2(String name, int columns, int rows, int tileWidth, int tileHeight, int[] gids) {
		this.name = name;
		this.columns = columns;
		this.rows = rows;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.tiles = new l[columns][rows];
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				this.tiles[column][row] = new l(gids[row * columns + column]);
			}
		}
	}

	public String b() {
		return this.name;
	}

	/** Width in tiles. */
	public int j() {
		return this.columns;
	}

	/** Height in tiles. */
	public int k() {
		return this.rows;
	}

	/** Width in pixels. */
	public int f() {
		return this.columns * this.tileWidth;
	}

	/** Height in pixels. */
	public int i() {
		return this.rows * this.tileHeight;
	}

	public l a(int column, int row) {
		return this.tiles[column][row];
	}

	/** The tile under a scene position, or null outside the layer. */
	public l a(float x, float y) {
		float[] local = this.convertSceneToLocalCoordinates(x, y);
		int column = (int) Math.floor(local[0] / this.tileWidth);
		int row = (int) Math.floor(local[1] / this.tileHeight);
		if (column < 0 || row < 0 || column >= this.columns || row >= this.rows) {
			return null;
		}
		return this.tiles[column][row];
	}
}
