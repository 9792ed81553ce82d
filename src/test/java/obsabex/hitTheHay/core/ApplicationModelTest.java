/*
 * Checks that the shared model throws when setTime is called during a countdown; the finally stops
 * the countdown so later tests start idle.
 */
package obsabex.hitTheHay.core;

import org.junit.Test;

public class ApplicationModelTest {

	@Test(expected = IllegalStateException.class)
	public void minutesAreFrozenDuringACountdown() {
		ApplicationModel model = ApplicationModel.getInstance();
		model.setTime(10);
		model.startCountdown();
		try {
			model.setTime(20);
		} finally {
			model.stopCountdown();
		}
	}
}
