package branotia;

import java.util.HashMap;
import java.util.Map;

/**
 * The currencies a payment can be in. The enum name is the ISO 4217 code and the code is its ISO 4217
 * numeric code, which the bank page and the server send.
 */
public enum Currency2 {
    INR(356);

    private final int code;
    private static final Map<Integer, Currency2> map = new HashMap<>();
    static {
        for (Currency2 e : Currency2.values()) {
            map.put(e.code, e);
        }
    }

    Currency2(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Returns the currency with this numeric code, or null when there is none. */
    public static Currency2 fromCode(int code) {
        return map.get(code);
    }

    public static Currency2 fromNumericCode(int code) {
        return fromCode(code);
    }
}
