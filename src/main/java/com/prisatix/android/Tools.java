/*
 * String helpers for asset paths and button labels, plus a test for whether an asset can be
 * opened.
 */
package com.prisatix.android;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.regex.Pattern;

public class Tools {
    /**
     * Matches a final dot and the tail after it, as long as that tail holds no dot or slash. For
     * "a/b.txt" it matches ".txt"; for "a.b/c" it matches nothing.
     */
    protected static final String EXTENSION = "\\.[^./]*$";

    public static String replaceExtension(String fileName, String extension) {
        // A name without an extension just gains one: "notes" with "txt" gives "notes.txt".
        return fileName.replaceAll(EXTENSION, "") + "." + extension;
    }

    // An empty part or path adds nothing.
    public static String appendPath(String path, String part) {
        if (part.isEmpty()) return path;
        return path.isEmpty() ? part : path + "/" + part;
    }

    // The last segment, no extension, "_" as " ".
    public static String toButtonText(String path) {
        // Example: "data/2_Erster_Teil.txt" gives "2 Erster Teil".
        return path.replaceAll(".*/|" + EXTENSION, "").replace('_', ' ');
    }

    public static boolean isFile(AssetManager assetManager, String path) {
        try {
            // Opens the asset and closes it at once. A path that can't be opened gives false.
            assetManager.open(path).close();
            return true;
        }
        catch (IOException exception) {
            return false;
        }
    }

    // Unless a piece between parts is too long.
    public static String replaceIfPartLengthNotExceeded(String string, String part, String replacement, int maximumLength) {
        // Limit -1 keeps trailing empty pieces. Example: "AB - C" split at " - " with a maximum of
        // 1 gives "AB" and "C". "AB" is too long, so the string comes back unchanged.
        for (String piece : string.split(Pattern.quote(part), -1)) {
            if (piece.length() > maximumLength) return string;
        }
        return string.replace(part, replacement);
    }
}
