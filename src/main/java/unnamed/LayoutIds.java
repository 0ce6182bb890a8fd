/*
 * Copies each layout constant under R.layout into a field of the same name, so Java callers can
 * reach every layout through one class. The fields are plain ints with no behaviour, and a layout
 * missing from the resources makes its line here fail to compile.
 */
package unnamed;

/**
 * Layout resource ids: each name holds the R constant of the same name.
 */
public final class LayoutIds {
    /**
     * Entries run in alphabetical order of name. Keeping new ones in that order makes a duplicate
     * easy to spot, and a duplicate name would not compile.
     */
    public static final int all_tumb_list_layout = R.layout.all_tumb_list_layout;
    public static final int awesome_video_view = R.layout.awesome_video_view;
    public static final int chs_about_dialog = R.layout.chs_about_dialog;
    public static final int corp_layout = R.layout.corp_layout;
    public static final int custom_tab_layout = R.layout.custom_tab_layout;
    public static final int dialog_getgift = R.layout.dialog_getgift;
    public static final int dialog_pro = R.layout.dialog_pro;
    public static final int dialog_survey_layout = R.layout.dialog_survey_layout;
    public static final int dialog_textsticker_layout = R.layout.dialog_textsticker_layout;
    public static final int filters_layout = R.layout.filters_layout;
    public static final int fragment_sticker = R.layout.fragment_sticker;
    public static final int history_item = R.layout.history_item;
    public static final int item_banner = R.layout.item_banner;
    public static final int item_banner_layout = R.layout.item_banner_layout;
    public static final int item_custom_layout = R.layout.item_custom_layout;
    /**
     * item_filers_layout and filters_layout are separate names, each spelled exactly as its
     * resource is.
     */
    public static final int item_filers_layout = R.layout.item_filers_layout;
    public static final int item_grid_video = R.layout.item_grid_video;
    public static final int item_main_temple_gif = R.layout.item_main_temple_gif;
    public static final int item_show_video = R.layout.item_show_video;
    public static final int item_toast_bg = R.layout.item_toast_bg;
    public static final int item_viewpager = R.layout.item_viewpager;
    public static final int layout_expert_spinner_default = R.layout.layout_expert_spinner_default;
    public static final int layout_expert_spinner_drop_down = R.layout.layout_expert_spinner_drop_down;
    public static final int main_choicelayout = R.layout.main_choicelayout;
    public static final int main_custom_tab_layout = R.layout.main_custom_tab_layout;
    public static final int matt_layout = R.layout.matt_layout;
    public static final int new_fun_dialog = R.layout.new_fun_dialog;
    public static final int operate_videodiaog = R.layout.operate_videodiaog;
    /**
     * This is the layout that EditPopup inflates through its generated binding,
     * OperatediaogBinding. operate_videodiaog above is a different layout.
     */
    public static final int operatediaog = R.layout.operatediaog;
    public static final int preview_item_show_video = R.layout.preview_item_show_video;
    public static final int question_layout = R.layout.question_layout;
    public static final int star_layout = R.layout.star_layout;
    public static final int sticker_item_layout = R.layout.sticker_item_layout;
    public static final int sticker_layout = R.layout.sticker_layout;
    public static final int sticker_tab_layout = R.layout.sticker_tab_layout;
    public static final int sure_close_layout = R.layout.sure_close_layout;
    public static final int text_item_layout = R.layout.text_item_layout;
    /**
     * The right-hand names must match the resources exactly, so their spelling cannot change here
     * unless the layout files are renamed too.
     */
    public static final int tips_dailog = R.layout.tips_dailog;
    public static final int update_dailog = R.layout.update_dailog;
}
