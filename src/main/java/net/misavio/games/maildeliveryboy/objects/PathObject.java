/*
 * Holds a direction and is tagged PATH through the Entity constructor; createPath stores it in the
 * grid.
 */
package net.misavio.games.maildeliveryboy.objects;

public final class PathObject extends Entity {
    final org.andengine.e.b.b.a direction;

    public PathObject(final float posX, final float posY, final org.andengine.e.b.b.a direction, final org.andengine.opengl.d.e manager) {
        super(posX, posY, ObjectType.PATH, manager);
        this.direction = direction;
    }
}
