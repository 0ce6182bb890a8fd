// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core), whose registration loads a native
// library that only exists on Android devices: the app's key, redirect URL and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
