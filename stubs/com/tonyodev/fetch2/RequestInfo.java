// Stand-in for Fetch2's RequestInfo: the settings a request is enqueued with.
package com.tonyodev.fetch2;

public class RequestInfo {
    int groupId;
    Priority priority = Priority.NORMAL;
    NetworkType networkType = NetworkType.ALL;
    EnqueueAction enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    /**
     * Ignored here; Fetch2 waits for an allowed network.
     */
    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setEnqueueAction(EnqueueAction enqueueAction) {
        this.enqueueAction = enqueueAction;
    }
}
