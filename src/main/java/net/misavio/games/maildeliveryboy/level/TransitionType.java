/*
 * Transition kinds; PopStateRunnable keeps popping on BACK and ACTION answers.
 */
package net.misavio.games.maildeliveryboy.level;

public enum TransitionType {
    BACK,
    ACTION,
    POP_AND_PUSH,
    RESUME
}
