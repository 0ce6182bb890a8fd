package unnamed;

import android.os.RemoteException;

/**
 * A call run against a connected client; it settles resultSource when it is done.
 */
public interface ClientCall {
    void execute(Object client, Object resultSource) throws RemoteException;
}
