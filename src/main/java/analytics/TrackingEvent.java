/*
 * Gives each analytics event a fixed snake_case string that is sent as the event name. Each
 * constant is built once when the class loads, and getEventName returns the string stored at that
 * moment. Block comments group the constants by app area, but the grouping has no effect at
 * runtime. The static LOOKUP field wraps values() in a Kotlin EnumEntries list that keeps
 * declaration order.
 */
package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum for static event names and the values which will be passed for the particular events
 */
public enum TrackingEvent {

    /* Registration */
    PURCHASE("purchase"),
    /**
     * In this list each string is the constant's name in lower case, so CHANGE_EMAIL_ADDRESS
     * yields "change_email_address" from getEventName and "CHANGE_EMAIL_ADDRESS" from name().
     */
    CHANGE_EMAIL_ADDRESS("change_email_address"),
    TRANSFER_OWNERSHIP("transfer_ownership"),

    /* Invite Team Members */
    INVITE_NEW_MEMBERS("invite_new_members"),
    /**
     * The two names are stored separately, so renaming a constant leaves the sent string
     * unchanged, while editing a string changes what is recorded for every caller of that
     * constant.
     */
    INVITE_SENT("invite_sent"),
    SHARE_INVITE_LINK("share_invite_link"),
    DELETE_MEMBER("delete_member"),

    /* Pay Rate Tracking */
    ADD_DEFAULT_PAY_RATE("add_default_pay_rate"),
    /**
     * Keep each string unique; two constants sharing a string could not be told apart by whoever
     * receives the event.
     */
    ADD_JOB_PAY_RATE("add_job_pay_rate"),


    /* Setup */
    /* Time Off */
    ADD_TIME_OFF_CODE("add_time_off_code"),

    /* Job Codes */
    REQUIRE_JOB_CODE("require_job_code"),
    /**
     * The job-code group has its own ADD_ constant, distinct from the pay-rate ones above, so each
     * action is counted under its own name.
     */
    ADD_JOB_CODE("add_job_code"),

    /* Time Tracking */
    WHILE_ON_THE_CLOCK("while_on_the_clock"),
    /**
     * Enum identity comes from the constant, not the string, so reordering these lines changes
     * ordinal() values and LOOKUP order but not the names that are sent.
     */
    ON_CLOCK_IN_OUT("on_clock_in_out"),
    NEVER_LOCATION("never_location"),
    USER_SPECIFIC_LOCATION("user_specific_location"),
    JOB_SITE_ADDED("job_site_added"),
    PAY_RATES_ON_SETTINGS("pay_rates_on_settings"),
    CUSTOM_BREAK_ADDED("custom_break_added"),

    /* Mileage Tracking */
    MILEAGE_TRACKING_ENABLED("mileage_tracking_enabled"),
    MILEAGE_TRACKING_DISABLED("mileage_tracking_disabled"),
    /**
     * The heading above is only a comment; these department and account constants behave exactly
     * like every other constant.
     */
    DEPARTMENTS_ENABLED("departments_enabled"),
    DEPARTMENT_ADDED("department_added"),
    MEMBER_ADDED_TO_DEPARTMENT("member_added_to_department"),
    MANAGER_ADDED_TO_DEPARTMENT("manager_added_to_department"),
    DELETE_ACCOUNT("delete_account"),


    /* Reports */
    /* Reports Screen */
    REPORTS_BOTTOM_NAV("reports_bottom_nav"),

    /* Download Reports */
    DOWNLOAD_TIMESHEETS_REPORT("download_timesheets_report"),
    /**
     * Each report download has a separate constant, so a new report type needs a new constant
     * rather than a parameter.
     */
    DOWNLOAD_JOB_CODE_REPORT("download_job_code_report"),
    DOWNLOAD_MILEAGE_REPORT("download_mileage_report"),


