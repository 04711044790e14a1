/*
 * Stand-in for the OSS Android SDK's GetObjectRequest (com.alibaba.sdk.android.oss.model): which
 * object of which bucket to download.
 */
package com.alibaba.sdk.android.oss.model;

public class GetObjectRequest extends OSSRequest {

    private final String bucketName;
    private final String objectKey;

    public GetObjectRequest(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
