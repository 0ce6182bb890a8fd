package unnamed;

/**
 * Drawable resource ids: each name holds the R constant of the same name.
 */
public final class DrawableIds {
    public static final int choice_icon = R.drawable.choice_icon;
    public static final int choice_icon_select = R.drawable.choice_icon_select;
    public static final int rect_bg = R.drawable.rect_bg;
    public static final int rect_bg_select = R.drawable.rect_bg_select;
    public static final int score_select = R.drawable.score_select;
    public static final int score_unselect = R.drawable.score_unselect;
    public static final int start_select = R.drawable.start_select;
    public static final int start_unselect = R.drawable.start_unselect;
}
