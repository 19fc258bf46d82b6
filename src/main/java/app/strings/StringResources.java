/*
 * Maps the names of user-facing text entries to fixed int identifiers, one public static final int
 * per entry, with no methods and no instance state. Most fields get their value in the declaration
 * as a constant expression. The other 47 are blank finals, and the static initializer at the end
 * assigns them once each, in the same order they are declared. Every value begins with 0x7f0e, and
 * the low part rises as the names run in ASCII order, so each blank final's value fits the gap
 * left between its initialized neighbours.
 */
package app.strings;

/**
 * Holds only constants, so its meaning lies entirely in which name maps to which int. Two kinds of
 * field behave differently for callers. Fields initialized in the declaration are compile-time
 * constants: javac copies their values into the classes that use them, so a changed value reaches
 * a caller only after that caller is recompiled. Blank finals set in the static block are read at
 * run time. Reading one first initializes this class, and it cannot be used as a switch case label
 * or an annotation element.
 */
public final class StringResources {
	/**
	 * Entries prefixed abc_ take the lowest values, from 0x7f0e0000 up through 0x7f0e001a, rising
	 * by one per field with no value skipped.
	 */
	public static final int abc_action_bar_home_description = 0x7f0e0000;
	public static final int abc_action_bar_up_description = 0x7f0e0001;
	public static final int abc_action_menu_overflow_description = 0x7f0e0002;
	public static final int abc_action_mode_done = 0x7f0e0003;
	public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
	public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
	/**
	 * The capital_off and capital_on pair sort by "f" before "n", which is why off takes
	 * 0x7f0e0006 and on takes 0x7f0e0007.
	 */
	public static final int abc_capital_off = 0x7f0e0006;
	public static final int abc_capital_on = 0x7f0e0007;
	/**
	 * The shortcut-label names run from alt to sym in ASCII order, holding 0x7f0e0008 through
	 * 0x7f0e0010. The prepend entry follows at 0x7f0e0011.
	 */
	public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;
	public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;
	public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;
	public static final int abc_menu_function_shortcut_label = 0x7f0e000c;
	public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;
	public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;
	public static final int abc_menu_space_shortcut_label = 0x7f0e000f;
	public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;
	public static final int abc_prepend_shortcut_label = 0x7f0e0011;
	/**
	 * The search-view group continues the unbroken run, from 0x7f0e0012 to 0x7f0e0017.
	 */
	public static final int abc_search_hint = 0x7f0e0012;
	public static final int abc_searchview_description_clear = 0x7f0e0013;
	public static final int abc_searchview_description_query = 0x7f0e0014;
	public static final int abc_searchview_description_search = 0x7f0e0015;
	public static final int abc_searchview_description_submit = 0x7f0e0016;
	public static final int abc_searchview_description_voice = 0x7f0e0017;
	public static final int abc_shareactionprovider_share_with = 0x7f0e0018;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;
	public static final int abc_toolbar_collapse_description = 0x7f0e001a;
	/**
	 * The sequence jumps here from 0x7f0e001a to 0x7f0e0026, so no field in this class holds any
	 * of the eleven values from 0x7f0e001b through 0x7f0e0025.
	 */
	public static final int app_name = 0x7f0e0026;
	/**
	 * Another jump follows, from 0x7f0e0026 to 0x7f0e005b.
	 */
	public static final int search_menu_title = 0x7f0e005b;
	/**
	 * 0x7f0e005c belongs to no field here. This entry takes 0x7f0e005d.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f0e005d;
	/**
	 * The capital "M" sorts before every lowercase letter in ASCII, so this name comes first among
	 * the term_ entries and takes the lowest term_ value, 0x7f0e005e. Changing its case would
	 * change its place in the order.
	 */
	public static final int term_Message_remove_ads = 0x7f0e005e;
	public static final int term_about_application = 0x7f0e005f;
	public static final int term_about_author = 0x7f0e0060;
	public static final int term_about_header = 0x7f0e0061;
	public static final int term_about_version = 0x7f0e0062;
	/**
	 * The app-name entries hold consecutive values from 0x7f0e0063 to 0x7f0e006b, one per game
	 * name.
	 */
	public static final int term_app_american_checkers = 0x7f0e0063;
	public static final int term_app_checkers = 0x7f0e0064;
	public static final int term_app_chess = 0x7f0e0065;
	public static final int term_app_christmass_chess = 0x7f0e0066;
	public static final int term_app_corners = 0x7f0e0067;
	public static final int term_app_dots_game = 0x7f0e0068;
	public static final int term_app_international_checkers = 0x7f0e0069;
	public static final int term_app_russian_checkers = 0x7f0e006a;
	public static final int term_app_triangles = 0x7f0e006b;
	/**
	 * The button group starts here. It mixes initialized fields with blank finals, but the values
	 * stay consecutive across both kinds. For example, add is 0x7f0e006f, avatar is 0x7f0e0071,
	 * and the blank final analyse between them gets 0x7f0e0070 in the static block.
	 */
	public static final int term_button_about = 0x7f0e006c;
	public static final int term_button_accept = 0x7f0e006d;
	public static final int term_button_accept_draw = 0x7f0e006e;
	public static final int term_button_add = 0x7f0e006f;
	/**
	 * Blank final, with no value at this point. Code in this class that read it before the static
	 * block ran would see 0, but the static block assigns it exactly once. Removing that
	 * assignment, or adding a second one, stops the class from compiling.
	 */
	public static final int term_button_analyse;
	public static final int term_button_avatar = 0x7f0e0071;
	public static final int term_button_block = 0x7f0e0072;
	public static final int term_button_board = 0x7f0e0073;
	public static final int term_button_bookmark = 0x7f0e0074;
	/**
	 * Blank final, assigned 0x7f0e0075 in the static block, between bookmark at 0x7f0e0074 and
	 * chat at 0x7f0e0076. Because it is not a constant expression, callers read it at run time
	 * rather than having the number copied in.
	 */
	public static final int term_button_cancel;
	public static final int term_button_chat = 0x7f0e0076;
	public static final int term_button_cheating = 0x7f0e0077;
	public static final int term_button_clear = 0x7f0e0078;
	public static final int term_button_client = 0x7f0e0079;
	public static final int term_button_clipboard = 0x7f0e007a;
	public static final int term_button_complaint = 0x7f0e007b;
	/**
	 * Blank final, set to 0x7f0e007c, the slot between complaint at 0x7f0e007b and copy at
	 * 0x7f0e007d.
	 */
	public static final int term_button_continue;
	public static final int term_button_copy = 0x7f0e007d;
	public static final int term_button_disconnect = 0x7f0e007e;
	public static final int term_button_double = 0x7f0e007f;
	public static final int term_button_download = 0x7f0e0080;
	public static final int term_button_draw = 0x7f0e0081;
	/**
	 * Both export entries are blank finals. They take 0x7f0e0082 and 0x7f0e0083, in that order,
	 * because "pdn" sorts before "pgn". The matching import entries below are plain constants.
	 */
	public static final int term_button_export_to_pdn;
	public static final int term_button_export_to_pgn;
	public static final int term_button_figure = 0x7f0e0084;
	public static final int term_button_global = 0x7f0e0085;
	public static final int term_button_go_back = 0x7f0e0086;
	public static final int term_button_hide = 0x7f0e0087;
	public static final int term_button_hint = 0x7f0e0088;
	public static final int term_button_import_from_pdn = 0x7f0e0089;
	public static final int term_button_import_from_pgn = 0x7f0e008a;
	public static final int term_button_later = 0x7f0e008b;
	public static final int term_button_menu = 0x7f0e008c;
	/**
	 * Blank final, assigned 0x7f0e008d between menu at 0x7f0e008c and move at 0x7f0e008e.
	 */
	public static final int term_button_more;
	public static final int term_button_move = 0x7f0e008e;
	public static final int term_button_move_down = 0x7f0e008f;
	/**
	 * Blank final, assigned 0x7f0e0090. This places it between move_down at 0x7f0e008f and
	 * move_previous at 0x7f0e0091, since "n" sorts between "d" and "p".
	 */
	public static final int term_button_move_next;
	public static final int term_button_move_previous = 0x7f0e0091;
	public static final int term_button_move_up = 0x7f0e0092;
	public static final int term_button_new_game = 0x7f0e0093;
	public static final int term_button_offline = 0x7f0e0094;
	/**
	 * Blank final, assigned 0x7f0e0095 between offline at 0x7f0e0094 and online at 0x7f0e0096.
	 */
	public static final int term_button_ok;
	public static final int term_button_online = 0x7f0e0096;
	public static final int term_button_online_invitations = 0x7f0e0097;
	public static final int term_button_online_invite_friend = 0x7f0e0098;
	public static final int term_button_online_match_opponent = 0x7f0e0099;
	public static final int term_button_openings = 0x7f0e009a;
	public static final int term_button_other = 0x7f0e009b;
	/**
	 * Blank final, assigned 0x7f0e009c. The next field, private_room, is 0x7f0e009f, and no field
	 * here holds 0x7f0e009d or 0x7f0e009e.
	 */
	public static final int term_button_play;
	public static final int term_button_private_room = 0x7f0e009f;
	/**
	 * Blank final, assigned 0x7f0e00a0, one above private_room and one below quick_moves.
	 */
	public static final int term_button_puzzle_new;
	public static final int term_button_quick_moves = 0x7f0e00a1;
	public static final int term_button_quit = 0x7f0e00a2;
	public static final int term_button_refresh = 0x7f0e00a3;
	public static final int term_button_reject = 0x7f0e00a4;
	public static final int term_button_rematch = 0x7f0e00a5;
	/**
	 * Remove, rename and report_bug are three blank finals in a row. They get 0x7f0e00a6,
	 * 0x7f0e00a7 and 0x7f0e00a8, in declaration order, in the static block.
	 */
	public static final int term_button_remove;
	public static final int term_button_rename;
	public static final int term_button_report_bug;
	public static final int term_button_restore = 0x7f0e00a9;
	public static final int term_button_revenge = 0x7f0e00aa;
	public static final int term_button_review = 0x7f0e00ab;
	public static final int term_button_save = 0x7f0e00ac;
	public static final int term_button_scan_devices = 0x7f0e00ad;
	public static final int term_button_server = 0x7f0e00ae;
	public static final int term_button_settings = 0x7f0e00af;
	public static final int term_button_share = 0x7f0e00b0;
	public static final int term_button_show = 0x7f0e00b1;
	public static final int term_button_show_attacked_pieces = 0x7f0e00b2;
	public static final int term_button_signin_google = 0x7f0e00b3;
	public static final int term_button_signin_guest = 0x7f0e00b4;
	public static final int term_button_signin_play_games = 0x7f0e00b5;
	public static final int term_button_start_game = 0x7f0e00b6;
	public static final int term_button_stats = 0x7f0e00b7;
	/**
	 * Blank final, assigned 0x7f0e00b8. This is one above stats at 0x7f0e00b7, because a name
	 * sorts after any shorter name it begins with.
	 */
	public static final int term_button_stats_reset;
	public static final int term_button_swap_sides = 0x7f0e00b9;
	public static final int term_button_undo = 0x7f0e00ba;
	public static final int term_button_undo_description = 0x7f0e00bb;
	/**
	 * Blank final, assigned 0x7f0e00bc. It is the last button entry, just before chat_header at
	 * 0x7f0e00bd.
	 */
	public static final int term_button_yes;
	public static final int term_chat_header = 0x7f0e00bd;
	/**
	 * The six chess piece names take 0x7f0e00be through 0x7f0e00c3 in ASCII order: bishop, king,
	 * knight, pawn, queen, rook.
	 */
	public static final int term_chess_piece_bishop = 0x7f0e00be;
	public static final int term_chess_piece_king = 0x7f0e00bf;
	public static final int term_chess_piece_knight = 0x7f0e00c0;
	public static final int term_chess_piece_pawn = 0x7f0e00c1;
	public static final int term_chess_piece_queen = 0x7f0e00c2;
	public static final int term_chess_piece_rook = 0x7f0e00c3;
	public static final int term_choose_composition = 0x7f0e00c4;
	/**
	 * All five choose_game entries are blank finals. Their consecutive values, 0x7f0e00c5 through
	 * 0x7f0e00c9, come from the static block, right after choose_composition at 0x7f0e00c4.
	 */
	public static final int term_choose_game_black_move;
	public static final int term_choose_game_header;
	public static final int term_choose_game_no_games;
	public static final int term_choose_game_saved;
	public static final int term_choose_game_white_move;
	public static final int term_composition_black_begin = 0x7f0e00ca;
	public static final int term_composition_incorrect_move = 0x7f0e00cb;
	/**
	 * Blank final, assigned 0x7f0e00cc between incorrect_move at 0x7f0e00cb and what_to_do at
	 * 0x7f0e00cd.
	 */
	public static final int term_composition_solved;
	public static final int term_composition_what_to_do = 0x7f0e00cd;
	public static final int term_composition_white_begin = 0x7f0e00ce;
	/**
	 * Blank final, assigned 0x7f0e00cf, the value just below credits_header.
	 */
	public static final int term_composition_you_solve_problem;
	public static final int term_credits_header = 0x7f0e00d0;
	/**
	 * Blank final, assigned 0x7f0e00d1. The name debutes_ sorts before debuts_ because "e"
	 * precedes "s", so both debutes entries come before the debuts ones.
	 */
	public static final int term_debutes_moves;
	public static final int term_debutes_type_closed = 0x7f0e00d2;
	public static final int term_debutes_type_open = 0x7f0e00d3;
	public static final int term_debutes_type_semiopen = 0x7f0e00d4;
	public static final int term_debuts_all = 0x7f0e00d5;
	public static final int term_debuts_header = 0x7f0e00d6;
	public static final int term_dialog_global_games_history = 0x7f0e00d7;
	public static final int term_dialog_room_id = 0x7f0e00d8;
	/**
	 * Blank final, assigned 0x7f0e00d9, just below the error message entry at 0x7f0e00da.
	 */
	public static final int term_error_header;
	public static final int term_error_message_imposible_load_game = 0x7f0e00da;
	public static final int term_gratis = 0x7f0e00db;
	public static final int term_header_chat_black_list = 0x7f0e00dc;
	/**
	 * 0x7f0e00dd belongs to no field here. This entry follows header_chat_black_list at 0x7f0e00dc
	 * with 0x7f0e00de.
	 */
	public static final int term_help_and_more = 0x7f0e00de;
	public static final int term_info_game_rules = 0x7f0e00df;
	/**
	 * The numbered rule entries use single digits, so ASCII order matches numeric order: corners_1
	 * to corners_4 take 0x7f0e00e0 through 0x7f0e00e3. A tenth entry named with "10" would sort
	 * before "2".
	 */
	public static final int term_info_rules_corners_1 = 0x7f0e00e0;
	public static final int term_info_rules_corners_2 = 0x7f0e00e1;
	public static final int term_info_rules_corners_3 = 0x7f0e00e2;
	public static final int term_info_rules_corners_4 = 0x7f0e00e3;
	public static final int term_info_rules_rcheckers = 0x7f0e00e4;
	/**
	 * The triangles rules take 0x7f0e00e5 through 0x7f0e00e9, after rcheckers at 0x7f0e00e4.
	 */
	public static final int term_info_rules_triangles_1 = 0x7f0e00e5;
	public static final int term_info_rules_triangles_2 = 0x7f0e00e6;
	public static final int term_info_rules_triangles_3 = 0x7f0e00e7;
	public static final int term_info_rules_triangles_4 = 0x7f0e00e8;
	public static final int term_info_rules_triangles_5 = 0x7f0e00e9;
	public static final int term_invitation_header = 0x7f0e00ea;
	public static final int term_last_move = 0x7f0e00eb;
	/**
	 * Blank final, assigned 0x7f0e00ec between last_move at 0x7f0e00eb and the first menu entry at
	 * 0x7f0e00ed.
	 */
	public static final int term_mars;
	public static final int term_menu_block_player = 0x7f0e00ed;
	public static final int term_menu_categories = 0x7f0e00ee;
	public static final int term_menu_contact_support = 0x7f0e00ef;
	public static final int term_menu_disable_chat = 0x7f0e00f0;
	public static final int term_menu_dont_ask_again = 0x7f0e00f1;
	public static final int term_menu_enable_chat = 0x7f0e00f2;
	public static final int term_menu_enter_private_room = 0x7f0e00f3;
	public static final int term_menu_expert_mode = 0x7f0e00f4;
	public static final int term_menu_game_description = 0x7f0e00f5;
	public static final int term_menu_games_history = 0x7f0e00f6;
	public static final int term_menu_get_full_version = 0x7f0e00f7;
	public static final int term_menu_load_game = 0x7f0e00f8;
	/**
	 * Blank final, assigned 0x7f0e00f9, between load_game at 0x7f0e00f8 and the blank final
	 * new_category at 0x7f0e00fa.
	 */
	public static final int term_menu_my_game_position;
	public static final int term_menu_new_category;
	public static final int term_menu_new_private_room = 0x7f0e00fb;
	/**
	 * Blank final, assigned 0x7f0e00fc, with new_private_room at 0x7f0e00fb just before it.
	 */
	public static final int term_menu_no_category;
	public static final int term_menu_openings = 0x7f0e00fd;
	public static final int term_menu_other_apps = 0x7f0e00fe;
	public static final int term_menu_other_games = 0x7f0e00ff;
	public static final int term_menu_play_game = 0x7f0e0100;
	public static final int term_menu_propose_draw = 0x7f0e0101;
	public static final int term_menu_rate_app = 0x7f0e0102;
	public static final int term_menu_rate_it = 0x7f0e0103;
	public static final int term_menu_recommend_friend = 0x7f0e0104;
	public static final int term_menu_remind_later = 0x7f0e0105;
	public static final int term_menu_report_bug = 0x7f0e0106;
	public static final int term_menu_save_game = 0x7f0e0107;
	public static final int term_menu_share_with_friends = 0x7f0e0108;
	/**
	 * Blank final, assigned 0x7f0e0109 between share_with_friends at 0x7f0e0108 and stats at
	 * 0x7f0e010a.
	 */
	public static final int term_menu_solve_composition;
	public static final int term_menu_stats = 0x7f0e010a;
	public static final int term_menu_surrender = 0x7f0e010b;
	public static final int term_menu_turn_off_timer = 0x7f0e010c;
	public static final int term_menu_vip = 0x7f0e010d;
	public static final int term_message_adds_promoting = 0x7f0e010e;
	public static final int term_message_adds_warning = 0x7f0e010f;
	public static final int term_message_amychesss_license = 0x7f0e0110;
	public static final int term_message_app_unlocked = 0x7f0e0111;
	public static final int term_message_approve_turn_off_timer = 0x7f0e0112;
	/**
	 * Blank final, assigned 0x7f0e0113, between approve_turn_off_timer at 0x7f0e0112 and black_won
	 * at 0x7f0e0114.
	 */
	public static final int term_message_are_you_sure;
	public static final int term_message_black_won = 0x7f0e0114;
	public static final int term_message_blue_won = 0x7f0e0115;
	public static final int term_message_bt_not_enabled = 0x7f0e0116;
	public static final int term_message_bt_paited_devices = 0x7f0e0117;
	public static final int term_message_buy_vip = 0x7f0e0118;
	/**
	 * Several pairs of separate entries have close names: castling at 0x7f0e0119 and
	 * chess_castling at 0x7f0e011d, and enpassant at 0x7f0e0138 and chess_enpassant at 0x7f0e0124.
	 * Each name has its own value, so changing one leaves the other as it was.
	 */
	public static final int term_message_castling = 0x7f0e0119;
	public static final int term_message_check_connection = 0x7f0e011a;
	public static final int term_message_checkers_won = 0x7f0e011b;
	/**
	 * The chess_ message entries run from 0x7f0e011c to 0x7f0e0126. Draw_stalemate and stalemate
	 * are distinct entries at 0x7f0e0123 and 0x7f0e0125.
	 */
	public static final int term_message_chess_black_mates = 0x7f0e011c;
	public static final int term_message_chess_castling = 0x7f0e011d;
	public static final int term_message_chess_check = 0x7f0e011e;
	public static final int term_message_chess_checkmate = 0x7f0e011f;
	public static final int term_message_chess_draw_fifty_moves = 0x7f0e0120;
	public static final int term_message_chess_draw_insufficient_material = 0x7f0e0121;
	public static final int term_message_chess_draw_repetition = 0x7f0e0122;
	public static final int term_message_chess_draw_stalemate = 0x7f0e0123;
	public static final int term_message_chess_enpassant = 0x7f0e0124;
	public static final int term_message_chess_stalemate = 0x7f0e0125;
	public static final int term_message_chess_white_mates = 0x7f0e0126;
	public static final int term_message_choose_figure = 0x7f0e0127;
	public static final int term_message_choose_level = 0x7f0e0128;
	public static final int term_message_composition_copy_king = 0x7f0e0129;
	public static final int term_message_composition_incorect_cell = 0x7f0e012a;
	public static final int term_message_composition_remove_king = 0x7f0e012b;
	public static final int term_message_composition_to_many = 0x7f0e012c;
	public static final int term_message_computer_wins = 0x7f0e012d;
	/**
	 * Blank final, assigned 0x7f0e012e between computer_wins at 0x7f0e012d and connection_failed
	 * at 0x7f0e012f.
	 */
	public static final int term_message_congratulations;
	public static final int term_message_connection_failed = 0x7f0e012f;
	public static final int term_message_connection_lost = 0x7f0e0130;
	public static final int term_message_desc_elo = 0x7f0e0131;
	public static final int term_message_desc_score = 0x7f0e0132;
	public static final int term_message_desc_sponsor = 0x7f0e0133;
	/**
	 * Blank final, assigned 0x7f0e0134, one below draw at 0x7f0e0135.
	 */
	public static final int term_message_dont_show_again;
	public static final int term_message_draw = 0x7f0e0135;
	public static final int term_message_draw_position_reapeated = 0x7f0e0136;
	public static final int term_message_empty_list = 0x7f0e0137;
	public static final int term_message_enpassant = 0x7f0e0138;
	/**
	 * Blank final, assigned 0x7f0e0139, just before enter_private_room_id at 0x7f0e013a.
	 */
	public static final int term_message_enter_password;
	public static final int term_message_enter_private_room_id = 0x7f0e013a;
	public static final int term_message_enter_unlock_code = 0x7f0e013b;
	/**
	 * Blank final, assigned 0x7f0e013c. The next blank final, incorrect_password, gets 0x7f0e013f.
	 */
	public static final int term_message_escape;
	public static final int term_message_header_game_over = 0x7f0e013d;
	public static final int term_message_incorrect_code = 0x7f0e013e;
	public static final int term_message_incorrect_password;
	public static final int term_message_invite_rate_share = 0x7f0e0140;
	public static final int term_message_invite_share = 0x7f0e0141;
	public static final int term_message_left_game = 0x7f0e0142;
	public static final int term_message_left_game_you_win = 0x7f0e0143;
	public static final int term_message_login_failed = 0x7f0e0144;
	public static final int term_message_mistake = 0x7f0e0145;
	public static final int term_message_moves_performed = 0x7f0e0146;
	public static final int term_message_no_devices = 0x7f0e0147;
	public static final int term_message_online_error = 0x7f0e0148;
	public static final int term_message_online_login_desciption = 0x7f0e0149;
	public static final int term_message_opponent_accepted_draw = 0x7f0e014a;
	public static final int term_message_opponent_accepted_proposal = 0x7f0e014b;
	public static final int term_message_opponent_proposes_draw = 0x7f0e014c;
	public static final int term_message_opponent_rematch = 0x7f0e014d;
	public static final int term_message_opponent_surrendered = 0x7f0e014e;
	public static final int term_message_opponent_win = 0x7f0e014f;
	public static final int term_message_player_invites_you = 0x7f0e0150;
	public static final int term_message_please_wait = 0x7f0e0151;
	/**
	 * Reapeated and repeated sort by "a" before "p", giving 0x7f0e0152 and 0x7f0e0153. They are
	 * two independent entries.
	 */
	public static final int term_message_position_reapeated = 0x7f0e0152;
	public static final int term_message_position_repeated = 0x7f0e0153;
	/**
	 * 0x7f0e0154 belongs to no field here. This entry follows position_repeated at 0x7f0e0153 with
	 * 0x7f0e0155.
	 */
	public static final int term_message_private_room_created = 0x7f0e0155;
	public static final int term_message_promote_imperial_velreza = 0x7f0e0156;
	public static final int term_message_propose_draw = 0x7f0e0157;
	public static final int term_message_propose_online = 0x7f0e0158;
	public static final int term_message_propose_rate = 0x7f0e0159;
	public static final int term_message_propose_surrender = 0x7f0e015a;
	public static final int term_message_red_won = 0x7f0e015b;
	public static final int term_message_repeated_two_positions = 0x7f0e015c;
	public static final int term_message_request_double = 0x7f0e015d;
	public static final int term_message_request_turn_off_timer = 0x7f0e015e;
	public static final int term_message_reward_info = 0x7f0e015f;
	public static final int term_message_scanning = 0x7f0e0160;
	public static final int term_message_select_device = 0x7f0e0161;
	public static final int term_message_server_or_client = 0x7f0e0162;
	/**
	 * Set_title, settings_locked and settings_unlocked are consecutive blank finals. They get
	 * 0x7f0e0163, 0x7f0e0164 and 0x7f0e0165, in that order, between server_or_client and
	 * signin_with_play_games.
	 */
	public static final int term_message_set_title;
	public static final int term_message_settings_locked;
	public static final int term_message_settings_unlocked;
	public static final int term_message_signin_with_play_games = 0x7f0e0166;
	public static final int term_message_tap_to_change_dashboard = 0x7f0e0167;
	public static final int term_message_timeout = 0x7f0e0168;
	public static final int term_message_timeout_you_lost = 0x7f0e0169;
	public static final int term_message_timeout_you_won = 0x7f0e016a;
	public static final int term_message_unable_to_connect = 0x7f0e016b;
	public static final int term_message_want_leave_game = 0x7f0e016c;
	public static final int term_message_white_won = 0x7f0e016d;
	public static final int term_message_you_lost = 0x7f0e016e;
	public static final int term_message_you_solved_level = 0x7f0e016f;
	public static final int term_message_you_won = 0x7f0e0170;
	/**
	 * The new_game_ colour entries take 0x7f0e0171 through 0x7f0e0174. They sort before the
	 * newgame_ entries because "_" (0x5F) is below "g".
	 */
	public static final int term_new_game_black = 0x7f0e0171;
	public static final int term_new_game_blue = 0x7f0e0172;
	public static final int term_new_game_red = 0x7f0e0173;
	public static final int term_new_game_white = 0x7f0e0174;
	public static final int term_newgame_bottom_figures = 0x7f0e0175;
	public static final int term_newgame_header = 0x7f0e0176;
	public static final int term_newgame_my_checkers = 0x7f0e0177;
	public static final int term_newgame_my_figures = 0x7f0e0178;
	public static final int term_notification_header = 0x7f0e0179;
	public static final int term_online_about_me = 0x7f0e017a;
	public static final int term_online_about_opponent = 0x7f0e017b;
	public static final int term_online_achievements = 0x7f0e017c;
	public static final int term_online_description = 0x7f0e017d;
	public static final int term_online_leaderboard = 0x7f0e017e;
	public static final int term_opponent = 0x7f0e017f;
	/**
	 * The piece entries take 0x7f0e0180 through 0x7f0e0185 in ASCII order of their suffixes.
	 */
	public static final int term_piece_black = 0x7f0e0180;
	public static final int term_piece_capturing = 0x7f0e0181;
	public static final int term_piece_king = 0x7f0e0182;
	public static final int term_piece_queen = 0x7f0e0183;
	public static final int term_piece_red = 0x7f0e0184;
	public static final int term_piece_white = 0x7f0e0185;
	public static final int term_private_room_help = 0x7f0e0186;
	public static final int term_puzzle_win_after = 0x7f0e0187;
	/**
	 * Names beginning setting_ sort before those beginning settings_ because "_" is below "s", so
	 * these three entries precede the whole settings group.
	 */
	public static final int term_setting_blocked_players = 0x7f0e0188;
	public static final int term_setting_fullscreen = 0x7f0e0189;
	public static final int term_setting_show_avatar = 0x7f0e018a;
	public static final int term_settings_advanced_opponent = 0x7f0e018b;
	public static final int term_settings_auto_difficulty = 0x7f0e018c;
	public static final int term_settings_autodice = 0x7f0e018d;
	public static final int term_settings_automove = 0x7f0e018e;
	public static final int term_settings_big_figures = 0x7f0e018f;
	public static final int term_settings_board_size = 0x7f0e0190;
	public static final int term_settings_board_size_large = 0x7f0e0191;
	public static final int term_settings_board_size_small = 0x7f0e0192;
	public static final int term_settings_choose_skin = 0x7f0e0193;
	public static final int term_settings_dark_cells = 0x7f0e0194;
	public static final int term_settings_deal_3_cards = 0x7f0e0195;
	/**
	 * Blank final, assigned 0x7f0e0196 between deal_3_cards at 0x7f0e0195 and display_time at
	 * 0x7f0e0197.
	 */
	public static final int term_settings_difficulty;
	public static final int term_settings_display_time = 0x7f0e0197;
	public static final int term_settings_dont_play_black_list = 0x7f0e0198;
	public static final int term_settings_doubling_cube = 0x7f0e0199;
	public static final int term_settings_easy = 0x7f0e019a;
	public static final int term_settings_effects = 0x7f0e019b;
	public static final int term_settings_enable_undo = 0x7f0e019c;
	public static final int term_settings_flip_hor = 0x7f0e019d;
	public static final int term_settings_flip_ver = 0x7f0e019e;
	public static final int term_settings_forced_jump = 0x7f0e019f;
	public static final int term_settings_hard = 0x7f0e01a0;
	public static final int term_settings_header = 0x7f0e01a1;
	public static final int term_settings_highlight_cells = 0x7f0e01a2;
	public static final int term_settings_highlight_home = 0x7f0e01a3;
	public static final int term_settings_interface_rotation = 0x7f0e01a4;
	public static final int term_settings_large_card_art = 0x7f0e01a5;
	public static final int term_settings_long_moves = 0x7f0e01a6;
	public static final int term_settings_mark_last_move = 0x7f0e01a7;
	public static final int term_settings_max_capturing = 0x7f0e01a8;
	public static final int term_settings_numbers = 0x7f0e01a9;
	/**
	 * Blank final, assigned 0x7f0e01aa, between numbers at 0x7f0e01a9 and play_sounds at
	 * 0x7f0e01ab.
	 */
	public static final int term_settings_parental_control;
	public static final int term_settings_play_sounds = 0x7f0e01ab;
	public static final int term_settings_random = 0x7f0e01ac;
	public static final int term_settings_random_default = 0x7f0e01ad;
	public static final int term_settings_random_manual = 0x7f0e01ae;
	/**
	 * The random_ variants take 0x7f0e01ad through 0x7f0e01b1, each sorted by its suffix after the
	 * plain random entry at 0x7f0e01ac.
	 */
	public static final int term_settings_random_mersenne = 0x7f0e01af;
	public static final int term_settings_random_mersenne_balanced = 0x7f0e01b0;
	public static final int term_settings_random_simple = 0x7f0e01b1;
	public static final int term_settings_show_board_frame = 0x7f0e01b2;
	public static final int term_settings_single_player = 0x7f0e01b3;
	public static final int term_settings_talkback = 0x7f0e01b4;
	public static final int term_settings_two_players = 0x7f0e01b5;
	public static final int term_settings_user_interface = 0x7f0e01b6;
	/**
	 * The stat_ entries, at 0x7f0e01b7 through 0x7f0e01b9, precede every stats_ entry for the same
	 * reason as setting_ and settings_.
	 */
	public static final int term_stat_bonus = 0x7f0e01b7;
	public static final int term_stat_elo = 0x7f0e01b8;
	public static final int term_stat_sponsor = 0x7f0e01b9;
	public static final int term_stats_average = 0x7f0e01ba;
	public static final int term_stats_best_time = 0x7f0e01bb;
	public static final int term_stats_coins = 0x7f0e01bc;
	public static final int term_stats_dice_doubles = 0x7f0e01bd;
	public static final int term_stats_dice_doubles_in_home = 0x7f0e01be;
	public static final int term_stats_dice_score = 0x7f0e01bf;
	/**
	 * Blank final, assigned 0x7f0e01c0 between dice_score at 0x7f0e01bf and header at 0x7f0e01c1.
	 */
	public static final int term_stats_draw;
	public static final int term_stats_header = 0x7f0e01c1;
	/**
	 * Level and lost are adjacent blank finals, assigned 0x7f0e01c2 and 0x7f0e01c3.
	 */
	public static final int term_stats_level;
	public static final int term_stats_lost;
	public static final int term_stats_moves = 0x7f0e01c4;
	public static final int term_stats_new_record = 0x7f0e01c5;
	public static final int term_stats_records = 0x7f0e01c6;
	/**
	 * Blank final, assigned 0x7f0e01c7 between records at 0x7f0e01c6 and skipped at 0x7f0e01c8.
	 */
	public static final int term_stats_scores;
	public static final int term_stats_skipped = 0x7f0e01c8;
	public static final int term_stats_success = 0x7f0e01c9;
	public static final int term_stats_time = 0x7f0e01ca;
	public static final int term_stats_total = 0x7f0e01cb;
	/**
	 * Blank final, assigned 0x7f0e01cc, the last value before tap_to_connect_dots at 0x7f0e01cd.
	 */
	public static final int term_stats_won;
	public static final int term_tap_to_connect_dots = 0x7f0e01cd;
	/**
	 * Blank final, assigned 0x7f0e01ce, between tap_to_connect_dots at 0x7f0e01cd and the first
	 * toast entry at 0x7f0e01cf.
	 */
	public static final int term_text_try_app;
	public static final int term_toast_bpieces_passed = 0x7f0e01cf;
	public static final int term_toast_difficulty_changed = 0x7f0e01d0;
	public static final int term_toast_download_app_promo = 0x7f0e01d1;
	public static final int term_toast_download_free_app = 0x7f0e01d2;
	public static final int term_toast_draw_estimate = 0x7f0e01d3;
	public static final int term_toast_figure_upgraded = 0x7f0e01d4;
	public static final int term_toast_game_loaded_started = 0x7f0e01d5;
	public static final int term_toast_game_started = 0x7f0e01d6;
	/**
	 * Blank final, assigned 0x7f0e01d7 between game_started at 0x7f0e01d6 and not_your_turn at
	 * 0x7f0e01d8.
	 */
	public static final int term_toast_game_stored;
	public static final int term_toast_not_your_turn = 0x7f0e01d8;
	/**
	 * Holds the highest value in the class, 0x7f0e01d9.
	 */
	public static final int term_toast_wpieces_passed = 0x7f0e01d9;

