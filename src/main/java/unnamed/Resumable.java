package unnamed;

/**
 * A view that is told when its screen resumes.
 */
public interface Resumable {
    void onResume();
}
