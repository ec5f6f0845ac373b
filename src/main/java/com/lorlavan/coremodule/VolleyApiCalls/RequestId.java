/*
 * Integer tags that callers pass as requestCode to SoCXOVolleyService, so the result reported
 * through NetworkManager can be matched to its request. The 64 values run from 0 to 63 in
 * declaration order, with no gaps and no repeats.
 */
package com.lorlavan.coremodule.VolleyApiCalls;

public class RequestId {

    /**
     * Being static final int literals, these are compile-time constants. They are copied into each
     * caller's bytecode and can serve as switch case labels, so a changed value takes effect only
     * where callers are recompiled.
     */
    public static final int USER_PROFILE = 0;
    public static final int MY_BLURBS = 1;
    public static final int DELETE_MY_BLURBS = 2;
    public static final int LEADERBOARD = 3;
    public static final int USER_ACTIVITY = 4;
    public static final int REWARDS = 5;
    public static final int REDEMPTIONS = 6;
    public static final int REDEEM_REWARD = 7;
    public static final int TIME_ZONE = 8;
    public static final int AUTO_SCHEDULE_TIME = 9;
    public static final int DAILY_DIGEST = 10;
    public static final int USER_SETTINGS = 11;
    public static final int GET_BLURBS = 12;
    public static final int DISCONNECT = 13;
    public static final int CONNECT = 14;
    public static final int SCHEDULE_LIST = 15;
    public static final int SHARE_NOW_SOCIAL_MEDIA = 16;
    public static final int RESCHEDULE_SOCIAL_MEDIA = 17;
    public static final int UNSCHEDULE = 18;
    /**
     * A separate code from LEADERBOARD (3), so a handler can tell a search result apart from the
     * plain leaderboard.
     */
    public static final int LEADERBOARDSEARCH = 19;
    public static final int CREATE_BLURB_SOCXO = 20;
    public static final int CREATE_BLURB_SOCIAL_MEDIA = 21;
    public static final int PROFILE_IMAGE_UPLOAD = 22;
    public static final int ANALYTICS_DATA = 23;
    public static final int SHARE_SOCIAL_MEDIA = 24;
    public static final int SCHEDULE_SOCIAL_MEDIA = 25;
    public static final int UPDATE_MY_BLURBS = 26;
    public static final int SHARE_TO_OTHER_SOCIAL_MEDIA = 27;
    /**
     * The Retrofit upload in RestApi returns its own Call and does not go through these tags.
     */
    public static final int VIDEO_UPLOAD_TO_SOCXO = 28;
    public static final int SCHEDULED_BLURB_COUNT = 29;
    public static final int CANCEL_REWARD = 30;
    public static final int SCHEDULED_BLURB_STATUS = 31;
    public static final int TOGGLE_FAVOURITE = 32;
    public static final int FAVOURITES_LIST = 33;
    public static final int EDIT_NAME = 34;
    public static final int IN_APP = 35;
    public static final int UN_PUBLISH_BLURB = 36;
    public static final int VERSION_CHECK = 37;
    public static final int APP_SETTINGS = 38;
    public static final int GET_PINNED_BLURBS = 39;
    public static final int RESET_PASSWORD = 40;
    public static final int INVITE_USER = 41;
    public static final int EARNED_BADGES = 42;
    public static final int AVAILABLE_BADGES = 43;
    public static final int CATEGORY_LIST = 44;
    public static final int POLLS_LIST = 45;
    public static final int POLLS_VOTE = 46;
    public static final int SCHEDULE_SHARE_STATUS_GET = 47;
    public static final int FB_SHARE_UPDATE_API = 48;
    public static final int SHORTEN_URL = 49;
    public static final int GET_GDPR_NOTIFICATION_STATUS = 50;
    public static final int UPDATE_GDPR_NOTIFICATION_STATUS = 51;
    public static final int LOGIN = 52;
    public static final int MULTI_TENANT_LOGIN = 53;
    public static final int FORGOT = 54;
    public static final int MULTI_TENANT_FORGOT = 55;
    public static final int EMAIL_REGISTER = 56;
    public static final int OTP_REGISTER = 57;
    public static final int REGISTER_DETAILS = 58;
    public static final int MULTI_TENANT_REGISTER = 59;
    public static final int SET_SHARE_MODE_API = 60;
    public static final int APP_INTENT_API = 61;
    public static final int SHARE_BY_EMAIL = 62;
    /**
     * Highest value in use. A new code should take 64, because two equal codes would make their
     * results indistinguishable to any handler keyed on the code.
     */
    public static final int GET_CONTACTS = 63;


}
