/*
 * Holds named int identifiers for drawable-style entries, each a public static final field of one
 * final class. About half the fields carry a hexadecimal initializer; the rest are blank finals
 * that the static block fills with decimal literals. The two kinds interleave in one sequence
 * sorted by name. Every value has 0x7F07 in its upper 16 bits and a lower-16-bit index that rises
 * with field order. There are no methods, so callers only read the fields, and the blank ones are
 * assigned once when the class is initialized, before any read can see them.
 */
package app.resource;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one. An instance holds no state; all use goes through the static fields.
 */
public final class DrawableIds
{
    /**
     * As a blank final this is not a compile-time constant. Other classes read it at run time
     * instead of copying its value into their own bytecode, and it cannot serve as a switch case
     * label. Its value, 2131165185, comes from the static block and equals 0x7F070001, the slot
     * just below the next field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * With an inline initializer this is a compile-time constant, so the compiler copies
     * 0x7F070002 into every class that reads it. Changing the value here therefore needs those
     * readers recompiled.
     */
    public static final int abc_action_bar_item_background_material = 0x7F070002;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * These two adjacent constants, 0x7F070006 and 0x7F070007, follow the blank
     * abc_btn_check_material_anim. The static block sets that field to 2131165189, which is
     * 0x7F070005, so the index run stays unbroken across both kinds of field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F070006;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F070007;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F07000C;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F07000D;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F07000E;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F07000F;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 0x7F070013;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 0x7F070016;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F070017;
    public static final int abc_ic_clear_material = 0x7F070018;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 0x7F07001A;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 0x7F07001D;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 0x7F070021;
    public static final int abc_ic_star_black_16dp = 0x7F070022;
    public static final int abc_ic_star_black_36dp = 0x7F070023;
    public static final int abc_ic_star_black_48dp = 0x7F070024;
    public static final int abc_ic_star_half_black_16dp = 0x7F070025;
    public static final int abc_ic_star_half_black_36dp = 0x7F070026;
    public static final int abc_ic_star_half_black_48dp = 0x7F070027;
    public static final int abc_ic_voice_search_api_material = 0x7F070028;
    public static final int abc_item_background_holo_dark = 0x7F070029;
    public static final int abc_item_background_holo_light = 0x7F07002A;
    public static final int abc_list_divider_material = 0x7F07002B;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 0x7F07002D;
    public static final int abc_list_longpressed_holo = 0x7F07002E;
    public static final int abc_list_pressed_holo_dark = 0x7F07002F;
    public static final int abc_list_pressed_holo_light = 0x7F070030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F070031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F070032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F070033;
    public static final int abc_list_selector_disabled_holo_light = 0x7F070034;
    public static final int abc_list_selector_holo_dark = 0x7F070035;
    public static final int abc_list_selector_holo_light = 0x7F070036;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F07003C;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F07003D;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F07003E;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F07003F;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F070040;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F070049;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test = 0x7F070056;
    /**
     * The index jumps here from 0x56 to 0x7E, so values are not dense, and no code can derive a
     * field's value from its position or from a count of fields.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7F07007E;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F07007F;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F070080;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F070081;
    public static final int btn_radio_off_mtrl = 0x7F070086;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F070087;
    public static final int btn_radio_on_mtrl = 0x7F070088;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F070089;
    /**
     * Another gap, from 0x89 to 0x13E; the notification entries then rise by one each up to 0x149.
     */
    public static final int notification_action_background = 0x7F07013E;
    public static final int notification_bg = 0x7F07013F;
    public static final int notification_bg_low = 0x7F070140;
    public static final int notification_bg_low_normal = 0x7F070141;
    public static final int notification_bg_low_pressed = 0x7F070142;
    public static final int notification_bg_normal = 0x7F070143;
    public static final int notification_bg_normal_pressed = 0x7F070144;
    public static final int notification_icon_background = 0x7F070145;
    public static final int notification_template_icon_bg = 0x7F070146;
    public static final int notification_template_icon_low_bg = 0x7F070147;
    public static final int notification_tile_bg = 0x7F070148;
    public static final int notify_panel_notification_icon_bg = 0x7F070149;
    /**
     * These two fields, 0x166 and 0x167, hold the highest indexes in the class.
     */
    public static final int tooltip_frame_dark = 0x7F070166;
    public static final int tooltip_frame_light = 0x7F070167;

