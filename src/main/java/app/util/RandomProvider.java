package app.util;

import java.util.Random;

/**
 * The one shared source of random numbers.
 */
public class RandomProvider {
    /**
     * Shared by every caller; replacing it changes all later draws.
     */
    public static Random random = new Random();
}
