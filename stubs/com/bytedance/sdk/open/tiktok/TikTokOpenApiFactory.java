// Stand-in for the TikTok open SDK (com.bytedance.sdk.open.tiktok, not served): the factory of the
// API handle. It never reaches TikTok and answers as TikTok not installed: a share is not sent, and
// no intent carries a TikTok response, so each one handed back is reported as an error intent.
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.share.Share;

public class TikTokOpenApiFactory {

    public static TikTokOpenApi create(Activity activity) {
        return new TikTokOpenApi() {
            @Override
            public boolean share(Share.Request request) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
                if (eventHandler != null) {
                    eventHandler.onErrorIntent(intent);
                }
                return false;
            }
        };
    }
}
