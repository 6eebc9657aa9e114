/*
 * Turns type names and grid cells into game objects. The constructor maps each type string to a
 * create method found by reflection. createItem and createColorItem parse an optional direction or
 * a KeyColor and invoke that method with the cell. Each create method converts the cell to pixels
 * at 32 per cell. It registers the object in the shared ObjectGrid or in the walking list, and
 * passes most objects to c() on layer or windLayer. createPlatform instead builds a MovingPlatform
 * from a property group and adds it to the moving list.
 */
package net.misavio.games.maildeliveryboy.objects;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.misavio.games.maildeliveryboy.GameTextures;
import net.misavio.text.ObjectGrid;
import org.andengine.c.a_2;

public final class LevelObjectFactory
{
	private final org.andengine.opengl.d.e vboManager;
	/**
	 * Shared with the caller: createPlatform appends to movingObjects and createDog to
	 * walkingObjects.
	 */
	private final ArrayList movingObjects;
	private final ArrayList walkingObjects;
	/**
	 * Grid keyed by (layer, row). Every create method except createDog and createPlatform stores
	 * its object here.
	 */
	private final ObjectGrid dynamicObjects;
	/**
	 * Created empty here and passed to every ForceField, so all force fields share one list.
	 */
	private final ArrayList windParticleSystems;
	private final a_2 layer;
	private final a_2 windLayer;
	private GameTextures atlas;
	private org.andengine.b.a_2 engine;
	/**
	 * Maps each type name to its Method. It is filled once in the constructor, and a missing
	 * method makes the constructor throw.
	 */
	private Map creatorsMethods;

	public LevelObjectFactory(final ObjectGrid dynamicObjects, final ArrayList movingObjects, final ArrayList walkingObjects,
			final a_2 layer, final a_2 windLayer, final GameTextures atlas,
			final org.andengine.opengl.d.e vboManager, final org.andengine.b.a_2 engine)
	{
		super();
		this.dynamicObjects = dynamicObjects;
		this.movingObjects = movingObjects;
		this.walkingObjects = walkingObjects;
		this.layer = layer;
		this.windLayer = windLayer;
		this.atlas = atlas;
		this.vboManager = vboManager;
		this.engine = engine;

		this.windParticleSystems = new ArrayList();

		creatorsMethods = new HashMap();
		// The keys are the strings createItem and createColorItem accept, and "save" maps to
		// createCheckpoint. door and key take a KeyColor as third parameter; the others take an
		// int pair, with or without a direction.
		creatorsMethods.put("door", getCreatorMethod("createDoor"));
		creatorsMethods.put("fan", getCreatorMethod("createFan"));
		creatorsMethods.put("key", getCreatorMethod("createKey"));
		creatorsMethods.put("save", getCreatorMethod("createCheckpoint"));
		creatorsMethods.put("force", getCreatorMethod("createForce"));
		creatorsMethods.put("path", getCreatorMethod("createPath"));
		creatorsMethods.put("goal", getCreatorMethod("createGoal"));
		creatorsMethods.put("laser", getCreatorMethod("createLaser"));
		creatorsMethods.put("stamp", getCreatorMethod("createStamp"));
		creatorsMethods.put("birds", getCreatorMethod("createBirds"));
		creatorsMethods.put("dog", getCreatorMethod("createDog"));
	}

	private Method getCreatorMethod(final String name)
	{
		// The class is final, so getClass() is always LevelObjectFactory, and getDeclaredMethod
		// sees the methods declared below.
		final Class<? extends LevelObjectFactory> clazz = getClass();
		Method creatorMethod;
		try
		{
			// Signatures are tried in order: (int, int), then with a direction, then with a
			// KeyColor. The first that exists wins; if none does, NoSuchMethodError escapes the
			// constructor.
			creatorMethod = clazz.getDeclaredMethod(name, new Class[] { Integer.TYPE, Integer.TYPE });
		}
		catch (final Exception e)
		{
			try
			{
				creatorMethod = clazz.getDeclaredMethod(name, new Class[] { Integer.TYPE, Integer.TYPE, org.andengine.e.b.b.a.class });
			}
			catch (final Exception e2)
			{
				try
				{
					creatorMethod = clazz.getDeclaredMethod(name, new Class[] { Integer.TYPE, Integer.TYPE, KeyColor.class });
				}
				catch (final Exception e3)
				{
					throw new NoSuchMethodError(name);
				}
			}

		}
		return creatorMethod;
	}

	// Creator methods, looked up by name through reflection

	public final void createBirds(final int layer, final int row)
	{
		// Cell (3, 5) becomes (96, 160), and most creators below use this same layer * 32, row *
		// 32 rule.
		final BirdFlock birds = new BirdFlock(layer * 32, row * 32, atlas, vboManager);
		dynamicObjects.set(layer, row, birds);
		// this.layer is required because the int parameter layer shadows the field.
		this.layer.c(birds);
	}

	public final void createCheckpoint(final int layer, final int row)
	{
		final SavePoint sp = new SavePoint(layer * 32, row * 32, atlas, vboManager);
		dynamicObjects.set(layer, row, sp);
		this.layer.c(sp);
	}

