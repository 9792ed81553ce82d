package obsabex.hitTheHay.core;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.prefs.Preferences;

import javax.swing.Timer;

import obsabex.hitTheHay.actions.ShutdownAction;
import obsabex.hitTheHay.ui.PowerStateChangeAction;

/**
 * Process-wide singleton that holds the chosen action, the delay in minutes, the remaining time
 * and the state. It fires a property change for each of these.
 */
public class ApplicationModel {

	private static final long serialVersionUID = 1L;

	public static enum ApplicationState {
		INPUT, COUNTDOWN
	}

	/**
	 * Construction loads preferences, which creates ShutdownAction and so requests the shutdown
	 * privilege during class initialisation.
	 */
	private static final ApplicationModel INSTANCE = new ApplicationModel();

	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public boolean hasListeners(String propertyName) {
		return propertyChangeSupport.hasListeners(propertyName);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName,
				listener);
	}

	private ApplicationState state = ApplicationState.INPUT;
	private PowerStateChangeAction action;
	private int time;
	private long timeLeft;
	private Preferences preferences = Preferences.userNodeForPackage(getClass());
	private Timer countdownTimer;

	public static ApplicationModel getInstance() {
		return INSTANCE;
	}

	public ApplicationModel() {
		loadPreferences();
	}

	/**
	 * Sets the power management action.
	 * 
	 * @param action
	 *            the action to perform after the specified time passes.
	 */
	public void setAction(PowerStateChangeAction action) {
		Object old = this.action;
		this.action = action;
		propertyChangeSupport.firePropertyChange("action", old, action);
	}

	/**
	 * Returns the power management action.
	 * 
	 * @return the power management action to perform after the specified time
	 *         passes.
	 */
	public PowerStateChangeAction getAction() {
		return action;
	}

	/**
	 * Sets the time to wait before executing a power management action.
	 * 
	 * @throws IllegalStateException
	 *             if state is not ApplicationState.INPUT
	 * @param time
	 *            the time in minutes.
	 */
	public void setTime(int time) {
		// The delay is frozen while a countdown runs. Callers must check the state first or catch
		// the exception.
		if (state != ApplicationState.INPUT) {
			throw new IllegalStateException(
					"Countdown already started, cannot change time.");
		}
		int old = this.time;
		this.time = time;
		propertyChangeSupport.firePropertyChange("time", old, time);
	}

	/**
	 * Returns the time to wait before executing a power management action.
	 * 
	 * @return the time in minutes.
	 */
	public int getTime() {
		return time;
	}

	void setTimeLeft(long timeLeft) {
		long old = this.timeLeft;
		this.timeLeft = timeLeft;
		propertyChangeSupport.firePropertyChange("timeLeft", old, timeLeft);

	}

	/**
	 * Returns the time left before the countdown ends.
	 * 
	 * @return the time left in milliseconds.
	 */
	public long getTimeLeft() {
		return timeLeft;
	}

	/**
	 * Sets the state of application.
	 * 
	 * @param state
	 *            the state of application.
	 */
	private void setState(ApplicationState state) {
		Object old = this.state;
		this.state = state;
		propertyChangeSupport.firePropertyChange("state", old, state);
	}

	/**
	 * Returns the state of application.
	 * 
	 * @return the state of application.
	 */
	public ApplicationState getState() {
		return state;
	}

	/**
	 * Saves user choices to the user preferences.
	 */
	public void savePreferences() {
		// Throws NullPointerException if no action has been set. The class name is stored so that
		// loadPreferences can rebuild the action by reflection.
		preferences.put("action", action.getClass().getName());
		preferences.putInt("time", time);
	}

	/**
	 * Loads last saved user choices from the user preferences.
	 */
	public void loadPreferences() {
		// ShutdownAction is the fallback whenever the stored class name is empty, unknown or
		// cannot be instantiated. Any failure is deliberately swallowed.
		action = new ShutdownAction();
		String actionClassName = preferences.get("action", "");
		try {
			action = (PowerStateChangeAction) Class.forName(actionClassName)
					.newInstance();
		} catch (Exception e) {
		}
		// The default delay is 10 minutes.
		time = preferences.getInt("time", 10);
	}

	public void startCountdown() {
		setState(ApplicationState.COUNTDOWN);
		// Each start creates a new listener, which resets the remaining time from the current
		// delay. Ticks come every 250 ms on the Swing event thread.
		countdownTimer = new Timer(0, new TimeLeftUpdateListener());
		countdownTimer.setDelay(250);
		countdownTimer.start();
	}

	public void stopCountdown() {
		// The null check allows stop to be called before any countdown has ever started.
		if (countdownTimer != null) {
			countdownTimer.stop();
		}
		setState(ApplicationState.INPUT);
	}

}
