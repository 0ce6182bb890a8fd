// Stand-in for the com.dalnonia video engine's clip transform (native/GL engine): rotation,
// translation, scale and fill mode of the source video in the output frame. As the trim screen
// sets them from its crop box (the output frame): scale is the video's width in box widths,
// translateX/Y the offset of the video's centre from the box's centre in half box widths/heights
// (x right, y down). MediaExport reads these three.
package com.dalnonia.editor;

public class Transform {
    private float rotate;
    float translateX;
    float translateY;
    float scale = 1f;
    private int scaleFillMode;
    private int videoWidth;
    private int videoHeight;

    public void setRotate(float rotate) { this.rotate = rotate; }
    public void setTranslateX(float translateX) { this.translateX = translateX; }
    public void setTranslateY(float translateY) { this.translateY = translateY; }
    public void setScale(float scale) { this.scale = scale; }
    public void setScaleFillMode(int scaleFillMode) { this.scaleFillMode = scaleFillMode; }
    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }
    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }
}
