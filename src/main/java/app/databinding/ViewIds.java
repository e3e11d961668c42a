/*
 * Holds a flat table of public static final int ids, one per named entry, which other code reads
 * by field name and compares with ==. Taken with the values set in the static block, the ids run
 * upward by one in declaration order from 0x7f0a0000 to 0x7f0a030d, so no two names share a value.
 * Most fields get their value inline, which makes them compile-time constants. The rest are blank
 * finals filled in by the static block at class initialization, so callers read them at run time.
 * There is no other state and no method, and no call order is needed beyond the class being
 * initialized on first access.
 */
package app.databinding;

/** @suppress */
public final class ViewIds {

    /**
     * The first id of the table, 0x7f0a0000. Names in upper case come first, ALT through
     * TOP_START, and take 0x7f0a0000 to 0x7f0a000d, because capital letters come before small ones
     * in character order. Each following entry is one more than the one before it. For example,
     * BOTTOM_END is 0x7f0a0001 and BOTTOM_START is 0x7f0a0002.
     */
    public static final int ALT = 0x7f0a0000;

    public static final int BOTTOM_END = 0x7f0a0001;

    public static final int BOTTOM_START = 0x7f0a0002;

    public static final int CTRL = 0x7f0a0003;

    public static final int FUNCTION = 0x7f0a0004;

    public static final int META = 0x7f0a0005;

    public static final int NO_DEBUG = 0x7f0a0006;

    public static final int SHIFT = 0x7f0a0007;

    public static final int SHOW_ALL = 0x7f0a0008;

    public static final int SHOW_PATH = 0x7f0a0009;

    /**
     * The values are hexadecimal, so the step after 0x7f0a0009 (SHOW_PATH) is 0x7f0a000a, not
     * 0x7f0a0010. SYM then follows at 0x7f0a000b. A maintainer who adds an entry by hand and
     * counts in decimal would skip six values here and leave a gap.
     */
    public static final int SHOW_PROGRESS = 0x7f0a000a;

    public static final int SYM = 0x7f0a000b;

    public static final int TOP_END = 0x7f0a000c;

    public static final int TOP_START = 0x7f0a000d;

    /**
     * The first lower-case name comes straight after TOP_START. TOP_START is 0x7f0a000d, so this
     * entry is 0x7f0a000e, one step on. This agrees with the rule that every capital-letter name
     * sorts ahead of every small-letter name.
     */
    public static final int accelerate = 0x7f0a000e;

    public static final int accessibility_action_clickable_span = 0x7f0a000f;

    public static final int accessibility_custom_action_0 = 0x7f0a0010;

    public static final int accessibility_custom_action_1 = 0x7f0a0011;

    /**
     * The numeric suffixes are ordered as text, not as numbers. So _10 through _19 follow _1 and
     * take 0x7f0a0012 to 0x7f0a001b, ahead of _2. Code must never compute one of these ids from
     * its suffix, for example as a base plus n. Trace it for n = 2: _0 is 0x7f0a0010, and
     * 0x7f0a0010 + 2 is 0x7f0a0012, which is _10, not _2.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0012;

    public static final int accessibility_custom_action_11 = 0x7f0a0013;

    public static final int accessibility_custom_action_12 = 0x7f0a0014;

    public static final int accessibility_custom_action_13 = 0x7f0a0015;

    public static final int accessibility_custom_action_14 = 0x7f0a0016;

    public static final int accessibility_custom_action_15 = 0x7f0a0017;

    public static final int accessibility_custom_action_16 = 0x7f0a0018;

    public static final int accessibility_custom_action_17 = 0x7f0a0019;

    public static final int accessibility_custom_action_18 = 0x7f0a001a;

    public static final int accessibility_custom_action_19 = 0x7f0a001b;

    /**
     * Continues the text ordering described above. _19 is 0x7f0a001b, so _2 is 0x7f0a001c and _20
     * is 0x7f0a001d. Further on, _3 comes after _29 at 0x7f0a0027, and _30 and _31 follow at
     * 0x7f0a0028 and 0x7f0a0029. The single-digit entries _4 to _9 close the run at 0x7f0a002a to
     * 0x7f0a002f.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a001c;

    public static final int accessibility_custom_action_20 = 0x7f0a001d;

    public static final int accessibility_custom_action_21 = 0x7f0a001e;

    public static final int accessibility_custom_action_22 = 0x7f0a001f;

    public static final int accessibility_custom_action_23 = 0x7f0a0020;

    public static final int accessibility_custom_action_24 = 0x7f0a0021;

    public static final int accessibility_custom_action_25 = 0x7f0a0022;

    public static final int accessibility_custom_action_26 = 0x7f0a0023;

    public static final int accessibility_custom_action_27 = 0x7f0a0024;

    public static final int accessibility_custom_action_28 = 0x7f0a0025;

    public static final int accessibility_custom_action_29 = 0x7f0a0026;

    public static final int accessibility_custom_action_3 = 0x7f0a0027;

    public static final int accessibility_custom_action_30 = 0x7f0a0028;

    public static final int accessibility_custom_action_31 = 0x7f0a0029;

    public static final int accessibility_custom_action_4 = 0x7f0a002a;

    public static final int accessibility_custom_action_5 = 0x7f0a002b;

    public static final int accessibility_custom_action_6 = 0x7f0a002c;

    public static final int accessibility_custom_action_7 = 0x7f0a002d;

    public static final int accessibility_custom_action_8 = 0x7f0a002e;

    public static final int accessibility_custom_action_9 = 0x7f0a002f;

    public static final int action0 = 0x7f0a0030;

    public static final int action_bar = 0x7f0a0031;

    public static final int action_bar_activity_content = 0x7f0a0032;

    public static final int action_bar_container = 0x7f0a0033;

    public static final int action_bar_root = 0x7f0a0034;

    public static final int action_bar_spinner = 0x7f0a0035;

    public static final int action_bar_subtitle = 0x7f0a0036;

    public static final int action_bar_title = 0x7f0a0037;

    /**
     * This is the first blank final. It has no initializer, and its value, 0x7f0a0038, is set in
     * the static block. That value fits the gap between action_bar_title at 0x7f0a0037 and
     * action_collection_to_media at 0x7f0a0039. Since this field is not a constant expression,
     * another class that reads it loads the field at run time and does not get a copy built into
     * its own code.
     */
    public static final int action_close;

    public static final int action_collection_to_media = 0x7f0a0039;

    public static final int action_container = 0x7f0a003a;

    public static final int action_context_bar = 0x7f0a003b;

    public static final int action_create_collection_to_folder_option = 0x7f0a003c;

    public static final int action_create_collection_to_media = 0x7f0a003d;

    public static final int action_create_collection_to_option_type = 0x7f0a003e;

    public static final int action_create_folder_to_option_type = 0x7f0a003f;

    public static final int action_divider = 0x7f0a0040;

    public static final int action_document_to_create_collection = 0x7f0a0041;

    public static final int action_documentation_collection_to_documentation = 0x7f0a0042;

    public static final int action_documentation_collection_to_edit_documentation = 0x7f0a0043;

    public static final int action_documentation_collection_to_share = 0x7f0a0044;

    public static final int action_documentation_to_documentation_collection = 0x7f0a0045;

    public static final int action_documentation_to_documentation_type = 0x7f0a0046;

    public static final int action_documentation_type_to_edit_documentation = 0x7f0a0047;

    public static final int action_edit_documentation_to_documentation = 0x7f0a0048;

    public static final int action_edit_documentation_to_documentation_collection = 0x7f0a0049;

    public static final int action_edit_documentation_to_documentation_type = 0x7f0a004a;

