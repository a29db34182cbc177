/*
 * Pairs an optional string a with a second string b and converts the pair to and from a Bundle
 * under two keys.
 */
package Y1;

import android.os.Bundle;

import b2.U_2;

public class B_2 {
    private static final String c = U_2.L0(0);
    private static final String d = U_2.L0(1);
    public final String a;
    public final String b;

    public B_2(String first, String second) {
        // first is passed through U_2.e1 before being stored, while second is stored exactly as
        // given.
        this.a = U_2.e1(first);
        this.b = second;
    }

    public static B_2 a(Bundle bundle) {
        // b2.a_2.e is applied to the second string read from the bundle; the first is read as is
        // and may be absent.
        return new B_2(bundle.getString(c), (String) b2.a_2.e(bundle.getString(d)));
    }

    public Bundle b() {
        Bundle bundle = new Bundle();
        String first = this.a;
        // A null a is left out of the bundle, so a() reads it back as null.
        if (first != null) {
            bundle.putString(c, first);
        }
        bundle.putString(d, this.b);
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        B_2 other = (B_2) obj;
        return U_2.f(this.a, other.a) && U_2.f(this.b, other.b);
    }

    @Override
    public int hashCode() {
        // b is dereferenced directly, while a contributes 0 to the hash when it is null.
        int hashCode = this.b.hashCode() * 31;
        String first = this.a;
        return hashCode + (first != null ? first.hashCode() : 0);
    }
}
