/*
 * Stand-in for the OSS Android SDK's OSSCredentialProvider (com.alibaba.sdk.android.oss.common.auth):
 * where an OSSClient gets the access key it signs requests with.
 */
package com.alibaba.sdk.android.oss.common.auth;

/**
 * The SDK's interface has getFederationToken instead.
 */
public interface OSSCredentialProvider {

    String getAccessKeyId();

    String getAccessKeySecret();
}