    public static final int action_folder_to_document = 0x7f0a004b;

    public static final int action_global_collection = 0x7f0a004c;

    public static final int action_global_dest_documentation = 0x7f0a004d;

    public static final int action_global_dest_splash = 0x7f0a004e;

    public static final int action_home_to_activity = 0x7f0a004f;

    public static final int action_image = 0x7f0a0050;

    public static final int action_menu_divider = 0x7f0a0051;

    public static final int action_menu_presenter = 0x7f0a0052;

    public static final int action_mode_bar = 0x7f0a0053;

    public static final int action_mode_bar_stub = 0x7f0a0054;

    public static final int action_mode_close_button = 0x7f0a0055;

    public static final int action_more_to_change_pin = 0x7f0a0056;

    public static final int action_onboarding_to_welcome = 0x7f0a0057;

    public static final int action_option_type_to_create_collection = 0x7f0a0058;

    public static final int action_splash_to_login = 0x7f0a0059;

    public static final int action_splash_to_onboarding = 0x7f0a005a;

    public static final int action_splash_to_splash_welcome = 0x7f0a005b;

    public static final int action_splash_to_welcome = 0x7f0a005c;

    public static final int action_text = 0x7f0a005d;

    public static final int action_welcome_to_login = 0x7f0a005e;

    public static final int actions = 0x7f0a005f;

    public static final int activity_chooser_view_content = 0x7f0a0060;

    public static final int add = 0x7f0a0061;

    /**
     * A blank final like this is not a constant expression. Under the language rules, it cannot be
     * a case label in a switch statement. Code that branches on it must use an if or else-if chain
     * with ==. The field gets 0x7f0a0062 in the static block, between add at 0x7f0a0061 and
     * adjust_height at 0x7f0a0063.
     */
    public static final int add_fab;

    public static final int adjust_height = 0x7f0a0063;

    public static final int adjust_width = 0x7f0a0064;

    public static final int alertTitle = 0x7f0a0065;

    public static final int aligned = 0x7f0a0066;

    public static final int all = 0x7f0a0067;

    public static final int always = 0x7f0a0068;

    public static final int animateToEnd = 0x7f0a0069;

    public static final int animateToStart = 0x7f0a006a;

    public static final int app_bar_layout = 0x7f0a006b;

    public static final int arc = 0x7f0a006c;

    public static final int asConfigured = 0x7f0a006d;

    public static final int async = 0x7f0a006e;

    /**
     * This is also a blank final, and for the same reason it cannot be used where the language
     * requires a constant, such as an annotation element value or a switch case. Its value,
     * 0x7f0a006f, is set in the static block. It sits between async at 0x7f0a006e and
     * audit_action_date at 0x7f0a0070.
     */
    public static final int attached_documentation_info;

    public static final int audit_action_date = 0x7f0a0070;

    public static final int audit_action_description = 0x7f0a0071;

    public static final int audit_action_passcode_label = 0x7f0a0072;

    public static final int audit_action_share_date = 0x7f0a0073;

    public static final int audit_action_share_description = 0x7f0a0074;

    public static final int audit_action_share_passcode = 0x7f0a0075;

    public static final int audit_checkmark_icon = 0x7f0a0076;

    public static final int audit_loading = 0x7f0a0077;

    public static final int auto = 0x7f0a0078;

    public static final int autoComplete = 0x7f0a0079;

    public static final int autoCompleteToEnd = 0x7f0a007a;

    public static final int autoCompleteToStart = 0x7f0a007b;

    public static final int automatic = 0x7f0a007c;

    /**
     * The static block sets this to 0x7f0a007d, one step after automatic at 0x7f0a007c and one
     * step before barrier at 0x7f0a007e. This keeps the run unbroken across the mix of inline and
     * deferred entries.
     */
    public static final int back_btn;

    public static final int barrier = 0x7f0a007e;

    public static final int baseline = 0x7f0a007f;

    public static final int beginOnFirstDraw = 0x7f0a0080;

    public static final int beginning = 0x7f0a0081;

    public static final int blocking = 0x7f0a0082;

    public static final int bottom = 0x7f0a0083;

    public static final int bottom_sheet = 0x7f0a0084;

    public static final int bounce = 0x7f0a0085;

    /**
     * btn and btn_cancel are adjacent blank finals. The static block gives them 0x7f0a0086 and
     * 0x7f0a0087. The next entry, btn_change_type, is an inline constant at 0x7f0a0088, so
     * deferred and inline entries alternate inside one run of values.
     */
    public static final int btn;

    public static final int btn_cancel;

    /**
     * This is an inline constant between two deferred ones. Any change to its value reaches other
     * classes only when they are recompiled, because the language copies compile-time constants
     * into the code that uses them. The deferred neighbours are read fresh at run time.
     */
    public static final int btn_change_type = 0x7f0a0088;

    public static final int btn_container = 0x7f0a0089;

    public static final int btn_create_document;

    public static final int btn_delete;

    public static final int btn_emergency_call = 0x7f0a008c;

    public static final int btn_info;

    public static final int btn_next;

    public static final int btn_read_more;

    public static final int btn_text = 0x7f0a0090;

    public static final int buttonPanel = 0x7f0a0091;

    public static final int button_container = 0x7f0a0092;

    public static final int button_layout = 0x7f0a0093;

    public static final int calligraphy_tag_id = 0x7f0a0094;

    public static final int cancel_action = 0x7f0a0095;

    public static final int cancel_button = 0x7f0a0096;

    public static final int card_message = 0x7f0a0097;

    public static final int center = 0x7f0a0098;

    public static final int center_horizontal = 0x7f0a0099;

    public static final int center_vertical = 0x7f0a009a;

    public static final int chain = 0x7f0a009b;

    public static final int chains = 0x7f0a009c;

    public static final int checkbox = 0x7f0a009d;

    /**
     * The static block sets this to 0x7f0a009e, between checkbox at 0x7f0a009d and checked at
     * 0x7f0a009f. When an entry is added or changed, the new value must differ from every value
     * here, including those in the static block. If two names shared a value, any == test against
     * one would also match the other.
     */
    public static final int checkbox_include_details;

    public static final int checked = 0x7f0a009f;

    public static final int chip = 0x7f0a00a0;

    public static final int chip1 = 0x7f0a00a1;

    public static final int chip2 = 0x7f0a00a2;

    public static final int chip3 = 0x7f0a00a3;

    public static final int chip_group = 0x7f0a00a4;

    public static final int chronometer = 0x7f0a00a5;

    public static final int circle_center = 0x7f0a00a6;

    public static final int clear_text = 0x7f0a00a7;

    public static final int clip_horizontal = 0x7f0a00a8;

    public static final int clip_vertical = 0x7f0a00a9;

    public static final int clockwise = 0x7f0a00aa;

    public static final int collapseActionView = 0x7f0a00ab;

    /**
     * The static block sets this to 0x7f0a00ac. The inline neighbours are collapseActionView at
     * 0x7f0a00ab and collection_date_description_text at 0x7f0a00ad. The capital A in
     * collapseActionView comes before the underscore in character order, which is why that name
     * sorts first.
     */
    public static final int collapse_toolbar;

    public static final int collection_date_description_text = 0x7f0a00ad;

    public static final int collection_date_header_text = 0x7f0a00ae;

    public static final int collection_date_text;

    public static final int collection_end_date_header_text = 0x7f0a00b0;

    public static final int collection_end_date_text;

    public static final int collection_evidence_narrative_header_text = 0x7f0a00b2;

