/*
 * Titled panel holding the minutes spinner and its label. The spinner starts at the model's time,
 * pushes edits back through TimeChangeListener, accepts wheel steps, and is enabled only while the
 * model is in the INPUT state.
 */
package obsabex.hitTheHay.ui;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import obsabex.hitTheHay.core.ApplicationModel;

import net.miginfocom.swing.MigLayout;

final class TimePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private class ApplicationStateChangeListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            timeSpinner.setEnabled(evt.getNewValue() == ApplicationModel.ApplicationState.INPUT);
        }
    }

    /**
     * Initialised on first use of the class, so it takes its base font from whichever look and
     * feel Main set beforehand, enlarged to 20 points.
     */
    private static final Font LARGE_FONT = UIManager.getLookAndFeelDefaults()
            .getFont("Panel.font").deriveFont(20f); //$NON-NLS-1$

    /**
     * Package-visible so MainFrame can focus the spinner's text field.
     */
    JSpinner timeSpinner;

    public TimePanel() {
        setBorder(new TitledBorder(Messages.getString("TimePanel.WhenToDoIt"))); //$NON-NLS-1$
        /* Give all space to time spinner and keep minutes label in its preferred size */
        setLayout(new MigLayout("fill", "[fill|grow 0]"));

        int defaultTime = ApplicationModel.getInstance().getTime();
        // Range 1 to 1000 with step 5; a model time outside that range makes the
        // SpinnerNumberModel constructor throw.
        SpinnerNumberModel spinnerModel = new SpinnerNumberModel(defaultTime, 1, 1000, 5);
        timeSpinner = new JSpinner(spinnerModel);
        timeSpinner.setFont(LARGE_FONT);
        timeSpinner.addChangeListener(new TimeChangeListener());
        timeSpinner.addMouseWheelListener(new TimeMouseWheelListener());
        add(timeSpinner);

        add(new JLabel(Messages.getString("TimePanel.MinutesFromNow")), "wrap, aligny center");

        ApplicationModel.getInstance().addPropertyChangeListener("state",
                new ApplicationStateChangeListener());
    }
}
