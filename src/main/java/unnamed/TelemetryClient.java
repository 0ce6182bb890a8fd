package unnamed;

import android.os.RemoteException;

/**
 * A client connected to the telemetry service.
 */
public interface TelemetryClient {
    /**
     * The connected service; throws when the connection is gone.
     */
    Object getService() throws RemoteException;
}
