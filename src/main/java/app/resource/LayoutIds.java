/*
 * Lists named int identifiers for layout-style entries, split like the drawable ids into
 * compile-time constants and blank finals set in the static block. Every value has 0x7F0B in its
 * upper 16 bits and a lower-16-bit index that rises with field order.
 */
package app.resource;

public final class LayoutIds
{
    /**
     * This blank final is set in the static block to 2131427328, which is exactly 0x7F0B0000.
     * Index 0 therefore belongs to the first field, and abc_action_bar_up_container follows at
     * 0x01.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 0x7F0B0001;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 0x7F0B0004;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 0x7F0B0006;
    public static final int abc_activity_chooser_view_list_item = 0x7F0B0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7F0B0008;
    public static final int abc_alert_dialog_material = 0x7F0B0009;
    public static final int abc_alert_dialog_title_material = 0x7F0B000A;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 0x7F0B0014;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 0x7F0B001A;
    public static final int abc_tooltip;
    /**
     * The index jumps here from 0x1B to 0x2E, and later from 0x43 to 0x49, so values cannot be
     * computed from field position.
     */
    public static final int custom_dialog = 0x7F0B002E;
    public static final int notification_action = 0x7F0B003E;
    public static final int notification_action_tombstone = 0x7F0B003F;
    public static final int notification_template_custom_big = 0x7F0B0040;
    public static final int notification_template_icon_group = 0x7F0B0041;
    public static final int notification_template_part_chronometer = 0x7F0B0042;
    public static final int notification_template_part_time = 0x7F0B0043;
    public static final int select_dialog_item_material = 0x7F0B0049;
    public static final int select_dialog_multichoice_material = 0x7F0B004A;
    public static final int select_dialog_singlechoice_material = 0x7F0B004B;
    public static final int support_simple_spinner_dropdown_item;

    /**
     * Each literal is 2131427328 plus the index. For example, abc_cascading_menu_item_layout gets
     * 2131427339, index 0x0B, right after the inline abc_alert_dialog_title_material at 0x0A.
     */
    static
    {
        abc_action_bar_title_item=2131427328;
        abc_action_menu_item_layout=2131427330;
        abc_action_menu_layout=2131427331;
        abc_action_mode_close_item_material=2131427333;
        abc_cascading_menu_item_layout=2131427339;
        abc_dialog_title_material=2131427340;
        abc_expanded_menu_layout=2131427341;
        abc_list_menu_item_checkbox=2131427342;
        abc_list_menu_item_icon=2131427343;
        abc_list_menu_item_layout=2131427344;
        abc_list_menu_item_radio=2131427345;
        abc_popup_menu_header_item_layout=2131427346;
        abc_popup_menu_item_layout=2131427347;
        abc_screen_simple=2131427349;
        abc_screen_simple_overlay_action_mode=2131427350;
        abc_screen_toolbar=2131427351;
        abc_search_dropdown_item_icons_2line=2131427352;
        abc_search_view=2131427353;
        abc_tooltip=2131427355;
        // 2131427406 minus 2131427328 is 78, index 0x4E. That places this field after
        // select_dialog_singlechoice_material at 0x4B, consistent with the name order.
        support_simple_spinner_dropdown_item=2131427406;
    }
}
