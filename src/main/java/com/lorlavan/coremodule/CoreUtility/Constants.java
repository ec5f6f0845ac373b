/*
 * Holds the request and response keys, header names, preference names, analytics event names and
 * fixed lists that the module shares, with no behaviour of its own. Fields declared static final
 * with literal values are compile-time constants that callers copy in when they are built. The
 * plain static String fields are read at runtime instead, and any code can reassign them, which
 * changes the key every later reader sees. The two schedule-interval lists line up by index.
 */
package com.lorlavan.coremodule.CoreUtility;

import java.util.Arrays;
import java.util.List;

public class Constants {

    public static final String ACCOUNT_KEY = "accountName";
    public static final int MAX_KEYWORD_LENGTH = 30;
    public static final String DEFAULT_KEYWORD = "examplebrand";

    /**
     * Same header name as API_HEADER_KEY, and a change to one does not carry over to the other.
     */
    static public final String API_AUTHURISATION_KEY = "Authorization";
    /**
     * Each of these keys must match the server's JSON field name exactly.
     */
    static public final String API_BLURB_FAV_VALUE = "bookMarked";
    static public final String API_BLURB_IMAGE_URL = "imageUrl";
    static public final String API_BLURB_IMAGE_URL_ARRAY = "imageUrls";
    static public final String API_DUMMY_DATA =  "dummy";
    static public final String API_SOCIAL_MEDIA_ACCESS_TOKEN = "AccessToken";
    static public final String API_SOCIAL_MEDIA_USER_ID = "ProviderUserId";
    static public final String API_SOCIAL_MEDIA_USER_NAME = "ProviderUserName";
    static public final String API_SOCIAL_MEDIA_TOKEN_EXPIRY_DATE = "expiresOn";
    static public final String API_SOCIAL_MEDIA_TOKEN_CREATED_DATE = "tokenCreatedOn";
    static public final String SHARED_PREF_ORGANISATION = "organization";

    /**
     * Display labels paired by position with the minute values below, e.g. index 2 "1 hour"
     * matches 60. Both lists hold eight entries, so a new option must go into both at the same
     * index. Arrays.asList gives fixed-size lists, so add or remove throws
     * UnsupportedOperationException.
     */
    static final public List<String> SCHEDULE_INTERVAL_DISPLAY_TIME = Arrays.asList("15 minutes", "30 minutes", "1 hour", "2 hours", "3 hours", "4 hours", "5 hours", "6 hours");
    /**
     * Each value is the hour count of its label times 60, e.g. "3 hours" gives 180.
     */
    static final public List<Integer> SCHEDULE_INTERVAL_STANDARD_TIME = Arrays.asList(15, 30, 60, 120, 180, 240, 300, 360);
    /**
     * Quoted literal T and Z with millisecond precision; the Z is plain text here, so a formatter
     * using this pattern must have its own time zone set to UTC for the value to mean UTC.
     */
    public static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String DEFAULT_TIME_FORMAT_ANALYTICS = "dd/MM/yyyy";
    /**
     * Same layout without the .SSS milliseconds, so a timestamp that carries milliseconds won't
     * parse with this pattern, and a timestamp without them won't parse with DEFAULT_TIME_FORMAT.
     */
    public static final String DEFAULT_TIME_FORMAT_EXPIRY = "yyyy-MM-dd'T'HH:mm:ss'Z'";


    /**
     * JSON object keys are case-sensitive, so these lowercase keys and the capitalised ones
     * further down (Message, Status) are not interchangeable.
     */
    public static final String API_MESSAGE = "message";
    public static final String API_STATUS = "status";
    public static final String API_ID = "id";


    public static final String API_MESSAGE_EMAIL_LOGIN = "Message";
    public static final String API_PROVIDER = "Provider";
    public static final String API_SCHEDULED_TIME = "ExpectedTime";
    public static final String API_EXTERNAL_POST_ID = "ExternalPostId";
    public static final String API_STATUS_EMAIL_LOGIN = "Status";
    public static String SHARED_PREF_COMPANY_LOGO = "Company Logo";
    public static final String API_HEADER_KEY = "Authorization";
    public static final String API_SHORTENED_URL = "ShortenedUrl";
    public static final String TIMEZONE_JSON_FILE_NAME = "socxo_timezones.json";


    //SharedPreference
    public static String SHARED_PREF_IS_TENANT_VERIFIED = "Is Tenant Verified";
    public static String SHARED_PREF_IS_APP_SETTING_GET = "Is AppSettings get";
    public static String SHARED_PREF_TENANT_VERIFY_DETAILS = "Tenant Details";
    public static String SHARED_PREF_DOMAIN_NAME = "Domain Name";
    /**
     * This is a String rather than a boolean, so checks need equals. Being non-final, it can be
     * overwritten at runtime.
     */
    public static String IS_TENANT_VERIFIED = "false";
    public static String BASE_URL = "Base Url";
    public static String SHARED_PREF_SYNC_TIME = "SYNC Time";
    public static String SHARED_PREF_IS_LOGGED_IN = "Is Logged In";
    public static String SHARED_PREF_IS_INITIALIZE_SUCCESSFULL = "Is Initialize successfull";



