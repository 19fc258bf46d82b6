package checkers.engine;

/**
 * Index tables for board positions by piece counts and occupied squares.
 */
public class PositionIndex {
	
	public static PositionIndex instance;

	public int pieceCount;
	
	/**
	 * Binomial table is used to calculate the combinations of
	 * choosing k positions out of n places. n choose k
	 */
	public int[][] binomial = new int[64][64];
	
	/**
	 * Index table is used to look up index of an occupied square
	 * Offset is calculated by sums of binomials choose k out of n
	 */
	public int[][][] indexTable = new int[64][64][12];
	
	/**
	 * Class constructor fills binomial coefficients and index table.
	 */
	public PositionIndex() {
		// Fill binomial table in two parts from both corners
		for (int n = 0; n <= 32; n++) {
			
			// Fills only entries with k at most 12 or k at least n - 12 for n up to 32; the others
			// stay 0.
			for (int k = 0; k <= 12 && k <= n; k++)
				binomial[n][k] = choose(n, k);

			for (int k = n; k >= 0 && k >= (n - 12); k--)
				binomial[n][k] = choose(n, k);
		}

		// Create index table
		for (int unocc = 0; unocc < 8; unocc++) {
			for (int n = 0; n <= 32; n++) {
				int index = 0;
				
				for (int pos = 0; pos < n; pos++) {
					indexTable[pos][n][unocc] = index;
					// The index at pos is the sum of binomial[n - p - 1][unocc - 1] for every
					// earlier p; with unocc 0 every entry is 0.
					if (n - pos - 1 >= 0 && unocc - 1 >= 0)
						index += binomial[n - pos - 1][unocc - 1];
				}
			}
		}
	}

	public final int choose(int n, int k) {
        // Uses the larger of k and n - k so the numerator runs over fewer factors; for n 5, k 2 it
        // gives 4 * 5 / 2 = 10.
        if (2 * k < n) k = n - k;
        long num = 1;
        for (int i = (k) + 1; i <= n; i++) num *= i;
        int den = 1;
        for (int i = 2; i <= n - k; i++) den *= i;
        return (int) (num / den);
    }
	
	/**
	 * Index structure for board positions
	 */
    public Slot[][][][] cache = new PositionIndex.Slot[4][4][4][4];

	public class Slot {
	}
	
	
	public int evaluate(byte[] board)
	{
	    int[] wKing = new int[12];
		int[] bKing = new int[12];
		int[] wMan = new int[12];
		int[] bMan = new int[12];
		
		int wKingN = 0;
		int wMen = 0;
		int bKingN = 0;
		int bMen = 0;
		int menSeen = 0;
		int menAndWhiteKingsSeen = 0;
		
		for (int i = 0; i < 32; i++) {
			switch (board[i]) {
			  case 9: // White king
			    // White kings are indexed over squares not taken by men, so the men seen so far
			    // are subtracted from i.
			    wKing[wKingN] = i - menSeen;
				menAndWhiteKingsSeen++;
				wKingN++;
				break;
			  case 10: // Black king
			    // Black kings also skip squares taken by white kings, so those are subtracted as
			    // well.
			    bKing[bKingN] = i - menAndWhiteKingsSeen;
				bKingN++;
				break;
			  case 1: // White man
			    // White men are shifted down by 4 to index 28 squares, matching binomial[28].
			    wMan[wMen] = i - 4;
				menSeen++;
				menAndWhiteKingsSeen++;
				wMen++;
				break;
			  case 2: // Black man
			    bMan[bMen] = i;
				menSeen++;
				menAndWhiteKingsSeen++;
				bMen++;
				break;
			}
		}
		
		// No white pieces left
		if (wKingN + wMen == 0) return -10000;
		
		// No black pieces left
		if (bKingN + bMen == 0) return 10000;
		
		// Pieces must be in bounds
		if (wKingN + bKingN + wMen + bMen > pieceCount) return 32000;
		
		// Check that there is an entry!
		if (cache[wKingN][bKingN][wMen][bMen] == null)
		    return 32000; 
		
        int whiteKingFree = 32 - wMen - bMen;
        int blackKingFree = whiteKingFree - wKingN;
        int blackKingCombos = binomial[blackKingFree][bKingN];
        int whiteKingCombos = binomial[whiteKingFree][wKingN];
        int blackManCombos = binomial[28][bMen];
        
        countIndex(wMan, 28, wMen);
        countIndex(bMan, 28, bMen);
        countIndex(wKing, whiteKingFree, wKingN);
        countIndex(bKing, blackKingFree, bKingN);

		Slot slot = cache[wKingN][bKingN][wMen][bMen];
		// Slot holds no table data to combine the indexes with
        throw null;
	}

	public final int countIndex(int[] piece, int free, int count)
	{
	    int iIdx = -1;
        int idx = 0;
        
        for (int pos = 0; pos < count; pos++) {
            // nZero counts the empty squares between this piece and the previous one; iIdx starts
            // at -1 so the first gap begins at square 0.
            int nZero = piece[pos] - iIdx - 1;
            idx += indexTable[nZero][free][count - pos];
            free -= nZero +1;
            iIdx = piece[pos];
        } 
        
        return idx;
	}
}
