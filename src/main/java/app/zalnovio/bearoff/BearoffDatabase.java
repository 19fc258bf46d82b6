/*
 * Reads precomputed byte values from tables loaded out of app assets, keyed by how many kings each
 * side has. loadDatabases must fill databases[black][white] first; lookupValue then optionally
 * mirrors the board, ranks each side's king squares with the shared binomials table, and reads the
 * byte at the combined index. getInstance hands out one shared instance.
 */
package app.zalnovio.bearoff;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class BearoffDatabase {
    public class DatabaseTable {
        public int blackCount;
        public int whiteCount;
        public byte[] data = null;
    }

    public int maxPieces = 0;
    public DatabaseTable[][] databases = new DatabaseTable[5][5];

    /**
     * binomials[n][k] is n choose k for n up to 32, and 0 when k exceeds n, which the ranking
     * relies on.
     */
    public static int binomials[][] = new int[33][33];

    public static BearoffDatabase instance = null;

    public BearoffDatabase() {
        for (int n = 0; n < 33; n++) {
            for (int k = 1; k <= n; k++) {
                int prod = 1;
                for (int i = k; i != 0; i--) {
                    // Multiplies n(n-1)...(n-k+1), then divides by k down to 1; for n=5, k=2 that
                    // gives 20, then 10.
                    prod *= (n - i + 1);
                }
                for (int i = k; i != 0; i--) {
                    prod /= i;
                }
                binomials[n][k] = prod;
            }
            binomials[n][0] = 1;
        }
        for (int i = 1; i < 33; i++) binomials[0][i] = 0;
    }

    public byte lookupValue(Position pos, boolean color)
    {
        int blackFree = Integer.bitCount(pos.blackKings);
        if (blackFree == 0) {
            return (byte) (color ? 1 : -1); // White wins
        }
        int whiteFree = Integer.bitCount(pos.whiteKings);
        if (whiteFree == 0) {
            return (byte) (!color ? 1 : -1); // Black wins
        }
        Position p = pos;
        // Integer.reverse sends square s to 31-s, a half-turn of the board, with colours swapped
        // as well.
        if (color) {
            // mirror the board and swap the sides
            p = new Position();
            p.whiteMen = Integer.reverse(pos.blackMen);
            p.whiteKings = Integer.reverse(pos.blackKings);
            p.blackMen = Integer.reverse(pos.whiteMen);
            p.blackKings = Integer.reverse(pos.whiteKings);
            int swap = whiteFree;
            whiteFree = blackFree;
            blackFree = swap;
        }
        int blackCount = Integer.bitCount(p.blackKings);

        // Ranks the black king set: the k-th lowest square s adds C(s, k), so kings on 3 and 7
        // give 3+21=24.
        int blackPos = 0;
        int mask = p.blackKings;
        int k = 1;
        while (mask != 0) {
            int pos1 = Integer.numberOfTrailingZeros(mask);
            mask ^= (1 << pos1);
            blackPos += binomials[pos1][k++];
        }

        int whitePos = 0;
        mask = p.whiteKings;
        k = 1;
        while (mask != 0) {
            int pos1 = Integer.numberOfTrailingZeros(mask);
            mask ^= (1 << pos1);
            int mask2 = (1 << pos1) - 1;
            // White squares skip every occupied square below them, so a white king on 5 with a
            // piece on 3 ranks as square 4.
            pos1 -= Integer.bitCount(mask2 & (p.blackKings | p.blackMen | p.whiteMen));
            whitePos += binomials[pos1][k];
            k++;
        }
        int whiteCount = blackCount != 0 ? binomials[32][blackCount] : 1;
        // The index is blackPos plus whitePos times C(32, black kings); with two black kings and
        // whitePos 4 that is 24+496*4=2008.
        int pos1 = blackPos + whiteCount*whitePos;
        try {
            // A missing table or out-of-range index ends in the catch, which returns 121.
            return databases[blackFree][whiteFree].data[pos1];
        }catch (Exception e){
            return 121;
        }
    }

    public int loadDatabases(Context ctx, String path, int maxPieceCount) {
        if (maxPieceCount > 5) return 0; // tables exist for at most 5 pieces in total
        // Loads every split with at least one piece per side and a total from 2 to maxPieceCount,
        // e.g. 1+2 from path/db12b.dat; loaded splits are skipped, so repeated calls only add
        // tables.
        for (int cnt = 2; cnt <= maxPieceCount; cnt++)
            for (int i = 1; i < cnt; i++)
                for (int j = 1; j < cnt; j++) {
                    if (i + j == cnt && databases[i][j] == null) {
                        String db_filename = path + "/" + "db" + i + j + "b.dat";
                        databases[i][j] = new DatabaseTable();
                        try {
                            InputStream is = ctx.getAssets().open(db_filename);
                            databases[i][j].data = new byte[is.available()];
                            databases[i][j].blackCount = i;
                            databases[i][j].whiteCount = j;
                            is.read(databases[i][j].data);
                            is.close();
                            if (cnt > maxPieces)
                                maxPieces = cnt;
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A missing asset clears the entry before the exception escapes, so
                            // a later call tries it again.
                            databases[i][j] = null;
                            throw new RuntimeException("File not found " + db_filename);
                        }
                    }
                }
        return maxPieces;
    }

    /**
     * Created lazily; the constructor also refills the static binomials table.
     */
    public static BearoffDatabase getInstance() {
        if (instance == null)
            instance = new BearoffDatabase();
        return instance;
    }
}
