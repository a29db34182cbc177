package branotia;

import java.util.HashMap;
import java.util.Map;

/**
 * The banks the SDK authenticates net-banking payments for. The code is the bank's id in the bank page's
 * calls and the server's payloads; the lower-case name is the bank's logo image (test banks share
 * test_bank's).
 */
public enum Bank {
    TEST_BANK(1),
    TEST_BANK2(2),
    THE_FEDERAL_BANK_LTD(3);

    private final int code;
    private static final Map<Integer, Bank> map = new HashMap<>();
    static {
        for (Bank e : Bank.values()) {
            map.put(e.code, e);
        }
    }

    Bank(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Returns the bank with this code, or null when there is none. */
    public static Bank fromCode(int code) {
        return map.get(code);
    }
}
