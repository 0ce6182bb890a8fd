// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core): the registration callback.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
