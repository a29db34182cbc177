package branotia;

import java.util.HashMap;
import java.util.Map;

/**
 * HashAlgorithm enum Defines all the possible hashing algorithm such as {@link
 * HashAlgorithm#SHA_256}
 */
public enum HashAlgorithm {
    /**
     * Code 1 is the key nameForCode looks up. "SHA-256" is the standard Java algorithm name, so
     * the returned string can be passed to MessageDigest.getInstance.
     */
    SHA_256    ("SHA-256", 1);

    private static final Map<Integer, String> map = new HashMap<>();
    private final String value;
    private final int code;
    private static final Map<HashAlgorithm, Integer> mapStr = new HashMap<>();

    static {
        for (HashAlgorithm algo : HashAlgorithm.values()) {
            map.put(algo.code, algo.value);
        }
        for (HashAlgorithm algo : HashAlgorithm.values()) {
            mapStr.put(algo, algo.code);
        }
    }

    private HashAlgorithm(String value, int code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Returns all hashing algorithms
     *
     * @return array of all hash algorithms
     */
    public static HashAlgorithm[] getAll(){
        return new HashAlgorithm[]{SHA_256};
    }

    /**
     * Returns the algorithm name matching the code
     *
     * @param i integer code
     * @return hash algorithm name
     */
    public static String nameForCode(int i){
        // Returns "SHA-256" for 1 and null for any other code.
        return map.get(i);
    }
}
