/*
 * Accepts exactly one value per field. prepare selects the field and inline flag, then one add
 * call writes through the owner writer. A second add before the next prepare throws
 * EncodingException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/**
 * Value context that writes a single value for the current field through its {@link ObjectEncoderWriter}.
 */
public class FieldValueContext implements ValueContext {

    public final ObjectEncoderWriter owner;
    /**
     * Only prepare resets this. Once it is true, every further add call fails until the next field
     * is prepared.
     */
    public boolean valueEncoded = false;

    public FieldDescriptor currentField;

    public boolean inlined = false;

    public FieldValueContext(ObjectEncoderWriter objectEncoderContext) {
        this.owner = objectEncoderContext;
    }

    public final void markValueEncoded() {
        if (valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
    }

    // Clears the encoded state and sets the field for the next value.
    public void prepare(FieldDescriptor field, boolean inline) {
        valueEncoded = false;
        currentField = field;
        inlined = inline;
    }

    @NonNull
    @Override
    public ValueContext addString(@Nullable String value) throws IOException {
        markValueEncoded();
        // The check runs before the write, so a rejected second value never reaches the owner.
        owner.writeString(currentField, value, inlined);
        return this;
    }

    @NonNull
    @Override
    public ValueContext addBoolean(boolean value) throws IOException {
        markValueEncoded();
        owner.writeBoolean(currentField, value, inlined);
        return this;
    }
}
