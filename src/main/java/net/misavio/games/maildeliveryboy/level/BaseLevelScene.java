package net.misavio.games.maildeliveryboy.level;

import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.GameTextures;
import net.misavio.games.maildeliveryboy.LevelData;
import net.misavio.games.maildeliveryboy.LevelSelectScene;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.PlayerStats;
import net.misavio.text.PressScaleButton;
import net.misavio.text.PressableText;

/**
 * Base for panels shown over the level select scene. It slides root in on attach and out on enter
 * or exit, and once the exit slide ends it issues a single BACK transition. Subclasses call
 * super.createScene() and then add their entries to root.
 */
public abstract class BaseLevelScene extends GameState implements org.andengine.c.a.h
{

	/** The panel sprite that holds the texts and buttons of this scene. */
	protected org.andengine.c.f.e root;

	/** The player's stats, read from the database. */
	protected PlayerStats playerStats;

	/** Access to {@link PlayerStats} objects in the database. */
	protected com.j256.ormlite.dao.RuntimeExceptionDao playerStatsDao;

	/** Access to {@link LevelData} objects in the database. */
	protected com.j256.ormlite.dao.RuntimeExceptionDao levelDataDao;

	/** The texture region of {@link #root}. */
	private org.andengine.opengl.c.c.b headerTexture;

	/** The scene holding {@link #root}, shown as a child of the activity's scene. */
	private org.andengine.c.d.e panelScene;

	/** Slides {@link #root} in when this scene is attached. */
	private org.andengine.c.a.g introTimer;

	/** Slides {@link #root} out; when it finishes, the back transition is started. */
	private org.andengine.c.a.g exitTimer;

	/** Set once the back transition has been started. */
	private boolean exiting;

	/** Start value of {@link #introTimer} and end value of {@link #exitTimer}. */
	private float hiddenY;

	/** End value of {@link #introTimer} and start value of {@link #exitTimer}. */
	private float centerY;

	/** The button that closes the panel. */
	private PressScaleButton closeButton;

	/** Shows the ID and name of the level. */
	private PressableText titleText;

	/** The level select scene, which supplies the HUD. */
	protected LevelSelectScene navigator;

	/** The {@link LevelData} of this level. */
	protected LevelData level;

	public BaseLevelScene(final MainActivity activity, final LevelSelectScene navigator, final LevelData level)
	{
		super(activity);
		this.navigator = navigator;
		this.level = level;
	}

	/** @see GameState#createScene() */
	@Override
	public void createScene()
	{
		panelScene = new org.andengine.c.d.e();

		/* Setup some variables. */
		final org.andengine.opengl.d.e vbom = activity.o();
		final GameTextures gameTextures = activity.gameTextures;

		headerTexture = gameTextures.getTexture(42);

		root = new org.andengine.c.f.e(activity.camera.f() + activity.camera.j() / 2f
				- headerTexture.b() / 2f, activity.camera.h()
				+ activity.camera.k() / 2f - headerTexture.c() / 2f, headerTexture, vbom);

		root.g(0.8f);

		/* Start and end values of the slide modifiers. */
		hiddenY = activity.camera.i();

		centerY = activity.camera.h() + activity.camera.k() / 2f
				- headerTexture.c() / 2f;
		// Both timers take the same two values in swapped order, so the exit ends where the intro
		// began. Both pass this, so a(pTimer, pData) is called for them.
		introTimer = new org.andengine.c.a.m(0.25f, hiddenY, centerY, this);
		exitTimer = new org.andengine.c.a.m(0.25f, centerY, hiddenY, this);

		final String tempString = String.format("%s %s", level.levelID, level.name);
		titleText = new PressableText(90f, 25f, FontManager.fontLargeBlack, tempString,
				org.andengine.e.a_2.LEFT, vbom);

		/* Retrieve dao's. */
		playerStatsDao = activity.getDatabaseHelper().getPlayerStatsDao();
		// Player stats are read from row 0; queryForId gives null if that row is missing.
		playerStats = (PlayerStats) playerStatsDao.queryForId(0);
		levelDataDao = activity.getDatabaseHelper().getLevelDataDao();

		/* Set up close button for BaseLevelScene. */
		final float closePosX = (root.l_() * 0.3f)
				- gameTextures.getTexture(51).b();
		final float closePosY = 205f;
		final org.andengine.opengl.c.c.b buttonRegion = gameTextures.getTexture(44);

		final org.andengine.c.f.e internalButton = new org.andengine.c.f.e(closePosX, closePosY, buttonRegion, vbom);


		closeButton = new PressScaleButton(activity.scene, internalButton, new CloseClickListener(this));
		titleText.g(1.25f);
		closeButton.g(1.25f);

		root.c(titleText);
		root.c(closeButton);

		panelScene.c(root);
		panelScene.a(false);

		// clearEntities() runs with root already attached to panelScene, but before scene is assigned.
		clearEntities();

		scene = panelScene;

		// make the close button touchable
		addEntity(closeButton);
	}

	@Override
	public final void a(Object pData)
	{
	}

	@Override
	public final void a(org.andengine.e.i.g pTimer, Object pData)
	{
		/* Once the exit slide has finished, go back, but only once. */
		if(pTimer.equals(exitTimer))
		{
			// Both onEnter and onExit start the exit slide, so this flag stops a second finish
			// from queuing another BACK transition.
			if(!exiting)
			{
				exiting = true;
				activity.sceneManager.transition(	  new StateTransition(
																	  TransitionType.BACK));
			}
		}
	}

	@Override
	public final void reset()
	{
		panelScene.I();
		panelScene.H();
	}

	@Override
	public void attach()
	{
		super.attach();
		activity.soundManager.playSound(10);

		// slide the panel in
		root.a(introTimer);

		// show panelScene as child scene
		activity.scene.a(panelScene, true, false);
		activity.camera.a(navigator.getHud());
	}

	@Override
	public final void detach()
	{
		super.detach();

		activity.camera.setFollowing(false);
		activity.scene.b();
		// Passing null undoes the getHud() set in attach.
		activity.camera.a((org.andengine.b.a.a.a) null);
	}

	@Override
	public final void onEnter()
	{
		startExitTimer();
	}

	/** @see GameState#onExit() */
	@Override
	public final void onExit()
	{
		startExitTimer();
	}

	/**
	 * Starts {@link #exitTimer}, which slides the panel out.
	 */
	protected final void startExitTimer()
	{
		// exitTimer is null until createScene has run; calling before that does nothing, and no
		// sound plays.
		if(exitTimer != null)
		{
			activity.soundManager.playSound(11);

			// slide the panel out
			root.a(exitTimer);
		}
	}

}
