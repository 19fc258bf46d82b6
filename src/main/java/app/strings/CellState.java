/*
 * Six named states a cell can take, ending with None.
 */
package app.strings;

public enum CellState
{
	Possible, Selected, Exclusive, BookMarked, InDanger, None
}
