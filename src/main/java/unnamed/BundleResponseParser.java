package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public final class BundleResponseParser implements TaskContinuation {
    public static final BundleResponseParser INSTANCE = new BundleResponseParser();

    @Override
    public final Object parse(RpcTask task) throws IOException {
        if (task.isSuccessful()) {
            // The cast expects the successful result to be a Bundle; any other type throws
            // ClassCastException.
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String valueOf = String.valueOf(task.getException());
            if (valueOf.length() != 0) {
                "Error making request: ".concat(valueOf);
            } else {
                new String("Error making request: ");
            }
        }
        // Every failure ends in the same IOException message, with the task's exception kept as
        // the cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
