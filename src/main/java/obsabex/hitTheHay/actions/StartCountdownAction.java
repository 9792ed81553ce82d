/*
 * Starts the countdown: the model switches to the COUNTDOWN state and runs a 250 ms Swing timer
 * whose listener seeds the remaining time with the chosen minutes plus 999 ms, so 10 minutes gives
 * 600999 ms.
 */
package obsabex.hitTheHay.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import obsabex.hitTheHay.core.ApplicationModel;
import obsabex.hitTheHay.ui.AbstractActionWithIcon;
import obsabex.hitTheHay.ui.Messages;

public class StartCountdownAction extends AbstractActionWithIcon {
	private static final long serialVersionUID = 1L;

	private static final ImageIcon ICON = getImageIcon("media-playback-start.png");

	public StartCountdownAction() {
		putValue(LARGE_ICON_KEY, ICON);
		putValue(MNEMONIC_KEY, KeyEvent.VK_S);
		putValue(NAME, Messages.getString("StartCountdownAction.Start"));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ApplicationModel.getInstance().startCountdown();
	}
}
