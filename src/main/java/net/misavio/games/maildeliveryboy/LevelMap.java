/*
 * Loads a tiled map and turns its bounce layer into two per-cell flag grids. It builds game
 * objects from the dynamic layer, and each frame it moves platforms, beams and walkers, resolves
 * the player's collisions and looks for hazards. load must run first, because it creates the
 * lists, grids and layers every other method reads, spawns the player and saves the first state.
 * clearLevel rebuilds objects from the same map, and saveState and restoreState snapshot and roll
 * back every object and the player. Grids are indexed [column][row] over 32-pixel cells, and maxX
 * and maxY bound every tile index.
 */
package net.misavio.games.maildeliveryboy;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.misavio.games.maildeliveryboy.objects.BeamListener;
import net.misavio.games.maildeliveryboy.objects.Dog;
import net.misavio.games.maildeliveryboy.objects.GameObject;
import net.misavio.games.maildeliveryboy.objects.LaserBase;
import net.misavio.games.maildeliveryboy.objects.LaserBeam;
import net.misavio.games.maildeliveryboy.objects.LevelObjectFactory;
import net.misavio.games.maildeliveryboy.objects.MovingPlatform;
import net.misavio.games.maildeliveryboy.objects.ObjectType;
import net.misavio.text.ObjectGrid;

import org.andengine.d.a.a.a.b;

/**
 * Holds one loaded level: bounce and death lookups per 32-pixel cell, the objects built from the
 * "dynamic" layer, and the per-frame collision and hazard checks.
 */
public class LevelMap implements BeamListener {
	/**
	 * Created with the dynamic layer's column count. The factory fills it, and the collision,
	 * save, restore and dispose passes walk its values.
	 */
	private ObjectGrid entityGrid;
	/**
	 * Moving platforms added by the factory. They are cast to MovingPlatform wherever they are
	 * read and updated first in each frame.
	 */
	private ArrayList movers;
	/**
	 * Updatable objects, Dog among them. They are updated each frame and count as a WALKER hazard
	 * on contact.
	 */
	private ArrayList walkers;
	/**
	 * Every LASERBASE grid object, collected after the tiles are built and used only for beam
	 * pairing.
	 */
	private ArrayList laserBases;
	/**
	 * Beams between paired bases. They are updated each frame and tested in probeEnvironment while
	 * firing.
	 */
	private ArrayList lasers;
	/**
	 * True where the bounce layer's tile id was marked bounce. resolveCollisions and isBounceTile
	 * read it, and deathMap is filled the same way.
	 */
	private boolean[][] bounceMap;
	private boolean[][] deathMap;

	/**
	 * Highest valid tile column, and maxY the highest row: the tiles layer's size minus one.
	 */
	private int maxX;
	private int maxY;
	/**
	 * Pixel spawn position, set by buildLevel and passed to spawnAt. It stays null until a start
	 * tile is seen.
	 */
	private org.andengine.c.a_2 startPoint;
	/**
	 * Receives the factory's player-layer objects and the laser beams. clearLevel calls I() on it
	 * before building them again.
	 */
	private org.andengine.c.a_2 playerLayer;

	private final CollisionListener collisionHandler;
	private final PlayerSprite player;
	private final GameTextures textures;
	private final org.andengine.opengl.d.e vertexBuffers;
	private final org.andengine.b.a_2 engine;

	private org.andengine.d.a.o tiledMap;
	private org.andengine.d.a.f tileset;
	private org.andengine.d.a.a_2 bounceLayer;
	private org.andengine.d.a.a_2 dynamicLayer;
	private org.andengine.d.a.a_2 tilesLayer;
	private org.andengine.c.a_2 itemLayer;
	/**
	 * Tile ids whose bounce property is "true"; deathIds holds the same for death. Both are reused
	 * across loads, so load clears them.
	 */
	private Set bounceIds;
	private Set deathIds;

	private final MainActivity activity;

	private final Context context;

