// Stand-in for AndEngine's SimpleBaseGameActivity, written from the callers (BaseSplashActivity): the
// game creation steps call the argument-less b() and c() and then the callbacks.
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
	/** onCreateResources without a callback. */
	protected abstract void b();

	/** onCreateScene without a callback. */
	protected abstract org.andengine.c.d.e c();

	@Override
	public void a(final org.andengine.ui.b cb) {
		this.b();
		cb.a();
	}

	@Override
	public void a(final org.andengine.ui.c cb) {
		cb.a(this.c());
	}

	@Override
	public void a(final org.andengine.ui.d cb) {
		cb.a();
	}
}
