/*
 * Lookup table indexed by the direction enum's ordinal, giving LEFT 1, RIGHT 2, UP 3 and DOWN 4;
 * any other constant stays 0, and a constant missing at runtime is skipped by its catch.
 */
package net.misavio.games.maildeliveryboy;

import org.andengine.e.b.b.a;

/**
 * Maps the direction constants to switch case numbers.
 */
final class DirectionSwitchMap {
    static final int[] CASE_NUMBERS = new int[a.values().length];

    static {
        try {
            CASE_NUMBERS[a.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[a.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[a.UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[a.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
