package unnamed;

/**
 * The style of the loading dialog: each name holds the R constant of the same name.
 */
public final class DialogStyleIds {
    public static final int MyDialogStyle = R.style.MyDialogStyle;
}
