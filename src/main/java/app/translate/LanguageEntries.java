/*
 * Helper that builds a LanguageItem from its four values and appends it to the given list.
 */
package app.translate;

import java.util.ArrayList;

import app.model.LanguageItem;

public final class LanguageEntries {
    public static void addEntry(int flagRes, String name, String code, String tag, ArrayList target) {
        target.add(new LanguageItem(flagRes, name, code, tag));
    }
}
