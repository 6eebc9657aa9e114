/*
 * Receives each LaserBeam once per cycle, when its update enters the cooldown phase.
 */
package net.misavio.games.maildeliveryboy.objects;

public interface BeamListener {
    void onBeamHit(LaserBeam object);
}
