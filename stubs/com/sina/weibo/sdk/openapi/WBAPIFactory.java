// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core): registration is kept on this device
// (there is no Weibo app or server here) and reported as done.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

public final class WBAPIFactory {
    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return (ctx, authInfo, listener) -> {
            if (listener != null) {
                listener.onInitSuccess();
            }
        };
    }
}
