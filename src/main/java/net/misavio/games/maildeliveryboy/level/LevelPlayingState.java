/*
 * Runs one playable level: it loads the player, level map, scrolling background and HUD, then on
 * each frame advances the player, checks for hazards and resolves collisions while a stopwatch
 * runs. Collisions with level objects come back through onCollide, which handles checkpoints,
 * keys, doors, force fields, stamps, birds and the goal. Progress is kept in two tiers: what was
 * gathered since the last checkpoint (collectedStamps, heldKeys) and a banked copy (savedStamps,
 * savedKeys). A checkpoint or the goal banks progress, and a hazard respawn rolls back to the
 * banked copy. Play begins on the first touch, and the goal animation's end pushes the results
 * scene.
 */
package net.misavio.games.maildeliveryboy.level;

import java.util.ArrayList;
import java.util.Random;

import net.misavio.games.maildeliveryboy.HazardType;
import net.misavio.games.maildeliveryboy.LevelData;
import net.misavio.games.maildeliveryboy.LevelMap;
import net.misavio.games.maildeliveryboy.LevelSelectScene;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.FloatingMessage;
import net.misavio.games.maildeliveryboy.PlayerSprite;
import net.misavio.games.maildeliveryboy.R;
import net.misavio.games.maildeliveryboy.CollisionListener;
import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.MathHelper;
import net.misavio.games.maildeliveryboy.ScrollingBackground;
import net.misavio.games.maildeliveryboy.SpriteTransform;
import net.misavio.games.maildeliveryboy.PlayerStats;
import net.misavio.games.maildeliveryboy.objects.BirdFlock;
import net.misavio.games.maildeliveryboy.objects.Door;
import net.misavio.games.maildeliveryboy.objects.ForceField;
import net.misavio.games.maildeliveryboy.objects.GameObject;
import net.misavio.games.maildeliveryboy.objects.GoalObject;
import net.misavio.games.maildeliveryboy.objects.KeyObject;
import net.misavio.games.maildeliveryboy.objects.SavePoint;
import net.misavio.games.maildeliveryboy.objects.Stamp;
import net.misavio.text.DecimalText;
import net.misavio.text.PressableText;

import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

/**
 * loadResources must run before any frame update, collision or sensor callback, because those use
 * player, levelManager, background and the HUD texts built there; the constructor only stores the
 * level references and creates levelLayer.
 */
