// Stand-in for the com.dalnonia video engine's edit (native/GL engine, not on this machine): the
// tracks, clips, transitions and codec settings of one edit, saved as JSON to the record file that
// MediaExport reads.
package com.dalnonia.editor;

import com.dalnonia.codec.AudioCodecParam;
import com.dalnonia.codec.VideoCodecParam;
import com.google.gson.Gson;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

public class MediaEdit {
    public transient String jsonPath;
    public String exportFilePath;
    public PreviewParam previewParam;
    public AudioCodecParam audioCodecParam;
    public VideoCodecParam videoCodecParam;
    public ArrayList<MediaClip> clips = new ArrayList<>();
    public ArrayList<MediaTrack> tracks = new ArrayList<>();
    public ArrayList<Transition> transitions = new ArrayList<>();

    public MediaEdit(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public void addMediaClip(MediaClip clip) {
        clips.add(clip);
    }

    public void addMediaTrack(MediaTrack track) {
        tracks.add(track);
    }

    public void addTransition(Transition transition) {
        transitions.add(transition);
    }

    /** Writes the edit to jsonPath; false when it cannot. */
    public boolean saveEditRecordFile() {
        try (Writer writer = new FileWriter(jsonPath)) {
            new Gson().toJson(this, writer);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    static MediaEdit read(String jsonPath) throws IOException {
        try (Reader reader = new FileReader(jsonPath)) {
            MediaEdit edit = new Gson().fromJson(reader, MediaEdit.class);
            if (edit == null) {
                throw new IOException("empty edit record " + jsonPath);
            }
            edit.jsonPath = jsonPath;
            return edit;
        }
    }
}
