// Stand-in for AndEngine's MusicManager (the game never names it; the engine's k() returns it), written
// from the callers, who only pass it to MusicFactory.
package org.andengine.audio.music;

/**
 * Empty here; AndEngine's MusicManager tracks each music and their master volume.
 */
public class MusicManager {
}
