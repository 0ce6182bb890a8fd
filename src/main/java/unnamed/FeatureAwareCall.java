/*
 * ApiCall subtype whose subclasses report, per client entry, the Feature values they need
 * (possibly null) and whether that entry is available.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public abstract class FeatureAwareCall extends ApiCall {
    public FeatureAwareCall(int type) {
        super(type);
    }

    @Nullable
    public abstract Feature[] getRequiredFeatures(ApiClientEntry<?> entry);

    public abstract boolean checkAvailability(ApiClientEntry<?> entry);
}
