/*
 * Scrolling world map built from a LevelSelectScene layer and a two-layer ScrollingBackground.
 * loadResources builds both in the background task. attachResources hands the pinch-zoom
 * controller and this state to the engine from activity.n() and sets the swipe listener. detach
 * undoes those calls and saves the camera's n() value, so a BACK from a state above can restore
 * it. On each b_ call, the background offset follows the camera, mapLayer shows the world under
 * it, and a slowed scroll eases toward a world center.
 */
package net.misavio.games.maildeliveryboy.level;

import java.util.ArrayList;

import net.misavio.games.maildeliveryboy.LevelSelectScene;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.MathHelper;
import net.misavio.games.maildeliveryboy.ScrollingBackground;
import net.misavio.games.maildeliveryboy.SpriteTransform;
import net.misavio.text.PressScaleButton;
import net.misavio.text.SwipeListener;

public final class WorldMapState extends LoadableGameState implements SwipeListener, org.andengine.b.b.d {

    private LevelSelectScene mapLayer;
    private ScrollingBackground background;
    /**
     * Camera n() value stored by detach and put back by handleEvent on BACK.
     */
    private float savedX;

    public WorldMapState(final MainActivity activity) {
        super(activity);
    }

    @Override
    public final StateTransition handleEvent(StateTransition transition) {
        switch (transition.getType()) {
            case BACK:
                activity.camera.b(savedX, activity.camera.o());
                if (transition.getData().equals("next_world")) {
                    mapLayer.scrollToNextWorld();
                }
                break;
            default:
                break;
        }
        // Always resumes, so PopStateRunnable stops here and attaches this state again.
        return StateTransition.RESUME_STATE;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void b_(float pSecondsElapsed) {
        org.andengine.b.a.b camera = activity.n().f();
        background.setOffset(camera.n(), camera.o());
        float velocity = activity.pinchZoomController.velocityX;
        // Worlds are spaced 900 apart: a camera n() of 2000 gives world 2.
        int currentWorld = (int) (camera.n() / 900);
        mapLayer.showWorld(currentWorld);
        // once the scroll has slowed down, ease the camera toward the center of the nearest world in the scroll direction
        if (Math.abs(velocity) < 300.0f && !activity.pinchZoomController.isTouching()) {
            float cX = activity.pinchZoomController.estimateTravel();
            float dX = activity.pinchZoomController.velocityX;
            float worldCX;
            // Finds the first center among 450, 1350, 2250 and so on for which the center plus 450
            // reaches cX; cX 1500 gives 1350.
            for (worldCX = 450; worldCX + 450 < cX; worldCX += 900) {}
            // When cX lies more than 225 to one side of that center and the velocity points the
            // same way, the target moves one world that way: cX 1100 with negative velocity gives
            // 450.
            if (cX < worldCX - 225 && dX < 0) {
                worldCX -= 900;
            } else if (cX > worldCX+225 && dX > 0) {
                worldCX += 900;
            }
            // pan to a world center
            cX = worldCX * .15f + camera.n()*.85f;
            camera.b(cX, camera.o());
        }
    }

    @Override
    public final void detach() {
        super.detach();
        // Stored right after the base detach, before the camera calls below.
        savedX = activity.camera.n();
        activity.pinchZoomController.setEnabled(false);
        activity.n().b(activity.pinchZoomController);
        // quit listening to swipes
        activity.pinchZoomController.setSwipeListener((SwipeListener) null);
        activity.camera.b(false);
        // stop receiving engine updates
        activity.n().b(this);
        // detach the map's HUD from the camera
        activity.camera.a((org.andengine.b.a.a.a) null);
    }

    @Override
    public final void onEnter() {
        activity.sceneManager.transition(StateTransition.BACK_STATE);
    }

    @Override
    public final void onExit() {
        activity.sceneManager.transition(StateTransition.BACK_STATE);
    }

    @Override
    protected final void loadResources() {
        // With no engine nothing is built, and mapLayer and background stay null.
        if (activity.n() == null) {
            org.andengine.e.f.a.a("WorldMapState", "Engine was destroyed before WorldMapState was loaded");
        } else {
            mapLayer = new LevelSelectScene(activity, activity.n(), activity.scene);
            // add entities to map from map layer
            for (PressScaleButton sprite : (ArrayList<PressScaleButton>) mapLayer.levelSprites) {
                addEntity(sprite);
            }
            // build background sprites
            org.andengine.opengl.d.e bufferObjectManager = activity.o();
            background = new ScrollingBackground(MathHelper.BLUE_COLOR);
            background.addLayer(new SpriteTransform(-.15f, -.2f, new org.andengine.c.f.e(
                    0, 0, activity.gameTextures.getTexture(34), bufferObjectManager)));
            background.addLayer(new SpriteTransform(-.7f, -.1f, new org.andengine.c.f.e(
                    0, 0, activity.gameTextures.getTexture(35), bufferObjectManager)));
            activity.scene.I();
            mapLayer.scrollToCurrentLevel();
        }
    }

    @Override
    protected final void attachResources() {
        activity.pinchZoomController.setEnabled(true);
        activity.n().a(activity.pinchZoomController);
        activity.pinchZoomController.setSwipeListener(this);
        activity.scene.a(background);
        activity.camera.b(true);
        if (!mapLayer.w()) activity.scene.c(mapLayer);
        activity.camera.a(mapLayer.j_(), mapLayer.k_());
        mapLayer.refreshWorldButtons();
        activity.n().a(this);
        activity.camera.a(mapLayer.getHud());
    }

    @Override
    public final void i_() {
    }

    /**
     * A swipe releases every button's press, as a touch does.
     */
    @Override
    public final void onSwipe() {
        updateEntities();
    }
}
