package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Writes values to a request parcel.
 */
public final class ParcelWriter {

    /**
     * Writes the binder of the interface, or null for a null interface.
     */
    public static void writeInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
