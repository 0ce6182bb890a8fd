// Stand-in for the MediaCodec/MediaMuxer video encoder of the export (not on this machine): it
// encodes the drawn frames as H.264 in an MP4 at Config.outputPath with jcodec, a pure-Java
// encoder, at the config's frame rate (jcodec keeps its own bit rate; the file has no audio track).
package unnamed;

import android.graphics.Bitmap;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.io.IOException;

public class VideoExporter {

    public static class Config {
        public String outputPath;
        /** The audio of the video (not muxed by this stand-in). */
        public String audioFilePath;
        /** The image laid over the frames (an asset path), or null. */
        public String watermarkPath;
        public float frameRate;
        public int width;
        public int height;
        public int bitRate;
        public ExportProgressListener progressListener;
    }

    private final SequenceEncoder encoder;
    private final File output;

    public VideoExporter(Config config) throws IOException {
        output = new File(config.outputPath);
        encoder = SequenceEncoder.createSequenceEncoder(output, Math.max(1, Math.round(config.frameRate)));
    }

    public void encodeFrame(Bitmap frame) throws IOException {
        encoder.encodeNativeFrame(toPicture(frame));
    }

    public void finish() throws IOException {
        encoder.finish();
    }

    /** Stops and deletes the unfinished file. */
    public void cancel() {
        output.delete();
    }

    /** jcodec's RGB bytes are each colour value less 128. */
    static Picture toPicture(Bitmap bitmap) {
        int w = bitmap.getWidth() & ~1, h = bitmap.getHeight() & ~1;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Picture picture = Picture.create(w, h, ColorSpace.RGB);
        byte[] rgb = picture.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            rgb[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
            rgb[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
            rgb[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
        }
        return picture;
    }

    /** A decoded frame (any colour space) as a Bitmap. */
    static Bitmap toBitmap(Picture picture) {
        Picture rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB).transform(picture, rgb);
        byte[] data = rgb.getPlaneData(0);
        int[] pixels = new int[rgb.getWidth() * rgb.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | ((data[3 * i] + 128) << 16) | ((data[3 * i + 1] + 128) << 8) | (data[3 * i + 2] + 128);
        }
        return Bitmap.createBitmap(pixels, rgb.getWidth(), rgb.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
