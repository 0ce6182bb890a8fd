package unnamed;

import android.content.Context;

/**
 * Values read from a Context.
 */
public final class ContextValues {

    /**
     * The package name of the context.
     */
    public static String read(Context context) {
        return context.getPackageName();
    }
}
