// Stand-in for the com.dalnonia video engine's audio encoder settings (MediaCodec, not on this
// machine).
package com.dalnonia.codec;

public class AudioCodecParam {
    public int bitRate;
    public int sampleRate;
    public int channelCount;
    public boolean isMute;
    public boolean isPitchChanged;
    public AudioFormatMimeType audioFormatMimeType;
}
