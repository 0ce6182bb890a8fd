// Stand-in for libpag's org.libpag.PAGFile (native renderer, not on this machine). It reads a plain
// template format of its own, UTF-8 JSON (times in microseconds, as libpag's):
// {"width":720,"height":1280,"duration":6000000,"frameRate":25,"audio":"<optional base64>",
//  "layers":[{"name":"photo1","editableIndex":0,"startTime":0,"duration":3000000,
//             "bounds":[0,0,720,1280],"visible":true,"color":"#FF3D7F"}, ...]}
// Image layers only; several may share an editableIndex (one slot shown in several time spans).
package org.libpag;

import android.graphics.Color;
import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.TreeSet;

public class PAGFile extends PAGComposition {

    PAGFile(int width, int height, long duration, float frameRate, byte[] audio, ArrayList<PAGLayer> layers) {
        super(width, height, duration, frameRate, audio, layers);
    }

    /** Null when the file is missing or not a template. */
    public static PAGFile Load(String path) {
        try {
            JSONObject o = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            ArrayList<PAGLayer> layers = new ArrayList<>();
            JSONArray array = o.getJSONArray("layers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject l = array.getJSONObject(i);
                JSONArray b = l.getJSONArray("bounds");
                layers.add(new PAGImageLayer(l.optString("name"), l.getInt("editableIndex"),
                        l.getLong("startTime"), l.getLong("duration"),
                        new RectF((float) b.getDouble(0), (float) b.getDouble(1), (float) b.getDouble(2), (float) b.getDouble(3)),
                        l.optBoolean("visible", true), Color.parseColor(l.optString("color", "#000000"))));
            }
            String audio = o.optString("audio", "");
            return new PAGFile(o.getInt("width"), o.getInt("height"), o.getLong("duration"),
                    (float) o.getDouble("frameRate"), audio.isEmpty() ? null : Base64.getDecoder().decode(audio), layers);
        } catch (IOException | JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The number of editable image slots (indexes 0 .. numImages()-1). */
    public synchronized int numImages() {
        TreeSet<Integer> indexes = new TreeSet<>();
        for (PAGLayer layer : layers) {
            if (layer.editableIndex >= 0) {
                indexes.add(layer.editableIndex);
            }
        }
        return indexes.size();
    }

    public synchronized PAGLayer[] getLayersByEditableIndex(int editableIndex, int layerType) {
        ArrayList<PAGLayer> found = new ArrayList<>();
        for (PAGLayer layer : layers) {
            if (layer.editableIndex == editableIndex && layerType == PAGLayer.LayerTypeImage) {
                found.add(layer);
            }
        }
        return found.toArray(new PAGLayer[0]);
    }

    /** Every layer of the slot shows image (stretched over its bounds) from now on. */
    public synchronized void replaceImage(int editableIndex, PAGImage image) {
        for (PAGLayer layer : layers) {
            if (layer.editableIndex == editableIndex) {
                layer.image = image;
            }
        }
    }
}
