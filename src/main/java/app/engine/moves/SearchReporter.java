package app.engine.moves;

public class SearchReporter {
    /**
     * This does nothing, so calls have no effect unless a subclass overrides it.
     */
    public void report(int a, int b, int c) {}
}
