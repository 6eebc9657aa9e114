/*
 * Player character made of a tiled body with two arm sprites and two hand sprites as children. It
 * keeps its own velocity and acceleration, integrates them into the r and s_2 fields in
 * updatePhysics, and caps vertical speed. A rotation limited to ±360 comes from sensor data or
 * PlayerRotationModifier, and updateArms maps it to a body frame and to arm and hand positions.
 * Collision tests use a fixed 64×64 square around the centre, and the entity test also records
 * which side was hit.
 */
package net.misavio.games.maildeliveryboy;

import com.badlogic.gdx.math.Vector2;

import net.misavio.games.maildeliveryboy.objects.LaserBeam;

import org.andengine.e.b.b.a;
import org.andengine.opengl.c.c.b;

/**
 * The Player sprite.<br>
 * Represents the character Bob.<br>
 * The body is a tiled sprite; two arms and two hands are attached to it and
 * follow the player's rotation.
 */
public final class PlayerSprite extends org.andengine.c.f.f implements org.andengine.input.sensor.a.h {
    /**
     * Both derive from MathHelper.getMaxSpeed(): bounce() uses it directly and updatePhysics caps
     * vertical speed at twice it, e.g. 300 gives a cap of 600.
     */
    public final static float bounceSpeed;
    public final static float maxVerticalSpeed;

    static {
        bounceSpeed = MathHelper.getMaxSpeed();
        maxVerticalSpeed = PlayerSprite.bounceSpeed * 2.0F;
    }

    public final int poseIdle;
    public final int poseWalk;
    public final int poseJump;
    public final int poseFall;
    /**
     * Summed by addAcceleration, zeroed only by stop(), and applied on each updatePhysics call.
     */
    private final Vector2 accelerationVector = new Vector2(0.0F, 0.0F);
    private final Vector2 savedPosition = new Vector2();
    private final Vector2 savedVelocity = new Vector2();
    private float topArmY;
    private float bottomArmY;
    private float armDropY;
    private float armSpreadX;
    private float armSwingY;
    private float armSwingX;
    private float velocityX;
    private float velocityY;
    /**
     * Radians; both start at π, advance in updateArms while |rotation| exceeds 60, and step back
     * by 2π once past 2π.
     */
    private double armAngleLeft;
    private double armAngleRight;
    /**
     * Kept within −360 to 360 by setRotation; drives the frame, the arm shift and the hand swing.
     */
    private float rotation;
    private org.andengine.c.f.f armBottom;
    private org.andengine.c.f.f armTop;
    private org.andengine.c.f.e handLeft;
    private org.andengine.c.f.e handRight;
    private float topArmX;
    private float bottomArmX;
    /**
     * Written only when a(entity) reports a hit, so after a miss it still holds the previous side.
     */
    private a collisionSide;

    public PlayerSprite(org.andengine.opengl.c.c.c bodyTextureRegion,
                        org.andengine.opengl.c.c.c topArmTextureRegion, org.andengine.opengl.c.c.c bottomArmTextureRegion,
                        b handTextureRegion,
                        org.andengine.opengl.d.e vertexBuffer) {
        this(bodyTextureRegion, topArmTextureRegion, bottomArmTextureRegion, handTextureRegion,
                vertexBuffer, (byte) 0);
    }

    private PlayerSprite(org.andengine.opengl.c.c.c bodyTextureRegion,
                         org.andengine.opengl.c.c.c topArmTextureRegion, org.andengine.opengl.c.c.c bottomArmTextureRegion,
                         b handTextureRegion,
                         org.andengine.opengl.d.e vertexBuffer, byte b) {
        super(0.0F, 0.0F, bodyTextureRegion, vertexBuffer);

        this.poseIdle = 0;
        this.poseWalk = 1;
        this.poseJump = 2;
        this.poseFall = 3;

        this.topArmY = 40.0F;
        this.bottomArmY = 50.0F;
        this.armDropY = 8.0F;
        this.armSpreadX = 1.5F;
        this.armSwingY = 0.0F;
        this.armSwingX = 0.0F;

        this.armAngleLeft = Math.PI;
        this.armAngleRight = Math.PI;

        // Middle tile of X(); with rotation 0, updateArms computes the same index for an odd
        // count, e.g. X() of 9 gives 4 here and 360 × 8 / 720 = 4 there.
        this.a(this.X() / 2);

        this.armTop = new org.andengine.c.f.f(0.0F, this.topArmY, topArmTextureRegion, vertexBuffer);
        this.armBottom = new org.andengine.c.f.f(0.0F, this.bottomArmY, bottomArmTextureRegion, vertexBuffer);

        float bodyHorizontalCenter = this.j_() / 2.0F;
        // Anchor for both hands: half the body's j_() across, and 32 past half its k_().
        float armBaseY = this.k_() / 2.0F + 32.0F;

        this.handLeft = new org.andengine.c.f.e(bodyHorizontalCenter, armBaseY, handTextureRegion, vertexBuffer);
        this.handRight = new org.andengine.c.f.e(bodyHorizontalCenter, armBaseY, handTextureRegion, vertexBuffer);

        // The left hand sits its own j_() plus armSpreadX left of the anchor and the right hand
        // armSpreadX to its right, both offset by armDropY; updateArms rebuilds these from the
        // same formula.
        this.handLeft.d(bodyHorizontalCenter - this.handLeft.j_() - this.armSpreadX, armBaseY - this.armDropY);
        this.handRight.d(bodyHorizontalCenter + this.armSpreadX, armBaseY - this.armDropY);

        // Each arm base is E / 2 less half the arm's j_(); updateArms shifts the arms from these
        // bases.
        this.topArmX = this.E / 2.0F - this.armTop.j_() / 2.0F;
        this.bottomArmX = this.E / 2.0F - this.armBottom.j_() / 2.0F;

        this.armTop.d(this.topArmX, this.topArmY);
        this.armBottom.d(this.bottomArmX, this.bottomArmY);
        this.armBottom.a(2);

        this.c(this.armTop);
        this.c(this.armBottom);
        this.c(this.handLeft);
        this.c(this.handRight);
    }

