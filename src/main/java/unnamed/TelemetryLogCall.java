/*
 * Client call that logs one TelemetryData through the client's telemetry service, then completes
 * the result source with null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryLogCall implements ClientCall {
    public final TelemetryData telemetryData;

    public TelemetryLogCall(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    /**
     * A RemoteException from logTelemetry propagates before setResult, leaving the result source
     * unset.
     */
    @Override
    public final void execute(Object client, Object resultSource) throws RemoteException {
        ((TelemetryService) ((TelemetryClient) client).getService()).logTelemetry(this.telemetryData);
        ((TaskCompletionSource) resultSource).setResult(null);
    }
}
