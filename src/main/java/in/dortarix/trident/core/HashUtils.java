package in.dortarix.trident.core;

/**
 * Combines a string's hash code with a seed and a factor.
 */
public abstract class HashUtils {
    /**
     * A null str throws NullPointerException, and int overflow wraps silently. Example: hash 10,
     * seed 2, factor 3 gives 36.
     */
    public static int combineHash(String str, int seed, int factor) {
        return (str.hashCode() + seed) * factor;
    }
}
