// Stand-in for the com.dalnonia video engine's track (native/GL engine): the clips whose trackRef
// is its trackId play on it.
package com.dalnonia.editor;

public class MediaTrack {
    public String trackId;
    public String trackType;
    public int zOrder;
    public boolean isMute;
    public boolean isTrunk;
    public boolean isDisable;
}