    /**
     * The next three declarations, collection_evidence_save_btn, collection_evidence_type_btn and
     * collection_evidence_type_header_text, are consecutive blank finals. The static block gives
     * them 0x7f0a00b3, 0x7f0a00b4 and 0x7f0a00b5 in that order. They come between
     * collection_evidence_narrative_header_text at 0x7f0a00b2 and collection_filter_btn at
     * 0x7f0a00b6.
     */
    public static final int collection_evidence_save_btn;

    public static final int collection_evidence_type_btn;

    public static final int collection_evidence_type_header_text;

    public static final int collection_filter_btn = 0x7f0a00b6;

    public static final int collection_filter_type_text = 0x7f0a00b7;

    public static final int collection_media_thumbnail = 0x7f0a00b8;

    public static final int collection_media_type_count_text;

    public static final int collection_min_container = 0x7f0a00ba;

    public static final int collection_narrative_edit_text;

    public static final int collection_start_date_header_text = 0x7f0a00bc;

    public static final int collection_start_date_text;

    public static final int collection_title_edit_text;

    public static final int collection_title_header_text = 0x7f0a00bf;

    public static final int collection_title_text;

    public static final int compress = 0x7f0a00c1;

    public static final int confirm_button = 0x7f0a00c2;

    public static final int confirm_pin_subtitle = 0x7f0a00c3;

    public static final int container = 0x7f0a00c4;

    public static final int container_buttons = 0x7f0a00c5;

    public static final int container_data = 0x7f0a00c6;

    public static final int container_fields = 0x7f0a00c7;

    public static final int container_headings = 0x7f0a00c8;

    public static final int container_title = 0x7f0a00c9;

    public static final int content = 0x7f0a00ca;

    public static final int contentPanel = 0x7f0a00cb;

    public static final int contiguous = 0x7f0a00cc;

    public static final int controller_ui_buttons = 0x7f0a00cd;

    public static final int coordinator = 0x7f0a00ce;

    public static final int cos = 0x7f0a00cf;

    public static final int counterclockwise = 0x7f0a00d0;

    public static final int create_btn_container;

    public static final int cta_container = 0x7f0a00d2;

    public static final int custom = 0x7f0a00d3;

    public static final int customPanel = 0x7f0a00d4;

    public static final int cut = 0x7f0a00d5;

    public static final int dark = 0x7f0a00d6;

    public static final int dataBinding = 0x7f0a00d7;

    public static final int date_picker_actions = 0x7f0a00d8;

    public static final int decelerate = 0x7f0a00d9;

    public static final int decelerateAndComplete = 0x7f0a00da;

    public static final int decor_content_parent = 0x7f0a00db;

    public static final int deepLink = 0x7f0a00dc;

    public static final int default_activity_button = 0x7f0a00dd;

    public static final int deltaRelative = 0x7f0a00de;

    public static final int design_bottom_sheet = 0x7f0a00df;

    public static final int design_menu_item_action_area = 0x7f0a00e0;

    public static final int design_menu_item_action_area_stub = 0x7f0a00e1;

    public static final int design_menu_item_text = 0x7f0a00e2;

    public static final int design_navigation_view = 0x7f0a00e3;

    public static final int dest_action = 0x7f0a00e4;

    public static final int dest_activity = 0x7f0a00e5;

    public static final int dest_alert = 0x7f0a00e6;

    public static final int dest_change_pin = 0x7f0a00e7;

    public static final int dest_create_collection = 0x7f0a00e8;

    public static final int dest_create_folder = 0x7f0a00e9;

    public static final int dest_document = 0x7f0a00ea;

    public static final int dest_documentation = 0x7f0a00eb;

    public static final int dest_documentation_collection = 0x7f0a00ec;

    public static final int dest_documentation_type = 0x7f0a00ed;

    public static final int dest_edit_documentation = 0x7f0a00ee;

    public static final int dest_folder = 0x7f0a00ef;

    public static final int dest_folder_option = 0x7f0a00f0;

    public static final int dest_home = 0x7f0a00f1;

    public static final int dest_login = 0x7f0a00f2;

    public static final int dest_media = 0x7f0a00f3;

    public static final int dest_more = 0x7f0a00f4;

    public static final int dest_onboarding = 0x7f0a00f5;

    public static final int dest_option_type = 0x7f0a00f6;

    public static final int dest_resource = 0x7f0a00f7;

    public static final int dest_share = 0x7f0a00f8;

    public static final int dest_share_confirmation = 0x7f0a00f9;

    public static final int dest_share_field = 0x7f0a00fa;

    public static final int dest_splash = 0x7f0a00fb;

    public static final int dest_splash_welcome = 0x7f0a00fc;

    public static final int dest_test = 0x7f0a00fd;

    public static final int dest_tutorial = 0x7f0a00fe;

    public static final int dest_upload = 0x7f0a00ff;

    public static final int dest_welcome = 0x7f0a0100;

    public static final int dialog_button = 0x7f0a0101;

    public static final int dialog_progress = 0x7f0a0102;

    public static final int dimensions = 0x7f0a0103;

    public static final int direct = 0x7f0a0104;

    public static final int disableHome = 0x7f0a0105;

    public static final int disablePostScroll = 0x7f0a0106;

    public static final int disableScroll = 0x7f0a0107;

    public static final int disjoint = 0x7f0a0108;

    public static final int dismiss_popup = 0x7f0a0109;

    /**
     * The static block sets this to 0x7f0a010a, and documentation_add_btn follows it at
     * 0x7f0a010b. Both come after dismiss_popup at 0x7f0a0109. The value ends in the hex digit a,
     * so it is the tenth step after 0x7f0a0100 (dest_welcome).
     */
    public static final int document_root;

    public static final int documentation_add_btn;

    public static final int documentation_collection_bottom_container = 0x7f0a010c;

    public static final int documentation_collection_finish_btn;

    public static final int documentation_collection_recycler_view;

    public static final int documentation_collection_share_btn;

    /**
     * The static block sets this to 0x7f0a0110. The next entry, documentation_empty_view_title, is
     * inline at 0x7f0a0111. The shorter name comes first because it is a prefix of the longer one,
     * and a prefix sorts before any longer name that starts with it.
     */
    public static final int documentation_empty_view;

    public static final int documentation_empty_view_title = 0x7f0a0111;

    public static final int documentation_filter_container;

    public static final int documentation_narrative_text;

    public static final int documentation_recycler_view;

    public static final int documentation_type_header_container = 0x7f0a0115;

    public static final int documentation_type_recycler_view;

    public static final int documentation_type_subtitle = 0x7f0a0117;

    public static final int documentation_type_title = 0x7f0a0118;

    public static final int dragDown = 0x7f0a0119;

    public static final int dragEnd = 0x7f0a011a;

    public static final int dragLeft = 0x7f0a011b;

    public static final int dragRight = 0x7f0a011c;

    public static final int dragStart = 0x7f0a011d;

    public static final int dragUp = 0x7f0a011e;

    public static final int dropdown_menu = 0x7f0a011f;

    public static final int dummy_toolbar = 0x7f0a0120;

    public static final int easeIn = 0x7f0a0121;

    public static final int easeInOut = 0x7f0a0122;

    public static final int easeOut = 0x7f0a0123;

    public static final int edit_query = 0x7f0a0124;

    public static final int elastic = 0x7f0a0125;

    public static final int empty_view_header = 0x7f0a0126;

    public static final int empty_view_message = 0x7f0a0127;

    public static final int empty_view_sub_header = 0x7f0a0128;

    public static final int end = 0x7f0a0129;

    public static final int endToStart = 0x7f0a012a;

    public static final int end_padder = 0x7f0a012b;

    public static final int enterAlways = 0x7f0a012c;

