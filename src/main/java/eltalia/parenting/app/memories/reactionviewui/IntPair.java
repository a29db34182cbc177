/*
 * Immutable holder for two int values, fixed by the constructor and read back through the two
 * getters.
 */
package eltalia.parenting.app.memories.reactionviewui;

final class IntPair {

    private final int first;
    private final int second;

    public IntPair(int f, int s) {
        first = f;
        second = s;
    }

    public final int getSecond() {
        return second;
    }

    public final int getFirst() {
        return first;
    }
}
