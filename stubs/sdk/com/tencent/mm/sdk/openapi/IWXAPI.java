package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat Open SDK's API object (the SDK is not rebuilt here): only the question
 * the app asks.
 */
public interface IWXAPI {
    boolean isWXAppInstalled();
}