    public static final int enterAlwaysCollapsed = 0x7f0a012d;

    /**
     * The static block sets this to 0x7f0a012e. evidence_cancel_select_btn at 0x7f0a012f and
     * evidence_empty_view at 0x7f0a0130 follow it, and both are also set there. The value comes
     * after enterAlwaysCollapsed at 0x7f0a012d.
     */
    public static final int evc_progress;

    public static final int evidence_cancel_select_btn;

    public static final int evidence_empty_view;

    public static final int evidence_header_asterisk = 0x7f0a0131;

    public static final int evidence_header_divider = 0x7f0a0132;

    public static final int evidence_header_divider_base = 0x7f0a0133;

    public static final int evidence_header_text = 0x7f0a0134;

    public static final int evidence_item_media_rv;

    public static final int evidence_narrative_title = 0x7f0a0136;

    public static final int evidence_share_select_btn;

    public static final int evidence_share_select_container;

    public static final int evidence_start_end_date;

    public static final int exitUntilCollapsed = 0x7f0a013a;

    public static final int exo_ad_overlay = 0x7f0a013b;

    public static final int exo_artwork = 0x7f0a013c;

    public static final int exo_buffering = 0x7f0a013d;

    public static final int exo_content_frame = 0x7f0a013e;

    public static final int exo_controller = 0x7f0a013f;

    public static final int exo_controller_placeholder = 0x7f0a0140;

    public static final int exo_duration = 0x7f0a0141;

    public static final int exo_error_message = 0x7f0a0142;

    public static final int exo_ffwd = 0x7f0a0143;

    public static final int exo_next = 0x7f0a0144;

    public static final int exo_overlay = 0x7f0a0145;

    public static final int exo_pause = 0x7f0a0146;

    public static final int exo_play = 0x7f0a0147;

    /**
     * The static block sets this to 0x7f0a0148. It sits among the inline exo_ entries, after
     * exo_play at 0x7f0a0147 and before exo_position at 0x7f0a0149. Only this member of that group
     * is deferred, so only this one is read at run time instead of being copied into calling code.
     */
    public static final int exo_player_view;

    public static final int exo_position = 0x7f0a0149;

    public static final int exo_prev = 0x7f0a014a;

    public static final int exo_progress = 0x7f0a014b;

    public static final int exo_repeat_toggle = 0x7f0a014c;

    public static final int exo_rew = 0x7f0a014d;

    public static final int exo_shuffle = 0x7f0a014e;

    public static final int exo_shutter = 0x7f0a014f;

    public static final int exo_subtitles = 0x7f0a0150;

    public static final int exo_track_selection_view = 0x7f0a0151;

    public static final int expand_activities_button = 0x7f0a0152;

    /**
     * The static block sets this to 0x7f0a0153, between expand_activities_button at 0x7f0a0152 and
     * expanded_menu at 0x7f0a0154. explain_sign_in, two entries on, is set there too, at
     * 0x7f0a0155.
     */
    public static final int expanded_image;

    public static final int expanded_menu = 0x7f0a0154;

    public static final int explain_sign_in;

    public static final int fade = 0x7f0a0156;

    public static final int field_1 = 0x7f0a0157;

    public static final int field_2 = 0x7f0a0158;

    public static final int field_3 = 0x7f0a0159;

    public static final int field_4 = 0x7f0a015a;

    public static final int field_5 = 0x7f0a015b;

    public static final int field_6 = 0x7f0a015c;

    public static final int fill = 0x7f0a015d;

    public static final int fill_horizontal = 0x7f0a015e;

    public static final int fill_vertical = 0x7f0a015f;

    public static final int filled = 0x7f0a0160;

    public static final int filter_icon;

    public static final int filter_text;

    public static final int fingerprint_description = 0x7f0a0163;

    public static final int fingerprint_error = 0x7f0a0164;

    public static final int fingerprint_icon = 0x7f0a0165;

    public static final int fingerprint_subtitle = 0x7f0a0166;

    public static final int fit = 0x7f0a0167;

    public static final int fitToContents = 0x7f0a0168;

    public static final int fixed = 0x7f0a0169;

    public static final int fixed_height = 0x7f0a016a;

    public static final int fixed_width = 0x7f0a016b;

    public static final int flip = 0x7f0a016c;

    public static final int floating = 0x7f0a016d;

    public static final int forever = 0x7f0a016e;

    public static final int fragment_container_view_tag = 0x7f0a016f;

    public static final int ghost_view = 0x7f0a0170;

    public static final int ghost_view_holder = 0x7f0a0171;

    public static final int glide_custom_view_target_tag = 0x7f0a0172;

    public static final int global_action_home = 0x7f0a0173;

    public static final int gone = 0x7f0a0174;

    public static final int graph = 0x7f0a0175;

    public static final int graph_wrap = 0x7f0a0176;

    public static final int group_divider = 0x7f0a0177;

    public static final int group_non_live_ui = 0x7f0a0178;

    public static final int groups = 0x7f0a0179;

    public static final int guideline = 0x7f0a017a;

    public static final int hardware = 0x7f0a017b;

    /**
     * header_edit_btn, header_image and header_text are three consecutive blank finals at
     * 0x7f0a017c, 0x7f0a017d and 0x7f0a017e. header_title then stays inline at 0x7f0a017f.
     * header_title_text is deferred again at 0x7f0a0180.
     */
    public static final int header_edit_btn;

    public static final int header_image;

    public static final int header_text;

    public static final int header_title = 0x7f0a017f;

    public static final int header_title_text;

    public static final int hideable = 0x7f0a0181;

    public static final int home = 0x7f0a0182;

    public static final int homeAsUp = 0x7f0a0183;

    public static final int home_add_documentation_btn = 0x7f0a0184;

    public static final int home_document_label = 0x7f0a0185;

    public static final int home_get_help_btn = 0x7f0a0186;

    public static final int home_header = 0x7f0a0187;

    public static final int home_recycler_view = 0x7f0a0188;

    public static final int home_spinner_item_body = 0x7f0a0189;

    public static final int home_spinner_item_image = 0x7f0a018a;

    public static final int home_spinner_item_title = 0x7f0a018b;

    public static final int home_spinner_recycler_view = 0x7f0a018c;

    public static final int honorRequest = 0x7f0a018d;

    public static final int host_container;

    public static final int icon = 0x7f0a018f;

    public static final int icon_group = 0x7f0a0190;

    public static final int icon_only = 0x7f0a0191;

    public static final int ifRoom = 0x7f0a0192;

    public static final int ignore = 0x7f0a0193;

    public static final int ignoreRequest = 0x7f0a0194;

    public static final int image = 0x7f0a0195;

    public static final int img_type = 0x7f0a0196;

    public static final int info = 0x7f0a0197;

    public static final int input_wrapper = 0x7f0a0198;

    public static final int invisible = 0x7f0a0199;

    public static final int inward = 0x7f0a019a;

    public static final int italic = 0x7f0a019b;

    public static final int item1 = 0x7f0a019c;

    public static final int item2 = 0x7f0a019d;

    public static final int item3 = 0x7f0a019e;

    public static final int item4 = 0x7f0a019f;

    public static final int item_close = 0x7f0a01a0;

    public static final int item_collection_filter_date = 0x7f0a01a1;

    public static final int item_collection_filter_type = 0x7f0a01a2;

    public static final int item_collection_media_delete = 0x7f0a01a3;

    public static final int item_collection_media_print = 0x7f0a01a4;

    public static final int item_delete_collection = 0x7f0a01a5;

    public static final int item_touch_helper_previous_elevation = 0x7f0a01a6;

