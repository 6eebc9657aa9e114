/*
 * Beam between two LaserBase emitters, driven by update(seconds) through an on phase and a
 * cooldown phase. In the on phase onTime counts down. In cooldown, cooldownTime counts down,
 * active is true and the listener is told once. After that, both timers reset to 3 and 1. Each
 * frame of either phase recomputes a level from onTime and duration and sends it to both emitters.
 * saveState and restoreState copy the three timers and active.
 */
package net.misavio.games.maildeliveryboy.objects;

public final class LaserBeam extends org.andengine.c.c.b implements GameObject
{
    private boolean active;
    private float onTime;
    private float savedOnTime;
    private float cooldownTime;
    private float savedCooldown;
    private float duration;
    private float savedDuration;
    private int level;
    private boolean savedActive;
    private org.andengine.e.e.a onColor;
    private org.andengine.e.e.a offColor;
    private LaserBase topEmitter;
    private LaserBase bottomEmitter;
    protected final BeamListener listener;
    private org.andengine.c.c.b beam;

    public LaserBeam(final BeamListener listener, final org.andengine.opengl.d.e manager, final LaserBase top, final LaserBase bottom)
    {
        // Placement comes from both emitters. With top.A() = 320 and bottom.A() = 96, the second
        // argument is 128 and the fourth is 192.
        super(13.0f + top.z(), bottom.A() + 32.0f, 6.0f, top.A() - bottom.A() - 32.0f, manager);
        this.active = false;
        this.onTime = 3.0f;
        this.cooldownTime = 1.0f;
        this.duration = 3.0f;
        this.level = 0;
        this.onColor = new org.andengine.e.e.a(1.0f, 0.0f, 0.0f);
        this.offColor = new org.andengine.e.e.a(0.0f, 0.0f, 0.0f, 0.3f);
        this.topEmitter = top;
        this.bottomEmitter = bottom;
        this.listener = listener;
        a(this.onColor);
        b(false);
        // The child beam gets offColor while this object keeps onColor, and its fourth argument is
        // taken from k_().
        this.beam = new org.andengine.c.c.b(4.0f, 0.0f, 2.0f, k_(), manager);
        this.beam.a(this.offColor);
        c(this.beam);
        // duration scales with top.X(). For example, X() = 1.5 gives 2.0, so the level changes
        // every 2 seconds of onTime.
        this.duration = 3.0f / top.X();
    }

    // class private functions
    private void updateLevel()
    {
        // onTime falls into bands, each duration wide. With duration 1.0, onTime 2.5 gives level
        // 1, 1.5 gives 2, 0.5 gives 3, and 3.0 or more gives 0. During cooldown onTime is at most
        // 0, so a positive duration yields level 3.
        if (this.onTime < this.duration) {
            this.level = 3;
        }
        else if (this.onTime < this.duration * 2.0f) {
            this.level = 2;
        }
        else if (this.onTime < this.duration * 3.0f) {
            this.level = 1;
        }
        else {
            this.level = 0;
        }
        this.topEmitter.a(this.level);
        this.bottomEmitter.a(this.level);
    }

    // override object public functions
    @Override
    public final void restoreState()
    {
        // Only the fields are copied back; level and b() catch up on the next update call.
        this.onTime = this.savedOnTime;
        this.cooldownTime = this.savedCooldown;
        this.duration = this.savedDuration;
        this.active = this.savedActive;

    }

    // class public functions
    public final void update(final float seconds)
    {
        // onTime is tested before it is reduced, so the last on frame can leave it negative, and
        // the next call enters the cooldown branch.
        if (this.onTime > 0.0f) {
            this.updateLevel();
            this.onTime -= seconds;
        }
        else if (this.cooldownTime > 0.0f) {
            this.updateLevel();
            this.cooldownTime -= seconds;
            // active is false when a cooldown starts after construction or a reset, so the
            // listener fires once per cycle, on the first cooldown frame.
            if (!this.active) {
                this.listener.onBeamHit(this);
                this.active = true;
            }
        }
        else {
            // The reset frame skips updateLevel, so the emitters keep the cooldown level until the
            // next call. onTime returns to 3 whatever duration is.
            this.active = false;
            this.onTime = 3.0f;
            this.cooldownTime = 1.0f;
        }
        // Runs on every call, which also brings b() in line after restoreState.
        this.b(this.active);
    }

    // override object public functions
    @Override
    public final void saveState()
    {
        this.savedOnTime = this.onTime;
        this.savedCooldown = this.cooldownTime;
        this.savedDuration = this.duration;
        this.savedActive = this.active;
    }

    @Override
    public final ObjectType getType()
    {
        return ObjectType.LASERBEAM;
    }

    @Override
    public final boolean isActive()
    {
        return this.active;
    }

    // class public functions
    public final boolean isFiring()
    {
        return this.active;
    }
}
