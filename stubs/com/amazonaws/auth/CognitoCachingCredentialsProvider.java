// Stand-in for the AWS SDK's CognitoCachingCredentialsProvider: credentials would come from a Cognito identity pool
// over the network, which is not reached here, so it holds none.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {
    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    }
}
