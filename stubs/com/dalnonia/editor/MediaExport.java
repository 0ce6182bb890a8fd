// Stand-in for the com.dalnonia video engine's export (native/GL engine with MediaCodec, not on
// this machine). On a thread of its own it reads the edit record that MediaEdit saved and writes
// the first clip that lies on one of the edit's tracks to exportFilePath as H.264 MP4 with jcodec
// (no audio track): the clip's frames from startClipTime to endClipTime (ms), taken at the
// VideoCodecParam's frame rate (a source frame is shown for as long as it lasts), each cut to the
// Transform's crop box and scaled to the VideoCodecParam's width and height (even sizes),
// reporting progress by frames written.
package com.dalnonia.editor;

import android.app.Activity;

import com.dalnonia.codec.VideoCodecParam;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.api.specific.AVCMP4Adaptor;
import org.jcodec.common.SeekableDemuxerTrack;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.io.IOException;

public class MediaExport {

    public interface Listener {
        void onProgress(double current);
        void onCompleted();
        void onCanceled();
        void onFailed(Exception exception);
    }

    private final String jsonPath;
    private final Activity activity;
    private Listener listener;
    private volatile boolean cancelled = false;

    public MediaExport(String jsonPath, Activity activity) {
        this.jsonPath = jsonPath;
        this.activity = activity;
    }

    public MediaExport listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public MediaExport start() {
        new Thread(this::export, "MediaExport").start();
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    private void export() {
        try {
            MediaEdit edit = MediaEdit.read(jsonPath);
            MediaClip clip = null;
            for (MediaClip c : edit.clips) {
                for (MediaTrack track : edit.tracks) {
                    if (clip == null && track.trackId != null && track.trackId.equals(c.trackRef)) {
                        clip = c;
                    }
                }
            }
            if (clip == null) {
                throw new IOException("no clip lies on a track of " + jsonPath);
            }
            VideoCodecParam param = edit.videoCodecParam;
            Transform transform = clip.transform != null ? clip.transform : new Transform();
            int width = param.width & ~1, height = param.height & ~1;
            int total = (int) Math.round((clip.endClipTime - clip.startClipTime) * param.frameRate / 1000.0);
            File output = new File(edit.exportFilePath);
            int written = 0;
            try (FileChannelWrapper in = NIOUtils.readableChannel(new File(clip.filePath));
                 FileChannelWrapper out = NIOUtils.writableChannel(output)) {
                // read as MP4: jcodec's format guess can take one of its own MP4s for MPEG audio
                SeekableDemuxerTrack track = (SeekableDemuxerTrack) MP4Demuxer.createMP4Demuxer(in).getVideoTrack();
                FrameGrab grab = new FrameGrab(track, new AVCMP4Adaptor(track.getMeta()));
                SequenceEncoder encoder = SequenceEncoder.createWithFps(out, Rational.R(param.frameRate, 1));
                for (PictureWithMetadata frame; written < total && !cancelled && (frame = grab.getNativeFrameWithMetadata()) != null; ) {
                    // the output frames whose time (in µs) comes before this source frame's end
                    long end = Math.round((frame.getTimestamp() + frame.getDuration()) * 1e6);
                    Picture picture = null;
                    while (written < total && !cancelled && clip.startClipTime * 1000 + Math.round(written * 1e6 / param.frameRate) < end) {
                        if (picture == null) {
                            picture = crop(frame.getPicture().cropped(), transform, width, height);
                        }
                        encoder.encodeNativeFrame(picture);
                        written++;
                        listener.onProgress(written * 1.0 / total);
                    }
                }
                if (!cancelled) {
                    encoder.finish();
                }
            }
            if (cancelled) {
                output.delete();
                listener.onCanceled();
            } else {
                listener.onCompleted();
            }
        } catch (IOException | RuntimeException e) {
            listener.onFailed(e);
        }
    }

    /** The transform's crop box of frame, scaled to an RGB picture of width x height. */
    private static Picture crop(Picture frame, Transform transform, int width, int height) {
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        // the box in fractions of the frame's width and height: it has the output's aspect
        double boxW = 1 / transform.scale;
        double boxH = boxW * rgb.getWidth() / rgb.getHeight() * height / width;
        double left = 0.5 - (transform.translateX + 1) * boxW / 2;
        double top = 0.5 - (transform.translateY + 1) * boxH / 2;
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] from = rgb.getPlaneData(0), to = picture.getPlaneData(0);
        for (int y = 0; y < height; y++) {
            int sy = Math.max(0, Math.min(rgb.getHeight() - 1, (int) ((top + (y + 0.5) / height * boxH) * rgb.getHeight())));
            for (int x = 0; x < width; x++) {
                int sx = Math.max(0, Math.min(rgb.getWidth() - 1, (int) ((left + (x + 0.5) / width * boxW) * rgb.getWidth())));
                System.arraycopy(from, 3 * (sy * rgb.getWidth() + sx), to, 3 * (y * width + x), 3);
            }
        }
        return picture;
    }
}
