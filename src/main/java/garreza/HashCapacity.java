package garreza;

public abstract class HashCapacity {

    /**
     * Returns a power of two size for the given target capacity.
     * @param cap the capacity
     * @return the smallest power of two that is not below the given capacity
     */
    public static int tableSizeFor(int cap) {
        // cap 10 gives 16, cap 16 stays 16, and cap 1 gives 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(cap - 1));
    }


}
