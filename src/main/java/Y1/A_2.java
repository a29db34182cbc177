/*
 * Holds a two-flag state that can be written to a Bundle tagged with type 0 and read back. Field b
 * tells whether a value was set, and c holds that value. The no-argument constructor leaves both
 * false, while the one-argument constructor sets b to true and stores the given value in c.
 * Equality and hashing use both flags.
 */
package Y1;

import android.os.Bundle;

import b2.U_2;

import com.google.common.base.Objects;

public final class A_2 extends P_2 {
    private static final String d = U_2.L0(1);
    private static final String e = U_2.L0(2);
    private final boolean b;
    private final boolean c;

    public A_2() {
        this.b = false;
        this.c = false;
    }

    // Rebuilds an instance from a bundle of type 0 written by c().
    public static A_2 d(Bundle bundle) {
        // b2.a_2.a receives whether the stored type is 0; a bundle with no type reads as -1, so
        // the check gets false.
        b2.a_2.a(bundle.getInt(P_2.a, -1) == 0);
        // When the set flag is absent it reads as false, so any stored value is ignored and an
        // unset instance results.
        return bundle.getBoolean(d, false) ? new A_2(bundle.getBoolean(e, false)) : new A_2();
    }

    public boolean e() {
        return this.c;
    }

    @Override
    public boolean b() {
        return this.b;
    }

    @Override
    public Bundle c() {
        Bundle bundle = new Bundle();
        bundle.putInt(P_2.a, 0);
        bundle.putBoolean(d, this.b);
        bundle.putBoolean(e, this.c);
        return bundle;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(Boolean.valueOf(this.b), Boolean.valueOf(this.c));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof A_2)) {
            return false;
        }
        A_2 other = (A_2) obj;
        return this.c == other.c && this.b == other.b;
    }

    public A_2(boolean value) {
        this.b = true;
        this.c = value;
    }
}
