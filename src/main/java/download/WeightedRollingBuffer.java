/*
 * Keeps recent double samples and returns a linearly weighted average that favours the newest.
 * Values sit in a growable array between head and tail, with -1 in both meaning empty. Once a
 * positive capacity is reached, each add drops the oldest value by moving head forward.
 */
package download;

public final class WeightedRollingBuffer {
    private final int capacity;
    private final int initialCapacity = 16;
    private final int sentinel = -1;
    private double[] values;
    private int head;
    private int tail;

    public WeightedRollingBuffer(int capacity) {
        this.capacity = capacity;
        this.values = new double[this.initialCapacity];
        this.head = this.sentinel;
        this.tail = this.sentinel;
    }

    /**
     * Doubles the array and moves the live values head..tail to index 0, dropping the slots head
     * has already passed.
     */
    private final void grow() {
        double[] newArr = new double[this.values.length * 2];
        int count = this.size();
        System.arraycopy(this.values, this.head, newArr, 0, count);
        this.values = newArr;
        this.head = 0;
        this.tail = count - 1;
    }

    // Sum of 1..n, used as the denominator of the linear weights.
    private final double triangularNumber(int n) {
        double sum = (double)0;
        int i = 1;
        if (1 <= n) {
            while(true) {
                sum += (double)i;
                if (i == n) {
                    break;
                }

                ++i;
            }
        }

        return sum;
    }

    /**
     * Default-argument bridge: bit 1 of mask means inclusionCount was omitted and becomes the
     * current size, which throws on an empty buffer.
     */
    public static double weightedAverage$default(WeightedRollingBuffer buffer, int inclusionCount, int mask, Object marker) {
        if ((mask & 1) != 0) {
            inclusionCount = buffer.size();
        }

        return buffer.weightedAverage(inclusionCount);
    }

    /**
     * With capacity 3 holding 1, 2, 3 in slots 0..2, adding 4 moves head to 1 and writes slot 3,
     * leaving 2, 3, 4. Growth is checked on tail alone, so freed front slots are not reused.
     */
    public final void add(double value) {
        if (this.capacity > 0 && this.size() == this.capacity) {
            ++this.head;
        }

        if (tail == values.length - 1) {
            grow();
        }

        tail = tail + 1;
        if (tail == 0) {
            head = tail;
        }

        this.values[tail] = value;
    }

    public final int size() {
        return this.head == this.sentinel ? 0 : this.tail - this.head + 1;
    }

    /**
     * Uses weights k, k-1, ..., 1 over 1+..+k; for example, values 2, 4, 6 with k = 3 give (6*3 +
     * 4*2 + 2*1) / 6 ≈ 4.67.
     */
    public final double weightedAverage(int inclusionCount) {
        if (inclusionCount < 1) {
            throw new IllegalArgumentException("inclusionCount cannot be less than 1.");
        } else if (inclusionCount > this.size()) {
            throw new IllegalArgumentException("inclusionCount cannot be greater than the inserted value count.");
        } else {
            double denominator = this.triangularNumber(inclusionCount);
            double sum = (double)0;
            int index = this.tail;

            // Newest value gets the highest weight, older values linearly less.
            for(int startIndex = this.tail - (inclusionCount - 1); startIndex <= index; --inclusionCount) {
                sum += this.values[index] * ((double)inclusionCount / denominator);
                if (index == startIndex) {
                    break;
                }

                --index;
            }

            return sum;
        }
    }
}
