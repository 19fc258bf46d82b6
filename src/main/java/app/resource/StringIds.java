/*
 * Lists named int identifiers for string-style entries, split like the other id classes into
 * inline constants and blank finals assigned in the static block. All values share the upper 16
 * bits 0x7F0E and rise with field order.
 */
package app.resource;

public final class StringIds
{
    public static final int abc_action_bar_home_description = 0x7F0E0000;
    /**
     * As a blank final this is fetched by readers at run time. The static block gives it
     * 2131623937, which is 0x7F0E0001, between the inline 0x7F0E0000 and 0x7F0E0002.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 0x7F0E0002;
    public static final int abc_action_mode_done = 0x7F0E0003;
    public static final int abc_activity_chooser_view_see_all = 0x7F0E0004;
    public static final int abc_activitychooserview_choose_application = 0x7F0E0005;
    public static final int abc_capital_off = 0x7F0E0006;
    public static final int abc_capital_on = 0x7F0E0007;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 0x7F0E0012;
    public static final int abc_searchview_description_clear = 0x7F0E0013;
    public static final int abc_searchview_description_query = 0x7F0E0014;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 0x7F0E0016;
    public static final int abc_searchview_description_voice = 0x7F0E0017;
    public static final int abc_shareactionprovider_share_with = 0x7F0E0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7F0E0019;
    public static final int abc_toolbar_collapse_description = 0x7F0E001A;
    /**
     * The index skips from 0x1A to 0x5B here, and this field and the next differ by two, so
     * neighbouring fields need not be one apart.
     */
    public static final int search_menu_title = 0x7F0E005B;
    public static final int status_bar_notification_info_overflow = 0x7F0E005D;

    /**
     * The ten shortcut-label fields take consecutive literals 2131623944 through 2131623953,
     * indexes 0x08 through 0x11. They fill the run up to the inline abc_search_hint at 0x12.
     */
    static
    {
        abc_action_bar_up_description=2131623937;
        abc_menu_alt_shortcut_label=2131623944;
        abc_menu_ctrl_shortcut_label=2131623945;
        abc_menu_delete_shortcut_label=2131623946;
        abc_menu_enter_shortcut_label=2131623947;
        abc_menu_function_shortcut_label=2131623948;
        abc_menu_meta_shortcut_label=2131623949;
        abc_menu_shift_shortcut_label=2131623950;
        abc_menu_space_shortcut_label=2131623951;
        abc_menu_sym_shortcut_label=2131623952;
        abc_prepend_shortcut_label=2131623953;
        abc_searchview_description_search=2131623957;
    }
}