    public static float getFrameWidth() {
        return 64.0F;
    }

    public static float getFrameHeight() {
        return 64.0F;
    }

    public final float getVelocityX() {
        return this.velocityX;
    }

    public final org.andengine.c.a.k createMoveModifier(float fromX, float toX, float fromY, float toY) {
        return new PlayerRotationModifier(this, fromX, toX, fromY, toY);
    }

    public final org.andengine.c.a.k createMoveModifier(float fromX, float toX, float fromY,
                                      float toY, org.andengine.c.a.h listener, org.andengine.e.i.a.g easeFunction) {
        return new PlayerRotationModifier(this, 1.0F, fromX, toX, fromY, toY, listener, easeFunction);
    }

    public final void updatePhysics(float secondsElapsed) {
        // The parent update runs first. Velocity then gains acceleration × dt and position gains
        // the new velocity × dt; e.g. acceleration 1000 with dt 0.02 adds 20 to velocityY before
        // s_2 moves.
        super.i(secondsElapsed);

        this.velocityX += this.accelerationVector.x * secondsElapsed;
        this.velocityY += this.accelerationVector.y * secondsElapsed;

        // Only vertical speed is capped; velocityX can keep growing while acceleration persists.
        if (this.velocityY > PlayerSprite.maxVerticalSpeed) {
            this.velocityY = PlayerSprite.maxVerticalSpeed;
        } else if (this.velocityY < -PlayerSprite.maxVerticalSpeed) {
            this.velocityY = -PlayerSprite.maxVerticalSpeed;
        }

        this.r += this.velocityX * secondsElapsed;
        this.s_2 += this.velocityY * secondsElapsed;
    }

    public final void setVelocity(float vX, float vY) {
        this.velocityX = vX;
        this.velocityY = vY;

        // Dead zone: a horizontal speed below 60 in size becomes 0, e.g. 59.9 gives 0 but −60 is
        // kept; velocityY is stored as given.
        if (Math.abs(vX) < 60.0F) {
            this.velocityX = 0.0F;
        }
    }

    @Override
    public final void a(org.andengine.input.sensor.a.a accelerationData) {
    }

    /**
     * Determine if player hit Obstacle/Object.
     *
     * @param box
     *                     the specific object to check collisions against
     *
     * @return true if it hit, false if it did not.
     */
    public final boolean collidesWithBox(org.andengine.c.e.c box) {
        // Boxes that only touch count as a hit, because each reject uses a strict comparison; e.g.
        // player left 100 against a box at 36 with j_() 64 is not rejected.
        float boxX = box.z();
        float boxY = box.A();
        float boxWidth = box.j_();
        float boxHeight = box.k_();
        /*
         *  Collision detection
         * Leftside of the player is > than the rightside of the enemy hitbox
         */
        if (this.getLeft() > boxX + boxWidth)
            return false;
        // Rightside of the player is < than the leftside of the enemy hitbox
        if (this.getLeft() + PlayerSprite.getFrameWidth() < boxX)
            return false;
        // Topside of the player is > than the bottomside of the enemy hitbox
        if (this.getBottom() > boxY + boxHeight)
            return false;
        // Bottomside of the player is < than the topside of the enemy hitbox
        if (this.getBottom() + PlayerSprite.getFrameHeight() < boxY)
            return false;
        return true;
    }

