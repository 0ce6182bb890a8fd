package unnamed;

/**
 * The view ids of the loading dialog: each name holds the R constant of the same name.
 */
public final class DialogViewIds {
    public static final int tv_tip = R.id.tv_tip;
}
