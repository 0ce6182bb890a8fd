// Stand-in for the TikTok open SDK (com.bytedance.sdk.open.tiktok, not served): a share to TikTok
// (request type 3) and TikTok's answer to it (response type 4).
package com.bytedance.sdk.open.tiktok.share;

import com.bytedance.sdk.open.tiktok.base.MediaContent;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public class Share {

    public static class Request extends BaseReq {
        public MediaContent mMediaContent;

        @Override
        public int getType() {
            return 3;
        }
    }

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return 4;
        }
    }
}
