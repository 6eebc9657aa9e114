/*
 * Single-method callback receiving a PlayerSprite and the GameObject it collided with.
 */
package net.misavio.games.maildeliveryboy;

import net.misavio.games.maildeliveryboy.objects.GameObject;

public interface CollisionListener {
	void onCollide(PlayerSprite player, GameObject object);
}
