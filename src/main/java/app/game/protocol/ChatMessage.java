package app.game.protocol;

import app.util.TextUtil;

/** Checks on a chat text. */
public class ChatMessage {
    public static boolean hasText(String text) {
        return !TextUtil.isBlank(text);
    }

    /** A clean text has something to read and holds no line breaks, control characters or links. */
    public static boolean isClean(String text) {
        if (!hasText(text) || text.contains("://") || text.toLowerCase().contains("www.")) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // ISO control characters include '\n', '\r' and '\t', so a clean text is a single
            // line.
            if (Character.isISOControl(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