	/**
	 * Returns the first map layer whose name matches layerName ignoring case, or null when none
	 * does.
	 */
	private org.andengine.d.a.a_2 findLayer(String layerName) {
		Iterator layerIterator = this.tiledMap.d().iterator();

		while(true) {
			org.andengine.d.a.a_2 layer;
			// The do-while skips layers until a name matches. The outer while(true) never runs
			// twice, because both paths return.
			do {
				if(!layerIterator.hasNext()) {
					return null;
				}

				layer = (org.andengine.d.a.a_2)layerIterator.next();
			} while(!layer.b().equalsIgnoreCase(layerName));

			return layer;
		}
	}

	/**
	 * Builds every object described by tile properties on the "dynamic" layer, then laser bases,
	 * platforms and beams. Everything is appended, so the object lists must be empty or new
	 * beforehand.
	 */
	private void buildLevel(org.andengine.c.a_2 playerLayer, org.andengine.c.a_2 itemLayer) {
		// The factory gets this map's grid and lists, so every object it creates lands directly in
		// these collections.
		LevelObjectFactory factory = new LevelObjectFactory(this.entityGrid, this.movers, this.walkers, playerLayer, itemLayer, this.textures, this.engine.g(), this.engine);
		for(int column = 0; column < this.dynamicLayer.j(); ++column) {
			for(int row = 0; row < this.dynamicLayer.k(); ++row) {
				org.andengine.d.a.l currentTile = this.dynamicLayer.a(column, row);
				// Only cells whose a() is non-zero and whose properties exist become objects.
				if(currentTile.a() != 0) {
					org.andengine.d.a.j props = currentTile.a(this.tiledMap);
					if(props != null) {
						String type = null;
						String direction = null;
						String color = null;

						// A later key overwrites an earlier one of the same name, and keys other
						// than type, direction and color are ignored.
						for(org.andengine.d.a.m property : props) {
							String key = property.a();
							if(key.equals("type")) {
								type = property.b();
							} else if(key.equals("direction")) {
								direction = property.b();
							} else if(key.equals("color")) {
								color = property.b();
							}
						}

						// A start tile only records a spawn position in pixels, e.g. column 3, row
						// 5 gives (96, 160). Columns are scanned outermost, so with several start
						// tiles the last in that order wins.
						if(type.equals("start")) {
							this.startPoint = new org.andengine.c.a_2(column * 32, row * 32);
						} else if(color != null) {
							// With a color, direction is not passed to the factory. Other tiles go
							// to createItem, where direction may be null.
							factory.createColorItem(type, color, column, row);
						} else {
							factory.createItem(type, direction, column, row);
						}
					}
				}
			}
		}

		// Bases are collected after all tiles are built, so the pairing below sees every base.
		Iterator iterator = this.entityGrid.values().iterator();

		while(iterator.hasNext()) {
			GameObject obj = (GameObject)iterator.next();
			if(obj.getType().equals(ObjectType.LASERBASE)) {
				this.laserBases.add((LaserBase)obj);
			}
		}

		// Same check load makes before it assigns tileset, so tileset here comes from this map.
		if(this.tiledMap.e().size() > 0) {
			// Every element of the first tileset's a() is passed to createPlatform.
			iterator = this.tileset.a().iterator();

			while(iterator.hasNext()) {
				org.andengine.d.a.e mapObject = (org.andengine.d.a.e)iterator.next();
				factory.createPlatform(mapObject);
			}
		}

		// pair up laser bases in the same column and put a beam between them
		for(iterator = this.laserBases.iterator(); iterator.hasNext(); ) {
			// Each base is tried as source against every base except itself. Once both bases of a
			// pair are fired, every later test involving either one fails.
			LaserBase source = (LaserBase)iterator.next();

			// A base fires at most once, so it pairs with the first unfired base in its column in
			// list order. A third base in that column stays unpaired.
			for(Object candidate : this.laserBases) {
				LaserBase target = (LaserBase)candidate;
				// Only the columns have to match. Rows and the distance between the bases play no
				// part.
				if(!source.equals(target) && !source.isFired() && !target.isFired() && source.getColumn() == target.getColumn()) {
					LaserBase top;
					LaserBase bottom;
					// Only an UP and DOWN pair decides the ends by facing; any other combination
					// makes source the bottom.
					if(source.getDirection().equals(org.andengine.e.b.b.a.UP) && target.getDirection().equals(org.andengine.e.b.b.a.DOWN)) {
						top = target;
						bottom = source;
					} else if(source.getDirection().equals(org.andengine.e.b.b.a.DOWN) && target.getDirection().equals(org.andengine.e.b.b.a.UP)) {
						top = source;
						bottom = target;
					} else {
						top = target;
						bottom = source;
					}

					// This map goes in as the beam's first argument, and it implements
					// BeamListener through onBeamHit.
					LaserBeam laser = new LaserBeam(this, this.vertexBuffers, bottom, top);
					this.lasers.add(laser);
					playerLayer.c(laser);
					source.fire();
					target.fire();
				}
			}
		}
	}

