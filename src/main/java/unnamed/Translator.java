/*
 * Looks up localized text by key, with a fallback-message variant.
 */
package unnamed;

import java.util.Locale;

public interface Translator {

    String translate(Locale locale, String key, String args);

    String translateOrDefault(Locale locale, String key, String message);

}
