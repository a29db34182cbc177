// Stand-in for the AWS SDK's AmazonS3Client: S3 is not reached from here, so an upload fails at once, without a
// network call, as an unreachable service would.
package com.amazonaws.services.s3;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.s3.model.PutObjectRequest;

public class AmazonS3Client {
    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
    }

    public void putObject(PutObjectRequest request) {
        throw new AmazonClientException("Unable to upload " + request.getBucketName() + "/" + request.getKey() + ": S3 is not reachable from this build");
    }
}
