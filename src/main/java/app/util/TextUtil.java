package app.util;

/**
 * Plain string tests and trims used across the app.
 */
public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isBlank(String text) {
        // trim() drops characters up to U+0020, so spaces or tabs alone count as blank.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNullOrBlank(String text) {
        return isBlank(text);
    }

    /**
     * A game id is anonymous when no stored game stands behind it.
     */
    public static boolean isAnonymous(String gameId) {
        return isBlank(gameId);
    }

    /**
     * Drops every trailing ch, e.g. ("a&b&&", '&') gives "a&b".
     */
    public static String trimTrailing(String text, char ch) {
        // text must not be null; all ch gives "".
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == ch) end--;
        return text.substring(0, end);
    }

    /**
     * Drops ch from both ends.
     */
    public static String trim(String text, char ch) {
        int start = 0;
        while (start < text.length() && text.charAt(start) == ch) start++;
        // e.g. ("&&a&", '&') gives "a".
        return trimTrailing(text.substring(start), ch);
    }

    /**
     * Drops every trailing copy of suffix, e.g. ("key  ", " ") gives "key".
     */
    public static String removeTrailing(String text, String suffix) {
        // Null text and an empty suffix come back unchanged; an empty suffix would otherwise loop
        // forever.
        if (text == null || isEmpty(suffix)) return text;
        while (text.endsWith(suffix)) text = text.substring(0, text.length() - suffix.length());
        return text;
    }
}
