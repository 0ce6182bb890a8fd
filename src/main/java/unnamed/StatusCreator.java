/*
 * Rebuilds a Play services Status from a SafeParcel-encoded Parcel: it reads the object header to
 * get the end position, loops over field headers filling local values, checks the parcel stopped
 * at that end, then calls Status's restricted five-argument constructor through reflection.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.reflect.Constructor;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        // Field ids map as 1 status code, 2 message, 3 PendingIntent, 4 ConnectionResult and 1000
        // version code; other ids are skipped, and absent fields keep their 0 or null defaults.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                statusCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                statusMessage = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the fields read did not end exactly at the end given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in the order versionCode, statusCode, message, intent, connection result.
        // The library keeps this constructor to its own package.
        try {
            Constructor<Status> constructor = Status.class.getDeclaredConstructor(
                    int.class, int.class, String.class, PendingIntent.class, ConnectionResult.class);
            // Lifts Java access checks so the restricted constructor can be called from here.
            constructor.setAccessible(true);
            return constructor.newInstance(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a constructor signature mismatch, becomes an
            // unchecked exception with the cause kept.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
