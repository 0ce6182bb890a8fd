// Stand-in for the com.dalnonia video engine's clip transform (native/GL engine): rotation,
// translation, scale and fill mode of the source video in the output frame.
package com.dalnonia.editor;

public class Transform {
    private float rotate;
    private float translateX;
    private float translateY;
    private float scale = 1f;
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
