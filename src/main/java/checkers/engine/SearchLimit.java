package checkers.engine;

/**
 * Draw move limits kept in a board's drawLimit.
 */
public enum SearchLimit {
	/**
	 * Without a limit; DrawRules.undoStep sets this when it clears drawEstimate to -1.
	 */
	None,
	L3,
	L5,
	L15,
	L16
}
