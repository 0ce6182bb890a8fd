package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Takes the value of one field while it is encoded.
 */
public interface ValueContext {
    @NonNull
    ValueContext addString(@Nullable String value) throws IOException;

    @NonNull
    ValueContext addBoolean(boolean value) throws IOException;
}
