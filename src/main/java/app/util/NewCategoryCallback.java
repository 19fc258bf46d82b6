package app.util;

/**
 * Receives the text typed into a one-line prompt (TextInputDialog).
 */
public interface NewCategoryCallback {
    void add(String text);
}