	static {
		// Runs once, when the class is initialized. It gives each of the 47 blank finals its only
		// value, in the same order as the declarations. Every blank static final must be assigned
		// exactly once here, or the class does not compile.
		term_button_analyse = 0x7f0e0070;
		term_button_cancel = 0x7f0e0075;
		term_button_continue = 0x7f0e007c;
		term_button_export_to_pdn = 0x7f0e0082;
		term_button_export_to_pgn = 0x7f0e0083;
		term_button_more = 0x7f0e008d;
		term_button_move_next = 0x7f0e0090;
		term_button_ok = 0x7f0e0095;
		term_button_play = 0x7f0e009c;
		term_button_puzzle_new = 0x7f0e00a0;
		term_button_remove = 0x7f0e00a6;
		term_button_rename = 0x7f0e00a7;
		term_button_report_bug = 0x7f0e00a8;
		term_button_stats_reset = 0x7f0e00b8;
		term_button_yes = 0x7f0e00bc;
		// These five assignments give the choose_game entries consecutive values. They fill the
		// slots between choose_composition at 0x7f0e00c4 and composition_black_begin at
		// 0x7f0e00ca.
		term_choose_game_black_move = 0x7f0e00c5;
		term_choose_game_header = 0x7f0e00c6;
		term_choose_game_no_games = 0x7f0e00c7;
		term_choose_game_saved = 0x7f0e00c8;
		term_choose_game_white_move = 0x7f0e00c9;
		term_composition_solved = 0x7f0e00cc;
		term_composition_you_solve_problem = 0x7f0e00cf;
		term_debutes_moves = 0x7f0e00d1;
		// The values from here on keep rising because the assignment order follows the declaration
		// order. A new assignment placed out of that order would still compile, since only the
		// numbers themselves matter.
		term_error_header = 0x7f0e00d9;
		term_mars = 0x7f0e00ec;
		term_menu_my_game_position = 0x7f0e00f9;
		term_menu_new_category = 0x7f0e00fa;
		term_menu_no_category = 0x7f0e00fc;
		term_menu_solve_composition = 0x7f0e0109;
		// The nine message assignments that start here each fill a single-value gap among the
		// initialized message entries, for example 0x7f0e0113 between 0x7f0e0112 and 0x7f0e0114.
		term_message_are_you_sure = 0x7f0e0113;
		term_message_congratulations = 0x7f0e012e;
		term_message_dont_show_again = 0x7f0e0134;
		term_message_enter_password = 0x7f0e0139;
		term_message_escape = 0x7f0e013c;
		term_message_incorrect_password = 0x7f0e013f;
		term_message_set_title = 0x7f0e0163;
		term_message_settings_locked = 0x7f0e0164;
		term_message_settings_unlocked = 0x7f0e0165;
		// These two settings assignments fill 0x7f0e0196 and 0x7f0e01aa, each one a single gap in
		// the settings run.
		term_settings_difficulty = 0x7f0e0196;
		term_settings_parental_control = 0x7f0e01aa;
		term_stats_draw = 0x7f0e01c0;
		term_stats_level = 0x7f0e01c2;
		term_stats_lost = 0x7f0e01c3;
		term_stats_scores = 0x7f0e01c7;
		term_stats_won = 0x7f0e01cc;
		term_text_try_app = 0x7f0e01ce;
		// The last assignment takes 0x7f0e01d7, so every blank final has its value once this block
		// finishes.
		term_toast_game_stored = 0x7f0e01d7;
	}

}
