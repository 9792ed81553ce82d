/*
 * Base for icon-carrying Swing actions; subclasses load icons from the resources folder, and a
 * missing file yields a blank 1x1 transparent icon rather than null.
 */
package obsabex.hitTheHay.ui;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public abstract class AbstractActionWithIcon extends AbstractAction {
  private static final long serialVersionUID = 1L;
  
  protected static ImageIcon getImageIcon(String iconFileName) {
    // The leading slash resolves the path from the classpath root, not from Main's package.
    URL iconURL = Main.class.getResource("/obsabex/hitTheHay/resources/" + iconFileName);
    if (iconURL != null)
      return new ImageIcon(iconURL);
    else {
      System.err.println("Cannot find icon with filename: " + iconFileName);
      /* Image is preferable to null */
      BufferedImage emptyIcon = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
      return new ImageIcon(emptyIcon);
    }
  }
}
