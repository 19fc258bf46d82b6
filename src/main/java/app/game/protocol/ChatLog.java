package app.game.protocol;

import java.util.ArrayList;
import java.util.List;

/** The chat of the match: who wrote what, in order; the own lines have an empty name. */
public class ChatLog {
    public final List<String[]> lines = new ArrayList<>();

    public void add(String name, String text) {
        // line[0] is the name and line[1] the text. The name must not be null, or contains throws.
        lines.add(new String[]{name, text});
    }

    public boolean contains(String name) {
        for (String[] line : lines) {
            // contains("") tells whether the own player has written anything.
            if (line[0].equals(name)) {
                return true;
            }
        }
        return false;
    }
}
