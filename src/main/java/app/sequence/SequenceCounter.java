/*
 * Hands out odd numbers from 3 upward and skips any that end in 1: 3, 5, 7, 9, 13, 15, 17, 19, 23.
 */
package app.sequence;

final class SequenceCounter implements SequenceSource {
    private int counter = 3;   // 1 is skipped

    private final boolean hasEndingOne(int value) {
        return value % 10 == 1;
    }

    private final void advance() {
        counter += 2;
        if (hasEndingOne(counter)) {
            counter += 2;
        }
    }

    @Override
    public int next() {
        // Returns the value held before advancing, so the first call returns 3.
        final int current = counter;
        advance();
        return current;
    }
}
