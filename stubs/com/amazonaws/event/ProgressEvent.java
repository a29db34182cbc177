// Stand-in for the AWS SDK's ProgressEvent: how many bytes a transfer step moved.
package com.amazonaws.event;

public class ProgressEvent {
    private final long bytesTransferred;

    public ProgressEvent(long bytesTransferred) {
        this.bytesTransferred = bytesTransferred;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }
}
