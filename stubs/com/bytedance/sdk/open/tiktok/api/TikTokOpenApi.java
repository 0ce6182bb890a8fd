// Stand-in for the TikTok open SDK (com.bytedance.sdk.open.tiktok, not served): the API handle
// (TikTokOpenApiFactory.create gives the one of this device, without TikTok).
package com.bytedance.sdk.open.tiktok.api;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.share.Share;

public interface TikTokOpenApi {

    /** Hands the share to TikTok; false when TikTok cannot take it. */
    boolean share(Share.Request request);

    /** Reads TikTok's answer from the intent TikTok started the callback activity with. */
    boolean handleIntent(Intent intent, IApiEventHandler eventHandler);
}
