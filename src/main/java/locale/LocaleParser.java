/*
 * Converts a string into a java.util.Locale; each implementation decides the accepted format.
 */
package locale;

import java.util.Locale;

public interface LocaleParser {
   Locale parseLocale(String string);
}
