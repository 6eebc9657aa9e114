// Stand-in for AndEngine's AudioOptions (returned by EngineOptions.d(); the game never names its type,
// so org.andengine.b.c.d is this stand-in's choice), written from the callers: e() asks for music,
// c() for sound (their boolean arguments were the constant true).
package org.andengine.b.c;

public class d {
	private boolean needsMusic;
	private boolean needsSound;

	/** setNeedsMusic(true). */
	public d e() {
		this.needsMusic = true;
		return this;
	}

	/** setNeedsSound(true). */
	public d c() {
		this.needsSound = true;
		return this;
	}

	public boolean needsMusic() {
		return this.needsMusic;
	}

	public boolean needsSound() {
		return this.needsSound;
	}
}
