/*
 * Lists the protocol's message kinds and maps each to the single letter that starts its wire form.
 * fromChar and toChar are inverses over all constants: each named kind has its own letter,
 * Undefined encodes as 'U', and 'U' or any unlisted letter decodes to Undefined. Letters do not
 * always match initials; for example Surrender is 'R' and Stats is 'T' because 'S' belongs to
 * StartType.
 */
package app.game.protocol;

public enum MessageType
{
    Undefined("Undefined")
    ,Chat("Chat")
    ,Move("Move")
    ,StartType("StartType")
    ,Version("Version")
    ,Stats("Stats")
    ,Surrender("Surrender")
    ,ProposeDraw("ProposeDraw")
    ,AcceptDraw("AcceptDraw")
    ,ProposeRematch("ProposeRematch")
    ,AcceptRematch("AcceptRematch")
    ,StartTimeout("StartTimeout")
    ,Dice("Dice")
    ,ProposeTurnOffTimer("ProposeTurnOffTimer")
    ,AcceptTurnOffTimer("AcceptTurnOffTimer")
    ,Avatar("Avatar")
    ,Undo("Undo")
    ,Rejected("Rejected")
    ,Complaint("Complaint")
    ;


    /**
     * Readable name returned by toString; it equals the constant's name and is not what is sent,
     * since only toChar's letter goes into the bytes.
     */
    public final String wireName;

    MessageType(String wireName){
        this.wireName = wireName;
    }

    /**
     * Unknown letters, lowercase ones included, yield Undefined rather than an exception.
     */
    public static MessageType fromChar(char c){

        switch (c){
            case 'C':
                return Chat;
            case 'M':
                return Move;
            case 'S':
                return StartType;
            case 'V':
                return Version;
            case 'T':
                return Stats;
            case 'R':
                return Surrender;
            case 'P':
                return ProposeDraw;
            case 'A':
                return AcceptDraw;
            case 'O':
                return ProposeRematch;
            case 'E':
                return AcceptRematch;
            case 'L':
                return StartTimeout;
            case 'D':
                return Dice;
            case 'B':
                return ProposeTurnOffTimer;
            case 'F':
                return AcceptTurnOffTimer;
            case 'W':
                return Avatar;
            case 'N':
                return Undo;
            case 'J':
                return Rejected;
            case 'X':
                return Complaint;
            default:
                return Undefined;
        }
    }

    /**
     * A new constant needs a case here and in fromChar, or it is sent as 'U' and read back as
     * Undefined.
     */
    public char toChar(){
        switch (this) {
            case Chat:
                return 'C';
            case Move:
                return 'M';
            case StartType:
                return 'S';
            case Version:
                return 'V';
            case Stats:
                return 'T';
            case Surrender:
                return 'R';
            case ProposeDraw:
                return 'P';
            case AcceptDraw:
                return 'A';
            case ProposeRematch:
                return 'O';
            case AcceptRematch:
                return 'E';
            case StartTimeout:
                return 'L';
            case Dice:
                return 'D';
            case ProposeTurnOffTimer:
                return 'B';
            case AcceptTurnOffTimer:
                return 'F';
            case Avatar:
                return 'W';
            case Undo:
                return 'N';
            case Rejected:
                return 'J';
            case Complaint:
                return 'X';
            default:
                return 'U';
        }
    }

    public String toString() {
        return wireName;
    }
}
