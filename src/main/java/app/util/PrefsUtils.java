/*
 * Static wrappers over string concatenation and StringBuilder, plus one integer formula; none of
 * them keeps any state.
 */
package app.util;

/**
 * Small string-building steps shared by the code that writes notations and messages.
 */
public class PrefsUtils {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return newBuilder(text);
    }

    /**
     * Starts a new builder from text, so no builder the caller holds is changed.
     */
    public static StringBuilder appendLabel(String text, String label) {
        return new StringBuilder(text).append(label);
    }

    public static String appendText(String text, String more) {
        return text + more;
    }

    public static String withSeparator(String text, String separator) {
        return text + separator;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder and returns its whole text, so the builder keeps both pieces
     * for later appends; appendAndBuild does the same.
     */
    public static String concatInto(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * rows * cols / step + offset, e.g. (8, 8, 2, 1) gives 33, one past the last of 32 numbered
     * cells.
     */
    public static int wrapIndex(int rows, int cols, int step, int offset) {
        // Integer division runs before offset is added and truncates, e.g. (3, 3, 2, 0) gives 4.
        return rows * cols / step + offset;
    }
}
