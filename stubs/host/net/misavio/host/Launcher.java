package net.misavio.host;

// Starts the app under Robolectric (its host here) as a phone would, and reads the user's input
// (tap, drag, tilt, back, menu, wait, show, restart, quit) from standard input; see Phone.

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

public final class Launcher {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Session.class);
		for (Failure failure : result.getFailures())
			failure.getException().printStackTrace();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static final class Session {
		@Test
		public void run() throws Exception {
			new Phone(System.out).run(System.in);
		}
	}
}
