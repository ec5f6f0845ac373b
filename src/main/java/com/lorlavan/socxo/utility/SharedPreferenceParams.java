/*
 * Collects string constants used as key names, grouped loosely by feature: sync ids, user profile,
 * share modes, per-network connection and expiry flags, time zone, and one-time prompts. Only the
 * string values act as keys. A constant's Java name can change freely, but changing its value
 * turns it into a different key.
 */
package com.lorlavan.socxo.utility;

public class SharedPreferenceParams {

    /**
     * Previous and latest since-id keys are separate entries, so each value is kept independently.
     */
    public static final String PREVIOUS_SINCE_ID = "prev_since_id" ;
    public static final String LATEST_SINCE_ID = "latest_since_id" ;
    public static final String USER_POINTS = "USER_POINTS";
    public static final String REWARDS_POINTS  = "rewards_points";
    public static final String USER_CREATED_DATE = "USER_CREATED_DATE";
    public static final String CONTENT_EDITABLE = "is_content_ediatble";
    public static final String CONTENT_COCREATION = "is_content_cocreation_enabled";
    public static final String DISPLAY_NAME  = "profile_name";
    public static final String ADVOCATE_CREATE_AND_SHARE  = "ADVOCATE_CREATE_AND_SHARE";
    public static final String USER_ID  = "USER_ID";
    public static final String USER_PWD  = "USER_PWD";
    public static final String POST_MODE  = "post_mode";
    public static final String PROFILE_IMAGE = "profile_url";
    public static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";
    public static final String LAST_LOGGED_IN_TIME = "last_logged_in_time";
    public static final String IS_FCM_TOKEN_REGISTERED = "is_fcm_registered";
    /**
     * Unlike the others, this value carries a dotted prefix; any text works as long as it stays
     * distinct from the other values.
     */
    public static final String FCM_TOKEN = "com.socxo.fcm_token";
    public static final String SHARE_MODE_LN = "SHARE_MODE_LN";
    public static final String SHARE_MODE_TW = "SHARE_MODE_TW";
    public static final String BLURB_LIST_TYPE = "BLURB_LIST_TYPE";
    public static final String SUPPORT_EMAIL = "SUPPORT_EMAIL";
    /**
     * Not final, so this is read at run time rather than copied in by the compiler. Any assignment
     * elsewhere changes the key for every later reader; the same holds for
     * IS_COMING_FROM_NOTIFICATION, IS_UNSCHEDULED and IS_END_OF_SCROLL.
     */
    public static String IS_POSTED_FROM_EDIT = "is_posted_from_edit";
    public static final String IS_CURRENTLY_UPDATING = "IS_CURRENTLY_UPDATING";
    public static final String IS_MINI_BLURB = "IS_MINI_BLURB";
    public static final String IS_BLURB_LIST_PAUSE_CALLED = "IS_BLURB_LIST_PAUSE_CALLED";
    public static final String IS_MORE_BLURBS_AVAILABLE = "IS_MORE_BLURBS_AVAILABLE";

    public static final String IS_ALL_CATEGORY = "IS_ALL_CATEGORY";

    /**
     * The fb, li and tw prefixes are shared by the EXPIRY, EXPIRY_SHOWN and SHRD_PREF_*_EXPIRED
     * keys. A new network needs its own distinct prefix in all three groups.
     */
    public static final String FACEBOOK_EXPIRY = "fb_expiry";
    public static final String LINKEDIN_EXPIRY = "li_expiry";
    public static final String TWITTER_EXPIRY = "tw_expiry";

    public static final String FACEBOOK_EXPIRY_SHOWN = "fb_expiry_alert_shown";
    public static final String LINKEDIN_EXPIRY_SHOWN = "li_expiry_alert_shown";
    public static final String TWITTER_EXPIRY_SHOWN = "tw_expiry_alert_shown";

    /**
     * Connected keys are bare lowercase network names, unlike the prefixed expiry keys.
     */
    public static final String SHRD_PREF_FACEBOOK_CONNECTED = "facebook";
    public static final String SHRD_PREF_LINKEDIN_CONNECTED = "linkedin";
    public static final String SHRD_PREF_TWITTER_CONNECTED = "twitter";
    public static final String SHRD_PREF_FACEBOOK_EXPIRED = "fb_expired";
    public static final String SHRD_PREF_TWITTER_EXPIRED = "tw_expired";
    public static final String SHRD_PREF_LINKEDIN_EXPIRED = "li_expired";
    public static final String SHRD_PREF_DAILY_DIGEST_CONNECTED = "newsletter";

    /**
     * The timezone index key and SHRD_PREF_TIMEZONE_TIME share a leading word but are separate
     * keys holding separate values.
     */
    public static final String SHRD_PREF_TIMEZONE_INDEX = "timezone";
    public static final String SHRD_PREF_AUTOTIME_INDEX = "mAutoTimeCurrent";
    public static String IS_COMING_FROM_NOTIFICATION = "is_coming_from_notification";

    public static String IS_UNSCHEDULED = "is_blurb_unscheduled";

    public static String IS_END_OF_SCROLL = "is_end_of_scroll";

    /**
     * This value repeats the constant's own name, as several keys here do, so it reads clearly
     * wherever it appears.
     */
    public static final String SHRD_PREF_IS_GDPR_UPDATE_SHOWN = "SHRD_PREF_IS_GDPR_UPDATE_SHOWN";
    public static final String SHRD_PREF_TIMEZONE_TIME = "timezone_time";

    public static final String IS_SHOWCASE_SHOWN_ONCE = "is_share_showcaseview_shown_once";

    public static final String IS_INSTANT_SHARE_MODE = "IS_INSTANT_SHARE_MODE";
    public static final String BLURB_SCHEDULE_COUNTS = "BLURB_SCHEDULE_COUNTS";


}
