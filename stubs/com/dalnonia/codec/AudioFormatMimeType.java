// Stand-in for the com.dalnonia video engine's audio encoding formats (MediaCodec).
package com.dalnonia.codec;

public enum AudioFormatMimeType {
    AAC
}