	private boolean isInBoundsY(int tileY) {
		return tileY >= 0 && tileY <= this.maxY;
	}

	/**
	 * Returns whether the layer exists. load ignores the result, so a missing optional layer is
	 * simply not added.
	 */
	private boolean addLayer(org.andengine.c.a_2 scene, String layerName) {
		org.andengine.d.a.a_2 layer = this.findLayer(layerName);
		if(layer == null) {
			return false;
		}
		scene.c(layer);
		return true;
	}

	/**
	 * Pixels map to cells by dividing by 32 with no bounds check, so callers check both indices
	 * first. Truncation toward zero maps x from -31 to 31 to cell 0.
	 */
	private boolean isDeathTile(float x, float y) {
		return this.deathMap[(int)x / 32][(int)y / 32];
	}

	/**
	 * Callers pass tile indices, not pixels; the range is 0 to maxX inclusive.
	 */
	private boolean isInBoundsX(int tileX) {
		return tileX >= 0 && tileX <= this.maxX;
	}

	/**
	 * Only stores its collaborators and creates the id sets. The map, grids and lists exist only
	 * after load.
	 */
	public LevelMap(Context context, org.andengine.b.a_2 engine, CollisionListener handler, PlayerSprite player, GameTextures textures, org.andengine.opengl.d.e vertexBuffers, MainActivity activity) {
		this.context = context;
		this.activity = activity;
		this.engine = engine;
		this.collisionHandler = handler;
		this.player = player;
		this.textures = textures;
		this.vertexBuffers = vertexBuffers;
		this.bounceIds = new HashSet();
		this.deathIds = new HashSet();
	}

	/**
	 * Rebuilds the objects from the already loaded map: calls H() on each, empties the lists,
	 * builds again and respawns the player. load must have run first.
	 */
	public final void clearLevel() {
		// H() is called on grid objects, movers and walkers before the lists are cleared. Laser
		// bases and lasers are only cleared, and buildLevel then starts from the empty collections
		// it requires.
		Iterator iterator = this.entityGrid.values().iterator();

		while(iterator.hasNext()) {
			GameObject obj = (GameObject)iterator.next();
			obj.H();
		}

		iterator = this.movers.iterator();

		while(iterator.hasNext()) {
			MovingPlatform mover = (MovingPlatform)iterator.next();
			mover.H();
		}

		iterator = this.walkers.iterator();

		while(iterator.hasNext()) {
			Updatable walker = (Updatable)iterator.next();
			walker.H();
		}

		this.playerLayer.I();
		this.entityGrid.clear();
		this.movers.clear();
		this.walkers.clear();
		this.laserBases.clear();
		this.lasers.clear();
		this.buildLevel(this.playerLayer, this.itemLayer);
		// Spawning before saveState means the player's saved state is the spawn position.
		this.player.spawnAt(this.startPoint);
		this.saveState();
	}

