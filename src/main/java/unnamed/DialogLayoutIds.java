package unnamed;

/**
 * The layout of the loading dialog: each name holds the R constant of the same name.
 */
public final class DialogLayoutIds {
    public static final int base_dialog_loading = R.layout.base_dialog_loading;
}
