/*
 * Receives the entered name and the chosen category, which may be null, when a picker dialog is
 * confirmed.
 */
package app.game.dialogs;

public interface ResultCallback
{
    void onResult(String name, String category);
}
