/*
 * Two-language lookup table in which English and German strings are stored by key. The language is
 * chosen from the device's default locale at every lookup.
 */
package com.prisatix.android;

import java.util.HashMap;
import java.util.Locale;

public class BasicText {
    // A short text's English is its key.
    protected void addShortText(String english, String german) {
        _german.put(english, german);
    }

    protected void addLongText(String id, String english, String german) {
        _english.put(id, english);
        _german.put(id, german);
    }

    public String getText(String string) {
        String text = ("de".equals(Locale.getDefault().getLanguage()) ? _german : _english).get(string);
        // An unknown key comes back unchanged. So does a short text looked up on an English
        // device, since only its German is stored.
        return text == null ? string : text;
    }

    protected HashMap<String, String> _english = new HashMap<String, String>();
    protected HashMap<String, String> _german = new HashMap<String, String>();
}
