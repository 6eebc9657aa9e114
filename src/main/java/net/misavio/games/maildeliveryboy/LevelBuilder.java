/*
 * Builds the level-select content for three worlds of fifteen levels each, all in one static call.
 * For each key of the form "W-L", it takes a LevelData from the scene's loadLevelData and fills in
 * the world and level numbers, display name, map file, two time thresholds and neighbour keys. It
 * then wraps that data in a LevelButton placed on a grid, and wraps the LevelButton in a
 * PressScaleButton whose action is a LevelSelectAction for the same data. That outer button is
 * registered as a touch area on the scene and recorded in the three collections the caller passes
 * in. Nothing is cleared first, so a second call appends another 45 buttons, registers them again
 * and replaces the map entries key by key.
 */
package net.misavio.games.maildeliveryboy;

import java.util.ArrayList;
import java.util.HashMap;
import net.misavio.text.PressScaleButton;

/**
 * Holds only static members, so nothing here needs an instance of the class.
 */
public final class LevelBuilder {

	/**
	 * Public and mutable. addLevels never reads it; the worlds built there come from fixed keys
	 * "1-x" to "3-x".
	 */
	public static int worldCount = 4;



	/**
	 * Fills the caller's collections in one pass with no return value. buttons receives the outer
	 * PressScaleButtons in the order 1-1 … 1-15, 2-1 … 3-15, so index i holds world i / 15 + 1,
	 * level i % 15 + 1; for example, index 17 gives 17 / 15 = 1 and 17 % 15 = 2, which is "2-3".
	 * datas and buttons2 are keyed by the same "W-L" string, and HashMap.put overwrites any entry
	 * already stored under that key.
	 */
	public static void addLevels(

			final MainActivity params,
			final LevelSelectScene levelScene,

			final ArrayList<PressScaleButton> buttons,


			final HashMap<String, LevelData> datas,
			final HashMap<String, LevelButton> buttons2

	) {

		// Fetched once and shared by all 45 levels; the two values below come from it and are
		// reused for every button rather than requested per level.
		final org.andengine.b.a_2 engine = params.n();
		// Passed as the last constructor argument of every LevelButton, next to
		// params.gameTextures.
		final org.andengine.opengl.d.e textureManager = engine.g();
		// Passed as the first constructor argument of every PressScaleButton.
		final org.andengine.c.d.e vbom = engine.d();


		// Reassigned at the start of every level block before it is read. Earlier objects stay
		// reachable through the collections and actions, not through this variable.
		LevelData data;
		// Holds the inner LevelButton. buttons2 stores this object, while the list stores the
		// PressScaleButton that wraps it.
		LevelButton button;

		// The same key string must appear in loadLevelData, datas.put and buttons2.put; if they
		// differ, the data ends up stored under a key other than the one it was loaded with.
		data = levelScene.loadLevelData("1-1");
		// Set parameters
		data.worldNumber = 1;
		// The world and level numbers are set by hand and are not parsed from the key, so they
		// must be kept in step with "1-1" when editing.
		data.levelNumber = 1;
		data.name = "First Steps";
		// The map file name is chosen independently of the key. For example, "1-4" uses
		// level1-5.tmx and "1-5" uses level2-3.tmx.
		data.filename = "level1.tmx";
		// The thresholds are written as whole seconds times 1000: 8 * 1000 = 8000 here, and
		// threeLetterTime is the lower value at 6500. In every level from 1-1 through 3-14,
		// threeLetterTime is below twoLetterTime.
		data.twoLetterTime = 8 * 1000;
		data.threeLetterTime = 6500;
		// next and prev hold keys, not objects, so they can name levels that are created further
		// down this method.
		data.next = "1-2";
		// The first level of the chain, so nothing lies before it.
		data.prev = null;

		// Create button
		button = new LevelButton(74.166664f, 64.166664f, data, params.gameTextures, textureManager);
		// The wrapper takes both the LevelButton and an action bound to this same data and scene,
		// so a press resolves to this level without any further lookup.
		PressScaleButton scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		// The PressScaleButton is registered, not the inner LevelButton, so touches reach the
		// level through the wrapper and its LevelSelectAction.
		levelScene.registerTouchArea(scaleButton);

		// Appending in creation order is what makes the list index follow the key order described
		// above.
		buttons.add(scaleButton);

		// All fields are assigned before the data is stored, handed to LevelButton and wrapped in
		// LevelSelectAction, so anything those read at construction sees the final values.
		datas.put("1-1", data);
		// Stores the inner LevelButton under the same key as its data, so a LevelButton can be
		// looked up directly from a "W-L" string.
		buttons2.put("1-1", button);


		// The same sequence starts again for the next key: load, set fields, build the button,
		// register it, then store it.
		data = levelScene.loadLevelData("1-2");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 2;
		data.name = "The Lantern";
		data.filename = "level2.tmx";
		data.twoLetterTime = 13 * 1000;
		// The double product 8.5 * 1000 = 8500.0 needs the int cast to fit the field, giving 8500.
		data.threeLetterTime = (int) (8.5 * 1000);
		data.next = "1-3";
		data.prev = "1-1";

		// Create button
		button = new LevelButton(229.33333f, 64.166664f, data, params.gameTextures, textureManager);
		// Columns are 155.16667 apart: 74.166664 + 155.16667 ≈ 229.33333 for the second column.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-2", data);
		buttons2.put("1-2", button);


		// Third entry in world 1; prev "1-2" and next "1-4" link it to its neighbours by key.
		data = levelScene.loadLevelData("1-3");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 3;
		data.name = "Square Cave";
		data.filename = "level3.tmx";
		data.twoLetterTime = 21 * 1000;
		data.threeLetterTime = 15 * 1000;
		data.next = "1-4";
		data.prev = "1-2";

		// Create button
		button = new LevelButton(384.5f, 64.166664f, data, params.gameTextures, textureManager);
		// Third column: 74.166664 + 2 × 155.16667 ≈ 384.5, which is the horizontal middle of the
		// five columns.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-3", data);
		buttons2.put("1-3", button);


		data = levelScene.loadLevelData("1-4");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 4;
		data.name = "Floating Islands";
		// The file "level1-5.tmx" belongs to key "1-4", which shows again that file names do not
		// follow the key numbering.
		data.filename = "level1-5.tmx";
		data.twoLetterTime = 18 * 1000;
		data.threeLetterTime = 15 * 1000;
		data.next = "1-5";
		data.prev = "1-3";

		// Create button
		button = new LevelButton(539.6667f, 64.166664f, data, params.gameTextures, textureManager);
		// Fourth column: 74.166664 + 3 × 155.16667 ≈ 539.6667.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-4", data);
		buttons2.put("1-4", button);


		data = levelScene.loadLevelData("1-5");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 5;
		data.name = "Rocky Vertigo";
		data.filename = "level2-3.tmx";
		data.twoLetterTime = 15 * 1000;
		// Here threeLetterTime is 4 * 1000 = 4000 against twoLetterTime 15000, the widest gap
		// between the two thresholds in world 1.
		data.threeLetterTime = 4 * 1000;
		data.next = "1-6";
		data.prev = "1-4";

		// Create button
		button = new LevelButton(694.8333f, 64.166664f, data, params.gameTextures, textureManager);
		// Fifth and last column: 74.166664 + 4 × 155.16667 ≈ 694.8333. Levels 1 to 5 of each world
		// fill this first row.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-5", data);
		buttons2.put("1-5", button);


		data = levelScene.loadLevelData("1-6");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 6;
		data.name = "Harmless";
		data.filename = "level10.tmx";
		data.twoLetterTime = 35 * 1000;
		data.threeLetterTime = 26 * 1000;
		data.next = "1-7";
		data.prev = "1-5";

		// Create button
		button = new LevelButton(74.166664f, 199.33333f, data, params.gameTextures, textureManager);
		// The grid moves to the second row: the x position returns to 74.166664 and y rises by
		// 135.16667, from 64.166664 to 199.33333. Levels 6 to 10 occupy this row.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-6", data);
		buttons2.put("1-6", button);


		data = levelScene.loadLevelData("1-7");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 7;
		data.name = "Roundabout";
		data.filename = "level-f1.tmx";
		data.twoLetterTime = 51 * 1000;
		data.threeLetterTime = 39 * 1000;
		data.next = "1-8";
		data.prev = "1-6";

		// Create button
		button = new LevelButton(229.33333f, 199.33333f, data, params.gameTextures, textureManager);
		// Second row, second column, at the same x as 1-2 and the y of 1-6.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-7", data);
		buttons2.put("1-7", button);


		data = levelScene.loadLevelData("1-8");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 8;
		data.name = "Hello Spikes";
		data.filename = "level4.tmx";
		data.twoLetterTime = 9 * 1000;
		// Written as the literal 6800, which is the same as 6.8 * 1000 without needing a double
		// cast.
		data.threeLetterTime = 6800;
		data.next = "1-9";
		data.prev = "1-7";

		// Create button
		button = new LevelButton(384.5f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-8", data);
		buttons2.put("1-8", button);


		data = levelScene.loadLevelData("1-9");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 9;
		data.name = "Lumiere";
		data.filename = "level6.tmx";
		data.twoLetterTime = 10 * 1000;
		// (int) (5.5 * 1000) = 5500, against twoLetterTime 10000.
		data.threeLetterTime = (int) (5.5 * 1000);
		data.next = "1-10";
		data.prev = "1-8";

		// Create button
		button = new LevelButton(539.6667f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-9", data);
		buttons2.put("1-9", button);


		data = levelScene.loadLevelData("1-10");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 10;
		data.name = "Moving Platforms";
		data.filename = "level9.tmx";
		data.twoLetterTime = 18 * 1000;
		data.threeLetterTime = 12 * 1000;
		data.next = "1-11";
		data.prev = "1-9";

		// Create button
		button = new LevelButton(694.8333f, 199.33333f, data, params.gameTextures, textureManager);
		// Level 10 closes the second row at the fifth column, x 694.8333.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-10", data);
		buttons2.put("1-10", button);


		data = levelScene.loadLevelData("1-11");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 11;
		data.name = "Miners Cave";
		data.filename = "level-cave.tmx";
		data.twoLetterTime = 27 * 1000;
		data.threeLetterTime = 19 * 1000;
		data.next = "1-12";
		data.prev = "1-10";

		// Create button
		button = new LevelButton(74.166664f, 334.5f, data, params.gameTextures, textureManager);
		// Third row: 199.33333 + 135.16667 = 334.5. Levels 11 to 15 sit here, which gives a
		// five-by-three grid per world.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-11", data);
		buttons2.put("1-11", button);


		data = levelScene.loadLevelData("1-12");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 12;
		data.name = "Key to Success";
		data.filename = "level13.tmx";
		data.twoLetterTime = 19 * 1000;
		// (int) (15.5 * 1000) = 15500; the cast truncates, but .5 thousands give exact integers,
		// so nothing is lost.
		data.threeLetterTime = (int) (15.5 * 1000);
		data.next = "1-13";
		data.prev = "1-11";

		// Create button
		button = new LevelButton(229.33333f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-12", data);
		buttons2.put("1-12", button);


		data = levelScene.loadLevelData("1-13");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 13;
		data.name = "Explorative";
		data.filename = "level-explorative.tmx";
		// At 65 * 1000 = 65000, this is the largest twoLetterTime in world 1.
		data.twoLetterTime = 65 * 1000;
		data.threeLetterTime = 50 * 1000;
		data.next = "1-14";
		data.prev = "1-12";

		// Create button
		button = new LevelButton(384.5f, 334.5f, data, params.gameTextures, textureManager);
		// Third row, middle column: (384.5, 334.5).
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-13", data);
		buttons2.put("1-13", button);


		data = levelScene.loadLevelData("1-14");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 14;
		data.name = "Three Long Jumps";
		data.filename = "level-three-long-jumps.tmx";
		data.twoLetterTime = 15 * 1000;
		data.threeLetterTime = 9 * 1000;
		data.next = "1-15";
		data.prev = "1-13";

		// Create button
		button = new LevelButton(539.6667f, 334.5f, data, params.gameTextures, textureManager);
		// Third row, fourth column: (539.6667, 334.5).
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("1-14", data);
		buttons2.put("1-14", button);


		data = levelScene.loadLevelData("1-15");
		// Set parameters
		data.worldNumber = 1;
		data.levelNumber = 15;
		data.name = "The Man";
		data.filename = "level-man.tmx";
		data.twoLetterTime = 30 * 1000;
		data.threeLetterTime = 18 * 1000;
		// next is null at the last level of world 1, so the forward chain stops here even though
		// 2-1 follows.
		data.next = null;
		data.prev = "1-14";

		// Create button
		button = new LevelButton(694.8333f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		// After this put, datas holds the fifteen world 1 keys "1-1" to "1-15", assuming it was
		// empty on entry.
		datas.put("1-15", data);
		buttons2.put("1-15", button);


		//add world 2 levels
		data = levelScene.loadLevelData("2-1");
		// Set parameters
		data.worldNumber = 2;
		// The world number changes to 2 and the level number restarts at 1; keys from here on
		// begin with "2-".
		data.levelNumber = 1;
		data.name = "B-B-B-Bone";
		data.filename = "level-doggy-style.tmx";
		data.twoLetterTime = 12 * 1000;
		data.threeLetterTime = 7 * 1000;
		data.next = "2-2";
		// prev crosses back into world 1 ("1-15"), while 1-15 has next null, so the links can be
		// walked backward across worlds but not forward.
		data.prev = "1-15";

		// Create button
		button = new LevelButton(974.1667f, 64.166664f, data, params.gameTextures, textureManager);
		// World 2's grid is shifted 900 to the right of world 1's grid: 74.166664 + 900 ≈
		// 974.1667. Columns keep the same 155.16667 spacing.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-1", data);
		buttons2.put("2-1", button);


		data = levelScene.loadLevelData("2-2");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 2;
		data.name = "Fans";
		data.filename = "level-fan-intro.tmx";
		data.twoLetterTime = 18 * 1000;
		data.threeLetterTime = 11 * 1000;
		data.next = "2-3";
		data.prev = "2-1";

		// Create button
		button = new LevelButton(1129.3334f, 64.166664f, data, params.gameTextures, textureManager);
		// 1129.3334 = 229.33333 + 900, the second column of world 2.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-2", data);
		buttons2.put("2-2", button);


		data = levelScene.loadLevelData("2-3");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 3;
		data.name = "Caved In";
		data.filename = "level-cave2.tmx";
		data.twoLetterTime = 40 * 1000;
		data.threeLetterTime = 20 * 1000;
		data.next = "2-4";
		data.prev = "2-2";

		// Create button
		button = new LevelButton(1284.5f, 64.166664f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-3", data);
		buttons2.put("2-3", button);


		data = levelScene.loadLevelData("2-4");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 4;
		data.name = "aMAZEing";
		data.filename = "level-maze.tmx";
		data.twoLetterTime = 80 * 1000;
		// 80 * 1000 = 80000 and 64 * 1000 = 64000, among the longest thresholds in the table.
		data.threeLetterTime = 64 * 1000;
		data.next = "2-5";
		data.prev = "2-3";

		// Create button
		button = new LevelButton(1439.6666f, 64.166664f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-4", data);
		buttons2.put("2-4", button);


		data = levelScene.loadLevelData("2-5");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 5;
		data.name = "Spider Web";
		data.filename = "level-nova5.tmx";
		data.twoLetterTime = 88 * 1000;
		// (int) (69.5 * 1000) = 69500, against twoLetterTime 88 * 1000 = 88000.
		data.threeLetterTime = (int) (69.5 * 1000);
		data.next = "2-6";
		data.prev = "2-4";

		// Create button
		button = new LevelButton(1594.8334f, 64.166664f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-5", data);
		buttons2.put("2-5", button);


		data = levelScene.loadLevelData("2-6");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 6;
		data.name = "Dusty Cellar";
		data.filename = "SGA-level4.tmx";
		data.twoLetterTime = 20 * 1000;
		data.threeLetterTime = 15 * 1000;
		data.next = "2-7";
		data.prev = "2-5";

		// Create button
		button = new LevelButton(974.1667f, 199.33333f, data, params.gameTextures, textureManager);
		// Second row of world 2: (974.1667, 199.33333), which is 1-6's position plus 900 in x.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-6", data);
		buttons2.put("2-6", button);


		data = levelScene.loadLevelData("2-7");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 7;
		data.name = "Messing Around";
		data.filename = "level-fan-mira.tmx";
		data.twoLetterTime = 35 * 1000;
		data.threeLetterTime = 27 * 1000;
		data.next = "2-8";
		data.prev = "2-6";

		// Create button
		button = new LevelButton(1129.3334f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-7", data);
		buttons2.put("2-7", button);


		data = levelScene.loadLevelData("2-8");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 8;
		data.name = "Sharp Corners";
		data.filename = "level-nova1.tmx";
		// 315 * 100 = 31500, the same as 31.5 seconds written in int arithmetic, so no cast is
		// needed.
		data.twoLetterTime = 315 * 100;
		data.threeLetterTime = 23 * 1000;
		data.next = "2-9";
		data.prev = "2-7";

		// Create button
		button = new LevelButton(1284.5f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-8", data);
		buttons2.put("2-8", button);


		data = levelScene.loadLevelData("2-9");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 9;
		data.name = "Spikey";
		data.filename = "level-mid-spikes.tmx";
		data.twoLetterTime = 23 * 1000;
		data.threeLetterTime = 18 * 1000;
		data.next = "2-10";
		data.prev = "2-8";

		// Create button
		button = new LevelButton(1439.6666f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-9", data);
		buttons2.put("2-9", button);


		data = levelScene.loadLevelData("2-10");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 10;
		data.name = "Crosswind";
		data.filename = "level-fan-medium.tmx";
		data.twoLetterTime = 22 * 1000;
		data.threeLetterTime = 17 * 1000;
		data.next = "2-11";
		data.prev = "2-9";

		// Create button
		button = new LevelButton(1594.8334f, 199.33333f, data, params.gameTextures, textureManager);
		// Level 10 of world 2 closes the second row at 694.8333 + 900 ≈ 1594.8334.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-10", data);
		buttons2.put("2-10", button);


		data = levelScene.loadLevelData("2-11");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 11;
		data.name = "The Castle";
		data.filename = "level-f2-castle.tmx";
		data.twoLetterTime = 35 * 1000;
		data.threeLetterTime = 22 * 1000;
		data.next = "2-12";
		data.prev = "2-10";

		// Create button
		button = new LevelButton(974.1667f, 334.5f, data, params.gameTextures, textureManager);
		// Third row of world 2 starts at (974.1667, 334.5).
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-11", data);
		buttons2.put("2-11", button);


		data = levelScene.loadLevelData("2-12");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 12;
		data.name = "The Shaft";
		data.filename = "level-fall-mid.tmx";
		data.twoLetterTime = 59 * 1000;
		data.threeLetterTime = 46 * 1000;
		data.next = "2-13";
		data.prev = "2-11";

		// Create button
		button = new LevelButton(1129.3334f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-12", data);
		buttons2.put("2-12", button);


		data = levelScene.loadLevelData("2-13");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 13;
		data.name = "Hello Lasers";
		data.filename = "level2-2.tmx";
		// Here the cast applies to twoLetterTime: (int) (10.5 * 1000) = 10500, against
		// threeLetterTime 7000.
		data.twoLetterTime = (int) (10.5 * 1000);
		data.threeLetterTime = 7 * 1000;
		data.next = "2-14";
		data.prev = "2-12";

		// Create button
		button = new LevelButton(1284.5f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-13", data);
		buttons2.put("2-13", button);


		data = levelScene.loadLevelData("2-14");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 14;
		data.name = "Cuatro Puertas";
		data.filename = "level-cave-cuatro-puertas.tmx";
		data.twoLetterTime = 31 * 1000;
		data.threeLetterTime = 21 * 1000;
		data.next = "2-15";
		data.prev = "2-13";

		// Create button
		button = new LevelButton(1439.6666f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("2-14", data);
		buttons2.put("2-14", button);


		data = levelScene.loadLevelData("2-15");
		// Set parameters
		data.worldNumber = 2;
		data.levelNumber = 15;
		data.name = "Blow Up";
		data.filename = "level-fan.tmx";
		data.twoLetterTime = 36 * 1000;
		data.threeLetterTime = 29 * 1000;
		// next is null at the end of world 2, the same as at the end of world 1.
		data.next = null;
		data.prev = "2-14";

		// Create button
		button = new LevelButton(1594.8334f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		// After this, datas holds thirty keys across worlds 1 and 2.
		datas.put("2-15", data);
		buttons2.put("2-15", button);


		// add world 3 levels
		data = levelScene.loadLevelData("3-1");
		// Set parameters
		data.worldNumber = 3;
		// World 3 begins; level numbers restart at 1 under the key prefix "3-".
		data.levelNumber = 1;
		data.name = "Into the Cave";
		data.filename = "level12.tmx";
		data.twoLetterTime = 17 * 1000;
		data.threeLetterTime = 11 * 1000;
		data.next = "3-2";
		// prev points to "2-15", which has next null, so the same backward-only link between
		// worlds holds here.
		data.prev = "2-15";

		// Create button
		button = new LevelButton(1874.1666f, 64.166664f, data, params.gameTextures, textureManager);
		// World 3's grid is offset by 2 × 900 = 1800: 74.166664 + 1800 ≈ 1874.1666.
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-1", data);
		buttons2.put("3-1", button);


		data = levelScene.loadLevelData("3-2");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 2;
		data.name = "Elevator Pitch";
		data.filename = "level15.tmx";
		data.twoLetterTime = 34 * 1000;
		data.threeLetterTime = 29 * 1000;
		data.next = "3-3";
		data.prev = "3-1";

		// Create button
		button = new LevelButton(2029.3334f, 64.166664f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-2", data);
		buttons2.put("3-2", button);


		data = levelScene.loadLevelData("3-3");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 3;
		data.name = "Going Down";
		data.filename = "level-going-down.tmx";
		data.twoLetterTime = 49 * 1000;
		data.threeLetterTime = 36 * 1000;
		data.next = "3-4";
		data.prev = "3-2";

		// Create button
		button = new LevelButton(2184.5f, 64.166664f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-3", data);
		buttons2.put("3-3", button);


		data = levelScene.loadLevelData("3-4");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 4;
		data.name = "Hidden Cave";
		data.filename = "level-fan-mid.tmx";
		data.twoLetterTime = 37 * 1000;
		data.threeLetterTime = 25 * 1000;
		data.next = "3-5";
		data.prev = "3-3";

		// Create button
		button = new LevelButton(2339.6667f, 64.166664f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-4", data);
		buttons2.put("3-4", button);


		data = levelScene.loadLevelData("3-5");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 5;
		data.name = "Spikeforms";
		data.filename = "level-f3-spikeforms.tmx";
		data.twoLetterTime = 49 * 1000;
		data.threeLetterTime = 36 * 1000;
		data.next = "3-6";
		data.prev = "3-4";

		// Create button
		button = new LevelButton(2494.8333f, 64.166664f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-5", data);
		buttons2.put("3-5", button);


		data = levelScene.loadLevelData("3-6");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 6;
		data.name = "Five Floors";
		data.filename = "level-drop-right.tmx";
		data.twoLetterTime = 60 * 1000;
		data.threeLetterTime = 46 * 1000;
		data.next = "3-7";
		data.prev = "3-5";

		// Create button
		button = new LevelButton(1874.1666f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-6", data);
		buttons2.put("3-6", button);


		data = levelScene.loadLevelData("3-7");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 7;
		data.name = "Circulation";
		data.filename = "level-circle.tmx";
		data.twoLetterTime = 60 * 1000;
		data.threeLetterTime = 42 * 1000;
		data.next = "3-8";
		data.prev = "3-6";

		// Create button
		button = new LevelButton(2029.3334f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-7", data);
		buttons2.put("3-7", button);


		data = levelScene.loadLevelData("3-8");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 8;
		data.name = "Elevated Victory";
		data.filename = "level-keys-hard.tmx";
		data.twoLetterTime = 50 * 1000;
		data.threeLetterTime = 30 * 1000;
		data.next = "3-9";
		data.prev = "3-7";

		// Create button
		button = new LevelButton(2184.5f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-8", data);
		buttons2.put("3-8", button);


		data = levelScene.loadLevelData("3-9");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 9;
		data.name = "Lost Islands";
		data.filename = "level-islands.tmx";
		data.twoLetterTime = 32 * 1000;
		data.threeLetterTime = 24 * 1000;
		data.next = "3-10";
		data.prev = "3-8";

		// Create button
		button = new LevelButton(2339.6667f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-9", data);
		buttons2.put("3-9", button);


		data = levelScene.loadLevelData("3-10");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 10;
		data.name = "Stunt Mania";
		data.filename = "level-nova2.tmx";
		data.twoLetterTime = 33 * 1000;
		// (int) (25.5 * 1000) = 25500.
		data.threeLetterTime = (int) (25.5 * 1000);
		data.next = "3-11";
		data.prev = "3-9";

		// Create button
		button = new LevelButton(2494.8333f, 199.33333f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-10", data);
		buttons2.put("3-10", button);


		data = levelScene.loadLevelData("3-11");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 11;
		data.name = "The Railway";
		data.filename = "level-nova3.tmx";
		data.twoLetterTime = 60 * 1000;
		// (int) (45.5 * 1000) = 45500, against twoLetterTime 60 * 1000 = 60000.
		data.threeLetterTime = (int) (45.5 * 1000);
		data.next = "3-12";
		data.prev = "3-10";

		// Create button
		button = new LevelButton(1874.1666f, 334.5f, data, params.gameTextures, textureManager);
		// Third row of world 3 starts at (1874.1666, 334.5).
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-11", data);
		buttons2.put("3-11", button);


		data = levelScene.loadLevelData("3-12");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 12;
		data.name = "Free Fall";
		data.filename = "level-nova4.tmx";
		data.twoLetterTime = 41 * 1000;
		data.threeLetterTime = 33 * 1000;
		data.next = "3-13";
		data.prev = "3-11";

		// Create button
		button = new LevelButton(2029.3334f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-12", data);
		buttons2.put("3-12", button);


		data = levelScene.loadLevelData("3-13");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 13;
		data.name = "Favourite Biscuit";
		data.filename = "level14.tmx";
		data.twoLetterTime = 38 * 1000;
		data.threeLetterTime = (int) (27.5 * 1000);
		data.next = "3-14";
		data.prev = "3-12";

		// Create button
		button = new LevelButton(2184.5f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-13", data);
		buttons2.put("3-13", button);


		data = levelScene.loadLevelData("3-14");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 14;
		data.name = "Tight";
		data.filename = "level-platform-up.tmx";
		// 83 * 1000 = 83000 is the largest twoLetterTime in the table; threeLetterTime is 63000.
		data.twoLetterTime = 83 * 1000;
		data.threeLetterTime = 63 * 1000;
		data.next = "3-15";
		data.prev = "3-13";

		// Create button
		button = new LevelButton(2339.6667f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		buttons.add(scaleButton);

		datas.put("3-14", data);
		buttons2.put("3-14", button);


		data = levelScene.loadLevelData("3-15");
		// Set parameters
		data.worldNumber = 3;
		data.levelNumber = 15;
		data.name = "Hovercraft";
		data.filename = "level-fan-float.tmx";
		// Both thresholds are given the same literal, so 3-15 is the only level where
		// threeLetterTime is not below twoLetterTime.
		data.twoLetterTime = 13371337;
		data.threeLetterTime = 13371337;
		// next is null, and with no further levels this is the final entry of the last chain.
		data.next = null;
		data.prev = "3-14";

		// Create button
		button = new LevelButton(2494.8333f, 334.5f, data, params.gameTextures, textureManager);
		scaleButton = new PressScaleButton(vbom, button, new LevelSelectAction(data, params, levelScene));
		levelScene.registerTouchArea(scaleButton);

		// After this append, buttons holds 45 entries more than it had on entry, and the last
		// index points to "3-15".
		buttons.add(scaleButton);

		// From an empty start, datas and buttons2 end with 45 keys each, one for every level from
		// "1-1" through "3-15".
		datas.put("3-15", data);
		buttons2.put("3-15", button);

	}

}
