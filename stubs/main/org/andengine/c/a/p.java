// Stand-in for an AndEngine modifier built without arguments (on the loading icon), written from the
// callers: it spins the entity about its rotation centre, a turn a second, without end.
package org.andengine.c.a;

public class p extends i {
	public p() {
		super(new d(1, 0, 360, 0, 0, null, null) {
			@Override
			protected void a(final org.andengine.c.c_2 item, final float fraction, final float rotation, final float unused) {
				((org.andengine.c.a_2) item).f(rotation);
			}
		});
	}
}
