package unnamed;

/**
 * Set once a job's result has been delivered, so it is delivered only once.
 */
public class CompletionFlag {
    public volatile boolean done = false;
}
