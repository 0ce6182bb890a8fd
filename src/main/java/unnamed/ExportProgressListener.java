package unnamed;

/**
 * Progress of a video export (PreGLView.configure): onStart when encoding begins, onProgress with
 * the fraction of frames encoded, onSuccess once the file is complete at the output path, onError
 * when it cannot be written, onCancel when the export stops before its end.
 */
public interface ExportProgressListener extends ProgressListener {
}
