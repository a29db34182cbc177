/*
 * Factory helpers that build k_2 values from edges and corner radii, and convert between k_2 and
 * i_2 bounds.
 */
package Y;

public abstract class l_2 {
    // Every corner gets the same radius.
    public static final k_2 a(float left, float top, float right, float bottom, float radiusX, float radiusY) {
        // b_2.a packs the two radii into one long, which is then reused for all four corner slots.
        long radius = b_2.a(radiusX, radiusY);
        return new k_2(left, top, right, bottom, radius, radius, radius, radius, null);
    }

    /**
     * Edges are read from the i_2 as f, i, g, c in that order; the four packed radii pass through
     * unchanged.
     */
    public static final k_2 b(i_2 rect, long firstRadius, long secondRadius, long thirdRadius, long fourthRadius) {
        return new k_2(rect.f(), rect.i(), rect.g(), rect.c(), firstRadius, secondRadius, thirdRadius, fourthRadius, null);
    }

    /**
     * Splits the packed radius with a_2.d and a_2.e into the two floats that a() expects.
     */
    public static final k_2 c(float left, float top, float right, float bottom, long radius) {
        return a(left, top, right, bottom, a_2.d(radius), a_2.e(radius));
    }

    /**
     * Drops the corner radii and keeps only the edges, read as e, g, f, a to match the i_2
     * constructor order.
     */
    public static final i_2 d(k_2 roundRect) {
        return new i_2(roundRect.e(), roundRect.g(), roundRect.f(), roundRect.a());
    }

    // True when all corners share one radius, equal in both directions.
    public static final boolean e(k_2 roundRect) {
        // Each component is compared against a_2.d of the h() corner, so one corner of 4 by 6
        // among corners of 4 by 4 short-circuits to false.
        return a_2.d(roundRect.h()) == a_2.e(roundRect.h()) && a_2.d(roundRect.h()) == a_2.d(roundRect.i())
                && a_2.d(roundRect.h()) == a_2.e(roundRect.i()) && a_2.d(roundRect.h()) == a_2.d(roundRect.c())
                && a_2.d(roundRect.h()) == a_2.e(roundRect.c()) && a_2.d(roundRect.h()) == a_2.d(roundRect.b())
                && a_2.d(roundRect.h()) == a_2.e(roundRect.b());
    }
}
