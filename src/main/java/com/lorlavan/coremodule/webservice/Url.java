/*
 * Collects the web-service endpoints as string constants and small methods that build paths. Most
 * values are relative paths starting with a slash, to be appended to a base such as
 * BASE_URL_TENANT_LORLAVAN_NEW_LIVE. The three multi-tenant values are complete URLs instead.
 * Several paths end in ?, = or /, so the caller must append a query string, a value or a segment.
 * The class sends no requests and keeps no state beyond its non-final fields, which any code can
 * reassign.
 */
package com.lorlavan.coremodule.webservice;

public class Url {

    public static final String BASE_URL = "";
    public static final String API_HTTP="https://";
    /**
     * Built at class load from API_HTTP. Appending a relative path such as API_REGISTER gives this
     * base followed by /account/sendOTP.
     */
    public static final String BASE_URL_TENANT_LORLAVAN_NEW_LIVE = API_HTTP+"tenant.example/api/2.3";
    /**
     * Same value as the last segment of BASE_URL_TENANT_LORLAVAN_NEW_LIVE. That URL does not read
     * this constant, so changing one leaves the other unchanged.
     */
    public static final String API_VERSION = "2.3";
    public static final String API_REGISTER="/account/sendOTP";
    public static final String API_OTP="/account/validateOtp";
    public static final String API_REGISTER_DETAILS="/account/register";
    public static final String IN_APP_READING_URL = "/Blurb/InAppReading";
    /**
     * Ends in ?, so callers append the query string directly. The same holds for the other paths
     * that end in ?.
     */
    public static final String UNPUBLISH_BLURB_URL = "/Blurb/UnPublishBlurbList/blurbdate?";
    public static final String LEADERBOARD = "/leaderboard/advocates?";
    public static final String USER_ANALYTICS = "/socialmedia/refinedanalytics?";
    //Badges
    public static final String AVAILABLE_BADGES = "/user/badges";
    public static final String EARNED_BADGES = "/user/badges/earned";
    /**
     * Ends in userId=, so the caller appends the user id itself. SCHEDULE_BLURB_STATUS likewise
     * expects the ids appended after its =.
     */
    public static final String EARNED_BADGES_WITH_ID = "/user/badges/earned/userId?userId=";
    public static final String CONTACT_URL = "/user/contacts";


    public static  final String MYBLURBS_DELETE = "/company/myblurbs/delete";

    public static final String BLURB_LIST = "/company/blurbs";
    public static final String EDIT_BLURB = "/company/myblurbs/update";
    public static final String SCHEDULE_BLURB_STATUS = "/company/blurbs/poststatus?ids=";
    public static final String PINNED_BLURB_LIST = "/company/pinnedBlurbs";
    public static final String TIMEZONE_UPDATE = "/user/settings/timezone";
    /**
     * Ends in a slash so that a setting segment can be appended. It is also the prefix of
     * TIMEZONE_UPDATE and DAILY_DIGEST_UPDATE.
     */
    public static final String AUTOTIME_UPDATE = "/user/settings/";
    public static final String DAILY_DIGEST_UPDATE = "/user/settings/digestmail";
    public static final String VIDEO_UPLOAD = "company/video/uploaded";
    public static final String UPDATE_USER_NAME = "/user/profile/fullname";
    public static final String UPDATE_USER_IMAGE = "/user/profile/image";
    public static final String SCHEDULED_LIST = "/socialmedia/schedule";
    /**
     * Not final, so any code can reassign it at runtime. The same goes for every other field here
     * declared without final.
     */
    public static String GCM_CONNECT = "/notification/register";
    public static final String TOGGLE_FAVOURITE = "/company/blurbs/bookmark";
    public static final String USER_SETTINGS = "/user/settings";
    public static final String LINKEDIN_CONNECT = "/socialmedia/linkedin/connect";
    public static final String SUBMIT_BLURB_URL = "/company/blurbs/suggest";
    /**
     * Ends in a slash, so the caller appends the rest of the path.
     */
    public static String BLURB_CAT_LIST = "/company/";
    public static final String MYBLURBS_LIST = "/company/myblurbs?";
    public static final String USER_ACTIVITY = "/user/points/history?";
    public static final String REWARDS_LIST = "/user/rewards";
    public static final String REDEMPTION_LIST = "/user/redemption";
    public static final String GET_INSTANT_SHARE_STATUS = "/user/settings/getschedulesettings";
    public static final String GET_VERSION_URL = "/tenant/MobileAppVersion";
    public static final String GET_GDPR_NOTIFICATION = "/user/GDPR";
    public static final String UPDATE_GDPR_NOTIFICATION = "/user/GDPRUpdateStatus";


