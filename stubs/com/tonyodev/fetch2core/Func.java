// Stand-in for Fetch2's Func: a callback that receives one result.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
