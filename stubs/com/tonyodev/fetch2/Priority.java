// Stand-in for Fetch2's Priority: a download's place in the queue.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL, HIGH
}
