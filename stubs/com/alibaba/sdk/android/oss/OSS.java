/*
 * Stand-in for the OSS Android SDK's OSS interface (com.alibaba.sdk.android.oss): the object
 * storage calls the app makes.
 */
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

/**
 * Returns nothing here, unlike the SDK, whose asyncGetObject returns an OSSAsyncTask.
 */
public interface OSS {

    /**
     * Downloads an object in the background; the callback is called on a background thread with
     * the object, or with the client or service error.
     */
    void asyncGetObject(GetObjectRequest request,
                        OSSCompletedCallback<? super GetObjectRequest, ? super GetObjectResult> completedCallback);
}
