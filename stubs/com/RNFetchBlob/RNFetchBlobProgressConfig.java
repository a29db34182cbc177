// Stand-in for rn-fetch-blob's progress settings: with no step count or interval set, every progress step is reported.
package com.RNFetchBlob;

public class RNFetchBlobProgressConfig {
    public boolean shouldReport(float progress) {
        return true;
    }
}