    /**
     * Check whether Player collides with the given shape and remember the side that was hit.
     *
     * @param entity
     *               the base entity for collision detection
     *
     * @return true if collision was detected. false otherwise.
     */
    @Override
    public final boolean a(org.andengine.c.e.b entity) {
        if (!(entity instanceof org.andengine.c.e.c))
            throw new RuntimeException("Bob.collidesWith");

        org.andengine.c.e.c object = (org.andengine.c.e.c) entity;
        float objectX = object.z();
        float objectY = object.A();
        float objectRight = objectX + object.j_();
        float objectBottom = objectY + object.k_();
        float horizontalCenter = this.getCenterX();
        float verticalCenter = this.getCenterY();

        // Same overlap rejects as collidesWithBox; passing them is needed for a hit but is not
        // enough.
        if (this.getLeft() > objectRight)
            return false;
        if (this.getLeft() + PlayerSprite.getFrameWidth() < objectX)
            return false;
        if (this.getBottom() > objectBottom)
            return false;
        if (this.getBottom() + PlayerSprite.getFrameHeight() < objectY)
            return false;

        // Find the edge of the object that the player's center crosses
        final float wallPaddingX = 2.0F;
        // Edges are tried in order: objectY gives DOWN, objectBottom gives UP, objectX gives
        // RIGHT, objectRight gives LEFT, so when several match the earlier one wins. Each span is
        // shrunk by 2 at its start and 4 at its end.
        if (WallCollision.hitsHorizontalWall(horizontalCenter, verticalCenter,
                objectX + wallPaddingX, objectRight - wallPaddingX * 2.0F, objectY)) {
            this.collisionSide = a.DOWN;
        } else if (WallCollision.hitsHorizontalWall(horizontalCenter, verticalCenter,
                objectX + wallPaddingX, objectRight - wallPaddingX * 2.0F, objectBottom)) {
            this.collisionSide = a.UP;
        } else {
            final float wallPaddingY = 2.0F;

            if (WallCollision.hitsVerticalWall(horizontalCenter, verticalCenter,
                    objectY + wallPaddingY, objectBottom - wallPaddingY * 2.0F, objectX)) {
                this.collisionSide = a.RIGHT;
            } else {
                if (WallCollision.hitsVerticalWall(horizontalCenter, verticalCenter,
                        objectY + wallPaddingY, objectBottom - wallPaddingY * 2.0F, objectRight)) {
                    this.collisionSide = a.LEFT;
                } else {
                    // Overlapping without passing any edge test returns false and leaves
                    // collisionSide as it was.
                    return false;
                }
            }
        }

        return true;
    }

    public final void setVelocityX(float newVelocityX) {
        this.setVelocity(newVelocityX, this.velocityY);
    }

    public final float getVelocityY() {
        return this.velocityY;
    }

    public final void addAcceleration(float ax, float ay) {
        this.accelerationVector.x += ax;
        this.accelerationVector.y += ay;
    }

    @Override
    public final void b(org.andengine.input.sensor.a.a accelerationData) {
        // Sensor value a() × 150, then clamped by setRotation: 2.0 gives 300, and 3.0 gives 450,
        // which becomes 360.
        this.setRotation(accelerationData.a() * 150.0F);
    }

    public final void setRotation(float newRotation) {
        this.rotation = newRotation;

        if (this.rotation > 360.0F) {
            this.rotation = 360.0F;
        } else if (this.rotation < -360.0F) {
            this.rotation = -360.0F;
        }
    }

    @Override
    public final boolean c(float pX, float pY) {
        // Strict bounds: a point exactly on the 64×64 square's edge is outside, unlike the
        // collision tests, which count touching.
        return pX > this.getLeft() && pX < this.getLeft() + PlayerSprite.getFrameWidth() &&
                pY > this.getBottom() && pY < this.getBottom() + PlayerSprite.getFrameHeight();
    }

