// Stand-in for the TikTok open SDK (com.bytedance.sdk.open.tiktok, not served): a request to TikTok.
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseReq {
    /** The activity TikTok answers to (full class name). */
    public String callerLocalEntry;
}