	public final void update(float delta) {
		int i;
		// Per-frame order: platforms move, beams update, walkers update with this map, then the
		// sound manager advances the bark timer and plays deferred sounds, all with the same
		// delta.
		for(i = 0; i < this.movers.size(); ++i) {
			MovingPlatform moving = (MovingPlatform)this.movers.get(i);
			moving.move(delta);
		}

		for(i = 0; i < this.lasers.size(); ++i) {
			LaserBeam beam = (LaserBeam)this.lasers.get(i);
			beam.update(delta);
		}

		// The count is taken once, so walkers added during this loop are not updated until the
		// next frame.
		i = this.walkers.size();

		float distance;
		for(int walkerIndex = 0; walkerIndex < i; ++walkerIndex) {
			Updatable walker = (Updatable)this.walkers.get(walkerIndex);
			walker.update(this, delta);
			// With several dogs, the last one in the list sets the sound distance each frame.
			if(walker instanceof Dog) {
				distance = MathHelper.getDistance(this.player, (Dog)walker);
				this.activity.soundManager.updateDogDistance(distance);
			}
		}

		// Runs once per frame after every walker, whether or not any dog exists.
		this.activity.soundManager.advanceBarkTimer(delta);
		this.activity.soundManager.playDeferredSounds();
	}

	/**
	 * Order matters. The map is read and its layers found; walls and layers are attached to scene;
	 * the id sets and flag grids are filled. Only then are objects built, the player spawned and
	 * the first state saved.
	 */
	public final void load(String filename, org.andengine.c.a_2 scene) {
		// The id sets outlive a load, so without clearing them, ids from the previous map would
		// also mark cells in this one.
		this.bounceIds.clear();
		this.deathIds.clear();
		// A map without a start tile leaves startPoint null, which the assert below catches when
		// assertions are enabled.
		this.startPoint = null;
		// A new player layer for each load, which clearLevel later reuses.
		this.playerLayer = new org.andengine.c.a_2();

		try {
			org.andengine.d.a.c loader = new org.andengine.d.a.c(this.context.getAssets(), this.engine.h(), org.andengine.opengl.c.f.f, this.engine.g());
			this.tiledMap = loader.a(filename);
		} catch (b exception) {
			org.andengine.e.f.a.a(exception);
		}

		// With no tilesets, tileset keeps its earlier value, but buildLevel checks the same size
		// and never reads it then.
		if(this.tiledMap.e().size() > 0) {
			this.tileset = this.tiledMap.e().get(0);
		}

		this.bounceLayer = this.findLayer("bounce");
		this.dynamicLayer = this.findLayer("dynamic");
		this.tilesLayer = this.findLayer("tiles");
		this.itemLayer = new org.andengine.c.a_2();
		if(!this.tiledMap.f().a("walls", "false")) {
			org.andengine.e.e.a color = new org.andengine.e.e.a(0.70980394F, 0.54509807F, 0.3137255F);
			org.andengine.c.c.b wallLeft = new org.andengine.c.c.b(-300.0F, -300.0F, 300.0F, this.tilesLayer.i() + 600, this.vertexBuffers);
			wallLeft.a(color);
			org.andengine.c.c.b wallBottom = new org.andengine.c.c.b(0.0F, -300.0F, this.bounceLayer.f(), 300.0F, this.vertexBuffers);
			wallBottom.a(color);
			org.andengine.c.c.b wallRight = new org.andengine.c.c.b(300 + this.bounceLayer.f(), -300.0F, -300.0F, this.tilesLayer.i() + 600, this.vertexBuffers);
			wallRight.a(color);
			org.andengine.c.c.b wallTop = new org.andengine.c.c.b(0.0F, this.bounceLayer.i(), this.tilesLayer.f(), 300.0F, this.vertexBuffers);
			wallTop.a(color);
			// The order of the c calls sets the order of scene's children: walls, background,
			// backdoodads, items, tiles, player layer, player, frontdoodads.
			scene.c(wallLeft);
			scene.c(wallRight);
			scene.c(wallBottom);
			scene.c(wallTop);
		}

		this.addLayer(scene, "background");
		this.addLayer(scene, "backdoodads");
		scene.c(this.itemLayer);
		scene.c(this.tilesLayer);
		scene.c(this.playerLayer);
		scene.c(this.player);
		this.addLayer(scene, "frontdoodads");

		int y;
		int x;
		// First pass collects tile ids on the bounce layer whose "bounce" or "death" value is
		// exactly "true". One id can land in both sets.
		for(x = 0; x < this.bounceLayer.j(); ++x) {
			for(y = 0; y < this.bounceLayer.k(); ++y) {
				org.andengine.d.a.l tile = this.bounceLayer.a(x, y);
				if(tile.a() != 0) {
					org.andengine.d.a.j properties = tile.a(this.tiledMap);
					if(properties != null) {
						for(org.andengine.d.a.m tileProperty : properties) {
							if(tileProperty.a().equals("bounce")) {
								if(tileProperty.b().equals("true")) {
									int regionId = tile.a();
									if(!this.bounceIds.contains(Integer.valueOf(regionId))) {
										this.bounceIds.add(Integer.valueOf(regionId));
									}
								}
							} else if(tileProperty.a().equals("death") && tileProperty.b().equals("true")) {
								int regionId = tile.a();
								if(!this.deathIds.contains(Integer.valueOf(regionId))) {
									this.deathIds.add(Integer.valueOf(regionId));
								}
							}
						}
					}
				}
			}
		}

		// Bounds come from the tiles layer but the lookup maps from the bounce layer, so both
		// layers must have the same size.
		this.maxX = this.tilesLayer.j() - 1;
		this.maxY = this.tilesLayer.k() - 1;
		x = this.bounceLayer.j();
		y = this.bounceLayer.k();
		// Both maps start all false and are indexed [column][row].
		this.bounceMap = (boolean[][])Array.newInstance(Boolean.TYPE, new int[]{x, y});
		this.deathMap = (boolean[][])Array.newInstance(Boolean.TYPE, new int[]{x, y});

		for(int column = 0; column < x; ++column) {
			for(int row = 0; row < y; ++row) {
				org.andengine.d.a.l tile = this.bounceLayer.a(column, row);
				// Each copy of a marked id on the layer is flagged, not only the cell where the
				// property was read.
				if(this.bounceIds.contains(Integer.valueOf(tile.a()))) {
					this.bounceMap[column][row] = true;
				}

				if(this.deathIds.contains(Integer.valueOf(tile.a()))) {
					this.deathMap[column][row] = true;
				}
			}
		}

		// The grid and lists are created new here rather than cleared, so this map no longer
		// refers to objects from an earlier load.
		this.entityGrid = new ObjectGrid(this.dynamicLayer.j());
		this.movers = new ArrayList();
		this.walkers = new ArrayList();
		this.laserBases = new ArrayList();
		this.lasers = new ArrayList();
		// Built after itemLayer and playerLayer are already attached to scene, so the objects
		// placed in them are shown at once.
		this.buildLevel(this.playerLayer, this.itemLayer);
		this.player.spawnAt(this.startPoint);
		// The first saved state is the spawn, so restoreState before any later save returns
		// everything to how it was loaded.
		this.saveState();

		assert this.startPoint != null;
	}