    public final void updateArms() {
        int tiledTextureCount = this.X();
        // Maps rotation −360…360 linearly onto tiles 0…X()−1, truncating; e.g. 9 tiles and
        // rotation 90 give 450 × 8 / 720 = 5. The guard skips the whole update when the index
        // falls outside that range, as with an X() of 0.
        int desiredCurrentIndex = (int) ((this.rotation + 360.0F) * (float) (tiledTextureCount - 1) / 720.0F);

        if (desiredCurrentIndex >= 0 && desiredCurrentIndex < tiledTextureCount) {
            this.a(desiredCurrentIndex);

            // Arms slide sideways in proportion to rotation / 360, reaching the full offset of
            // half the body's j_() less the arm's j_() less 5 at ±360.
            this.armTop.d(this.topArmX + this.rotation / 360.0F * (this.j_() / 2.0F - this.armTop.j_() - 5.0F),
                    this.topArmY);
            this.armBottom.d(this.bottomArmX + this.rotation / 360.0F * (this.j_() / 2.0F - this.armBottom.j_() - 5.0F),
                    this.bottomArmY);

            // Swing grows with |rotation|. At 0 there is no swing and the spread is 1.5, as in the
            // constructor. At 360 the swing is 10 by 5 and the spread is −5.5, which pulls the
            // hands past the anchor.
            this.armSwingX = Math.abs(this.rotation) * 10.0F / 360.0F;
            this.armSwingY = Math.abs(this.rotation) * 5.0F / 360.0F;
            this.armSpreadX = 1.5F - Math.abs(this.rotation) * 7.0F / 360.0F;

            float stickmanCenterX = this.j_() / 2.0F;
            float stickmanArmBaseY = this.k_() / 2.0F + 32.0F;
            float handLeftX = (float) ((double) (stickmanCenterX - this.handLeft.j_() - this.armSpreadX) + (double) this.armSwingX * Math.cos(this.armAngleLeft));
            float handLeftY = (float) ((double) (stickmanArmBaseY - this.armDropY) + (double) this.armSwingY * Math.sin(this.armAngleLeft));
            // Adding π puts the right hand half a cycle out of phase with the left.
            float handRightX = (float) ((double) (stickmanCenterX + this.armSpreadX) + (double) this.armSwingX * Math.cos(this.armAngleRight + Math.PI));
            float handRightY = (float) ((double) (stickmanArmBaseY - this.armDropY) + (double) this.armSwingY * Math.sin(this.armAngleRight + Math.PI));

            this.handLeft.d(handLeftX, handLeftY);
            this.handRight.d(handRightX, handRightY);

            if (Math.abs(this.rotation) > 60.0F) {
                // The step scales with rotation / 360, so rotation 180 advances the angles by half
                // the constant and a negative rotation turns them back.
                this.armAngleLeft += 0.1308996938995747D * (double) (this.rotation / 360.0F);
                this.armAngleRight += 0.1308996938995747D * (double) (this.rotation / 360.0F);
            }
            if (this.armAngleLeft > Math.PI * 2) {
                this.armAngleLeft -= Math.PI * 2;
            }
            if (this.armAngleRight > Math.PI * 2) {
                this.armAngleRight -= Math.PI * 2;
            }
        }
    }

    public final void bounce() {
        // A positive velocityY becomes −bounceSpeed; a zero or negative velocityY is set to 0.
        if (this.velocityY > 0.0F) {
            this.velocityY = -PlayerSprite.bounceSpeed;
        } else {
            this.velocityY = 0.0F;
        }
    }

    public final void reset() {
        this.armBottom.a(2);
        this.armTop.a(2);
        // Restores the default frames only; rotation, velocity and hand positions are left as they
        // are.
        this.a(this.X() / 2);
    }

    public final void stop() {
        this.accelerationVector.x = 0.0F;
        this.accelerationVector.y = 0.0F;
        // Acceleration is cleared, then the current rotation is passed as horizontal velocity;
        // e.g. rotation 40 becomes 0 through the dead zone, while 90 stays 90.
        this.setVelocityX(rotation);
    }

    public final float getCenterX() {
        return this.r + this.E / 2.0F;
    }

    public final float getCenterY() {
        return this.s_2 + this.F / 2.0F;
    }

    public final float getLeft() {
        // Left and bottom use the fixed 64-unit frame: centre minus 32, whatever the sprite's E
        // and F are.
        return this.getCenterX() - PlayerSprite.getFrameWidth() / 2.0F;
    }

    public final float getBottom() {
        return this.getCenterY() - PlayerSprite.getFrameHeight() / 2.0F;
    }

    public final a getCollisionSide() {
        return this.collisionSide;
    }

    public final void saveState() {
        // The snapshot covers position and velocity only; rotation and acceleration are neither
        // saved nor restored.
        this.savedPosition.set(this.r, this.s_2);
        this.savedVelocity.set(this.velocityX, this.velocityY);
    }

    public final void restoreState() {
        this.r = this.savedPosition.x;
        this.s_2 = this.savedPosition.y;
        this.velocityX = this.savedVelocity.x;
        this.velocityY = this.savedVelocity.y;
    }

    /**
     * Puts the player on the start point with no velocity.
     */
    public final void spawnAt(org.andengine.c.a_2 startPoint) {
        // Takes z() and A() of the start entity; accumulated acceleration and rotation are kept.
        this.r = startPoint.z();
        this.s_2 = startPoint.A();
        this.velocityX = 0.0F;
        this.velocityY = 0.0F;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final org.andengine.c.f.f getArmBottom() {
        return armBottom;
    }

    public final org.andengine.c.f.f getArmTop() {
        return armTop;
    }
}
