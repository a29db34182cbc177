/*
 * A mutable pair of two objects with value equality; set overwrites both slots at once.
 */
package app.cache;

public class Pair2 {
    Object first;
    Object second;

    private static boolean equalObjects(Object thisObj, Object otherObj) {
        // Null-safe equality: two nulls match, and a null never matches a non-null.
        return thisObj == otherObj || (thisObj != null && thisObj.equals(otherObj));
    }

    public void set(Object param1, Object param2) {
        this.first = param1;
        this.second = param2;
    }

    // Equal to a Pair2 that holds the same two values
    @Override
    public boolean equals(Object otherObj) {
        if (!(otherObj instanceof Pair2)) {
            return false;
        }
        Pair2 otherPair = (Pair2) otherObj;
        return equalObjects(otherPair.first, this.first) && equalObjects(otherPair.second, this.second);
    }

    @Override
    public int hashCode() {
        int firstHash = (first == null) ? 0 : first.hashCode();
        int secondHash = (second == null) ? 0 : second.hashCode();
        // XOR ignores order, so (a, b) and (b, a) collide and (x, x) hashes to 0; calling set on a
        // pair already used as a hash key changes its hash.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