	@Override
	public final void onBeamHit(LaserBeam beam) {
		// Only the laser sound distance is set here; the laser hazard itself is found in
		// probeEnvironment.
		float distance = MathHelper.getDistance(this.player, beam);
		this.activity.soundManager.updateLaserDistance(distance);
	}

	/**
	 * Same cell mapping and missing bounds check as isDeathTile.
	 */
	public final boolean isBounceTile(float x, float y) {
		return this.bounceMap[(int)x / 32][(int)y / 32];
	}

	/**
	 * Set when a platform pushes into a side that is already blocked; probeEnvironment reports and
	 * clears it as SQUEEZE.
	 */
	private boolean blockedLastFrame = false;

	/**
	 * Tests the 64-pixel player frame against bounce tiles, platforms and grid objects. A vertical
	 * hit makes the player bounce and is returned. A horizontal hit sets x velocity to the
	 * platform's or to 0. If the frame is partly outside the map, nothing is tested and false is
	 * returned.
	 */
	public final boolean resolveCollisions(PlayerSprite player) {
		boolean collision = false;
		// Cleared on every call, so a squeeze flag lives only until the next resolveCollisions or
		// probeEnvironment.
		this.blockedLastFrame = false;
		float left = player.getLeft();
		float bottom = player.getBottom();
		PlayerSprite.getFrameWidth();
		PlayerSprite.getFrameHeight();
		// The frame width and height calls are unused; 32 is half of the 64-pixel frame.
		float centerX = left + 32.0F;
		float centerY = bottom + 32.0F;
		// The tile range is widened by 16 pixels on each side: left = 100 gives beginX 84 / 32 = 2
		// and endX 180 / 32 = 5. The loops stop before endX, so they test tiles 2 to 4.
		int beginX = (int)(left - 16.0F) / 32;
		int endX = (int)(64.0F + left + 16.0F) / 32;
		int beginY = (int)(bottom - 16.0F) / 32;
		int endY = (int)(64.0F + bottom + 16.0F) / 32;
		float newVelX = 0.0F;
		boolean horizCollision = false;
		// Every wall index below lies between the begin and end indices, so checking only those
		// four ends keeps the bounceMap reads in range.
		if(this.isInBoundsX(beginX) && this.isInBoundsX(endX) && this.isInBoundsY(beginY) && this.isInBoundsY(endY)) {
			int wall;
			// Each axis is tested separately. y velocity picks the row beyond one vertical edge
			// and x velocity the column beyond one side, and an axis with zero velocity tests
			// nothing.
			if(player.getVelocityY() > 0.0F) {
				// Positive y tests the row containing bottom + 64: bottom = 100 gives row 164 / 32
				// = 5, with the line at 5 * 32 = 160.
				wall = (int)(bottom + 64.0F) / 32;

				for(int x = beginX; x < endX; ++x) {
					// Cell edges are inset 4 pixels at both ends: x = 3 tests 100 to 124.
					if(this.bounceMap[x][wall] && WallCollision.hitsHorizontalWall(centerX, centerY, 32 * x + 4, 32 * (x + 1) - 4, 32 * wall)) {
						collision = true;
					}
				}
			} else if(player.getVelocityY() < 0.0F) {
				wall = (int)bottom / 32;

				for(int i = beginX; i < endX; ++i) {
					if(this.bounceMap[i][wall] && WallCollision.hitsHorizontalWall(centerX, centerY, 32 * i + 4, 32 * (i + 1) - 4, 32 * (wall + 1))) {
						collision = true;
					}
				}
			}

			if(player.getVelocityX() < 0.0F) {
				// Mirrors the y case: left = 100 tests column 3 with its line at 128, and positive
				// x uses column (left + 64) / 32 with its line at 32 * wall.
				wall = (int)left / 32;

				for(int j = beginY; j < endY; ++j) {
					if(this.bounceMap[wall][j] && WallCollision.hitsVerticalWall(centerX, centerY, 32 * j + 4, 32 * (j + 1) - 4, 32 * (wall + 1))) {
						horizCollision = true;
					}
				}
			} else if(player.getVelocityX() > 0.0F) {
				wall = (int)(left + 64.0F) / 32;

				for(int y = beginY; y < endY; ++y) {
					if(this.bounceMap[wall][y] && WallCollision.hitsVerticalWall(centerX, centerY, 32 * y + 4, 32 * (y + 1) - 4, 32 * wall)) {
						horizCollision = true;
					}
				}
			}

			// Platforms come after tiles, so one pushing into a side a tile already blocked sets
			// blockedLastFrame.
			for(int moverIndex = 0; moverIndex < this.movers.size(); ++moverIndex) {
				GameObject mover = (GameObject)this.movers.get(moverIndex);
				// Only active platforms that pass the player's a() test take part.
				if(player.a(mover) && mover.isActive()) {
					Vector2 moverVelocity = ((MovingPlatform)mover).getVelocity();
					switch(player.getCollisionSide()) {
						case LEFT:
							// Blocks only when the player moves left faster than the platform.
							// Player -50 against platform -20 counts and carries the player at
							// -20; -10 against -20 does not count.
							if(player.getVelocityX() < moverVelocity.x) {
								if(horizCollision) {
									this.blockedLastFrame = true;
								}

								horizCollision = true;
								newVelX = moverVelocity.x;
							}
							break;
						case RIGHT:
							if(player.getVelocityX() > moverVelocity.x) {
								if(horizCollision) {
									this.blockedLastFrame = true;
								}

								horizCollision = true;
								newVelX = moverVelocity.x;
							}
							break;
						case UP:
							// If tiles already found a vertical hit, a platform on an UP or DOWN
							// side also counts as a squeeze, whatever the player's velocity.
							if(collision) {
								this.blockedLastFrame = true;
							}

							if(player.getVelocityY() < 0.0F) {
								collision = true;
							}
							break;
						case DOWN:
							if(collision) {
								this.blockedLastFrame = true;
							}

							if(player.getVelocityY() > 0.0F) {
								collision = true;
							}
					}
				}
			}

			// Every touched grid object reaches collisionHandler, active or not. Only active
			// objects block movement, and they leave newVelX unchanged.
			for(Object entry : this.entityGrid.values()) {
				GameObject obj = (GameObject)entry;
				if(player.a(obj)) {
					this.collisionHandler.onCollide(player, obj);
					if(obj.isActive()) {
						switch(player.getCollisionSide()) {
							case LEFT:
								if(player.getVelocityX() < 0.0F) {
									horizCollision = true;
								}
								break;
							case RIGHT:
								if(player.getVelocityX() > 0.0F) {
									horizCollision = true;
								}
								break;
							case UP:
								if(player.getVelocityY() < 0.0F) {
									collision = true;
								}
								break;
							case DOWN:
								if(player.getVelocityY() > 0.0F) {
									collision = true;
								}
						}
					}
				}
			}

			// bounce is called at most once per frame, however many tiles, platforms or objects
			// were hit.
			if(collision) {
				player.bounce();
			}

			// newVelX stays 0 unless a platform set it. With several platforms, the last one in
			// the list wins.
			if(horizCollision) {
				player.setVelocityX(newVelX);
			}

			return collision;
		} else {
			return false;
		}
	}

