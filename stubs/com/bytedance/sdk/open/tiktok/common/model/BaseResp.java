// Stand-in for the TikTok open SDK (com.bytedance.sdk.open.tiktok, not served): TikTok's answer to a
// request (type 4: a share).
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseResp {
    public abstract int getType();
}
