package unnamed;

import java.io.IOException;

/**
 * Turns a finished {@link RpcTask} into its value, or throws when the call failed.
 */
public interface TaskContinuation {
    Object parse(RpcTask task) throws IOException;
}
