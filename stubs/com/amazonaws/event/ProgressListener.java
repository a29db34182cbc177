// Stand-in for the AWS SDK's ProgressListener: told how a transfer goes.
package com.amazonaws.event;

public interface ProgressListener {
    void progressChanged(ProgressEvent progressEvent);
}