    public static final int item_type_arrow_icon = 0x7f0a01a7;

    /**
     * item_type_icon, item_type_info and item_type_title are deferred and take 0x7f0a01a8 to
     * 0x7f0a01aa. The inline item_type_arrow_icon comes just before them at 0x7f0a01a7, because
     * "arrow" sorts ahead of "icon".
     */
    public static final int item_type_icon;

    public static final int item_type_info;

    public static final int item_type_title;

    public static final int jumpToEnd = 0x7f0a01ab;

    public static final int jumpToStart = 0x7f0a01ac;

    public static final int labeled = 0x7f0a01ad;

    public static final int layout = 0x7f0a01ae;

    public static final int left = 0x7f0a01af;

    public static final int leftToRight = 0x7f0a01b0;

    public static final int light = 0x7f0a01b1;

    public static final int line1 = 0x7f0a01b2;

    public static final int line3 = 0x7f0a01b3;

    public static final int linear = 0x7f0a01b4;

    public static final int listMode = 0x7f0a01b5;

    public static final int list_item = 0x7f0a01b6;

    public static final int login_button;

    public static final int login_evc_header = 0x7f0a01b8;

    public static final int login_evc_logo = 0x7f0a01b9;

    public static final int login_evc_subtitle;

    public static final int login_loading;

    public static final int login_nav_host_fragment = 0x7f0a01bc;

    /**
     * The four numbered login_pin_code entries are consecutive blank finals at 0x7f0a01bd to
     * 0x7f0a01c0. Here the suffix does follow the value, because all four suffixes are single
     * digits. Even so, the values come from the static block, so none of them can be a switch case
     * label.
     */
    public static final int login_pin_code_1;

    public static final int login_pin_code_2;

    public static final int login_pin_code_3;

    public static final int login_pin_code_4;

    public static final int login_terms_checkbox;

    public static final int login_terms_text;

    public static final int lottie_layer_name = 0x7f0a01c3;

    public static final int main_app_bar_layout;

    public static final int main_bottom_container;

    public static final int main_bottom_navigation;

    /**
     * The static block sets this to 0x7f0a01c7, after main_bottom_navigation at 0x7f0a01c6. The
     * inline main_nav_host_fragment comes next at 0x7f0a01c8. The name is used exactly as written,
     * capital V included, by anything that refers to it.
     */
    public static final int main_bottom_sheet_recycler_View;

    public static final int main_nav_host_fragment = 0x7f0a01c8;

    public static final int main_root;

    public static final int main_toolbar;

    public static final int masked = 0x7f0a01cb;

    public static final int material_clock_display = 0x7f0a01cc;

    public static final int material_clock_face = 0x7f0a01cd;

    public static final int material_clock_hand = 0x7f0a01ce;

    public static final int material_clock_period_am_button = 0x7f0a01cf;

    public static final int material_clock_period_pm_button = 0x7f0a01d0;

    public static final int material_clock_period_toggle = 0x7f0a01d1;

    public static final int material_hour_text_input = 0x7f0a01d2;

    public static final int material_hour_tv = 0x7f0a01d3;

    public static final int material_label = 0x7f0a01d4;

    public static final int material_minute_text_input = 0x7f0a01d5;

    public static final int material_minute_tv = 0x7f0a01d6;

    public static final int material_textinput_timepicker = 0x7f0a01d7;

    public static final int material_timepicker_cancel_button = 0x7f0a01d8;

    public static final int material_timepicker_container = 0x7f0a01d9;

    public static final int material_timepicker_edit_text = 0x7f0a01da;

    public static final int material_timepicker_mode_button = 0x7f0a01db;

    public static final int material_timepicker_ok_button = 0x7f0a01dc;

    public static final int material_timepicker_view = 0x7f0a01dd;

    public static final int material_value_index = 0x7f0a01de;

    public static final int media_actions = 0x7f0a01df;

    public static final int media_container;

    public static final int media_share_checkbox;

    public static final int media_thumbnail_image;

    public static final int menu_close = 0x7f0a01e3;

    public static final int menu_delete = 0x7f0a01e4;

    public static final int menu_filter = 0x7f0a01e5;

    public static final int menu_info = 0x7f0a01e6;

    public static final int message = 0x7f0a01e7;

    public static final int middle = 0x7f0a01e8;

    public static final int mini = 0x7f0a01e9;

    public static final int month_grid = 0x7f0a01ea;

    public static final int month_navigation_bar = 0x7f0a01eb;

    public static final int month_navigation_fragment_toggle = 0x7f0a01ec;

    public static final int month_navigation_next = 0x7f0a01ed;

    public static final int month_navigation_previous = 0x7f0a01ee;

    public static final int month_title = 0x7f0a01ef;

    /**
     * The static block sets this to 0x7f0a01f0, between month_title at 0x7f0a01ef and motion_base
     * at 0x7f0a01f1.
     */
    public static final int more_recycler_view;

    public static final int motion_base = 0x7f0a01f1;

    public static final int mtrl_anchor_parent = 0x7f0a01f2;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0a01f3;

    public static final int mtrl_calendar_days_of_week = 0x7f0a01f4;

    public static final int mtrl_calendar_frame = 0x7f0a01f5;

    public static final int mtrl_calendar_main_pane = 0x7f0a01f6;

    public static final int mtrl_calendar_months = 0x7f0a01f7;

    public static final int mtrl_calendar_selection_frame = 0x7f0a01f8;

    public static final int mtrl_calendar_text_input_frame = 0x7f0a01f9;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0a01fa;

    public static final int mtrl_card_checked_layer_id = 0x7f0a01fb;

    public static final int mtrl_child_content_container = 0x7f0a01fc;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0a01fd;

    public static final int mtrl_motion_snapshot_view = 0x7f0a01fe;

    public static final int mtrl_picker_fullscreen = 0x7f0a01ff;

    public static final int mtrl_picker_header = 0x7f0a0200;

    public static final int mtrl_picker_header_selection_text = 0x7f0a0201;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0202;

    public static final int mtrl_picker_header_toggle = 0x7f0a0203;

    public static final int mtrl_picker_text_input_date = 0x7f0a0204;

    public static final int mtrl_picker_text_input_range_end = 0x7f0a0205;

    public static final int mtrl_picker_text_input_range_start = 0x7f0a0206;

    public static final int mtrl_picker_title_text = 0x7f0a0207;

    public static final int mtrl_view_tag_bottom_padding = 0x7f0a0208;

    public static final int multiply = 0x7f0a0209;

    public static final int my_evidence_header_text = 0x7f0a020a;

    public static final int nav_controller_view_tag = 0x7f0a020b;

    public static final int nav_host_fragment_container = 0x7f0a020c;

    public static final int navigation_bar_item_active_indicator_view = 0x7f0a020d;

    public static final int navigation_bar_item_icon_container = 0x7f0a020e;

    public static final int navigation_bar_item_icon_view = 0x7f0a020f;

    public static final int navigation_bar_item_labels_group = 0x7f0a0210;

    public static final int navigation_bar_item_large_label_view = 0x7f0a0211;

    public static final int navigation_bar_item_small_label_view = 0x7f0a0212;

    public static final int navigation_header_container = 0x7f0a0213;

    public static final int never = 0x7f0a0214;

    public static final int belbezo_login_navigation = 0x7f0a0215;

    public static final int belbezo_main_navigation = 0x7f0a0216;

    public static final int noScroll = 0x7f0a0217;

    public static final int none = 0x7f0a0218;

    public static final int normal = 0x7f0a0219;

    public static final int notification_background = 0x7f0a021a;

    public static final int notification_main_column = 0x7f0a021b;

