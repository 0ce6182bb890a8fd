// Stand-in for the MediaCodec frame decoder and frame cache behind the video slots (not on this
// machine). start decodes each queued video with jcodec (H.264 in MP4; the k-th frame a slot shows
// is the k-th frame of its video, the last one once the video ends), scales the frames to the
// layer and keeps them as JPEG files in the cache folder; while rendering, handleFrame puts the
// stored frame of the current composition frame into its slot.
package unnamed;

import android.graphics.Bitmap;
import android.util.Pair;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.specific.AVCMP4Adaptor;
import org.jcodec.common.SeekableDemuxerTrack;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.libpag.PAGImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FrameCache {
    private static FrameCache instance = null;

    private final File dir;
    private PagImageReplacer replacer = null;
    private ArrayList<VideoExportRequest> requests = new ArrayList<>();
    private volatile boolean cancelled = false;

    private FrameCache(File dir) {
        this.dir = dir;
    }

    /** The one cache, made in dir the first time. */
    public static synchronized FrameCache create(String dir) {
        if (instance == null) {
            File folder = new File(dir);
            folder.mkdirs();
            instance = new FrameCache(folder);
        }
        return instance;
    }

    public static synchronized FrameCache getInstance() {
        return instance;
    }

    /** The replacer whose composition receives the frames. */
    public void bind(PagImageReplacer replacer) {
        this.replacer = replacer;
    }

    public synchronized void setRequests(ArrayList<VideoExportRequest> list) {
        requests = new ArrayList<>(list);
    }

    /** Drops the requests and every stored frame. */
    public void clear() {
        setRequests(new ArrayList<>());
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Drops the stored frames of the slot index. */
    public void refresh(int index) {
        File[] files = dir.listFiles((folder, name) -> name.startsWith(index + "_"));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Decodes one slot again (blocking), then reports it finished. */
    public void update(VideoExportRequest item, ProgressListener listener) {
        if (item != null) {
            refresh(item.index);
            decode(item);
        }
        if (listener != null) {
            listener.onProgress(1f);
        }
    }

    /** Decodes every slot of list (blocking), calling onProgress once per finished slot. */
    public void start(ArrayList<VideoExportRequest> list, ProgressListener listener) {
        cancelled = false;
        setRequests(list);
        ArrayList<VideoExportRequest> work = new ArrayList<>(list);
        for (int i = 0; i < work.size() && !cancelled; i++) {
            decode(work.get(i));
            if (listener != null) {
                listener.onProgress((i + 1f) / work.size());
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean hasFrame(int frame) {
        return !framesAt(frame).isEmpty();
    }

    public void handleFrame(int frame) {
        for (Pair<Integer, File> slot : framesAt(frame)) {
            if (replacer != null) {
                replacer.replaceImage2(slot.first, PAGImage.FromPath(slot.second.getPath()));
            }
        }
    }

    private synchronized ArrayList<Pair<Integer, File>> framesAt(int frame) {
        ArrayList<Pair<Integer, File>> found = new ArrayList<>();
        for (VideoExportRequest request : requests) {
            File file = frameFile(request.index, frame);
            if (file.exists()) {
                found.add(new Pair<>(request.index, file));
            }
        }
        return found;
    }

    private File frameFile(int index, int frame) {
        return new File(dir, index + "_" + frame + ".jpg");
    }

    private void decode(VideoExportRequest request) {
        try (FileChannelWrapper channel = NIOUtils.readableChannel(new File(request.path))) {
            // read as MP4: jcodec's format guess can take one of its own MP4s for MPEG audio
            SeekableDemuxerTrack track = (SeekableDemuxerTrack) MP4Demuxer.createMP4Demuxer(channel).getVideoTrack();
            FrameGrab grab = new FrameGrab(track, new AVCMP4Adaptor(track.getMeta()));
            Bitmap frame = null;
            for (Pair<Integer, Integer> range : request.frameRanges) {
                for (int f = range.first; f <= range.second && !cancelled; f++) {
                    Picture picture = grab.getNativeFrame();
                    if (picture != null) {
                        frame = Bitmap.createScaledBitmap(VideoExporter.toBitmap(picture), request.width, request.height, true);
                    }
                    if (frame != null) {
                        try (FileOutputStream out = new FileOutputStream(frameFile(request.index, f))) {
                            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