    /**
     * Java requires every blank final static field to be assigned exactly once here, or
     * compilation fails. A new field without an initializer therefore needs its assignment added
     * in this block, and a second assignment to the same field is rejected. Each decimal literal
     * equals 0x7F070000 plus the index: 0x7F070000 is 2131165184, so 2131165185 is index 1.
     */
    static
    {
        abc_ab_share_pack_mtrl_alpha=2131165185;
        abc_btn_borderless_material=2131165187;
        abc_btn_check_material=2131165188;
        abc_btn_check_material_anim=2131165189;
        // The assignments follow field order, so their values rise monotonically. Here 2131165192
        // is 2131165184 + 8, index 0x08, between abc_btn_check_to_on_mtrl_015 at 0x07 and
        // abc_btn_default_mtrl_shape at 0x09.
        abc_btn_colored_material=2131165192;
        abc_btn_default_mtrl_shape=2131165193;
        abc_btn_radio_material=2131165194;
        abc_btn_radio_material_anim=2131165195;
        abc_cab_background_internal_bg=2131165200;
        abc_cab_background_top_material=2131165201;
        abc_cab_background_top_mtrl_alpha=2131165202;
        abc_dialog_material_background=2131165204;
        abc_edit_text_material=2131165205;
        abc_ic_commit_search_api_mtrl_alpha=2131165209;
        abc_ic_menu_copy_mtrl_am_alpha=2131165211;
        abc_ic_menu_cut_mtrl_alpha=2131165212;
        abc_ic_menu_paste_mtrl_am_alpha=2131165214;
        abc_ic_menu_selectall_mtrl_alpha=2131165215;
        abc_ic_menu_share_mtrl_alpha=2131165216;
        // 2131165228 is index 0x2C, one past the inline abc_list_divider_material at 0x2B. This
        // shows how the block fills the holes left between the constant fields.
        abc_list_divider_mtrl_alpha=2131165228;
        abc_menu_hardkey_panel_mtrl_mult=2131165239;
        abc_popup_background_mtrl_mult=2131165240;
        abc_ratingbar_indicator_material=2131165241;
        abc_ratingbar_material=2131165242;
        abc_ratingbar_small_material=2131165243;
        abc_seekbar_thumb_material=2131165249;
        abc_seekbar_tick_mark_material=2131165250;
        abc_seekbar_track_material=2131165251;
        abc_spinner_mtrl_am_alpha=2131165252;
        abc_spinner_textfield_background_material=2131165253;
        abc_switch_thumb_material=2131165254;
        abc_switch_track_mtrl_alpha=2131165255;
        abc_tab_indicator_material=2131165256;
        abc_text_cursor_material=2131165258;
        abc_text_select_handle_left_mtrl_dark=2131165259;
        abc_text_select_handle_left_mtrl_light=2131165260;
        abc_text_select_handle_middle_mtrl_dark=2131165261;
        abc_text_select_handle_middle_mtrl_light=2131165262;
        abc_text_select_handle_right_mtrl_dark=2131165263;
        abc_text_select_handle_right_mtrl_light=2131165264;
        abc_textfield_activated_mtrl_alpha=2131165265;
        abc_textfield_default_mtrl_alpha=2131165266;
        abc_textfield_search_activated_mtrl_alpha=2131165267;
        abc_textfield_search_default_mtrl_alpha=2131165268;
        // The last assignment, 2131165269, is index 0x55, one below the inline abc_vector_test at
        // 0x56.
        abc_textfield_search_material=2131165269;
    }
}