public final class LevelPlayingState extends LoadableGameState implements CollisionListener,
		org.andengine.b.b.d, org.andengine.c.a.h, org.andengine.input.sensor.a.h {

	/**
	 * Set when the goal is reached; it stops the stopwatch and physics, and onEnter or onExit then
	 * no longer push a pause scene.
	 */
	private boolean finished;
	/**
	 * Makes sure the results scene is pushed at most once, even if the goal modifier reports more
	 * than once.
	 */
	private boolean transitionShown;
	private org.andengine.c.c.b fadeOverlay;
	/**
	 * Non-null from the frame a hazard is entered until the fade callback respawns the player;
	 * while set, collisions are skipped and b(event) ignores input.
	 */
	private HazardType activeHazard;

	/**
	 * Shared by keys and stamps; a newer pickup replaces it, so only the latest effect is matched
	 * in the modifier callback.
	 */
	private org.andengine.c.a.b keyEffect;
	private org.andengine.c.a.g goalModifier;

	private String checkpointText;
	private String startText;
	private String keyFoundText;
	private String keyUsedText;
	private String levelCompletedText;
	private String stampFoundText;
	
	/**
	 * Incremented once per hazard entry, not per bounce, and sent with restart, quit, checkpoint
	 * and completion events.
	 */
	public int bounceCount;
	/**
	 * Counts frames in which resolveCollisions reported contact, not distinct collisions.
	 */
	public int hitCount;
	public float elapsedTime;
	
	private LevelMap levelManager;

	private boolean awaitingStart;
	private PressableText startLabel;

	private DecimalText timeText;
	private b_2 timeUnitText;

	private DecimalText stampCountText;
	private b_2 stampPrefixText;
	private org.andengine.b.a.a.a hudScene;
	private org.andengine.c.f.e ribbonSprite;
	private org.andengine.c.f.e letterSprite;
	private org.andengine.c.f.e arrowSprite;
	/**
	 * Current eased horizontal position of the letter on the ribbon, updated every frame.
	 */
	private float letterOffset = 0;
	/**
	 * Starts from the stored stamp total of player stats row 0, so the HUD shows the lifetime
	 * total plus this run's stamps.
	 */
	private int savedStamps = 0;
	private c_2 stampIcon;

	/**
	 * Only ever null or the last SavePoint touched, which is why onCollide can cast it to
	 * SavePoint.
	 */
	private GameObject currentObject;

	private ScrollingBackground background;
	
	private final LevelSelectScene levelSequence;
	private final LevelData levelData;

	private a_2 levelLayer;

	private PlayerSprite player;
	/**
	 * Stamps picked up since the last checkpoint; a hazard sets it to 0, so these are lost unless
	 * a checkpoint or the goal banks them first.
	 */
	private int collectedStamps;

	/**
	 * heldKeys are the keys held now; savedKeys is their snapshot at the last checkpoint, copied
	 * back on respawn.
	 */
	private ArrayList heldKeys = new ArrayList();
	private ArrayList savedKeys = new ArrayList();

	public LevelPlayingState(MainActivity baseActivity,
			LevelSelectScene levelSelect, LevelData data) {
		super(baseActivity);

		levelSequence = levelSelect;
		levelData = data;

		levelLayer = new a_2();
	}
	
	/**
	 * Starts a fresh attempt from the level start: counters, keys, checkpoint and stopwatch are
	 * cleared and savedStamps is reloaded from storage, so stamps banked during the dropped
	 * attempt no longer count.
	 */
	private void resetLevel() {
		hitCount = 0;
		bounceCount = 0;
		// Row 0 is the only stats row read here; queryForId returning null would make the next
		// line throw.
		PlayerStats playerStats = (PlayerStats) activity.getDatabaseHelper().getPlayerStatsDao().queryForId(0);
		savedStamps = playerStats.numStamps;
		collectedStamps = 0;
		currentObject = null;
		heldKeys.clear();
		savedKeys.clear();
		elapsedTime = 0;
		player.saveState();
		awaitingStart = true;
		finished = false;
		transitionShown = false;
		
		// move player
		player.reset();
		player.stop();
		player.setVelocity(0, 0);
		// loadResources first calls this before the HUD and arrow exist, so the null check also
		// keeps the hudScene call from running while hudScene is still null.
		if (arrowSprite != null)
			hudScene.d(arrowSprite);

		// move camera
		activity.camera.b(player.z(), player.A());
	}
	
	@Override
	public StateTransition handleEvent(StateTransition result) {
		// A null result data with type ACTION makes action.equals throw, so callers must always
		// pass an action string.
		switch (result.getType()) {
		case BACK:
			return StateTransition.RESUME_STATE;
		case ACTION:
			final String action = result.getData();
			boolean clearBackStack = false;
			
			// Restart discards checkpoint progress entirely, because resetLevel clears
			// currentObject and both key lists.
			if (action.equals("restart")) {
				activity.analyticsTracker.logRestart(levelData.levelID, elapsedTime, bounceCount);
				
				awaitingStart = true;
				levelManager.clearLevel();
				
				player.g(1);
				resetLevel();

				return StateTransition.RESUME_STATE;
			} else if (action.equals("next")) {
				LevelData nextLevel = null;
				if (levelSequence.selectNextLevel()) {
					nextLevel = levelSequence.getCurrentLevelData();
					clearBackStack = true;
					
					activity.sceneManager.replace(new LevelPlayingState(activity, levelSequence, nextLevel));
				} else {
					org.andengine.e.f.a.c("No more level in the world.");
				}
				
				if (clearBackStack)
					return StateTransition.POP_AND_PUSH_STATE;
				else {
					return new StateTransition(TransitionType.BACK, "next_world");
				}
			} else if (action.equals("worldmap")) {
				// finished decides which analytics event is logged: an exit after completing, or a
				// quit with the time and hazard count so far.
				if (finished)
					activity.analyticsTracker.logLevelExit(levelData.levelID);
				else
					activity.analyticsTracker.logLevelQuit(levelData.levelID, elapsedTime, bounceCount);
				
				activity.analyticsTracker.flush();
				
				return StateTransition.BACK_STATE;
			} else {
				// Any action other than restart, next or worldmap is a programming error and fails
				// loudly.
				throw new org.andengine.e.g.a("Unhandled GameStateResult!");
			}
		case RESUME:
			return StateTransition.RESUME_STATE;
		default:
			return super.handleEvent(result);
		}
	}
	
	@Override
	public void createScene() {
		super.createScene();
		org.andengine.e.f.a.b("onCreate");

		finished = false;
		awaitingStart = true;

		org.andengine.e.f.a.b("/onCreate");
	}

	@Override
	public void a(Object message) {

	}

	@Override
	public void onCollide(PlayerSprite player, net.misavio.games.maildeliveryboy.objects.GameObject object) {
		// One buffer manager is fetched per collision and shared by whichever floating message the
		// case creates.
		org.andengine.opengl.d.e bufferObjectManager = activity
				.o();
		switch (object.getType()) {
		case SAVE:
			// Touching the active checkpoint again does nothing, so standing on it cannot bank the
			// same progress twice.
			if (object != currentObject) {
				if (currentObject != null)
					((SavePoint) currentObject).deactivate();

				currentObject = object;
				// Banking moves the stamps gathered since the last checkpoint into savedStamps,
				// e.g. 3 saved plus 2 collected gives 5 saved and 0 collected, and snapshots keys
				// and level state for respawn.
				savedStamps += collectedStamps;
				collectedStamps = 0;
				savedKeys.clear();
				savedKeys.addAll(heldKeys);
				levelManager.saveState();
				
				activity.analyticsTracker.logCheckpoint(levelData.levelID, elapsedTime, bounceCount);

				SavePoint checkpoint = (SavePoint) object;
				// An already activated checkpoint that becomes current again still banks progress
				// but plays no sound and shows no message.
				if (!checkpoint.isActivated()) {
					activity.soundManager.playSound(5);
					checkpoint.activate();
					activity.scene.c(new FloatingMessage(
							activity.n(),
							player.z() + 32, player.A() + 40, checkpointText,
							org.andengine.e.e.a.a,
							bufferObjectManager));
				}
			}
			break;
		case KEY:
			KeyObject key = (KeyObject) object;
			// An opened key is ignored, so each key is added to heldKeys once.
			if (!key.isOpen()) {
				key.unlock();

				heldKeys.add(key);
				this.player.getArmTop().a(1);
				// The callback for this modifier runs in the a(modifier, item) method below when
				// its 1-unit duration ends.
				keyEffect = new org.andengine.c.a.b(1, this);
				this.player.getArmTop().a(keyEffect);
				activity.soundManager.playSound(6);
				activity.scene.c(new FloatingMessage(
						activity.n(),
						player.z() + 32,
						player.A() + 40, keyFoundText,
						org.andengine.e.e.a.a,
						bufferObjectManager));
			}
			
			break;
		case DOOR:
			Door door = (Door) object;
			if (!door.isOpen()) {
				KeyObject k = null;
				// k is reset to null on every mismatch, so after the loop it holds the first key
				// whose color equals door.color, or null.
				for (Object o : heldKeys) {
					k = (KeyObject) o;
					if (k.color
							.equals(door.color))
						break;
					else
						k = null;
				}

				// With no matching key the door stays closed and nothing is shown; a matching key
				// is removed, so each key opens one door.
				if (k != null) {
					heldKeys.remove(k);
					door.open();
					activity.scene.c(new FloatingMessage(
							activity.n(),
							player.z() + 32,
							player.A() + 40, keyUsedText,
							org.andengine.e.e.a.a,
							bufferObjectManager));
					activity.soundManager.playSound(8);
				}
			}

			break;
		case FORCEFIELD:
			ForceField force = (ForceField) object;
			// The first direction component is scaled by 20000 and the second by 200, a ratio of
			// 100, and it is applied on every frame the collision is reported.
			int power = 200 * 100;
			// the horizontal push is much stronger than the vertical one
			player.addAcceleration(force.direction.a() * power, force.direction
					.b()
					* 200);

			break;
		case GOAL:
			GoalObject goal = (GoalObject) object;
			// The goal triggers once; finished stops the stopwatch and physics in the frame
			// update, and the collected stamps are banked into savedStamps before the results are
			// built.
			if (!goal.isReached()) {
				this.player.reset();
				this.player.stop();
				this.player.setVelocity(0, 0);

				finished = true;
				savedStamps += collectedStamps;
				collectedStamps = 0;

				// goal.start gets this as listener, so the end of its modifier reaches the
				// goalModifier branch of the callback below.
				goalModifier = goal.start(this.player,
						this);

				activity.scene.c(new FloatingMessage(
						activity.n(),
						player.z() + 32,
						player.A() + 40, levelCompletedText,
						org.andengine.e.e.a.a,
						bufferObjectManager));
				activity.soundManager.playSound(4);
				activity.camera.p().b(
						false);
			}

			break;
		case STAMP:
			Stamp stamp = (Stamp) object;
			if (!stamp.isActivated()) {
				stamp.activate();

				this.player.getArmTop().a(1);
				keyEffect = new org.andengine.c.a.b(1, this);
				this.player.getArmTop().a(keyEffect);
				activity.soundManager.playSound(12);
				activity.scene.c(new FloatingMessage(
						activity.n(),
						player.z() + 32,
						player.A() + 40, stampFoundText,
						org.andengine.e.e.a.a,
						bufferObjectManager));

				collectedStamps++;
			}

			break;

		case BIRDS:
			BirdFlock birds = (BirdFlock) object;
			// A flock triggers once; later contacts play no sound.
			if (!birds.isTriggered()) {
				activity.soundManager.playSound(16);
				birds.trigger();
			}

			break;

		default:
			break;
		}
	}
	
	@Override
	public void a(
			org.andengine.e.i.g paramIModifier,
			Object paramT) {
		// The fade overlay is the only item this branch treats as a respawn signal; other
		// modifiers are told apart by comparing the modifier itself with keyEffect and
		// goalModifier.
		if (((c_2) paramT)
				.equals(fadeOverlay)) {
			activity.camera.b(player.z(),
					player.A());
			activity.camera.setFollowing(true);
			player.reset();
			// Respawn restores the level state saved at the last checkpoint, clears activeHazard
			// so the frame update resumes collisions, and refills heldKeys from the checkpoint
			// snapshot.
			levelManager.restoreState();
			
			fadeOverlay.H();
			activeHazard = null;
			collectedStamps = 0;
			heldKeys.clear();
			heldKeys.addAll(savedKeys);
			activity.camera.p().b(true);
			
			// reset stopwatch
			if (currentObject == null) {
				elapsedTime = 0;
			}
		} else if (paramIModifier.equals(keyEffect)) {
			player.getArmTop().a(2);
		} else if (paramIModifier.equals(goalModifier)) {
			// Analytics and the results scene use savedStamps, which already holds the stamps
			// banked at the goal.
			if (!transitionShown) {
				transitionShown = true;
				
				activity.analyticsTracker.logLevelComplete(levelData.levelID, elapsedTime, bounceCount, savedStamps);
				activity.analyticsTracker.flush();
				
				activity.sceneManager.push(new ResultsScene(
						activity, levelSequence, elapsedTime, savedStamps));
			}
			
			paramIModifier
					.b(this);
		}
	}

	@Override
	public void a(org.andengine.input.sensor.a.a paramSensorEvent) {
		if (player != null)
			player.a(paramSensorEvent);
	}

	/**
	 * Tears down the level view; player is null afterwards, which the sensor callbacks check for.
	 */
	@Override
	public void reset() {
		activity.camera.p().H();
		activity.scene.d(levelLayer);
		player.H();

		levelManager.dispose();
		player = null;

		activity.scene.a(new org.andengine.c.d.a.a(0, 0, 0));
	}

	@Override
	public void b(org.andengine.input.sensor.a.a event) {
		// Input is ignored while a hazard is active, so the player cannot steer during the fade.
		if (player != null && activeHazard == null) {
			player.b(event);
		}
	}

	@Override
	public boolean processTouch(org.andengine.input.a.a_2 paramTouchEvent) {
		super.processTouch(paramTouchEvent);

		// Only the first touch after a reset does anything; false is always returned, so the touch
		// is never marked handled here.
		if (awaitingStart) {
			org.andengine.e.f.a.a("LevelPlayingState",
					"start bouncing");
			awaitingStart = false;

			// reset timer
			if (arrowSprite != null)
				hudScene.c(arrowSprite);
			// The stopwatch restarts when play begins, so time spent on the start screen is not
			// counted.
			elapsedTime = 0;
			timeText.updateValue(elapsedTime);
			startLabel.H();
		}

		return false;
	}

	@Override
	public void b_(float pSecondsElapsed) {
		background.setOffset(activity.camera.n(),activity.camera.o());

		// Eases toward a target by 10 % of the gap per frame, so a gap of 100 becomes 90, then 81.
		// With ribbonSprite.j_() at 200, letterSprite.j_() at 40 and getRotation() at 0 the target is
		// 80; with getRotation() at 360 it is 80 + 84 = 164.
		letterOffset = (letterOffset * 0.9f)
				+ (0.1f * ((ribbonSprite.j_() / 2)
						- (letterSprite.j_() / 2) + (((player
						.getRotation() / 360) * ((ribbonSprite.j_() - 32)) / 2))));
		letterSprite.d(letterOffset, 5);

		// Both HUD values refresh every frame, even before play starts or after the goal.
		timeText.updateValue(elapsedTime);
		stampCountText
				.updateValue(savedStamps + collectedStamps);

		// Play physics run only between the first touch and the goal; otherwise only the arm
		// sprites are refreshed.
		if (!awaitingStart && !finished) {
			elapsedTime += pSecondsElapsed;
			player.stop();
			// A constant (0, 550) acceleration is added every frame after stop().
			player.addAcceleration(0, 550);

			if (activeHazard != null) {
				// only an air hazard keeps the player moving
				if (activeHazard == HazardType.AIR) {
					player.updatePhysics(pSecondsElapsed);
				}
			} else {
				// check if player has enters hazard
				HazardType result = levelManager.probeEnvironment(player);

				// Entering a hazard drops unbanked stamps, counts a death for analytics and starts
				// the overlay modifier with this as listener; its end triggers the respawn branch
				// of the callback.
				if (result != null) {
					activeHazard = result;
					collectedStamps = 0;

					activity.camera.p().b(false);

					player.getArmTop().a(0);
					player.getArmBottom().a(3);
					
					bounceCount++;
					activity.analyticsTracker.logDeath(levelData.levelID, player.z(), player.A());

					// camera fade for hazard
					fadeOverlay.c_(0);
					// The overlay is moved to the camera values f() and h() each time, so it
					// covers the view wherever the player died.
					fadeOverlay.d(activity.camera.f(),
							activity.camera.h());
					
					levelLayer.c(fadeOverlay);
					fadeOverlay
							.a(new org.andengine.c.a.a(
									1, 0, 0.75f, this));

					if (result == HazardType.AIR) {
						// For an air hazard the camera stops following while the player keeps
						// moving; the respawn turns following back on.
						activity.camera
								.setFollowing(false);
						activity.soundManager.playSound(15);
					} else if (result == HazardType.SPIKE) {
						activity.soundManager.playSound(3);
					}
				} else {
					// count collisions with the level
					if (levelManager.resolveCollisions(player)) {
						hitCount++;
						
						// The bounce sound plays only when the collision left a negative vertical
						// velocity.
						if (player.getVelocityY() < 0) {
							activity.soundManager.playSound(1);
						}
					}
					
					// advance player and level
					player.updatePhysics(pSecondsElapsed);
					levelManager.update(pSecondsElapsed);

					player.updateArms();
				}
			}
		} else {
			player.updateArms();
		}
	}

	@Override
	public void detach() {
		// Detaching clears the camera target and following so the camera no longer tracks a player
		// that is about to be released.
		super.detach();
		if (startLabel != null)
			startLabel.H();

		activity.camera.p().b(false);
		activity.camera.setTarget((org.andengine.c.e.c) null);
		activity.camera.setFollowing(false);
		
		activity.n().b(this);
	}
	
	@Override
	public void onEnter() {
		// Pausing is skipped after the goal and during a hazard, so the goal animation and the
		// respawn fade are not interrupted.
		if (!finished && activeHazard == null) {
			LevelData currentLevel = levelSequence.getCurrentLevelData();
			activity.sceneManager.push(new PauseScene(activity, currentLevel));
		}
	}

	@Override
	public void onExit() {
		if (!finished && activeHazard == null) {
			LevelData currentLevel = levelSequence.getCurrentLevelData();
			activity.sceneManager.push(new PauseScene(activity, currentLevel));
		}
	}

	@Override
	public void i_() {
	}

	/**
	 * Order matters: the player must exist before the level map and resetLevel use it, and the HUD
	 * is built before the second resetLevel runs.
	 */
	@Override
	protected void loadResources() {
		org.andengine.e.f.a.b("load in background");
		org.andengine.opengl.d.e bufferObjectManager = activity
				.o();

		// load strings
		startText = activity.getString(R.string.touch_to_start);
		checkpointText = activity.getString(R.string.checkpoint);
		keyFoundText = activity.getString(R.string.key_found);
		keyUsedText = activity.getString(R.string.key_used);
		levelCompletedText = activity.getString(R.string.levelCompleted);
		stampFoundText = activity.getString(R.string.stamp_found);

		// load player
		org.andengine.opengl.c.c.f idleTexture = activity.gameTextures
				.getTiledTexture(2);
		org.andengine.opengl.c.c.f walkTexture = activity.gameTextures
				.getTiledTexture(3);
		org.andengine.opengl.c.c.f jumpTexture = activity.gameTextures
				.getTiledTexture(4);
		org.andengine.opengl.c.c.b handTexture = activity.gameTextures
				.getTexture(1);
		player = new PlayerSprite(idleTexture, walkTexture, jumpTexture, handTexture, bufferObjectManager);

		// add level contents to scene
		levelManager = new LevelMap(activity, activity.n(), this, player, activity.gameTextures, bufferObjectManager, activity);
		levelManager.load(levelData.filename, levelLayer);

		// create the scrolling background layers
		background = new ScrollingBackground(MathHelper.BLUE_COLOR);

		org.andengine.c.f.e cloudSprite;
		org.andengine.opengl.c.c.b cloudTexture;

		cloudTexture = activity.gameTextures.getTexture(34);
		cloudSprite = new org.andengine.c.f.e(0, 0,
				cloudTexture,
				bufferObjectManager);
		background.addLayer(new SpriteTransform(-0.15f, -0.2f,
				cloudSprite));

		cloudTexture = activity.gameTextures.getTexture(35);

		cloudSprite = new org.andengine.c.f.e(0, 0,
				cloudTexture,
				bufferObjectManager);
		background.addLayer(new SpriteTransform(-0.7f, -0.1f,
				cloudSprite));

		cloudTexture = activity.gameTextures.getTexture(19);
		cloudSprite = new org.andengine.c.f.e(0, 0,
				cloudTexture,
				bufferObjectManager);
		
		// offset seeded by the level file, so each level looks the same every time
		SpriteTransform t = new SpriteTransform(-0.3f, 0, cloudSprite);
		// nextFloat lies in [0, 1), so the offset ranges from 0 up to just below the texture's b()
		// value.
		t.offsetX = cloudTexture.b()
				* new Random(levelData.filename.hashCode()).nextFloat();
		background.addLayer(t);
		background.setOffset(activity.camera.n(), activity.camera.o());
		activity.scene.a(background);
		
		resetLevel();

		// create hud
		hudScene = new org.andengine.b.a.a.a();

		ribbonSprite = new org.andengine.c.f.e(
				(activity.camera.j() / 2)
						- (activity.gameTextures.getTexture(10).b() / 2),
				20, activity.gameTextures.getTexture(10),
				bufferObjectManager);

		letterSprite = new org.andengine.c.f.e(
				(ribbonSprite.j_() / 2)
						- (activity.gameTextures.getTexture(9).b() / 2),
				5,
				activity.gameTextures
						.getTexture(9),
				bufferObjectManager);
		// The letter starts at the same centered position the easing in b_ aims for while
		// player.getRotation() is 0.
		letterOffset = (ribbonSprite.j_() / 2) - (letterSprite.j_() / 2);

		// instantiate text for start button
		startLabel = new PressableText(
				player.z(), player.A() - 100,
				FontManager.fontLargeWhite,
				startText,
				org.andengine.e.a_2.CENTER,
				bufferObjectManager);

		// load stopwatch
		final float placementOffset = 40;
		// Both stopwatch texts are placed against camera.j(): the number ends 40 to the left of it
		// and the " s" unit starts 30 to the left of it, 10 further right.
		timeText = new DecimalText(activity.camera.j() - placementOffset,
				5, FontManager.fontMediumWhite,
				20,
				new org.andengine.c.g.c(org.andengine.e.a_2.RIGHT),
				bufferObjectManager);
		timeText.setDecimalPlaces(1);
		timeText.updateValue(0);

		timeUnitText = new b_2(activity.camera.j()
				- (placementOffset - 10),
				5,
				FontManager.fontMediumWhite,
				" s",
				20,
				new org.andengine.c.g.c(org.andengine.e.a_2.LEFT),
				bufferObjectManager);

		// HUD first layer
		ribbonSprite.c(letterSprite);
		hudScene.c(ribbonSprite);
		hudScene.c(timeText);
		hudScene.c(timeUnitText);

		// HUD second layer
		stampCountText = new DecimalText(80, 5,
				FontManager.fontMediumWhite,
				20,
				new org.andengine.c.g.c(org.andengine.e.a_2.LEFT),
				bufferObjectManager);
		stampCountText.setDecimalPlaces(0);
		// Before play the stamp counter shows only the stored total, because collectedStamps is 0.
		stampCountText.updateValue(savedStamps);

		stampPrefixText = new b_2(50, 5,
				FontManager.fontMediumWhite,
				"x", 20,
				new org.andengine.c.g.c(org.andengine.e.a_2.LEFT), bufferObjectManager);

		org.andengine.opengl.c.c.b stampTexture = activity.gameTextures
				.getTexture(20);
		stampIcon = new org.andengine.c.f.e(5, 5,
				stampTexture.b() * 0.6f,
				stampTexture.c() * 0.6f,
				stampTexture,
				bufferObjectManager);

		hudScene.c(stampIcon);
		hudScene.c(stampPrefixText);
		hudScene.c(stampCountText);

		// The swinging arrow exists only on world 1 level 1; elsewhere arrowSprite stays null and
		// both arrow calls are skipped.
		if (levelData.levelNumber == 1 && levelData.worldNumber == 1) {
			org.andengine.opengl.c.c.b checkpointArrowTexture = activity.gameTextures
					.getTexture(0);
			arrowSprite = new org.andengine.c.f.e(
					(activity.camera.j() / 2)
							- (checkpointArrowTexture.b() / 2),
					100, checkpointArrowTexture, bufferObjectManager);
			final float duration = 1.5f;
			final float amount = 15f;
			final float x = arrowSprite.j_() / 2;
			final float y = arrowSprite.k_() / 2;
			org.andengine.c.a.o leftRotate = new org.andengine.c.a.o(duration, -amount, amount, x, y);
			org.andengine.c.a.o rightRotate = new org.andengine.c.a.o(duration, amount, -amount, x, y);
			org.andengine.c.a.g[] modifiers = { leftRotate, rightRotate };
			org.andengine.c.a.s swivelMod = new org.andengine.c.a.s(modifiers);
			org.andengine.c.a.i wiggleMod = new org.andengine.c.a.i(swivelMod);
			arrowSprite.a(wiggleMod);
		}
		
		// Runs again now that hudScene and arrowSprite exist, so the arrow handling in resetLevel
		// applies on the first attempt too.
		resetLevel();

		// overlay that fades the screen when the player hits a hazard
		org.andengine.c.c.b paramRectangle = new org.andengine.c.c.b(
				0,
				0,
				activity.camera.j(),
				activity.camera.k(),
				bufferObjectManager);
		// The overlay starts with all color values at 0 and is attached only when a hazard is
		// entered.
		paramRectangle.b(0, 0, 0, 0);
		paramRectangle.c_(0);
		fadeOverlay = paramRectangle;

		// add hud scene
		activity.camera.a(hudScene);
		activity.camera.p().b(false);

		activity.scene.I();
		activity.scene.c(levelLayer);
	}

	@Override
	public void attachResources() {
		// attach start text
		if (awaitingStart)
			levelLayer.c(startLabel);

		// setup hud
		activity.camera.p().b(true);

		activity.camera.setTarget(player);
		activity.camera.b(1F);
		activity.camera.setFollowing(true);

		activity.musicManager.setEnabled(true);
		activity.musicManager.play(1);

		// Registers this object with activity.n(); detach calls activity.n().b(this) with the same
		// object.
		activity.n().a(this);
	}
}
