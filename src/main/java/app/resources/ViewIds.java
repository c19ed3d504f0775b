/*
 * Integer view ID constants, one per name, for lookups such as findViewById and for tagging views.
 * The values rise strictly in declaration order, so no two names share an ID.
 */
package app.resources;

/**
 * View ID constants for the application
 */
public final class ViewIds {

    /**
     * Each initialized static final int here is a compile-time constant, so the Java compiler
     * copies its value into every class that reads it; changing a value needs those classes
     * rebuilt too.
     */
    public static final int action_bar = 2131296301;
    public static final int action_bar_activity_content = 2131296302;
    public static final int action_bar_container = 2131296303;
    public static final int action_bar_root = 2131296304;
    public static final int action_bar_spinner = 2131296305;
    public static final int action_bar_subtitle = 2131296306;
    public static final int action_bar_title = 2131296307;
    public static final int action_container = 2131296308;
    public static final int action_context_bar = 2131296309;
    public static final int action_divider = 2131296310;
    public static final int action_image = 2131296311;
    public static final int action_menu_divider = 2131296312;
    public static final int action_menu_presenter = 2131296313;
    public static final int action_mode_bar = 2131296314;
    public static final int action_mode_bar_stub = 2131296315;
    public static final int action_mode_close_button = 2131296316;
    public static final int action_text = 2131296317;
    public static final int actions = 2131296318;
    public static final int activity_chooser_view_content = 2131296319;
    /**
     * The values are not contiguous: after add (…320) the next is alertTitle (…322), so a gap
     * between two neighbours does not mean an entry is out of order.
     */
    public static final int add = 2131296320;
    public static final int alertTitle = 2131296322;
    public static final int async = 2131296325;
    public static final int blocking = 2131296331;
    public static final int bottom = 2131296332;
    public static final int buttonPanel = 2131296351;
    public static final int checkbox = 2131296368;
    public static final int chronometer = 2131296375;
    public static final int content = 2131296384;
    public static final int contentPanel = 2131296385;
    public static final int custom = 2131296388;
    public static final int customPanel = 2131296389;
    public static final int dataBinding = 2131296391;
    public static final int decor_content_parent = 2131296393;
    public static final int default_activity_button = 2131296394;
    public static final int edit_query = 2131296410;
    public static final int end = 2131296411;
    public static final int expand_activities_button = 2131296440;
    public static final int expanded_menu = 2131296441;
    public static final int forever = 2131296450;
    public static final int group_divider = 2131296458;
    public static final int home = 2131296465;
    public static final int icon = 2131296469;
    public static final int icon_group = 2131296471;
    public static final int image = 2131296473;
    public static final int info = 2131296474;
    public static final int italic = 2131296477;
    public static final int left = 2131296496;
    public static final int line1 = 2131296498;
    public static final int line3 = 2131296499;
    public static final int listMode = 2131296508;
    public static final int list_item = 2131296509;
    public static final int message = 2131296535;
    public static final int multiply = 2131296566;
    public static final int none = 2131296577;
    public static final int normal = 2131296578;
    public static final int notification_background = 2131296579;
    public static final int notification_main_column = 2131296580;
    public static final int notification_main_column_container = 2131296581;
    public static final int onAttachStateChangeListener = 2131296586;
    public static final int onDateChanged = 2131296587;
    public static final int parentPanel = 2131296593;
    public static final int progress_circular = 2131296601;
    public static final int progress_horizontal = 2131296602;
    public static final int radio = 2131296603;
    public static final int right = 2131296609;
    public static final int right_icon = 2131296610;
    public static final int right_side = 2131296611;
    public static final int screen = 2131296637;
    public static final int scrollIndicatorDown = 2131296639;
    public static final int scrollIndicatorUp = 2131296640;
    public static final int scrollView = 2131296641;
    public static final int search_badge = 2131296643;
    public static final int search_bar = 2131296644;
    public static final int search_button = 2131296645;
    public static final int search_close_btn = 2131296646;
    public static final int search_edit_frame = 2131296647;
    public static final int search_go_btn = 2131296648;
    public static final int search_mag_icon = 2131296650;
    public static final int search_plate = 2131296651;
    public static final int search_src_text = 2131296652;
    public static final int search_voice_btn = 2131296653;
    public static final int select_dialog_listview = 2131296657;
    public static final int shortcut = 2131296670;
    public static final int spacer = 2131296685;
    public static final int split_action_bar = 2131296689;
    public static final int src_atop = 2131296692;
    public static final int src_in = 2131296693;
    public static final int src_over = 2131296694;
    public static final int start = 2131296696;
    public static final int submenuarrow = 2131296701;
    public static final int submit_area = 2131296702;
    public static final int tabMode = 2131296704;
    public static final int tag_transition_group = 2131296715;
    public static final int tag_unhandled_key_event_manager = 2131296716;
    public static final int tag_unhandled_key_listeners = 2131296717;
    public static final int text = 2131296723;
    public static final int text2 = 2131296724;
    public static final int textSpacerNoButtons = 2131296726;
    public static final int textSpacerNoTitle = 2131296727;
    /**
     * Declared without an initializer, so this is not a compile-time constant: readers load the
     * field at run time instead of inlining it, and it cannot appear as a case label in a switch.
     */
    public static final int textWatcher;
    public static final int time = 2131296738;
    public static final int title = 2131296739;
    public static final int titleDividerNoCustom = 2131296740;
    public static final int title_template = 2131296743;
    public static final int top = 2131296744;
    public static final int topPanel = 2131296745;
    public static final int uniform = 2131296779;
    public static final int up = 2131296781;
    public static final int wrap_content = 2131296799;

    static {
        // Runs once when the class is initialized; the value sits between textSpacerNoTitle and
        // time, which keeps the ascending order intact.
        textWatcher = 2131296729;
    }
}
