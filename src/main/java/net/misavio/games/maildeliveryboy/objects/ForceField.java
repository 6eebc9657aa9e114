/*
 * On construction each force field looks in the shared list for the WindZone matching its
 * direction. If none is there, it creates one, adds it to the list and attaches it as its own
 * child. It then registers its centre as a wind point of that zone. The list is shared state
 * across all force fields built with it, and the order of construction decides which field carries
 * each zone. Save and restore do nothing, and isActive always returns false.
 */
package net.misavio.games.maildeliveryboy.objects;

import java.util.ArrayList;

import net.misavio.games.maildeliveryboy.GameTextures;
import net.misavio.games.maildeliveryboy.WindZone;

/**
 * A wind cell. The player is pushed while overlapping its 32x32 box. Force fields of one direction
 * share one WindZone from windParticleSystems; the first of them carries it as a child, so it is
 * detached with the level's objects and a rebuilt level starts with new zones.
 */
public final class ForceField extends org.andengine.c.f.e implements GameObject {
    public final org.andengine.e.b.b.a direction;

    public ForceField(final float centerX, final float centerY, final org.andengine.e.b.b.a direction, final ArrayList windParticleSystems, final GameTextures atlas, final org.andengine.opengl.d.e manager) {
        // The centre is turned into the top-left corner of the 32 by 32 box; for example, a centre
        // of (100, 200) gives (84, 184).
        super(centerX - 16.0f, centerY - 16.0f, 32.0f, 32.0f, atlas.getTexture(3), manager);
        this.direction = direction;

        WindZone zone = null;
        // The list is raw, so each element is cast; any other type in it would throw
        // ClassCastException. The loop does not break, so the last matching zone wins.
        for (final Object system : windParticleSystems) {
            if (((WindZone) system).getDirection() == direction) {
                zone = (WindZone) system;
            }
        }
        if (zone == null) {
            zone = new WindZone(0.0f, 0.0f, direction, atlas, manager);
            windParticleSystems.add(zone);
            c(zone);
        }

        // Wind points are in the zone's parent space, which is the carrying force field's.
        final org.andengine.c.a_2 carrier = (org.andengine.c.a_2) zone.x();
        zone.addWindPoint(centerX - carrier.z(), centerY - carrier.A());
    }

    @Override
    public final void restoreState() {
        // not required in this implementation
    }

    @Override
    public final void saveState() {
        // not required in this implementation
    }

    @Override
    public final ObjectType getType() {
        return ObjectType.FORCEFIELD;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
