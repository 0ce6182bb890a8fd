/*
 * Supplies a String taken from a Context. get asks the injected source for a Context on every call
 * and passes it through ContextValues.read.
 */
package unnamed;

import android.content.Context;

public final class ContextStringFactory implements ValueFactory<String> {

    public final InstanceSource<Context> contextProvider;

    public ContextStringFactory(InstanceSource<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextStringFactory create(InstanceSource<Context> contextProvider) {
        return new ContextStringFactory(contextProvider);
    }

    public static String provideStringFromContext(Context context) {
        // A null read throws through checkNotNull with this message instead of being returned.
        return ProvisionChecks.checkNotNull(ContextValues.read(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideStringFromContext(contextProvider.get());
    }
}
