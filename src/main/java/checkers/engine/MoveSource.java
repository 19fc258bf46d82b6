package checkers.engine;

/** Told when a draw countdown starts or a position repeats. */
public interface MoveSource {	
	void onDrawCheck(int estimate, int repetitions);
}
