// Stand-in for rn-fetch-blob's request: finds the progress settings of a running transfer; transfers start from JS, which doesn't run here, so there are none.
package com.RNFetchBlob;

public class RNFetchBlobReq {
    public static RNFetchBlobProgressConfig getReportProgress(String taskId) {
        return null;
    }
}
