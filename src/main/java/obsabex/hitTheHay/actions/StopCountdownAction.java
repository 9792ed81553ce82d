/*
 * Cancels a running countdown: the model stops its timer if one was created and returns to the
 * INPUT state, which fires a state change and lets setTime accept a new time again.
 */
package obsabex.hitTheHay.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import obsabex.hitTheHay.core.ApplicationModel;
import obsabex.hitTheHay.ui.AbstractActionWithIcon;
import obsabex.hitTheHay.ui.Messages;

public class StopCountdownAction extends AbstractActionWithIcon {
	private static final long serialVersionUID = 1L;

	private static final ImageIcon ICON = getImageIcon("media-playback-stop.png");

	public StopCountdownAction() {
		putValue(LARGE_ICON_KEY, ICON);
		putValue(MNEMONIC_KEY, KeyEvent.VK_T);
		putValue(NAME, Messages.getString("StopCountdownAction.Stop"));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ApplicationModel.getInstance().stopCountdown();
	}
}
