/*
 * report takes three ints, and its empty body ignores them.
 */
package app.engine.moves;

public class SearchReporter {
    public void report(int white, int black, int kings) {}
}
