package app.util;

/**
 * Receives the result of an action: a finished move, a closed dialog, a timer tick, a loaded
 * value. The argument depends on the caller and may be null.
 */
public interface Callback {
    /**
     * Implementations must accept null unless their caller rules it out.
     */
    void onResult(Object result);
}
