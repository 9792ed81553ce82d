package obsabex.hitTheHay.ui;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import obsabex.hitTheHay.core.ApplicationModel;

/**
 * Listener that updates the window title when the application state or the remaining
 * countdown time changes: during countdown it shows the action and the time left,
 * otherwise the normal title.
 */
class TitleUpdateListener implements PropertyChangeListener {
    private Frame mainFrame;

    public TitleUpdateListener(Frame mainFrame) {
        this.mainFrame = mainFrame;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Registered for all properties, so other property events are filtered out here. The state
        // is read from the model, not the event.
        if (evt.getPropertyName().equals("timeLeft") || evt.getPropertyName().equals("state")) {
            String newTitle;
            if (ApplicationModel.getInstance().getState() == ApplicationModel.ApplicationState.COUNTDOWN) {
                /* We are in countdown */
                long timeLeft = ApplicationModel.getInstance().getTimeLeft();
                String action = ApplicationModel.getInstance().getAction().toString();
                String timeLeftStr = convertTimeToString(timeLeft);
                newTitle = Messages.getString("TitleUpdateListener.CountdownWindowTitle", action,
                        timeLeftStr);
            } else {
                /* We are not in countdown */
                newTitle = Messages.getString("MainFrame.WindowTitle");
            }
            mainFrame.setTitle(newTitle);
        }
    }

    /**
     * Time is in milliseconds; 125000 gives 2 minutes and 5 seconds, shown as "2:05". Minutes are
     * not capped, so 3725000 shows as "62:05".
     */
    private String convertTimeToString(long time) {
        long minutes = time / 1000 / 60;
        long seconds = time / 1000 % 60;
        /* Add zero padding to seconds if number of seconds is less than ten */
        String secondsZeroPadded = seconds < 10 ? "0" + seconds : Long.toString(seconds);
        return minutes + ":" + secondsZeroPadded;
    }
}
