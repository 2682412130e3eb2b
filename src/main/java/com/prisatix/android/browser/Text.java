/*
 * German translations of this package's labels and help text, registered in the constructor
 * through the inherited add methods. The protected constructor is run by initialize.
 */
package com.prisatix.android.browser;

public class Text extends com.prisatix.android.Text {
    protected Text() {
        // The English label itself is the key, so callers look it up by its English wording.
        addShortText("All Apps", "Alle Apps");
        addShortText("Go to Bookmark", "Gehe zum Lesezeichen");
        addShortText("Help", "Hilfe");
        addShortText("Set Bookmark", "Lesezeichen setzen");
        addShortText("Settings", "Einstellungen");
        addShortText("Table of Contents", "Inhaltsverzeichnis");

        addLongText("HelpText",
            "Tap an entry to read it. Set Bookmark keeps your place.",
            "Tippen Sie auf einen Eintrag, um ihn zu lesen. Lesezeichen setzen merkt sich die Stelle.");
    }

    // Makes this table the one that Text.get reads.
    public static void initialize() {
        s_instance = new Text();
    }
}
