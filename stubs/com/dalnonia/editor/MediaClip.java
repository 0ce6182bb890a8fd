// Stand-in for the com.dalnonia video engine's clip (native/GL engine): a span of a source file
// placed on the track that trackRef names.
package com.dalnonia.editor;

public class MediaClip {
    public String clipId;
    public String clipType;
    public String clipKind;
    public String trackRef;
    public String filePath;
    public float speed = 1f;
    public long startClipTime;
    public long endClipTime;
    public long timelinePos;
    public long originalLength;
    public Transform transform;
}
