// Stand-in for the TikTok open SDK (com.bytedance.sdk.open.tiktok, not served): what a share holds.
package com.bytedance.sdk.open.tiktok.base;

public class MediaContent {
    public VideoObject mMediaObject;
}
