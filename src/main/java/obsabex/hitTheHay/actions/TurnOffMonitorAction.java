/*
 * Switches the display off when the countdown ends by broadcasting a WM_SYSCOMMAND monitor-power
 * message through user32; choosing it stores this instance as the model's pending action.
 */
package obsabex.hitTheHay.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import obsabex.hitTheHay.core.ApplicationModel;
import obsabex.hitTheHay.core.NativeCallHelper;
import obsabex.hitTheHay.ui.Messages;
import obsabex.hitTheHay.ui.PowerStateChangeAction;

public class TurnOffMonitorAction extends PowerStateChangeAction {
	private static final long serialVersionUID = 1L;

	private static final ImageIcon ICON = getImageIcon("video-display.png");
	private static final int WM_SYSCOMMAND = 0x0112;
	/**
	 * 0xffff is the broadcast window handle, so the message goes to every top-level window rather
	 * than to one.
	 */
	private static final int HWND_BROADCAST = 0xffff;
	private static final int SC_MONITORPOWER = 0xF170;

	public TurnOffMonitorAction() {
		super();
		putValue(LARGE_ICON_KEY, ICON);
		putValue(MNEMONIC_KEY, KeyEvent.VK_6);
		putValue(NAME, Messages.getString("TurnOffMonitorAction.TurnOffMonitor"));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ApplicationModel.getInstance().setAction(this);
	}

	/**
	 * Unlike the other power actions, this leaves the machine running: only the display goes dark
	 * before the countdown listener invokes ExitAction.
	 */
	@Override
	public void performPowerStateChange() {
		// The last argument 2 switches the monitor off.
		NativeCallHelper.intCall("user32.dll", "SendMessageW", HWND_BROADCAST, WM_SYSCOMMAND,
				SC_MONITORPOWER, 2);
	}
}
