/*
 * Builds an i_2 from a packed position and size, adding each size component to the matching
 * position component.
 */
package Y;

public abstract class j_2 {
    public static final i_2 a(long position, long size) {
        return new i_2(g_2.k(position), g_2.l(position), g_2.k(position) + m_2.g(size), g_2.l(position) + m_2.e(size));
    }
}
