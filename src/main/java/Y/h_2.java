package Y;

public abstract class h_2 {
    // Packs x into the upper and y into the lower 32 bits.
    public static final long a(float x, float y) {
        return g_2.e((Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32));
    }

    // True when neither packed float has an all-ones exponent (infinite or NaN).
    public static final boolean b(long packed) {
        // XOR with the exponent mask turns an all-ones exponent into zero bits.
        long exponents = packed & 0x7f8000007f800000L ^ 0x7f8000007f800000L;
        // The test is nonzero when either 32-bit half now has a zero exponent.
        return (~exponents & exponents - 4294967297L & 0x8000000080000000L) == 0L;
    }

    // 9205357640488583168L packs two NaN halves; the sign bits are ignored.
    public static final boolean c(long packed) {
        return (packed & 0x7fffffff7fffffffL) != 9205357640488583168L;
    }

    /**
     * Exact inverse of c().
     */
    public static final boolean d(long packed) {
        return (packed & 0x7fffffff7fffffffL) == 9205357640488583168L;
    }
}
