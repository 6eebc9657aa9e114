/*
 * Goal object that runs a chained animation once the player arrives. The constructor picks the
 * left or right textures, adds post and head as children, and precomputes startX, endX and centerY
 * for the player's pass. start() builds four modifiers but registers only approachMove. The
 * a(target, data) callback then starts passMove, postRotation and a GoalCompletionTask. When
 * postRotation finishes, the callback starts headRotation, whose listener is the caller's.
 */
package net.misavio.games.maildeliveryboy.objects;

import net.misavio.games.maildeliveryboy.GameTextures;
import net.misavio.games.maildeliveryboy.PlayerSprite;
import org.andengine.b.a_2;

public final class GoalObject extends org.andengine.c.f.e implements GameObject, org.andengine.c.a.h {
    private org.andengine.opengl.c.c.b texture;
    private org.andengine.c.f.e post;
    private org.andengine.c.f.e head;
    private org.andengine.c.a.k approachMove;
    private org.andengine.c.a.k passMove;
    private org.andengine.c.a.b armDelay;
    private org.andengine.c.a.q postRotation;
    private org.andengine.c.a.q headRotation;
    private float startX;
    private float endX;
    private float centerY;
    private PlayerSprite player;
    private int angle;
    private boolean reached;
    private final a_2 engine;

    public GoalObject(final int posX, final int posY, final org.andengine.e.b.b.a direction, final GameTextures atlas, final org.andengine.opengl.d.e manager, final a_2 engine) {
        // initialize graphics
        super(posX, posY, direction == org.andengine.e.b.b.a.LEFT ? atlas.getTexture(7) : atlas.getTexture(8), manager);
        this.engine = engine;

        // place post and head on the side the goal faces
        final float junctionX;
        final float junctionY;
        final int junctionAngle;
        final float headX;
        final float headY;
        final float headPivotX;
        // Only LEFT takes this branch. RIGHT, UP and DOWN all build the right-facing variant with
        // texture 6 and angle 90.
        if (direction == org.andengine.e.b.b.a.LEFT) {
            r -= 48.0f;
            s_2 -= 32.0f;

            junctionX = 0.0f;
            junctionY = 2.0f;
            junctionAngle = -90;

            headX = E - 32.0f;
            headY = 20.0f;
            this.texture = atlas.getTexture(5);
            this.angle = -90;

            // Here passMove runs 100 units toward higher values. For example, r = 100 after the
            // shift above gives startX 30 and endX 130.
            startX = r - 70.0f;
            centerY = s_2 - 13.0f;
            endX = startX + 100.0f;
            headPivotX = 4.0f;
        } else {
            r -= 48.0f;
            s_2 -= 32.0f;

            junctionX = E;
            junctionY = 2.0f;
            junctionAngle = 90;

            this.texture = atlas.getTexture(6);
            headX = 32.0f - this.texture.b();
            headY = 20.0f;
            this.angle = 90;

            // Mirror of the LEFT case, with passMove running 100 units toward lower values. For
            // example, r = 100 and E = 64 give startX 164 and endX 64.
            startX = r + E;
            centerY = s_2 - 13.0f;
            endX = startX - 100.0f;
            headPivotX = this.texture.b() - 4.0f;
        }

        post = new org.andengine.c.f.e(junctionX, junctionY, atlas.getTexture(4), manager);
        post.e(5.0f, 75.0f);
        post.f(junctionAngle);
        c(post);

        head = new org.andengine.c.f.e(headX, headY, this.texture, manager);
        head.e(headPivotX, 8.0f);
        c(head);
        // reached becomes true only in start(), and neither saveState nor restoreState touches it.
        reached = false;
    }

    /**
     * Sets reached and starts approachMove. When approachMove finishes, passMove and postRotation
     * run. When postRotation finishes, headRotation runs and notifies the caller's listener.
     */
    public final org.andengine.c.a.g start(final PlayerSprite player, final org.andengine.c.a.h listener) {
        // Stored so the callback can hand passMove to the same player.
        this.player = player;

        player.getArmTop().a(1);

        reached = true;

        armDelay = new org.andengine.c.a.b(1.0f, this);
        player.getArmTop().a(armDelay);

        // approachMove goes from the player's current z() and A() values to startX and centerY,
        // and it reports to this object. The other three modifiers are built before it is
        // registered because the callback reads those fields when it ends.
        approachMove = player.createMoveModifier(player.z(), startX, player.A(), centerY, this, org.andengine.e.i.a.e.a());
        approachMove.f();

        passMove = player.createMoveModifier(startX, endX, centerY, centerY);
        passMove.f();

        // postRotation runs from post's current B() value to 0 and reports here. headRotation runs
        // from head's B() value to angle (-90 or 90) and reports to the caller's listener instead.
        postRotation = new org.andengine.c.a.q(post.B(), 0.0f, this);
        postRotation.f();

        headRotation = new org.andengine.c.a.q(head.B(), angle, listener);
        headRotation.f();

        player.a(approachMove);

        // Returned so the caller holds the last modifier of the chain, the one that notifies its
        // listener.
        return headRotation;
    }

    @Override
    public final void a(final Object entity) {

    }

    @Override
    public final void a(org.andengine.e.i.g target, Object pUserData) {
        // The finished modifier is matched by identity. approachMove ending starts passMove and
        // postRotation and posts the completion task; postRotation ending starts headRotation. Any
        // other modifier is ignored.
        if (target == approachMove) {
            player.a(passMove);
            post.a(postRotation);
            engine.a(new GoalCompletionTask(this));
        } else if (target == postRotation) {
            head.a(headRotation);
        }
    }

    @Override
    public final void restoreState() {

    }

    @Override
    public final void saveState() {

    }

    @Override
    public final ObjectType getType() {
        return ObjectType.GOAL;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    /**
     * True from the first start() call onward.
     */
    public final boolean isReached() {
        return this.reached;
    }
}
