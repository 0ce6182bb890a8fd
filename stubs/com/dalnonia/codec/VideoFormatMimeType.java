// Stand-in for the com.dalnonia video engine's video encoding formats (MediaCodec).
package com.dalnonia.codec;

public enum VideoFormatMimeType {
    AVC
}
