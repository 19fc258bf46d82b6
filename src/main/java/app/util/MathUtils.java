package app.util;

public class MathUtils {

    public static float clamp(float value, float min, float max) {
        // If min > max, min is returned.
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A signed change with up to two decimals, e.g. 12.5 gives "+12.5" and -3 gives "-3".
     */
    public static String formatDelta(float delta) {
        // DecimalFormat uses the default locale, so the separator may be a comma; zero gets no
        // sign.
        String text = new java.text.DecimalFormat("0.##").format(delta);
        return delta > 0 ? "+" + text : text;
    }
}