    public static final int notification_main_column_container = 0x7f0a021c;

    public static final int now_playing_container = 0x7f0a021d;

    public static final int off = 0x7f0a021e;

    public static final int on = 0x7f0a021f;

    public static final int onAttachStateChangeListener = 0x7f0a0220;

    public static final int onDateChanged = 0x7f0a0221;

    /**
     * onboarding_close, onboarding_next, onboarding_recycler_view and onboarding_select_indicator
     * are deferred and take 0x7f0a0222 to 0x7f0a0225. They follow onDateChanged at 0x7f0a0221,
     * because the capital D sorts before the underscore.
     */
    public static final int onboarding_close;

    public static final int onboarding_next;

    public static final int onboarding_recycler_view;

    public static final int onboarding_select_indicator;

    public static final int one = 0x7f0a0226;

    public static final int outline = 0x7f0a0227;

    public static final int outward = 0x7f0a0228;

    public static final int packed = 0x7f0a0229;

    public static final int parallax = 0x7f0a022a;

    public static final int parent = 0x7f0a022b;

    public static final int parentPanel = 0x7f0a022c;

    public static final int parentRelative = 0x7f0a022d;

    public static final int parent_matrix = 0x7f0a022e;

    public static final int passcode_container;

    public static final int password_toggle = 0x7f0a0230;

    public static final int path = 0x7f0a0231;

    public static final int pathRelative = 0x7f0a0232;

    public static final int peekHeight = 0x7f0a0233;

    public static final int percent = 0x7f0a0234;

    public static final int pin = 0x7f0a0235;

    public static final int pin_container = 0x7f0a0236;

    public static final int play_btn = 0x7f0a0237;

    public static final int position = 0x7f0a0238;

    public static final int postLayout = 0x7f0a0239;

    /**
     * The static block sets this to 0x7f0a023a. Its inline neighbours are postLayout at 0x7f0a0239
     * and progress_circular at 0x7f0a023b. progress is a prefix of progress_circular, so it sorts
     * first.
     */
    public static final int progress;

    public static final int progress_circular = 0x7f0a023b;

    public static final int progress_horizontal = 0x7f0a023c;

    public static final int radio = 0x7f0a023d;

    public static final int ratio = 0x7f0a023e;

    public static final int recent_activity_recycler_view;

    public static final int rectangles = 0x7f0a0240;

    public static final int restart = 0x7f0a0241;

    public static final int reverse = 0x7f0a0242;

    public static final int reverseSawtooth = 0x7f0a0243;

    public static final int right = 0x7f0a0244;

    public static final int rightToLeft = 0x7f0a0245;

    public static final int right_icon = 0x7f0a0246;

    public static final int right_side = 0x7f0a0247;

    public static final int roadworks_item_root_view = 0x7f0a0248;

    public static final int rounded = 0x7f0a0249;

    public static final int row_index_key = 0x7f0a024a;

    public static final int rv_document_type = 0x7f0a024b;

    public static final int rv_documents;

    public static final int rv_evidence_documents = 0x7f0a024d;

    public static final int rv_folders = 0x7f0a024e;

    public static final int rv_item = 0x7f0a024f;

    public static final int rv_resource;

    public static final int rv_resources = 0x7f0a0251;

    public static final int rv_supporting_documents = 0x7f0a0252;

    public static final int save_non_transition_alpha = 0x7f0a0253;

    public static final int save_overlay_view = 0x7f0a0254;

    public static final int sawtooth = 0x7f0a0255;

    public static final int scale = 0x7f0a0256;

    public static final int screen = 0x7f0a0257;

    public static final int scroll = 0x7f0a0258;

    public static final int scrollIndicatorDown = 0x7f0a0259;

    public static final int scrollIndicatorUp = 0x7f0a025a;

    public static final int scrollView = 0x7f0a025b;

    public static final int scrollable = 0x7f0a025c;

    public static final int search_badge = 0x7f0a025d;

    public static final int search_bar = 0x7f0a025e;

    public static final int search_button = 0x7f0a025f;

    public static final int search_close_btn = 0x7f0a0260;

    public static final int search_edit_frame = 0x7f0a0261;

    public static final int search_go_btn = 0x7f0a0262;

    public static final int search_mag_icon = 0x7f0a0263;

    public static final int search_plate = 0x7f0a0264;

    public static final int search_src_text = 0x7f0a0265;

    public static final int search_voice_btn = 0x7f0a0266;

    public static final int select_dialog_listview = 0x7f0a0267;

    public static final int selected = 0x7f0a0268;

    public static final int selection_type = 0x7f0a0269;

    /**
     * In the share_ run, deferred and inline entries alternate. share_action_btn is 0x7f0a026a and
     * is deferred. share_action_root is inline at 0x7f0a026b. share_cancel_btn through
     * share_loading_lottie are deferred at 0x7f0a026c to 0x7f0a0270. share_logo is inline at
     * 0x7f0a0271.
     */
    public static final int share_action_btn;

    public static final int share_action_root = 0x7f0a026b;

    public static final int share_cancel_btn;

    public static final int share_email_input;

    public static final int share_image_view;

    public static final int share_input_root;

    public static final int share_loading_lottie;

    public static final int share_logo = 0x7f0a0271;

    public static final int share_message;

    public static final int share_name_input;

    /**
     * This is an inline constant at 0x7f0a0274, between share_name_input at 0x7f0a0273 and
     * share_root at 0x7f0a0275. share_root, share_title, share_unlock_code and share_upload_root
     * after it are all deferred, at 0x7f0a0275 to 0x7f0a0278.
     */
    public static final int share_password_label = 0x7f0a0274;

    public static final int share_root;

    public static final int share_title;

    public static final int share_unlock_code;

    public static final int share_upload_root;

    public static final int shortcut = 0x7f0a0279;

    public static final int showCustom = 0x7f0a027a;

    public static final int showHome = 0x7f0a027b;

    public static final int showTitle = 0x7f0a027c;

    public static final int sin = 0x7f0a027d;

    public static final int skipCollapsed = 0x7f0a027e;

    public static final int slide = 0x7f0a027f;

    public static final int snackbar_action = 0x7f0a0280;

    public static final int snackbar_text = 0x7f0a0281;

    public static final int snap = 0x7f0a0282;

    public static final int snapMargins = 0x7f0a0283;

    public static final int software = 0x7f0a0284;

    public static final int spacer = 0x7f0a0285;

    public static final int special_effects_controller_view_tag = 0x7f0a0286;

    public static final int spherical_view = 0x7f0a0287;

    public static final int spinner_select_indicator = 0x7f0a0288;

    /**
     * The static block sets this to 0x7f0a0289. splash_logo, two entries on, is set there at
     * 0x7f0a028b. splash_disclaimer stays inline at 0x7f0a028a between them.
     */
    public static final int splash_continue;

    public static final int splash_disclaimer = 0x7f0a028a;

    public static final int splash_logo;

    public static final int splash_subheader = 0x7f0a028c;

    public static final int splash_title = 0x7f0a028d;

    public static final int spline = 0x7f0a028e;

    public static final int split_action_bar = 0x7f0a028f;

    public static final int spread = 0x7f0a0290;

    public static final int spread_inside = 0x7f0a0291;

    public static final int square = 0x7f0a0292;

    public static final int src_atop = 0x7f0a0293;

    public static final int src_in = 0x7f0a0294;

    public static final int src_over = 0x7f0a0295;

    public static final int standard = 0x7f0a0296;

    public static final int start = 0x7f0a0297;

    public static final int startHorizontal = 0x7f0a0298;

    public static final int startToEnd = 0x7f0a0299;

