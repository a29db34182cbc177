// Stand-in for Fetch2's EnqueueAction: what enqueueing does with an existing download of the same file.
package com.tonyodev.fetch2;

public enum EnqueueAction {
    REPLACE_EXISTING, UPDATE_ACCORDINGLY
}
