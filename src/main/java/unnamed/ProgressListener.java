package unnamed;

/**
 * Progress of a replace or export: onProgress takes a fraction from 0 to 1. A listener that has
 * nothing to do on an error or a cancel need not override them.
 */
public interface ProgressListener {
    void onStart();

    void onProgress(float progress);

    void onSuccess();

    default void onError() {
    }

    default void onCancel() {
    }
}
