/*
 * Contract every level object implements: a type tag, an active flag and save/restore hooks.
 */
package net.misavio.games.maildeliveryboy.objects;

public interface GameObject extends org.andengine.c.e.b {
    void restoreState();

    void saveState();

    ObjectType getType();

    boolean isActive();
}
