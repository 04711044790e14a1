/*
 * Stand-in for the OSS Android SDK's OSSRequest (com.alibaba.sdk.android.oss.model): the base of
 * every request.
 */
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {
}
