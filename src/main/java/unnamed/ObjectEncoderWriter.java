package unnamed;

import androidx.annotation.Nullable;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/**
 * Writes the values of an object's fields to the encoded output; inline selects whether the
 * value is written in place of the field.
 */
public interface ObjectEncoderWriter {
    void writeString(FieldDescriptor field, @Nullable String value, boolean inline) throws IOException;

    void writeBoolean(FieldDescriptor field, boolean value, boolean inline) throws IOException;
}
