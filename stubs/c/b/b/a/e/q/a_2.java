// Stand-in for an obfuscated library class of which the app uses bit tables and bit helpers
// (BearoffDatabase fills the tables and ranks endgame positions with the helpers).
package c.b.b.a.e.q;

public class a_2 {
    /** Lowest set bit of each byte, -1 for zero. */
    public static byte[] d_4;
    /** Highest set bit of each byte, -1 for zero. */
    public static byte[] e;
    /** Number of set bits of each 16-bit value. */
    public static byte[] f_2;
    /** Bit-reversed form of each 16-bit value. */
    public static int[] g_3;

    /** Number of set bits of a 32-bit value. */
    public static int b(int bits) {
        return f_2[bits & 0xffff] + f_2[bits >>> 16];
    }

    /** The 32 bits in reverse order, so bit 0 becomes bit 31. */
    public static int e(int bits) {
        return (g_3[bits & 0xffff] << 16) | g_3[bits >>> 16];
    }

    /** Index of the lowest set bit, -1 for zero. */
    public static int a(int bits) {
        for (int shift = 0; shift < 32; shift += 8) {
            int lowest = d_4[(bits >>> shift) & 0xff];
            if (lowest >= 0) return shift + lowest;
        }
        return -1;
    }
}
