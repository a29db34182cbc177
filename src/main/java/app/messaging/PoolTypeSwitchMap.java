/*
 * Maps each PoolType ordinal to a fixed case number, so a switch on pool type does not depend on
 * the enum's declaration order.
 */
package app.messaging;

import threadpool.PoolType;

// Maps PoolType ordinals to switch case numbers.
public abstract class PoolTypeSwitchMap {
    public static final int[] $SwitchMap$threadpool$PoolType;

    static {
        // The array is sized to every constant; any type not listed keeps 0, which matches no
        // case.
        int[] cases = new int[PoolType.values().length];
        cases[PoolType.UNRESTRICTED_POOL_SIZE.ordinal()] = 1;
        cases[PoolType.RESTRICTED_POOL_SIZE.ordinal()] = 2;
        cases[PoolType.SCHEDULED_POOL.ordinal()] = 3;
        $SwitchMap$threadpool$PoolType = cases;
    }
}