	/**
	 * Returns the first hazard found, in this order: off the map (AIR), squeeze, firing beam,
	 * walker, then death tiles at the corners of a 22-pixel square around the centre. Returns null
	 * when nothing is found or the square leaves the map.
	 */
	public final HazardType probeEnvironment(PlayerSprite player) {
		// A top beyond maxY * 32 counts as AIR, e.g. 19 * 32 = 608 for a map 20 tiles high.
		if(player.getBottom() > this.maxY * 32) {
			return HazardType.AIR;
		}

		// Reading the flag clears it, so a squeeze is reported once.
		if(this.blockedLastFrame) {
			this.blockedLastFrame = false;
			return HazardType.SQUEEZE;
		}

		for(int laserIndex = 0; laserIndex < this.lasers.size(); ++laserIndex) {
			LaserBeam beam = (LaserBeam)this.lasers.get(laserIndex);
			// Any firing beam the player's box touches gives LASER, so the list order does not
			// change the result.
			if(beam.isFiring() && player.collidesWithBox(beam)) {
				return HazardType.LASER;
			}
		}

		for(int walkerIndex = 0; walkerIndex < this.walkers.size(); ++walkerIndex) {
			Updatable walker = (Updatable)this.walkers.get(walkerIndex);
			// The cast means every Updatable in walkers must also be of the engine type that
			// collidesWithBox takes.
			if(player.collidesWithBox((org.andengine.c.e.c)walker)) {
				return HazardType.WALKER;
			}
		}

		// half the side of the square probed around the player's centre
		float half = 11.0F;
		float cx = player.getCenterX();
		float cy = player.getCenterY();
		// A death corner is ignored when the player moves at most 342 horizontally and away from
		// it. The cy - half corners are ignored while moving down, the cy + half corners
		// otherwise. A counted corner gives SPIKE if the tiles layer's a() there is non-zero, else
		// AIR.
		boolean movingDown = player.getVelocityY() > 0.0F;
		boolean fastHorizontal = Math.abs(player.getVelocityX()) > 342.0F;
		// Corner indices are checked before isDeathTile, which has no bounds check. For example,
		// cx = 20 gives (int)9 / 32 = 0 for the left edge.
		boolean minXInMap = this.isInBoundsX((int)(cx - half) / 32);
		boolean maxXInMap = this.isInBoundsX((int)(cx + half) / 32);
		boolean minYInMap = this.isInBoundsY((int)(cy - half) / 32);
		boolean maxYInMap = this.isInBoundsY((int)(cy + half) / 32);
		// Corners are tried in the order (cx - half, cy - half), (cx + half, cy - half), (cx +
		// half, cy + half), (cx - half, cy + half), and the first counted death corner decides
		// SPIKE or AIR. Moving down at x velocity 100 skips both cy - half corners, so only the cy
		// + half corners can report.
		return !(minXInMap && maxXInMap && minYInMap && maxYInMap)?null:(!isDeathTile(cx - half, cy - half) || !fastHorizontal && movingDown?(!isDeathTile(cx + half, cy - half) || !fastHorizontal && movingDown?(!isDeathTile(cx + half, cy + half) || !fastHorizontal && !movingDown?(!isDeathTile(cx - half, cy + half) || !fastHorizontal && !movingDown?null:this.tilesLayer.a(cx - half, cy + half).a() != 0?HazardType.SPIKE:HazardType.AIR):this.tilesLayer.a(cx + half, cy + half).a() != 0?HazardType.SPIKE:HazardType.AIR):this.tilesLayer.a(cx + half, cy - half).a() != 0?HazardType.SPIKE:HazardType.AIR):this.tilesLayer.a(cx - half, cy - half).a() != 0?HazardType.SPIKE:HazardType.AIR);
	}
	public final void dispose() {
		// Calls H() on grid objects and every map layer, then g() on the map, and drops the map.
		// clearLevel and findLayer need load to run again afterwards.
		Iterator iterator = this.entityGrid.values().iterator();

		while(iterator.hasNext()) {
			GameObject obj = (GameObject)iterator.next();
			obj.H();
		}

		iterator = this.tiledMap.d().iterator();

		while(iterator.hasNext()) {
			org.andengine.d.a.a_2 layer = (org.andengine.d.a.a_2)iterator.next();
			layer.H();
		}

		this.tiledMap.g();
		this.tiledMap = null;
	}
	/**
	 * Saves state for every object and the player; restoreState restores what was saved here.
	 */
	public final void saveState() {
		Iterator iterator = this.entityGrid.values().iterator();

		while(iterator.hasNext()) {
			GameObject obj = (GameObject)iterator.next();
			obj.saveState();
		}

		iterator = this.movers.iterator();

		while(iterator.hasNext()) {
			MovingPlatform mover = (MovingPlatform)iterator.next();
			mover.saveState();
		}
		for(Object entry : this.lasers) {
			LaserBeam beam = (LaserBeam)entry;
			beam.saveState();
		}

		iterator = this.walkers.iterator();

		while(iterator.hasNext()) {
			Updatable walker = (Updatable)iterator.next();
			walker.saveState();
		}

		this.player.saveState();
	}

	/**
	 * Restores in the same order saveState saved: grid objects, movers, lasers, walkers, then the
	 * player. Each call pairs with the same object's saveState.
	 */
	public final void restoreState() {
		Iterator iterator = this.entityGrid.values().iterator();

		while(iterator.hasNext()) {
			GameObject obj = (GameObject)iterator.next();
			obj.restoreState();
		}

		iterator = this.movers.iterator();

		while(iterator.hasNext()) {
			MovingPlatform mover = (MovingPlatform)iterator.next();
			mover.restoreState();
		}

		for(Object entry : this.lasers) {
			LaserBeam beam = (LaserBeam)entry;
			beam.restoreState();
		}

		iterator = this.walkers.iterator();

		while(iterator.hasNext()) {
			Updatable walker = (Updatable)iterator.next();
			walker.restoreState();
		}

		this.player.restoreState();
	}
}
