/*
 * An Android input filter that lets only letters, digits and dashes through from each typed or
 * pasted range.
 */
package app.game.protocol.dialogs;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets only letters, digits and dashes into a private room id. */
public class CharacterFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '-') {
                kept.append(c);
            }
        }
        // Returning null accepts the input unchanged. Any other result replaces the range, so
        // "ab_c" becomes "abc".
        return kept.length() == end - start ? null : kept;
    }
}
