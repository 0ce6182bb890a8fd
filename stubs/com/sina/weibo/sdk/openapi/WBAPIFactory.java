// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core): there is no Weibo app or server here;
// it keeps nothing and reports registration as done at once.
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
