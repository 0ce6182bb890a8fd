/*
 * Turns a finished RpcTask into its Bundle result, or into an IOException whose cause is the
 * task's exception.
 */
package unnamed;

import android.os.Bundle;

import java.io.IOException;

public final class BundleResponseParser implements TaskContinuation {
    public static final BundleResponseParser INSTANCE = new BundleResponseParser();

    @Override
    public final Object parse(RpcTask task) throws IOException {
        if (task.isSuccessful()) {
            // A successful task whose result is not a Bundle fails here with ClassCastException.
            return (Bundle) task.getResult();
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
