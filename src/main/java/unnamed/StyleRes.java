package unnamed;

/**
 * Style resource ids: each name holds the R constant of the same name.
 */
public final class StyleRes {
    public static final int TransparentBottomSheetStyle = R.style.TransparentBottomSheetStyle;
}
