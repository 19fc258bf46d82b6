package checkers.engine;

/** Marker interface. */
public interface MoveSource {	
}