	public final void createColorItem(final String type, final String color, final int layer, final int row)
	{
		try
		{
			// Uppercasing lets "red" match RED. A name outside the four colors, or a null color,
			// throws an exception that the catch below prints.
			final KeyColor c = KeyColor.valueOf(color.toUpperCase());

			final Method method = (Method) creatorsMethods.get(type);
			if (method == null)
			{
				// NoSuchMethodError is an Error, not an Exception, so it passes the catch below
				// and reaches the caller.
				throw new NoSuchMethodError("type " + type + " does not have a creator method");
			}
			// Invoking a creator that takes no KeyColor, such as "fan", makes invoke throw
			// IllegalArgumentException, which is printed.
			method.invoke(this, layer, row, c);
		}
		catch (final Exception e)
		{
			// Failures are only printed, and the caller gets no signal.
			e.printStackTrace();
		}
	}

	public final void createDog(final int layer, final int row)
	{
		final Dog d = new Dog(layer * 32, row * 32, atlas, vboManager);
		// Dogs go to walkingObjects, not to the grid.
		walkingObjects.add(d);
		this.layer.c(d);
	}

	public final void createDoor(final int layer, final int row, final KeyColor color)
	{
		// Doors sit 4 right and one cell up, so cell (3, 5) gives (100, 128).
		final Door d = new Door(4 + layer * 32, row * 32 - 32, color, atlas, vboManager);
		this.layer.c(d);
		dynamicObjects.set(layer, row, d);
	}

	public final void createFan(final int layer, final int row, final org.andengine.e.b.b.a direction)
	{
		final FanObject f = new FanObject(layer * 32, row * 32, direction, atlas, vboManager);
		this.layer.c(f);
		dynamicObjects.set(layer, row, f);
	}

	public final void createForce(final int layer, final int row, final org.andengine.e.b.b.a direction)
	{
		// Shifted half a cell, so cell (3, 5) gives (112, 176). It goes to windLayer instead of
		// layer.
		final ForceField f = new ForceField(16 + layer * 32, 16 + row * 32, direction, windParticleSystems, atlas, vboManager);
		f.P();
		dynamicObjects.set(layer, row, f);
		windLayer.c(f);
	}

	public final void createGoal(final int layer, final int row, final org.andengine.e.b.b.a direction)
	{
		final GoalObject go = new GoalObject(layer * 32, row * 32, direction, atlas, vboManager, engine);
		dynamicObjects.set(layer, row, go);
		this.layer.c(go);
	}

	public final void createItem(final String type, String direction, final int layer, final int row)
	{
		try
		{
			org.andengine.e.b.b.a d = null;
			if (direction != null)
			{
				// Uppercasing lets "left" match LEFT. An unknown name throws
				// IllegalArgumentException, which the catch below prints.
				d = org.andengine.e.b.b.a.valueOf(direction.toUpperCase());
			}

			final Method method = (Method) creatorsMethods.get(type);
			if (method == null)
			{
				throw new NoSuchMethodError("type " + type + " does not have a creator method");
			}
			// A parsed direction selects the three-argument call, and otherwise two ints are
			// passed. A mismatch with the creator's signature, such as "goal" without a direction,
			// makes invoke throw.
			if (d != null)
			{
				method.invoke(this, layer, row, d);
			}
			else
			{
				method.invoke(this, layer, row);
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void createKey(final int layer, final int row, final KeyColor color)
	{
		final KeyObject k = new KeyObject(layer * 32, row * 32, color, atlas, vboManager);
		this.layer.c(k);
		dynamicObjects.set(layer, row, k);
	}

	public final void createLaser(final int layer, final int row, final org.andengine.e.b.b.a direction)
	{
		final LaserBase laser = new LaserBase(layer * 32, row * 32, atlas, direction, vboManager);
		dynamicObjects.set(layer, row, laser);
		this.layer.c(laser);
	}

	public final void createPath(final int layer, final int row, final org.andengine.e.b.b.a direction)
	{
		// Paths are stored only in the grid; nothing here passes them to c().
		final PathObject path = new PathObject(layer * 32, row * 32, direction, vboManager);
		path.P();
		dynamicObjects.set(layer, row, path);
	}

	public final void createPlatform(final org.andengine.d.a.e group)
	{
		org.andengine.e.b.b.a direction = null;
		int velocity = 0;

		for (final org.andengine.d.a.h prop : group.e())
		{
			// Names match case-insensitively, and a later duplicate overwrites an earlier value.
			if (prop.a().equalsIgnoreCase("dir"))
			{
				// Unlike createItem, this value is not uppercased, so it must match the constant's
				// case. An unknown value throws IllegalArgumentException out of this method.
				direction = org.andengine.e.b.b.a.valueOf(prop.b());
				org.andengine.e.f.a.a("", prop.b());
			}
			if (prop.a().equalsIgnoreCase("spikes"))
			{
				prop.b();
				org.andengine.e.f.a.a("", prop.b());
			}
			if (prop.a().equalsIgnoreCase("velocity"))
			{
				// A non-numeric velocity throws NumberFormatException to the caller.
				velocity = Integer.parseInt(prop.b());
				org.andengine.e.f.a.a("", prop.b());
			}
		}

		// Without a dir property direction stays null, and without velocity it stays 0. The
		// remaining four arguments come from group's a() through d().
		final MovingPlatform platform = new MovingPlatform(group.a(), group.b(), direction, velocity, group.c(), group.d(), atlas, dynamicObjects, vboManager);
		layer.c(platform);
		movingObjects.add(platform);
	}

	public final void createStamp(final int layer, final int row)
	{
		final Stamp stamp = new Stamp(layer * 32, row * 32, atlas, vboManager);
		dynamicObjects.set(layer, row, stamp);
		this.layer.c(stamp);
	}
}
