package unnamed;

/**
 * View ids of Material's design library: each name holds the R constant of the same name.
 */
public final class DesignIds {
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
}
