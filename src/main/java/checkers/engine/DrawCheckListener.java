package checkers.engine;

/** Told when a draw countdown starts or a position repeats. */
public interface DrawCheckListener {	
	void onDrawCheck(int estimate, int repetitions);
}
