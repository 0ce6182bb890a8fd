package unnamed;

import android.util.Pair;

import java.util.ArrayList;

/**
 * One video slot for the frame queue: the editable index, the file and its flag, then the frame
 * data PagImageReplacer.computeItemRanges fills in (frames of the composition, inclusive ranges).
 */
public class VideoExportRequest {
    public int index;
    public String path;
    public boolean isAudio;

    public int startFrame;
    public int endFrame;
    public int width;
    public int height;
    public int totalFrames;
    public long totalDuration;
    public int frameRate;
    public ArrayList<Pair<Integer, Integer>> frameRanges = new ArrayList<>();

    public VideoExportRequest(int index, String path, boolean isAudio) {
        this.index = index;
        this.path = path;
        this.isAudio = isAudio;
    }
}