    public static final int startVertical = 0x7f0a029a;

    public static final int staticLayout = 0x7f0a029b;

    public static final int staticPostLayout = 0x7f0a029c;

    public static final int status_bar_latest_event_content = 0x7f0a029d;

    public static final int stop = 0x7f0a029e;

    public static final int stretch = 0x7f0a029f;

    /**
     * The four sub_header entries are blank finals at 0x7f0a02a0 to 0x7f0a02a3. They come after
     * stretch at 0x7f0a029f and before submenuarrow at 0x7f0a02a4. The underscore in sub_header
     * sorts before the m in submenuarrow.
     */
    public static final int sub_header_link;

    public static final int sub_header_text;

    public static final int sub_header_text_bold;

    public static final int sub_header_text_styled;

    public static final int submenuarrow = 0x7f0a02a4;

    public static final int submit_area = 0x7f0a02a5;

    public static final int surface_view = 0x7f0a02a6;

    /**
     * The static block sets this to 0x7f0a02a7, between surface_view at 0x7f0a02a6 and tabMode at
     * 0x7f0a02a8.
     */
    public static final int swipe_refresh_layout;

    public static final int tabMode = 0x7f0a02a8;

    public static final int tag_accessibility_actions = 0x7f0a02a9;

    public static final int tag_accessibility_clickable_spans = 0x7f0a02aa;

    public static final int tag_accessibility_heading = 0x7f0a02ab;

    public static final int tag_accessibility_pane_title = 0x7f0a02ac;

    public static final int tag_on_apply_window_listener = 0x7f0a02ad;

    public static final int tag_on_receive_content_listener = 0x7f0a02ae;

    public static final int tag_on_receive_content_mime_types = 0x7f0a02af;

    public static final int tag_screen_reader_focusable = 0x7f0a02b0;

    public static final int tag_state_description = 0x7f0a02b1;

    public static final int tag_transition_group = 0x7f0a02b2;

    public static final int tag_unhandled_key_event_manager = 0x7f0a02b3;

    public static final int tag_unhandled_key_listeners = 0x7f0a02b4;

    public static final int tag_window_insets_animation_callback = 0x7f0a02b5;

    public static final int test_checkbox_android_button_tint = 0x7f0a02b6;

    public static final int test_checkbox_app_button_tint = 0x7f0a02b7;

    public static final int test_radiobutton_android_button_tint = 0x7f0a02b8;

    public static final int test_radiobutton_app_button_tint = 0x7f0a02b9;

    public static final int text = 0x7f0a02ba;

    public static final int text2 = 0x7f0a02bb;

    public static final int textEnd = 0x7f0a02bc;

    public static final int textSpacerNoButtons = 0x7f0a02bd;

    public static final int textSpacerNoTitle = 0x7f0a02be;

    public static final int textStart = 0x7f0a02bf;

    public static final int textTop = 0x7f0a02c0;

    public static final int textWatcher = 0x7f0a02c1;

    public static final int text_input_end_icon = 0x7f0a02c2;

    public static final int text_input_error_icon = 0x7f0a02c3;

    public static final int text_input_start_icon = 0x7f0a02c4;

    public static final int text_view = 0x7f0a02c5;

    public static final int textinput_counter = 0x7f0a02c6;

    public static final int textinput_error = 0x7f0a02c7;

    public static final int textinput_helper_text = 0x7f0a02c8;

    public static final int textinput_placeholder = 0x7f0a02c9;

    public static final int textinput_prefix_text = 0x7f0a02ca;

    public static final int textinput_suffix_text = 0x7f0a02cb;

    public static final int texture_view = 0x7f0a02cc;

    public static final int time = 0x7f0a02cd;

    public static final int tips_btn;

    public static final int title = 0x7f0a02cf;

    public static final int titleDividerNoCustom = 0x7f0a02d0;

    public static final int title_template = 0x7f0a02d1;

    public static final int title_text;

    public static final int toggle = 0x7f0a02d3;

    /**
     * toolbar and toolbar_layout are deferred at 0x7f0a02d4 and 0x7f0a02d5. toolbar_title stays
     * inline at 0x7f0a02d6. title_text, a few entries up, is deferred at 0x7f0a02d2.
     */
    public static final int toolbar;

    public static final int toolbar_layout;

    public static final int toolbar_title = 0x7f0a02d6;

    public static final int top = 0x7f0a02d7;

    public static final int topPanel = 0x7f0a02d8;

    public static final int touch_outside = 0x7f0a02d9;

    public static final int transitionToEnd = 0x7f0a02da;

    public static final int transitionToStart = 0x7f0a02db;

    public static final int transition_current_scene = 0x7f0a02dc;

    public static final int transition_layout_save = 0x7f0a02dd;

    public static final int transition_position = 0x7f0a02de;

    public static final int transition_scene_layoutid_cache = 0x7f0a02df;

    public static final int transition_transform = 0x7f0a02e0;

    public static final int triangle = 0x7f0a02e1;

    /**
     * The tv_ run mixes the two forms. tv_change_pin_subtitle, tv_change_pin_title, tv_date and
     * tv_description are deferred at 0x7f0a02e2 to 0x7f0a02e5. tv_empty_message and tv_heading are
     * inline at 0x7f0a02e6 and 0x7f0a02e7. tv_time and tv_title are deferred at 0x7f0a02e8 and
     * 0x7f0a02e9.
     */
    public static final int tv_change_pin_subtitle;

    public static final int tv_change_pin_title;

    public static final int tv_date;

    public static final int tv_description;

    public static final int tv_empty_message = 0x7f0a02e6;

    public static final int tv_heading = 0x7f0a02e7;

    public static final int tv_time;

    public static final int tv_title;

    public static final int tv_type = 0x7f0a02ea;

    public static final int tv_unlock_code;

    public static final int tv_unlock_title;

    public static final int tv_welcome = 0x7f0a02ed;

    public static final int tv_welcome_heading = 0x7f0a02ee;

    public static final int unchecked = 0x7f0a02ef;

    public static final int uniform = 0x7f0a02f0;

    public static final int unlabeled = 0x7f0a02f1;

    public static final int up = 0x7f0a02f2;

    public static final int useLogo = 0x7f0a02f3;

    /**
     * The static block sets this to 0x7f0a02f4. video_thumbnail_play_btn, video_toolbar and
     * video_toolbar_title follow it as deferred entries at 0x7f0a02f6, 0x7f0a02f8 and 0x7f0a02f9,
     * with inline entries between them.
     */
    public static final int using_app_btn;

    public static final int video_thumbnail_image = 0x7f0a02f5;

    public static final int video_thumbnail_play_btn;

    public static final int video_title_text = 0x7f0a02f7;

    public static final int video_toolbar;

    public static final int video_toolbar_title;

    public static final int view_offset_helper = 0x7f0a02fa;

    public static final int view_tree_lifecycle_owner = 0x7f0a02fb;

    public static final int view_tree_saved_state_registry_owner = 0x7f0a02fc;

    public static final int view_tree_view_model_store_owner = 0x7f0a02fd;

    public static final int viewpump_layout_res = 0x7f0a02fe;

    public static final int viewpump_tag_id = 0x7f0a02ff;

    public static final int visible = 0x7f0a0300;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0301;

    /**
     * The static block sets this to 0x7f0a0302. welcome_loading and welcome_sign_in are set there
     * too, at 0x7f0a0304 and 0x7f0a0305. welcome_evc_graphic stays inline at 0x7f0a0303 between
     * them.
     */
    public static final int webview;

    public static final int welcome_evc_graphic = 0x7f0a0303;

    public static final int welcome_loading;

