package net.misavio.games.maildeliveryboy;

/**
 * Splash screen callback that lets the activity run {@link SplashStartRunnable}.
 */
final class SplashCallback implements org.andengine.e.i.i {
    final BaseSplashActivity activity;

    SplashCallback(BaseSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object item) {
    }

    @Override
    public final void a(org.andengine.e.i.g modifier, Object item) {
        // Only this overload acts. The one-argument callback is ignored.
        this.activity.a(new SplashStartRunnable(this));
    }
}