    /* Reports List */
    TEAM_TIMESHEETS("team_timesheets"),
    /**
     * The team report constants are matched one for one by the member report constants below, with
     * the same suffixes.
     */
    TEAM_PAY("team_pay"),
    TEAM_MILES("team_miles"),
    TEAM_JOB_CODES("team_job_codes"),
    TEAM_TIME_OFF("team_time_off"),

    /**
     * Member variants start with MEMBER_ where the team ones start with TEAM_, and their strings
     * follow the same pattern.
     */
    MEMBER_TIMESHEETS("member_timesheets"),
    MEMBER_PAY("member_pay"),
    MEMBER_MILES("member_miles"),
    MEMBER_JOB_CODES("member_job_codes"),
    MEMBER_TIME_OFF("member_time_off"),

    /* Time Sheets */
    REPORTS_SEARCH_MEMBERS("reports_search_members"),
    /**
     * Team and member pay-rate edits differ only in the _team and _member suffix of their strings.
     */
    REPORTS_ADD_PAY_RATE_TEAM("reports_add_pay_rate_team"),
    REPORTS_EDIT_PAY_RATE_TEAM("reports_edit_pay_rate_team"),

    /* Job Codes */
    REPORTS_SEARCH_JOB_CODES("reports_search_job_codes"),

    /* Pay */
    REPORTS_ADD_PAY_RATE_MEMBER("reports_add_pay_rate_member"),
    REPORTS_EDIT_PAY_RATE_MEMBER("reports_edit_pay_rate_member"),

    /**
     * These selections are separate constants, so each choice is sent as its own event name.
     */
    SELECT_WORK_HOURS("select_work_hours"),
    SELECT_TIME_OFF("select_time_off"),
    SELECT_DRIVE("select_drive"),

    /**
     * The _from_reports suffix in these strings separates them from similar actions elsewhere.
     */
    EDIT_TIME_CARD_FROM_REPORTS("edit_time_card_from_reports"),
    DELETE_TIME_CARD_FROM_REPORTS("delete_time_card_from_reports"),
    VIEW_FULL_MAP_FROM_REPORTS("view_full_map_from_reports"),

    EDIT_NOTE_FROM_REPORTS("edit_note_from_reports"),
    ADD_NOTE_FROM_REPORTS("add_note_from_reports"),

    /**
     * This constant is not grouped with others; it stands alone between the note and drive
     * actions.
     */
    TIMELINE_VIEW("timeline_view"),

    DELETE_DRIVE("delete_drive"),

    EDIT_TIME_OFF_FROM_REPORTS("edit_time_off_from_reports"),
    DELETE_TIME_OFF_FROM_REPORTS("delete_time_off_from_reports"),

    /* Attachments */
    ATTACH_IMAGE("attach_image"),


    /* Scheduling */
    /* Quick Start */
    START_JOB("start_job"),
    CHANGE_JOB("change_job"),

    /* Scheduling Page */
    /* Shift Edit */
    NEW_SHIFT_ADDED("new_shift_added"),
    /**
     * Published and draft edits are separate constants, so their counts are stored under two
     * different names.
     */
    SAVE_SHIFT_TEMPLATE("save_shift_template"),
    SCHEDULING_CONFLICT_ON_ADD("scheduling_conflict_on_add"),
    SHIFT_EDITED_PUBLISHED("shift_edited_published"),
    SHIFT_EDITED_DRAFT("shift_edited_draft"),
    SHIFT_DELETED("shift_deleted"),

    /* Basic Shift Items Selections */
    SCHEDULE_ALL_SHIFTS("schedule_all_shifts"),
    /**
     * These three constants correspond to the all, open and my shift lists.
     */
    SCHEDULE_OPEN_SHIFTS("schedule_open_shifts"),
    SCHEDULE_MY_SHIFTS("schedule_my_shifts"),

    /**
     * The _all_tab and _my_tab endings carry the tab inside the event name itself, because
     * EventProperty offers no parameter for it.
     */
    USER_SHIFT_DETAILS("user_shift_details"),
    MY_SHIFT_DETAILS_ALL_TAB("my_shift_details_all_tab"),
    MY_SHIFT_DETAILS_MY_TAB("my_shift_details_my_tab"),
    OPEN_SHIFT_DETAILS_ALL_TAB("open_shift_details_all_tab"),
    OPEN_SHIFT_DETAILS_OPEN_TAB("open_shift_details_open_tab"),

