// Stand-in for the com.dalnonia video engine's video encoder settings (MediaCodec, not on this
// machine).
package com.dalnonia.codec;

public class VideoCodecParam {
    public int width;
    public int height;
    public int bitRate;
    public int frameRate;
    public VideoFormatMimeType videoFormatMimeType;
}
