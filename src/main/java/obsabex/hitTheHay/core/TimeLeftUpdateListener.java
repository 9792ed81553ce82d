package obsabex.hitTheHay.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import obsabex.hitTheHay.ui.ExitAction;

/**
 * Counts the remaining time down by the wall-clock milliseconds between ticks, so late timer
 * events do not slow the countdown.
 */
class TimeLeftUpdateListener implements ActionListener {
	private long lastTick;
	private boolean paused = false;
	public TimeLeftUpdateListener() {
		int countdownTimeInMinutes = ApplicationModel.getInstance().getTime();
		// Time left in milliseconds, padded by 999 ms.
		ApplicationModel.getInstance().setTimeLeft(countdownTimeInMinutes * 60 * 1000 + 999);
		lastTick = System.currentTimeMillis();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		long now = System.currentTimeMillis();
		if (!paused) {
			ApplicationModel applicationModel = ApplicationModel
					.getInstance();
			long timeLeft = applicationModel.getTimeLeft();
			applicationModel.setTimeLeft(timeLeft - (now - lastTick));
		}
		// lastTick is updated even while paused, so paused time is never deducted.
		lastTick = now;
		invokePowerChangeIfCountdownEnded();
	}

	private void invokePowerChangeIfCountdownEnded() {
		ApplicationModel applicationModel = ApplicationModel.getInstance();
		// The action fires once the remaining time is within one second of zero or below it, so
		// it also fires when ticks stall past zero.
		if (applicationModel.getTimeLeft() <= 1000) {
			// The countdown is stopped before the power change so that no further tick can trigger
			// the action a second time.
			applicationModel.stopCountdown();
			applicationModel.getAction().performPowerStateChange();
			new ExitAction().actionPerformed(null);
		}
	}
}
