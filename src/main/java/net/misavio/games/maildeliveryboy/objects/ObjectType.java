/*
 * Type tags returned by getType(), one for each kind of level object.
 */
package net.misavio.games.maildeliveryboy.objects;

public enum ObjectType {
    KEY,
    SAVE,
    DOOR,
    MOVING_PLATFORM,
    PATH,
    FORCEFIELD,
    FAN,
    GOAL,
    LASERBASE,
    LASERBEAM,
    STAMP,
    BIRDS,
    DOG;
}
