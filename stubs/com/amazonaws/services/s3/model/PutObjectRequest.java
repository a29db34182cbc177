// Stand-in for the AWS SDK's PutObjectRequest: a file to upload under a key of a bucket.
package com.amazonaws.services.s3.model;

import com.amazonaws.event.ProgressListener;

import java.io.File;

public class PutObjectRequest {
    private final String bucketName;
    private final String key;

    public PutObjectRequest(String bucketName, String key, File file) {
        this.bucketName = bucketName;
        this.key = key;
    }

    public void setCannedAcl(CannedAccessControlList acl) {
    }

    /** No byte moves here (see AmazonS3Client), so the listener hears nothing. */
    public void setGeneralProgressListener(ProgressListener listener) {
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }
}
