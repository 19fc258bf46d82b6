/*
 * Converts a CheckersBoard into one character per square for a BoardEvaluator: codes 9, 10, 1 and
 * 2 become W, B, w and b, and any other byte becomes '.'.
 */
package app.engine.moves;

import checkers.engine.CheckersBoard;

public class GameRecorder {


    public BoardEvaluator writer;

    public GameRecorder()
    {
          writer = new BoardEvaluator();
    }

    public void recordGame(CheckersBoard position, boolean whiteTurn )
    {
        byte[] pieces = position.packBoard();
        String cgnPosition = "";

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


        // One trailing letter gives the side to move: w when whiteTurn, otherwise b.
        if(whiteTurn)
        {
            cgnPosition += "w";
        }

        else
        {
            cgnPosition += "b";
        }




        writer.setPosition(cgnPosition);


    }

}