    public static final int welcome_sign_in;

    public static final int when_playing = 0x7f0a0306;

    public static final int wide = 0x7f0a0307;

    public static final int withText = 0x7f0a0308;

    public static final int withinBounds = 0x7f0a0309;

    public static final int wrap = 0x7f0a030a;

    public static final int wrap_content = 0x7f0a030b;

    public static final int zero_corner_chip = 0x7f0a030c;

    /**
     * This entry holds the largest value in the table, 0x7f0a030d. No field in the class, whether
     * inline or set in the static block, goes above it.
     */
    public static final int zoom = 0x7f0a030d;

    // Assigned here rather than inline, so these ids are not compile-time constants.
    static {
        // Each blank final declared above must be assigned exactly once in this block. If one
        // assignment is dropped, or one is written twice, the class fails to compile. The block
        // runs once, when the class is initialized. A read of any of these fields from another
        // class is what sets off that initialization.
        action_close = 0x7f0a0038;
        add_fab = 0x7f0a0062;
        attached_documentation_info = 0x7f0a006f;
        back_btn = 0x7f0a007d;
        btn = 0x7f0a0086;
        btn_cancel = 0x7f0a0087;
        btn_create_document = 0x7f0a008a;
        btn_delete = 0x7f0a008b;
        btn_info = 0x7f0a008d;
        btn_next = 0x7f0a008e;
        btn_read_more = 0x7f0a008f;
        checkbox_include_details = 0x7f0a009e;
        collapse_toolbar = 0x7f0a00ac;
        collection_date_text = 0x7f0a00af;
        collection_end_date_text = 0x7f0a00b1;
        collection_evidence_save_btn = 0x7f0a00b3;
        collection_evidence_type_btn = 0x7f0a00b4;
        collection_evidence_type_header_text = 0x7f0a00b5;
        collection_media_type_count_text = 0x7f0a00b9;
        collection_narrative_edit_text = 0x7f0a00bb;
        collection_start_date_text = 0x7f0a00bd;
        collection_title_edit_text = 0x7f0a00be;
        collection_title_text = 0x7f0a00c0;
        create_btn_container = 0x7f0a00d1;
        document_root = 0x7f0a010a;
        documentation_add_btn = 0x7f0a010b;
        documentation_collection_finish_btn = 0x7f0a010d;
        documentation_collection_recycler_view = 0x7f0a010e;
        documentation_collection_share_btn = 0x7f0a010f;
        documentation_empty_view = 0x7f0a0110;
        documentation_filter_container = 0x7f0a0112;
        documentation_narrative_text = 0x7f0a0113;
        documentation_recycler_view = 0x7f0a0114;
        documentation_type_recycler_view = 0x7f0a0116;
        evc_progress = 0x7f0a012e;
        evidence_cancel_select_btn = 0x7f0a012f;
        evidence_empty_view = 0x7f0a0130;
        evidence_item_media_rv = 0x7f0a0135;
        evidence_share_select_btn = 0x7f0a0137;
        evidence_share_select_container = 0x7f0a0138;
        evidence_start_end_date = 0x7f0a0139;
        exo_player_view = 0x7f0a0148;
        expanded_image = 0x7f0a0153;
        explain_sign_in = 0x7f0a0155;
        filter_icon = 0x7f0a0161;
        filter_text = 0x7f0a0162;
        header_edit_btn = 0x7f0a017c;
        header_image = 0x7f0a017d;
        header_text = 0x7f0a017e;
        header_title_text = 0x7f0a0180;
        host_container = 0x7f0a018e;
        item_type_icon = 0x7f0a01a8;
        item_type_info = 0x7f0a01a9;
        item_type_title = 0x7f0a01aa;
        login_button = 0x7f0a01b7;
        login_evc_subtitle = 0x7f0a01ba;
        login_loading = 0x7f0a01bb;
        // These four assignments fill the consecutive slots 0x7f0a01bd to 0x7f0a01c0. The inline
        // login_nav_host_fragment at 0x7f0a01bc sits just before them, and login_terms_checkbox
        // continues the sequence at 0x7f0a01c1.
        login_pin_code_1 = 0x7f0a01bd;
        login_pin_code_2 = 0x7f0a01be;
        login_pin_code_3 = 0x7f0a01bf;
        login_pin_code_4 = 0x7f0a01c0;
        login_terms_checkbox = 0x7f0a01c1;
        login_terms_text = 0x7f0a01c2;
        main_app_bar_layout = 0x7f0a01c4;
        main_bottom_container = 0x7f0a01c5;
        main_bottom_navigation = 0x7f0a01c6;
        main_bottom_sheet_recycler_View = 0x7f0a01c7;
        main_root = 0x7f0a01c9;
        main_toolbar = 0x7f0a01ca;
        media_container = 0x7f0a01e0;
        media_share_checkbox = 0x7f0a01e1;
        media_thumbnail_image = 0x7f0a01e2;
        more_recycler_view = 0x7f0a01f0;
        onboarding_close = 0x7f0a0222;
        onboarding_next = 0x7f0a0223;
        onboarding_recycler_view = 0x7f0a0224;
        onboarding_select_indicator = 0x7f0a0225;
        passcode_container = 0x7f0a022f;
        // This gives progress 0x7f0a023a. The assignments in this block follow the same order as
        // the field declarations, so each value here is larger than the one on the line above.
        // This makes a missing or repeated slot easy to spot.
        progress = 0x7f0a023a;
        recent_activity_recycler_view = 0x7f0a023f;
        rv_documents = 0x7f0a024c;
        rv_resource = 0x7f0a0250;
        share_action_btn = 0x7f0a026a;
        share_cancel_btn = 0x7f0a026c;
        share_email_input = 0x7f0a026d;
        share_image_view = 0x7f0a026e;
        share_input_root = 0x7f0a026f;
        share_loading_lottie = 0x7f0a0270;
        share_message = 0x7f0a0272;
        share_name_input = 0x7f0a0273;
        share_root = 0x7f0a0275;
        share_title = 0x7f0a0276;
        share_unlock_code = 0x7f0a0277;
        share_upload_root = 0x7f0a0278;
        splash_continue = 0x7f0a0289;
        splash_logo = 0x7f0a028b;
        sub_header_link = 0x7f0a02a0;
        sub_header_text = 0x7f0a02a1;
        sub_header_text_bold = 0x7f0a02a2;
        sub_header_text_styled = 0x7f0a02a3;
        swipe_refresh_layout = 0x7f0a02a7;
        tips_btn = 0x7f0a02ce;
        title_text = 0x7f0a02d2;
        toolbar = 0x7f0a02d4;
        toolbar_layout = 0x7f0a02d5;
        tv_change_pin_subtitle = 0x7f0a02e2;
        tv_change_pin_title = 0x7f0a02e3;
        tv_date = 0x7f0a02e4;
        tv_description = 0x7f0a02e5;
        tv_time = 0x7f0a02e8;
        tv_title = 0x7f0a02e9;
        tv_unlock_code = 0x7f0a02eb;
        tv_unlock_title = 0x7f0a02ec;
        using_app_btn = 0x7f0a02f4;
        video_thumbnail_play_btn = 0x7f0a02f6;
        video_toolbar = 0x7f0a02f8;
        video_toolbar_title = 0x7f0a02f9;
        webview = 0x7f0a0302;
        welcome_loading = 0x7f0a0304;
        // This is the last deferred assignment, 0x7f0a0305. After this line every field in the
        // class holds its final value. Only inline constants come after welcome_sign_in in the
        // declarations, ending with zoom at 0x7f0a030d.
        welcome_sign_in = 0x7f0a0305;
    }
}
