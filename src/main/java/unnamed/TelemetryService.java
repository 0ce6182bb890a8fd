package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * The remote service that takes telemetry.
 */
public interface TelemetryService {
    void logTelemetry(TelemetryData telemetryData) throws RemoteException;
}
