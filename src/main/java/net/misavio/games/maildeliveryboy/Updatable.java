/*
 * GameObject that also receives the LevelMap and elapsed seconds on each update.
 */
package net.misavio.games.maildeliveryboy;

import net.misavio.games.maildeliveryboy.objects.GameObject;

public interface Updatable extends GameObject {
	void update(LevelMap levelMap, float secondsElapsed);
}