    /* Draft Shift Items */
    MY_SHIFT_DETAILS_DRAFT_ALL_TAB("my_shift_details_draft_all_tab"),
    /**
     * Draft variants insert _draft into the string rather than reusing the published constants.
     */
    MY_SHIFT_DETAILS_DRAFT_MY_TAB("my_shift_details_draft_my_tab"),
    USER_SHIFT_DETAILS_DRAFT("user_shift_details_draft"),
    OPEN_SHIFT_DETAILS_DRAFT_OPEN_TAB("open_shift_details_draft_open_tab"),

    /* Date Selections */
    SCHEDULE_DATE_FORWARD("schedule_date_forward"),
    /**
     * Forward and backward steps and a direct pick are three distinct event names.
     */
    SCHEDULE_DATE_BACKWARD("schedule_date_backward"),
    SCHEDULE_DATE_SELECTED("schedule_date_selected"),

    /* Schedule Actions */
    SCHEDULE_NEW_SHIFT("schedule_new_shift"),
    /**
     * SCHEDULE_NEW_SHIFT and SCHEDULE_NEW_SHIFT_ITEM have different strings and must stay
     * distinct.
     */
    SCHEDULE_NEW_SHIFT_ITEM("schedule_new_shift_item"),
    SCHEDULE_CLOSE_PAGE("schedule_close_page"),
    SCHEDULE_PUBLISH_SHIFTS("schedule_publish_shifts"),
    DOWNLOAD_TEAM_SCHEDULE("download_team_schedule"),
    DOWNLOAD_MY_SCHEDULE("download_my_schedule"),
    FILTER_SHIFTS("filter_shifts"),
    CLEAR_FILTER_SHIFTS("clear_filter_shifts"),
    CLEAR_SCHEDULE("clear_schedule"),
    CLEAR_DRAFT_SHIFTS("clear_draft_shifts"),
    MARK_SHIFTS_OPEN("mark_shifts_open"),

    /* Shift Details */
    SHIFT_DETAILS_EDIT("shift_details_edit"),
    /**
     * Replace and user-replaced are recorded under separate names.
     */
    SHIFT_DETAILS_REPLACE("shift_details_replace"),
    SHIFT_DETAILS_USER_REPLACED("shift_details_user_replaced"),
    SHIFT_DETAILS_TAKE_SHIFT("shift_details_take_shift"),
    SHIFT_DETAILS_REQUEST("shift_details_request"),
    REQUEST_DROP_SHIFT("request_drop_shift"),
    SHIFT_DETAILS_PUBLISH("shift_details_publish"),


    /* Dashboard */
    DASHBOARD_ACTIVITY("dashboard_activity"),
    /**
     * The trade and cover variants below extend the shift-requests string with a suffix.
     */
    DASHBOARD_SCHEDULE("dashboard_schedule"),
    DASHBOARD_SHIFT_REQUESTS("dashboard_shift_requests"),
    DASHBOARD_SHIFT_REQUESTS_TRADE("dashboard_shift_requests_trade"),
    DASHBOARD_SHIFT_REQUESTS_COVER("dashboard_shift_requests_cover"),
    DASHBOARD_TIME_OFF("dashboard_time_off"),
    DASHBOARD_PLUS("dashboard_plus"),
    DASHBOARD_PLUS_NEW_SHIFT("dashboard_plus_new_shift"),
    DASHBOARD_PLUS_NEW_TIME_CARD("dashboard_plus_new_time_card"),
    DASHBOARD_PLUS_NEW_TIME_OFF("dashboard_plus_new_time_off"),
    DASHBOARD_PLUS_NEW_DRIVE("dashboard_plus_new_drive"),
    DASHBOARD_PLUS_NEW_TEAM_MEMBER("dashboard_plus_new_team_member"),

