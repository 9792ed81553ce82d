/*
 * Looks up localised UI text in the messages bundle and fills placeholders with MessageFormat.
 */
package obsabex.hitTheHay.ui;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
  private static final String BUNDLE_NAME = "obsabex.hitTheHay.ui.messages"; //$NON-NLS-1$
  
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
          .getBundle(BUNDLE_NAME);
  
  private Messages() {}
  
  public static String getString(String key, Object... params) {
    try {
      String resource = RESOURCE_BUNDLE.getString(key);
      return MessageFormat.format(resource, params);
    } catch (MissingResourceException e) {
      // A missing key comes back marked, e.g. key "Foo" yields "!Foo!", instead of throwing.
      return '!' + key + '!';
    }
  }
}
