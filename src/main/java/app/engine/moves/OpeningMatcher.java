/*
 * Links the bitboard MoveGenerator to Path objects. recordGame loads a board into the generator as
 * a text position. findMatchingMove takes the move from chooseMove and returns a candidate Path
 * with the same end squares. Both methods share one generator instance.
 */
package app.engine.moves;

import checkers.engine.CheckersBoard;
import checkers.engine.Path;
import game.rules.Position;

public class OpeningMatcher {

public MoveGenerator generator = new MoveGenerator();

    public Path findMatchingMove(java.util.List<Path> moves, int move) {

        NamedMove namedMove = generator.chooseMove(move);

        byte[][] Named  = namedMove.toByteCoords();
        for (Path path: moves)
        {
            if (path.size() == 1) {
           if( path.first().from.toString().equals(new Position(Named[0][0],Named[0][1]))  &&
               path.first().to.toString().equals(  new Position(Named[1][0],Named[1][1]) ))
                {
                    return path;
                }
            }

        // Only the first step's start and the last step's end are compared, so a multi-jump Path
        // matches a single from-to move; the first match wins, and null means none matched.
        if (  path.first().from.isSameAs(new Position(Named[0][0],Named[0][1])) &&
              path.last().to.isSameAs( new Position(Named[1][0],Named[1][1]) ))
            {
                return  path;
            }

        }
        return null;
    }

    public void recordGame(CheckersBoard position, boolean whiteTurn )
    {
        byte[] pieces = position.packBoard();
        String cgnPosition = "";

        // Piece codes map as in GameRecorder, and the same side-to-move letter is appended.
        for (byte piece : pieces) {

            if (piece == 9) {
                cgnPosition += "W";
            } else if (piece == 10) {
                cgnPosition += "B";
            } else if (piece == 1) {
                cgnPosition += "w";
            } else if (piece == 2) {
                cgnPosition += "b";
            } else {
                cgnPosition += ".";
            }
        }


        if(whiteTurn)
        {
            cgnPosition += "w";
        }

        else
        {
            cgnPosition += "b";
        }




        generator.setPosition(cgnPosition);


    }
}
