/*
 * Marker interface with no methods; BoardPuzzle implements it and returns itself from createHost.
 */
package d.d.r.puzzle;

public interface BoardPuzzleHost
{

}
