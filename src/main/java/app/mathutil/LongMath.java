package app.mathutil;

public abstract class LongMath {

    /**
     * Index n holds 10^n for n from 0 to 9; all fit in an int.
     */
    private static final int[] powersOfTen = new int[] { 1, 10, 100, 1000,
            10000, 100000, 1000000, 10000000, 100000000, 1000000000 };

    /**
     * Clamps rather than wraps: 3000000000L gives Integer.MAX_VALUE.
     */
    public static final int toIntClamped(long x) {
        if (x > Integer.MAX_VALUE)	return Integer.MAX_VALUE;
        if (x < Integer.MIN_VALUE) return Integer.MIN_VALUE;
        return (int)x;
    }

    public static final int[] getPowersOfTen() {
        return powersOfTen;
    }

    // returns x * y, or 0 when the product overflows a long
    public static final long safeMultiply(long x, long y) {
        // Needed because Long.MIN_VALUE * -1 wraps back to Long.MIN_VALUE, and the division check
        // below would not catch it.
        if (y == 0xFFFFFFFFFFFFFFFFL)  // -1
        {
            if (x == Long.MIN_VALUE) return 0;
            return -x;
        }
        if (y == 0x0000000000000001L) // 1
        {
            return x;
        }
        long result = x*y;
        // A true zero product also returns 0, so callers must rule out zero operands first.
        if (result/y != x) return 0;
        return result;
    }

    /** Given two longs x and y, computes (x * y) / z, performing scaling and
     returns a pair of longs representing quotient and remainder
     respectively. */
    public static final LongPair multiplyThenDivide(long x,
                                                    long y, long z)
    {
        // Must run before safeMultiply, whose 0 result means overflow.
        if (x == 0 || y == 0) return new LongPair(0, 0);

        // fast path when x * y fits in a long
        long product = safeMultiply(x, y);
        // Uses Java's truncating division: 7 * 3 / 4 gives (5, 1).
        if (product != 0)
            return new LongPair(product / z, product % z);

        // speedy results for some special cases where either y == z or x == z.
        if (y == z)
        {
            return new LongPair(x, 0);
        }
        if (x == z)
        {
            return new LongPair(y, 0);
        }

        // sign extensions of x and y for the upper half of the 128 bit product
        long x_sign = (x >= 0) ? 0 : -1;
        long y_sign = (y >= 0) ? 0 : -1;

        long x_high, x_low, y_high, y_low;
        // Split into unsigned 32-bit halves so each partial product fits in a long; the signs go
        // through x_sign and y_sign.
        x_low = x & 0x00000000FFFFFFFFL;
        x_high = (x >> 32) & 0x00000000FFFFFFFFL;

        y_low = y & 0x00000000FFFFFFFFL;
        y_high = (y >> 32) & 0x00000000FFFFFFFFL;

        long p_high, p_midhigh, p_midlow, p_low;
        p_high = x_sign*y_low + x_high*y_high + y_sign*x_low;
        p_midhigh = x_high*y_low;
        p_midlow = y_high*x_low;
        p_low = x_low*y_low;

        long p_mid = (p_midhigh & 0x00000000FFFFFFFFL) + (p_midlow & 0x00000000FFFFFFFFL) + ((p_low >> 32) & 0x00000000FFFFFFFFL);
        long p_upper = ((p_mid >> 32) & 0x00000000FFFFFFFFL) + (p_high & 0x00000000FFFFFFFFL) + ((p_midhigh >> 32) & 0x00000000FFFFFFFFL)
                + ((p_midlow >> 32) & 0x00000000FFFFFFFFL);

        // 128 bit product as two longs
        long q_low = ((p_mid & 0x00000000FFFFFFFFL) << 32) | (p_low & 0x00000000FFFFFFFFL);
        long q_high = (p_upper & 0x00000000FFFFFFFFL)
                | ((((p_upper >> 32) & 0x00000000FFFFFFFFL) + ((p_high >> 32) & 0x00000000FFFFFFFFL)
                + ((x_sign*y_high + x_high*y_sign) & 0x00000000FFFFFFFFL)) << 32);

        // Takes the magnitude of the 128-bit product so the division below can work unsigned.
        long negComp = (q_high >> 63) & 0x1;
        int sign = (negComp == 1) ? -1 : 1;
        if (sign == -1) //Java does not have unsigned types, so the sane thing like a single br isn't possible :(
        {
            q_low = (~q_low) + 1; // yes this is correct - one's compliment plus 1, not just get the one's compliment.
            q_high ^= 0xFFFFFFFFFFFFFFFFL;
            if (q_low == 0) q_high += 1;
        }

        long quotient = 0;
        long remainder = 0;
        // Restoring long division, one product bit at a time, starting from the top bit.
        for (int i = 127; i > -1; --i)
        {
        	long r_current = (i < 64) ? (q_low >> i) : (q_high >> (i%64));
            remainder = (remainder << 1) | (r_current & 0x01);
            // A negative remainder has bit 63 set, so as an unsigned value it is at least any
            // positive z.
            if ((remainder >= z) || (remainder < 0))
            {
                remainder -= z;
                quotient = quotient | (1L << i);
                // A quotient bit at position 63 or above cannot fit in a signed long.
                if (i >= 63) throw new ArithmeticException("The result of a multiplication followed by "
                        + "division overflows a long");
            }
        }
        // Both results take the product's sign, like Java's / and %: -21 / 4 gives (-5, -1).
        quotient *= sign;
        remainder *= sign;
        return new LongPair(quotient, remainder);
    }
}
