/*
 * Stand-in for the OSS Android SDK's GetObjectResult (com.alibaba.sdk.android.oss.model): a
 * downloaded object's content and metadata.
 */
package com.alibaba.sdk.android.oss.model;

import java.io.InputStream;

public class GetObjectResult extends OSSResult {

    private ObjectMetadata metadata;
    private InputStream objectContent;

    public ObjectMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(ObjectMetadata metadata) {
        this.metadata = metadata;
    }

    public InputStream getObjectContent() {
        return objectContent;
    }

    public void setObjectContent(InputStream objectContent) {
        this.objectContent = objectContent;
    }
}