    public static final String INVITE_USER_EMAIL = "/user/suggest/";
    public static final String POLLS_LIST = "/polls/livePolls";
    public static final String POLL_VOTE = "/polls/userPoll/";
    //MultiTenant
    public static final String MULTI_TENANT_LOGIN = "https://app.example/enterprise/customlogin";
    public static final String MULTI_TENANT_FORGOT = "https://app.example/enterprise/gettenantsbyemail";
    public static final String MULTI_TENANT_REGISTER="https://app.example/enterprise/GetTenantsByEmailSignUp";
    /**
     * Each builder in this group inserts the name unchanged between /socialmedia/ and an action.
     * For example, socialMediaConnect("linkedin") returns the same path as LINKEDIN_CONNECT. A
     * null name becomes the text null.
     */
    public static String socialMediaDisconnect(String socialMediaName){
        return "/socialmedia/"+socialMediaName+"/disconnect";
    }
    public static String socialMediaConnect(String socialMediaName){
        return "/socialmedia/"+socialMediaName+"/connect";
    }
    public static String getInstantPostUrl(String socialMediaName){
        return "/socialmedia/"+socialMediaName+"/post";
    }
    public static String getShortenedUrl(String socialMediaName){
        return "/socialmedia/"+socialMediaName+"/shorten";
    }

    public static String getSavePostDataUrl(String socialMediaName){
        return "/socialmedia/"+socialMediaName+"/savepostdata";
    }
    public static String getScheduleUrl(String socialMediaName){
        return "/socialmedia/"+socialMediaName+"/schedule";
    }
    public static String getUnScheduleUrl(String socialMediaName){
        return "/socialmedia/"+socialMediaName+"/unschedule";
    }

    public static final String POST_INSTANT_SHARE_STATUS = "/user/settings/setprovidersharemode";
    public static final String OTHER_SOCIALMEDIA_POST = "/socialmedia/externalpost";

    public static String SCHEDULE_BLURB_COUNT = "/socialmedia/schedule/count";

    /**
     * Same path as API_REGISTER_DETAILS, but the two fields are independent, so reassigning this
     * one leaves the other unchanged.
     */
    public static String REGISTER = "/account/register";
    public static final int ASKING_BLURB_SIZE_FOR_SYNC = 50; //hardcoded value
    public static final int ASKING_BLURB_SIZE = 10; //hardcoded value
    public static final int ASKING_NEW_BLURB_SIZE = 20; //hardcoded value
    public static String LOGIN = "/oauth/login";
    public static String APP_LOGOFF = "/oauth/logoff";
    public static String USER_PROFILE = "/user/profile";
    public static String FORGOT_PASSWORD = "/account/forgotPassword";
    public static String RESET_PASSWORD = "/account/changepassword";
    public static String TENANT_VALIDATE = "/tenant/validate";
    public static String BLURB_CATEGORY = "/company/categories";
    public static final String APP_INTENT_URL = "/tenant/appslist";
    public static String APP_SETTINGS = "/tenant/appsettings";

    /**
     * The url is appended without encoding. A value holding & or # would therefore split into
     * extra query parts unless the caller encodes it first.
     */
    public static final String getPreviewUrl(String url){
        return "/blurbs/preview?url="+url;
    }

    /**
     * Returns /socialmedia/{mediaType}/status, following the same pattern as the builders above.
     */
    public static String geSocialMediaSubmitUrl(String mediaType) {
        return "/socialmedia/"+mediaType+"/status";
    }

    /**
     * Builds /user/reward/{rewardId}/redeem. getCancelUrl below differs only in its last segment.
     */
    public static String getRedeemUrl(String rewardId){
        return "/user/reward/"+rewardId+"/redeem";
    }
    public static String getCancelUrl(String rewardId){
        return "/user/reward/"+rewardId+"/cancel";
    }



}
