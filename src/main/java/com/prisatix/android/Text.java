/*
 * Builds a table of German translations for English interface strings, created once on the first
 * call to get and reused after that. Short texts use the English text itself as the key. Each
 * capitalization a caller may pass is registered as its own key. The long text is keyed by a
 * separate identifier and supplies both an English and a German text.
 */
package com.prisatix.android;

public class Text extends BasicText {
    protected Text() {
        addShortText("OK", "OK");
        addShortText("Back", "Zurück");

        addShortText("Background Color", "Hintergrundfarbe");
        addShortText("Background color", "Hintergrundfarbe");

        addShortText("Blue", "Blau");
        addShortText("Brightness", "Helligkeit");
        addShortText("Cancel", "Abbrechen");
        addShortText("Green", "Grün");

        addShortText("Loading text", "Lade Text");

        addShortText("Red", "Rot");

        addShortText("Reset All Settings", "Alle Einstellungen zurücksetzen");
        addShortText("Reset all Settings", "Alle Einstellungen zurücksetzen");
        addShortText("Reset all settings", "Alle Einstellungen zurücksetzen");

        addShortText("Text Color", "Textfarbe");
        addShortText("Text color", "Textfarbe");

        addShortText("Text Padding", "Text-Randabstand");
        addShortText("Text padding", "Text-Randabstand");
        addShortText("Text Size Factor", "Textgrößen-Faktor");
        addShortText("Text size factor", "Textgrößen-Faktor");

        // Unlike addShortText, the key here is an identifier rather than the English text, so
        // callers must pass this exact key to get the description.
        addLongText("SettingsSlidersDescriptionText", "Draw the sliders to change the global text size factor and padding.", "Bewegen sie den Schieberegler um den globalen Textgrößen-Faktor und Text-Randabstand zu ändern.");
    }

    public static String get(String string) {
        // Only the first call builds the table; all later calls look up strings in that same
        // instance.
        if (s_instance == null) s_instance = new Text();
        return s_instance.getText(string);
    }

    protected static Text s_instance = null;
}
