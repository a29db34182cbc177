// Stand-in for Fetch2's Error: why a download failed.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN(-1), NONE(0), FILE_NOT_CREATED(1), CONNECTION_TIMED_OUT(2), UNKNOWN_HOST(3), FILE_NOT_FOUND(4),
    REQUEST_NOT_SUCCESSFUL(5);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
