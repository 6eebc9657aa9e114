/*
 * Moves the camera on a fixed timeline built from summed update time. It idles for the first
 * second, then from one to three seconds steps currentX toward endX while the overlay scene gets
 * the distance travelled so far. It idles again until four seconds, then calls
 * levelSelect.mainScene.b() and camera.b(this) on each later update.
 */
package net.misavio.games.maildeliveryboy;

/**
 * A {@link org.andengine.b.b.d} that scrolls the camera to the next world,
 * moving the overlay along, and then clears the overlay.
 */
final class CameraScrollHandler implements org.andengine.b.b.d {

    final LevelSelectScene levelSelect;
    final float startX;
    final org.andengine.c.d.e scene;
    final float endX;
    final CameraFollower camera;

    float currentX;
    float elapsed;

    CameraScrollHandler(LevelSelectScene levelSelect, float startX, org.andengine.c.d.e scene, float endX,
                        CameraFollower camera) {
        this.levelSelect = levelSelect;
        this.startX = startX;
        this.scene = scene;
        this.endX = endX;
        this.camera = camera;

        this.currentX = startX;
        this.elapsed = 0;
    }

    @Override
    public final void b_(float secondsElapsed) {
        this.elapsed += secondsElapsed;

        if (this.elapsed < 1.0F) {
            return;
        } else if (this.elapsed >= 1.0F && this.elapsed < 3.0F) {
            this.scene.d(this.currentX - this.startX, 0.0F);
            // 450 per second across the two-second window covers 900, the gap scrollToNextWorld
            // uses; the clamp below absorbs frame-time overshoot.
            this.currentX += 450.0F * secondsElapsed;
            if (this.currentX >= this.endX) {
                this.currentX = this.endX;
            }
            this.camera.b(this.currentX, this.camera.o());
        } else if (this.elapsed > 4.0F) {
            this.levelSelect.mainScene.b();
            this.camera.b(this);
        }
    }

    @Override
    public final void i_() {
        return;
    }
}