    /* Dashboard Widgets */
    DASHBOARD_ACTIVITY_WIDGET("dashboard_activity_widget"),
    /**
     * Widget events carry a _widget suffix, or _widget_ before the request kind, which keeps them
     * apart from the plain dashboard entries above.
     */
    DASHBOARD_SCHEDULE_WIDGET("dashboard_schedule_widget"),
    DASHBOARD_REPORTS_WIDGET("dashboard_reports_widget"),
    DASHBOARD_REQUESTS_WIDGET_TRADE("dashboard_requests_widget_trade"),
    DASHBOARD_REQUESTS_WIDGET_COVER("dashboard_requests_widget_cover"),
    DASHBOARD_REQUESTS_WIDGET_TIME_OFF("dashboard_requests_widget_time_off"),
    DASHBOARD_PAYROLL("dashboard_payroll"),

    /* Dashboard Entries */
    DASHBOARD_SHIFT_UNSCHEDULED_SHIFT("dashboard_shift_unscheduled_shift"),
    /**
     * The string repeats dashboard_shift twice, following the constant name exactly.
     */
    DASHBOARD_SHIFT_START_SHIFT("dashboard_shift_start_shift"),
    DASHBOARD_SHIFT_DASHBOARD_SHIFT_ON_THE_CLOCK("dashboard_shift_dashboard_shift_on_the_clock"),
    DASHBOARD_SHIFT_CLOCKED_OUT("dashboard_shift_clocked_out"),
    DASHBOARD_SHIFT_ON_BREAK("dashboard_shift_on_break"),

    /**
     * The status entries mirror the shift entries above but use a dashboard_status_ prefix.
     */
    DASHBOARD_STATUS_CLOCK_IN_NOW("dashboard_status_clock_in_now"),
    DASHBOARD_STATUS_ON_THE_CLOCK("dashboard_status_on_the_clock"),
    DASHBOARD_STATUS_CLOCKED_OUT("dashboard_status_clocked_out"),
    DASHBOARD_STATUS_ON_BREAK("dashboard_status_on_break"),
    DASHBOARD_STATUS_TIME_OFF("dashboard_status_time_off"),


    /* Time Off Requests */
    /* Send Request */
    NEW_TIME_OFF_REQUEST("new_time_off_request"),
    /**
     * The _mine and _team endings split one details screen into two event names.
     */
    TIME_OFF_REQUEST_DETAILS_MINE("time_off_request_details_mine"),
    TIME_OFF_REQUEST_DETAILS_TEAM("time_off_request_details_team"),

    /* Admin Actions */
    TIME_OFF_REQUEST_REJECTED("time_off_request_rejected"),
    /**
     * Admin outcomes are three separate constants rather than a single constant with a status
     * property.
     */
    TIME_OFF_REQUEST_APPROVED("time_off_request_approved"),
    TIME_OFF_REQUEST_CANCELLED("time_off_request_cancelled"),

    /* User Actions */
    TIME_OFF_REQUEST_USER_CANCELLED("time_off_request_user_cancelled"),
    /**
     * The _user_ infix separates these from the admin cancellation above.
     */
    TIME_OFF_REQUEST_USER_EDITED("time_off_request_user_edited"),


    /* Trade Requests */
    TRADE_SEND_REQUEST("trade_send_request"),
    /**
     * The trade constants use the same suffix set as the cover constants below, with trade_ in
     * place of cover_.
     */
    TRADE_REQUESTS_TEAM("trade_requests_team"),
    TRADE_REQUESTS_MINE("trade_requests_mine"),
    TRADE_REQUESTS_TEAM_DETAILS("trade_requests_team_details"),
    TRADE_REQUESTS_MINE_DETAILS("trade_requests_mine_details"),
    TRADE_REQUESTS_TEAM_ACCEPT("trade_requests_team_accept"),
    TRADE_REQUESTS_TEAM_DECLINE("trade_requests_team_decline"),
    TRADE_REQUESTS_TEAM_ACCEPT_CONFIRMED("trade_requests_team_accept_confirmed"),
    TRADE_REQUESTS_TEAM_DECLINE_CONFIRMED("trade_requests_team_decline_confirmed"),

