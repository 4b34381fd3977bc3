/*
 * A HashMap from language code to text; getValue picks one entry by falling back through the
 * languages.
 */
package com.alsadex.modules.profile;

import java.util.HashMap;
import java.util.Locale;

/**
 * A text in several languages, read from JSON such as {"en": "Hello", "fr": "Bonjour"}.
 */
public class LocalizedValue extends HashMap<String, String> {

    /** The text in the device's language, else in English, else in any language; null when empty. */
    public String getValue() {
        String value = get(Locale.getDefault().getLanguage());
        if (value == null) {
            value = get("en");
        }
        // With neither language present, which entry wins depends on HashMap order and is not
        // fixed.
        return value != null || isEmpty() ? value : values().iterator().next();
    }
}
