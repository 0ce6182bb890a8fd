package unnamed;

/**
 * Colour resource ids: each name holds the R constant of the same name.
 */
public final class ColorRes {
    public static final int question_start = R.color.question_start;
}
