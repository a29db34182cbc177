// Stand-in for the AWS SDK's AmazonClientException: a request could not reach the service or got no usable answer.
package com.amazonaws;

public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message) {
        super(message);
    }
}
