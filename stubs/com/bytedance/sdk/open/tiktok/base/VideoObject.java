// Stand-in for the TikTok open SDK (com.bytedance.sdk.open.tiktok, not served): the videos of a
// share, as paths or content URIs.
package com.bytedance.sdk.open.tiktok.base;

import java.util.ArrayList;

public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
