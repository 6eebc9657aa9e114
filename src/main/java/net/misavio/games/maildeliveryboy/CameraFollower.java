/*
 * Dead-zone camera follower: a() does nothing until setFollowing(true) and setTarget provide a
 * target, then compares the target's center with n() and o() on each axis separately.
 */
package net.misavio.games.maildeliveryboy;

public final class CameraFollower extends org.andengine.b.a.c {
	public CameraFollower(float width) {
		super(width);
	}

	// Moves the camera only when the target's center leaves the dead zone around it.
	@Override
	public final void a() {
		if(!following || target == null)
			return;
		float x = target.z() + target.j_() / 2;
		float y = target.A() + target.k_() / 2;
		// Past 70 units, the first argument to b is x pulled back by deadZoneWidth; for example,
		// n()=0 and x=100 gives b(30, o()).
		if(x - n() > deadZoneWidth) {
			b(x - deadZoneWidth, o());
		} else if(n() - x > deadZoneWidth) {
			b(x + deadZoneWidth, o());
		}
		if(y - o() > deadZoneHeight) {
			b(n(), y - deadZoneHeight);
		} else if(o() - y > deadZoneHeight) {
			b(n(), y + deadZoneHeight);
		}
	}
	
	public final void setTarget(org.andengine.c.e.c target) {
		this.target = target;
	}
	
	public final void setFollowing(boolean following) {
		this.following = following;
	}
	
	protected org.andengine.c.e.c target;
	
	protected float deadZoneWidth = 70;
	protected float deadZoneHeight = 50;
	
	private boolean following;
}