    public static String API_DOMAIN_NAME = "DomainName";
    /**
     * Form field names for a password grant request: grant_type, username and password.
     */
    public static String API_GRANT_TYPE = "grant_type";
    public static String API_PASSWORD = "password";
    public static String API_USERNAME = "username";
    public static String API_EMAIL_USERNAME = "email";
    public static String API_OTP = "otp";
    public static String API_REGISTER_USERNAME = "UserName";
    public static String API_REGISTER_PASSWORD = "Password";
    public static String API_REGISTER_PHONE_NUMBER = "phoneNumber";
    public static String API_CONTACT_ID = "contactId";

    public static String API_NAME = "name";

    public static String API_USER_ID = "userId";
    public static String API_TO_EMAILS = "ToEmailList";
    public static String API_EMAIL_SUBJECT = "EmailSubject";
    public static String PASSWORD_COMPLEXITY= "PasswordComplexity";

    public static String API_REGISTER_CONFIRM_PASSWORD = "ConfirmPassword";
    public static String API_REGISTER_FULLNAME = "fullName";
    public static String API_REGISTER_FIRST_NAME = "FirstName";
    public static String API_REGISTER_LOCALTIME = "LocalTime";
    public static String API_GCM_HANDLE_ID = "Handle";
    public static String API_DEVICE_ID = "DeviceId";
    public static String API_DEVICE_MODEL = "DeviceModel";
    public static String API_DEVICE_PLATFORM = "Platform";
    public static String API_FORGOT_PASSWORD_EMAILID = "Email";
    public static String PLATFORM = "gcm";
    public static String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * These are stored as whole JSON text, so comparing them to a response body only matches when
     * the text is identical, including key order and spacing.
     */
    public static final String INCORRECT_USERNAME = "{\"error\":\"invalid_grant\",\"error_description\":\"The username is incorrect.\"}";
    public static final String INCORRECT_USERNAME_OR_PASSWORD = "{\"error\":\"invalid_grant\",\"error_description\":\"The username or password is incorrect.\"}";

    public static String API_USER_BLURB_ID = "UserBlurbId";
    public static String API_BLURB_ID = "BlurbId";
    public static String API_BLURB_TITLE = "Title";
    public static String API_BLURB_DESCRIPTION = "Description";
    public static String API_BLURB_URL = "url";
    public static String API_BLURB_COMMENT = "Comment";


    public static String OTHER_SOCIAL_MEDIA_NAME = "OtherSocialMedia";
    public static String VIDEO_ID = "VideoId";
    public static String CHANNEL_ID = "ChannelId";
    public static String VIDEO_TITLE = "VideoTitle";
    public static String VIDEO_DESC = "VideoDesc";

    public static String API_UNPUBLISH_BLURB_CONSTANT = "blurbDate";
    public static String SHARED_PREF_UNPUBLISH_DATE = "Unpublish Date";
    public static String POST_INSTANT_SHARE_KEY = "IsEnabled";

    public static String API_BLURB_ORIGINAL_URL = "OriginalUrl";
    public static String API_BLURB_NORMAL_URL = "Url";


    public static String CURRENT_PASSWORD = "OldPassword";
    /**
     * Same value as API_REGISTER_PASSWORD, just as CONFIRM_PASSWORD matches
     * API_REGISTER_CONFIRM_PASSWORD, so renaming one key leaves the other unchanged.
     */
    public static String NEW_PASSWORD = "Password";
    public static String CONFIRM_PASSWORD = "ConfirmPassword";
    public static String INVITE_EMAIL = "Email";
    public static String INVITE_COMMENT = "Comment";


    public static final String INSTANT_POST_MODE = "instant_post";

    public static final String UPLOAD_PLAYLIST = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    /* google analytics data push */
    public static String TENANT_ID = "tenant_id";
    /**
     * Names for analytics events and their parameters, written lowercase with underscores.
     */
    public static String USER_ID = "app_user_id";
    public static String USER_NAME = "user_name";
    public static String PAGE_LOAD = "page_load";
    public static String PAGE_NAME = "page_name";
    public static String BUTTON_CLICK = "button_click";
    public static String BUTTON_CLICK_WITH_PARAMS = "button_click_with_params";
    public static String BUTTON_NAME = "button_name";
    public static String BLURB_VIEWED = "blurb_viewed";
    public static String APP_OPEN = "app_open";
    public static String PRIVACY_POLICY = "privacy_policy";
    public static String TERMS_AND_CONDITIONS = "terms_and_conditions";
    public static String LASTDAY_ANALYTICS = "lastday_analyitcs";
    public static String WEEKLY_ANALYTICS = "weekly_analyitcs";
    public static String MONTHLY_ANALYTICS = "monthly_analyitcs";
    public static String CUSTOM_ANALYITCS = "custom_analyitcs ";
    public static String CATEGORY_NAME = "category_name";
    public static String CREATE_BLURB_BUTTON = "create_button";
    public static String CURATE_BLURB_BUTTON = "curate_button";
    public static String INVITE_BUTTON = "invite_button";
    public static String BLURB_ID = "blurb_id";
    public static String CATEGORY_ID = "category_id";
    public static String TIME = "time";
    public static String INSTAGRAM = "instagram";
    public static String WHATSAPP = "whatsapp";
    public static String SKYPE = "skype";
    public static String PINTEREST = "pinterest";
    public static String GOOGLE_PLUS = "google_plus";
    public static String TUMBLR = "tumblr";
    public static String SLACK = "slack";
    public static String YAMMER = "yammer";
    public static String MESSENGER = "messenger";
    public static String GMAIL = "gmail";
    public static String OTHER_APPS = "other_apps";
    public static String COPY_LINK = "copy_link";

    //Error messages

    public static final String BAD_REQUEST = "bad_request";


}
