// Stand-in for Fetch2's PrioritySort: the order queued downloads are taken in.
package com.tonyodev.fetch2;

public enum PrioritySort {
    ASC
}