    /**
     * Each cancel action has a second constant ending in _confirmed, giving two separate event
     * names.
     */
    TRADE_REQUESTS_MINE_CANCEL_ALL("trade_requests_mine_cancel_all"),
    TRADE_REQUESTS_MINE_CANCEL_ALL_CONFIRMED("trade_requests_mine_cancel_all_confirmed"),
    TRADE_REQUESTS_MINE_CANCEL("trade_requests_mine_cancel"),
    TRADE_REQUESTS_MINE_CANCEL_CONFIRMED("trade_requests_mine_cancel_confirmed"),

    /**
     * These constants separate employee and admin cases by suffix only.
     */
    TRADE_REQUESTS_DISABLED_EMPLOYEE("trade_requests_disabled_employee"),
    TRADE_REQUESTS_DISABLED_ADMIN("trade_requests_disabled_admin"),
    TRADE_REQUESTS_DISABLED_ADMIN_ENABLE("trade_requests_disabled_admin_enable"),


    /* Cover Requests */
    COVER_SEND_REQUEST("cover_send_request"),
    /**
     * The cover list matches the trade list entry for entry, so a change to one group usually
     * needs the same change here.
     */
    COVER_REQUESTS_TEAM("cover_requests_team"),
    COVER_REQUESTS_MINE("cover_requests_mine"),
    COVER_REQUESTS_TEAM_DETAILS("cover_requests_team_details"),
    COVER_REQUESTS_MINE_DETAILS("cover_requests_mine_details"),
    COVER_REQUESTS_TEAM_ACCEPT("cover_requests_team_accept"),
    COVER_REQUESTS_TEAM_DECLINE("cover_requests_team_decline"),
    COVER_REQUESTS_TEAM_ACCEPT_CONFIRMED("cover_requests_team_accept_confirmed"),
    COVER_REQUESTS_TEAM_DECLINE_CONFIRMED("cover_requests_team_decline_confirmed"),

    COVER_REQUESTS_MINE_CANCEL_ALL("cover_requests_mine_cancel_all"),
    COVER_REQUESTS_MINE_CANCEL_ALL_CONFIRMED("cover_requests_mine_cancel_all_confirmed"),
    COVER_REQUESTS_MINE_CANCEL("cover_requests_mine_cancel"),
    COVER_REQUESTS_MINE_CANCEL_CONFIRMED("cover_requests_mine_cancel_confirmed"),

    /**
     * The strings keep the same disabled_ suffixes as the trade group.
     */
    COVER_REQUESTS_DISABLED_EMPLOYEE("cover_requests_disabled_employee"),
    COVER_REQUESTS_DISABLED_ADMIN("cover_requests_disabled_admin"),
    /**
     * The semicolon ends the constant list, so any new constant must go before it and the comma
     * before it must stay.
     */
    COVER_REQUESTS_DISABLED_ADMIN_ENABLE("cover_requests_disabled_admin_enable");

    /**
     * Static fields are initialized after all constants, so values() already returns every
     * constant here, in declaration order.
     */
    private static final EnumEntries<TrackingEvent> LOOKUP = EnumEntriesKt.enumEntries(values());

    /**
     * The string is final and is set once per constant, so it cannot change at runtime.
     */
    private final String eventName;

    /**
     * Enum constructors are implicitly private and run once for each constant while the class
     * initializes.
     */
    TrackingEvent(final String eventName) {

        this.eventName = eventName;
    }

    /**
     * Returns the string given in the constant's declaration; valueOf cannot reverse this, because
     * valueOf matches constant names such as "TRANSFER_OWNERSHIP" and throws
     * IllegalArgumentException for "transfer_ownership".
     */
    public final String getEventName() {

        return eventName;
    }
}
