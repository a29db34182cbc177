package Y;

public abstract class n_2 {
    // Packs width into the upper and height into the lower 32 bits.
    public static final long a(float width, float height) {
        return m_2.c((Float.floatToRawIntBits(height) & 4294967295L) | ((long) Float.floatToRawIntBits(width) << 32));
    }

    // Half of the packed size, returned as a packed offset.
    public static final long b(long size) {
        // The unspecified value goes to d_2.a first; halving still runs if that call returns.
        if (size == 9205357640488583168L) {
            d_2.a("Size is unspecified");
        }
        // Example: width 10 and height 6 give the packed offset (5, 3).
        return h_2.a(Float.intBitsToFloat((int) (size >> 32)) / 2.0f, Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0f);
    }

    public static final i_2 c(long size) {
        return j_2.a(g_2.b.c(), size);
    }
}
