/*
 * Builds the app's REST calls and passes each one to a Volley-based NetworkManager as a single
 * request. Most methods join CoreUtilities.getBaseUrl to a fixed or derived path, sometimes with
 * query parameters. They build an Authorization header from either a token argument or
 * ProfileModel's stored access token, and they serialise an optional JSON, raw-string or form
 * body. The method returns nothing and passes the caller's requestCode to NetworkManager
 * unchanged. The only stored state is the Context given to the constructor. The login,
 * password-recovery, tenant-lookup and registration calls send no Authorization header.
 */
package com.lorlavan.coremodule.VolleyApiCalls;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.BlurbPreviewModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.webservice.Url;
import com.lorlavan.coremodule.webservice.UrlHelper;
import com.lorlavan.sibin.volleylib.NetworkManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method becomes exactly one NetworkManager call. No method writes to a field, so
 * calls carry no state from one to the next and need no particular order.
 */
public class SoCXOVolleyServiceImpl implements SoCXOVolleyService {

    // Request methods as used by Volley
    private static final int GET = 0;
    private static final int POST = 1;
    /**
     * The values 0, 1 and 3 match Volley's Request.Method GET, POST and DELETE. No method here
     * uses PUT (2), so it has no constant.
     */
    private static final int DELETE = 3;

    /**
     * Methods that have no Context parameter use this field to read the base URL and the stored
     * access token. In methods that do take a Context argument, the parameter shadows this field,
     * so the caller's Context is the one used.
     */
    private Context context;

    /**
     * The Context is kept as given and is read on every call, so the base URL and access token are
     * looked up again for each request rather than cached.
     */
    public SoCXOVolleyServiceImpl(Context context) {
        this.context = context;
    }


    @Override
    public void userProfile(String token, final int requestCode, NetworkManager networkManager) throws Exception {
        // The path comes from Url.USER_PROFILE. The header is built from the token argument, not
        // from ProfileModel, so the caller decides which token is used.
        String url = CoreUtilities.getBaseUrl(context) + Url.USER_PROFILE;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));

        // jsonRequestWithHeader takes no body argument, so this GET carries only the URL and the
        // header map.
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void deleteMyBlurbs(String token, int id, final int requestCode, NetworkManager networkManager) throws Exception {
        // Deletion is sent as a POST to a ".../delete" path with the id in the JSON body; the
        // DELETE constant is not used here.
        String url = CoreUtilities.getBaseUrl(context) + "/company/myblurbs/delete";
        JSONObject jsonObject = new JSONObject();
        // The id is stored as a JSON number under the key "suggestedBlurbId", spelled with a
        // lowercase s.
        jsonObject.put("suggestedBlurbId", id);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void getScheduleBlurbCount(String token, final int requestCode, NetworkManager networkManager) throws JSONException, UnsupportedEncodingException {
        String url = CoreUtilities.getBaseUrl(context) + Url.SCHEDULE_BLURB_COUNT;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getScheduledBlurbStatus(String token, final int requestCode, NetworkManager networkManager, String ids) throws JSONException, UnsupportedEncodingException {
        // The ids string is appended verbatim after "ids=". Any joining of several ids must
        // already be done by the caller. For example, the argument "3,4" gives
        // ".../company/blurbs/poststatus?ids=3,4".
        String url = CoreUtilities.getBaseUrl(context) + "/company/blurbs/poststatus?ids=" + ids;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }


    @Override
    public void addOrRemoveFavouriteBlurb(String userToken, String id, boolean isBookmarked, final int requestCode, NetworkManager networkManager, Context context) throws JSONException {
        // The Context used here is the method's own parameter, which shadows the field. The same
        // endpoint serves both directions; only the bookMarked value in the body differs.
        String url = CoreUtilities.getBaseUrl(context) + "/company/blurbs/bookmark";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Constants.API_USER_BLURB_ID, id);
        jsonObject.put("bookMarked", isBookmarked);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(userToken));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());

    }

    @Override
    public void getFavouritesList(String id, String sinceId, boolean isPrevious, final int requestCode, NetworkManager networkManager) {
        // The page size is fixed at 10 and bookMarked=true is always added. isPrevious is written
        // as "True" or "False" with a capital letter. For example, sinceId "120" with isPrevious
        // true gives ".../company/blurbs?count=10&bookMarked=true&sinceId=120&isPrevious=True". A
        // null sinceId becomes the text "null".
        String url = CoreUtilities.getBaseUrl(context) + "/company/blurbs" + "?count=" + 10 + "&bookMarked=true&sinceId=" + sinceId + "&isPrevious=" + (isPrevious ? "True" : "False");
        Map<String, String> headerValue = new HashMap<String, String>();
        // The token comes from ProfileModel's stored access token for this Context, not from an
        // argument.
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getPollsList(String id, final int requestCode, NetworkManager networkManager) {
        String url = CoreUtilities.getBaseUrl(context) + "/polls/livePolls";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void postVote(String id, final int requestCode, int pollOptionId, int pollId, NetworkManager networkManager) {
        // The option id goes into the path and the poll id into the query. For example,
        // pollOptionId 5 and pollId 2 give ".../polls/userPoll/5?pollId=2".
        String url = CoreUtilities.getBaseUrl(context) + "/polls/userPoll/" + pollOptionId + "?pollId=" + pollId;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        // This is a POST sent through the bodiless jsonRequestWithHeader, so the vote is carried
        // entirely by the URL.
        networkManager.jsonRequestWithHeader(POST, url, requestCode, headerValue);
    }

    @Override
    public void getPinnedBlurbs(String id, final int requestCode, NetworkManager networkManager) {
        String url = CoreUtilities.getBaseUrl(context) + "/company/pinnedBlurbs";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getInstantShareStatus(final int requestCode, NetworkManager networkManager) {
        // This reads the schedule settings path; the request carries no parameters beyond the
        // header.
        String url = CoreUtilities.getBaseUrl(context) + "/user/settings/getschedulesettings";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void setInstantShareMode(boolean shareMode, String connection, final int requestCode, NetworkManager networkManager) throws JSONException {
        String url = CoreUtilities.getBaseUrl(context) + "/user/settings/setprovidersharemode";
        JSONObject jsonObject = new JSONObject();
        // The boolean mode is stored under the key held in Constants.POST_INSTANT_SHARE_KEY, and
        // the connection string under "Provider". Both go in one JSON body.
        jsonObject.put(Constants.POST_INSTANT_SHARE_KEY, shareMode);
        jsonObject.put("Provider", connection);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void getGDPRNotificationStatus(final int requestCode, NetworkManager networkManager) {
        String url = CoreUtilities.getBaseUrl(context) + "/user/GDPR";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        // Although the method reads a status, it is sent as a POST with no body through
        // jsonRequestWithHeader.
        networkManager.jsonRequestWithHeader(POST, url, requestCode, headerValue);
    }


    @Override
    public void updateGDPRNotificationStatus(final int requestCode, NetworkManager networkManager) {
        String url = CoreUtilities.getBaseUrl(context) + "/user/GDPRUpdateStatus";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        // This differs from getGDPRNotificationStatus only in its path. It is also a bodiless
        // POST, so the request sends nothing about the new status.
        networkManager.jsonRequestWithHeader(POST, url, requestCode, headerValue);
    }

    @Override
    public void getLeaderboard(String userToken, final int requestCode, NetworkManager networkManager) {
        // The count is fixed at 50 in the query string. Compare getLeaderboardBySearch, which asks
        // for 10.
        String url = CoreUtilities.getBaseUrl(context) + "/leaderboard/advocates?count=50";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(userToken));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void setUserName(String userToken, String userName, final int requestCode, NetworkManager networkManager) {
        String url = CoreUtilities.getBaseUrl(context) + "/user/profile/fullname";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(userToken));
        // The body is the userName string itself, passed to postJsonRequestWithHeader as is rather
        // than wrapped in a JSONObject. Any JSON quoting the server expects must already be part
        // of the argument.
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, userName);
    }

    @Override
    public void resetPassword(String userToken, String oldPassword, String newPassword, String confirmPassword, final int requestCode, NetworkManager networkManager) throws JSONException {
        // All three password values are sent as separate fields. No comparison between the new and
        // confirm values is made here, so any check of that kind happens elsewhere.
        String url = CoreUtilities.getBaseUrl(context) + Url.RESET_PASSWORD;
        JSONObject object = new JSONObject();
        object.put(Constants.CURRENT_PASSWORD, oldPassword);
        object.put(Constants.NEW_PASSWORD, newPassword);
        object.put(Constants.CONFIRM_PASSWORD, confirmPassword);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(userToken));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, object.toString());
    }

    @Override
    public void getLeaderboardBySearch(String userToken, String search, final int requestCode, NetworkManager networkManager) {
        // Compared with getLeaderboard, the page size drops to 10 and a search parameter is added.
        // The search text is appended after UrlHelper.AMPASAND exactly as the caller passes it.
        String url = CoreUtilities.getBaseUrl(context) + "/leaderboard/advocates?count=10" + UrlHelper.AMPASAND + "search=" + search;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(userToken));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);

    }

    @Override
    public void getUserActivity(Boolean value, String sinceId, String userToken, final int requestCode, NetworkManager networkManager) {
        // Concatenating a Boolean gives lowercase "true" or "false", and a null value gives
        // "null". This differs from methods that write "True" or "False" explicitly. sinceId is
        // likewise appended as given.
        String url = CoreUtilities.getBaseUrl(context) + "/user/points/history?isPrevious=" + value + UrlHelper.AMPASAND + "count=10" + UrlHelper.AMPASAND + "sinceId=" + sinceId;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(userToken));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }


    @Override
    public void getMyBlurbs(Boolean value, int sinceId, String token, final int requestCode, NetworkManager networkManager) throws Exception {
        // Both URLs are built in full before the choice is made, and each one calls getBaseUrl
        // separately.
        String urlWithSinceId = CoreUtilities.getBaseUrl(context) + "/company/myblurbs?isPrevious=" + value + UrlHelper.AMPASAND + "count=10" + UrlHelper.AMPASAND + "sinceId=" + sinceId;
        String firstPageUrl = CoreUtilities.getBaseUrl(context) + "/company/myblurbs?isPrevious=" + value + UrlHelper.AMPASAND + "count=10";

        // A sinceId of 0 selects the first page, which has no sinceId parameter. For example, with
        // value true, 0 gives the URL ending "isPrevious=true", AMPASAND, "count=10", while 57
        // gives the same URL with AMPASAND "sinceId=57" added.
        String url = sinceId == 0 ? firstPageUrl : urlWithSinceId;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getRewards(String token, final int requestCode, NetworkManager networkManager) {
        String url = CoreUtilities.getBaseUrl(context) + "/user/rewards";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);

    }

    @Override
    public void getRedemptions(String token, final int requestCode, NetworkManager networkManager) {
        String url = CoreUtilities.getBaseUrl(context) + "/user/redemption";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void redeemReward(String token, Integer userSettingId, final int requestCode, NetworkManager networkManager) {
        // The id is turned into text with String.valueOf. Because the argument is an Integer, a
        // null id becomes the string "null" inside the path that Url.getRedeemUrl builds.
        String url = CoreUtilities.getBaseUrl(context) + Url.getRedeemUrl(String.valueOf(userSettingId));
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        // The redemption is a POST with no body; the id is carried only in the path.
        networkManager.jsonRequestWithHeader(POST, url, requestCode, headerValue);

    }

    @Override
    public void cancelReward(String token, Integer id, final int requestCode, NetworkManager networkManager) {
        // This works like redeemReward: the id is made into text, placed into a path by
        // Url.getCancelUrl, and sent as a bodiless POST.
        String url = CoreUtilities.getBaseUrl(context) + Url.getCancelUrl(String.valueOf(id));
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(POST, url, requestCode, headerValue);
    }

    @Override
    public void getEarnedBadges(String token, final int requestCode, int userId, NetworkManager networkManager) {
        String url;
        // A userId of 0 selects the path with no user id. Any other value, for example 42, gives
        // ".../user/badges/earned/userId?userId=42". Negative values are not filtered.
        if (userId == 0) {
            url = CoreUtilities.getBaseUrl(context) + "/user/badges/earned";
        } else {
            url = CoreUtilities.getBaseUrl(context) + "/user/badges/earned/userId?userId=" + userId;
        }
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }


    @Override
    public void getAvailableBadges(String token, final int requestCode, NetworkManager networkManager) {
        // This differs from getEarnedBadges in having no user selection; it always asks for the
        // fixed "/user/badges" path.
        String url = CoreUtilities.getBaseUrl(context) + "/user/badges";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void timeZone(String token, String timezone, final int requestCode, NetworkManager networkManager) throws Exception {
        String url = CoreUtilities.getBaseUrl(context) + "/user/settings/timezone";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        // As in setUserName, the timezone string itself is the request body, sent without any JSON
        // wrapping.
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, timezone);
    }

    @Override
    public void autoScheduleTime(String token, String minute, final int requestCode, NetworkManager networkManager) throws Exception {
        // The minute value goes into a path segment, not the body. For example, "30" gives
        // ".../user/settings/30/scheduleinterval", sent as a bodiless POST.
        String url = CoreUtilities.getBaseUrl(context) + "/user/settings/" + minute + "/scheduleinterval";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(POST, url, requestCode, headerValue);
    }

    @Override
    public void dailyDigest(String token, Boolean status, final int requestCode, NetworkManager networkManager) throws Exception {
        String url = CoreUtilities.getBaseUrl(context) + "/user/settings/digestmail";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        // String.valueOf on the Boolean makes the body "true" or "false", or "null" when the
        // argument is null.
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, String.valueOf(status));
    }

    @Override
    public void userSettings(String token, final int requestCode, NetworkManager networkManager) throws Exception {
        String url = CoreUtilities.getBaseUrl(context) + "/user/settings";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getAnalyticsData(String userToken, String startDate, String endDate, final int requestCode, NetworkManager networkManager) {
        // The start and end dates are placed in the query as given. Their format is decided by the
        // caller; no parsing or checking happens here.
        String url = CoreUtilities.getBaseUrl(context) + "/socialmedia/refinedanalytics?start=" + startDate + UrlHelper.AMPASAND + "end=" + endDate;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(userToken));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getScheduleList(String token, final int requestCode, NetworkManager networkManager) {
        // This is a plain authenticated GET. The shareNow, reSchedule and unSchedule methods below
        // take ScheduleList objects as input.
        String url = CoreUtilities.getBaseUrl(context) + "/socialmedia/schedule";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void shareToSocialMedia(BlurbModel blurbModel, String provider, final int requestCode, NetworkManager networkManager, Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The user blurb id comes from mUpdateId, not mBlurbId. Title, description and the user's
        // comment complete the four-field body.
        jsonObject.put(Constants.API_USER_BLURB_ID, blurbModel.mUpdateId);
        jsonObject.put(Constants.API_BLURB_TITLE, blurbModel.mBlurbTitle);
        jsonObject.put(Constants.API_BLURB_DESCRIPTION, blurbModel.mBlurbDescription);
        jsonObject.put(Constants.API_BLURB_COMMENT, blurbModel.getmBlurbUserComment());
        // Url.getInstantPostUrl builds the path for the given provider, so one method serves every
        // provider that has a path there.
        String url = CoreUtilities.getBaseUrl(context) + Url.getInstantPostUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void scheduleToSocialMedia(BlurbModel blurbModel, String provider, String time, final int requestCode, NetworkManager networkManager, Context context) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Constants.API_USER_BLURB_ID, blurbModel.mUpdateId);
        jsonObject.put(Constants.API_BLURB_TITLE, blurbModel.mBlurbTitle);
        jsonObject.put(Constants.API_BLURB_DESCRIPTION, blurbModel.mBlurbDescription);
        jsonObject.put(Constants.API_BLURB_COMMENT, blurbModel.getmBlurbUserComment());
        // When time is null the ExpectedTime key is left out entirely, and the body then has the
        // same four fields as an instant share.
        if(time!=null){
            jsonObject.put("ExpectedTime", time);
        }
        // This uses the scheduling path for the provider, in contrast to the instant-post path
        // used by shareToSocialMedia.
        String url = CoreUtilities.getBaseUrl(context) + Url.getScheduleUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void sharedToFbUpdate(BlurbModel blurbModel, String provider, final int requestCode, NetworkManager networkManager, Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Only the user blurb id is sent. The provider selects the target through
        // Url.getSavePostDataUrl.
        jsonObject.put(Constants.API_USER_BLURB_ID, blurbModel.mUpdateId);
        String url = CoreUtilities.getBaseUrl(context) + Url.getSavePostDataUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void updateMyBlurbs(String userToken, int blurbId, MyBlurb requestMyBlurbs, final int requestCode, NetworkManager networkManager) throws Exception {
        String url = CoreUtilities.getBaseUrl(context) + "/company/myblurbs/update";
        JSONObject jsonObject = new JSONObject();
        // The key here is "SuggestedBlurbId" with a capital S, while deleteMyBlurbs uses
        // "suggestedBlurbId". JSONObject keys are case-sensitive, so each is sent exactly as
        // written.
        jsonObject.put("SuggestedBlurbId", blurbId);
        // The title, comment and description are read from the MyBlurb argument, while the id
        // comes from the separate blurbId parameter.
        jsonObject.put(Constants.API_BLURB_TITLE, requestMyBlurbs.getTitle());
        jsonObject.put(Constants.API_BLURB_COMMENT, requestMyBlurbs.getComment());
        jsonObject.put(Constants.API_BLURB_DESCRIPTION, requestMyBlurbs.getDescription());
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(userToken));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void shareToOtherSocialMedia(BlurbModel blurbModel, String provider, String shortenedUrl, final int requestCode, NetworkManager networkManager, Context context) throws JSONException {// This method is for sharing to a platform other than the in app integrated platforms
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Constants.API_USER_BLURB_ID, blurbModel.mUpdateId);
        jsonObject.put(Constants.API_BLURB_TITLE, blurbModel.mBlurbTitle);
        jsonObject.put(Constants.API_BLURB_DESCRIPTION, blurbModel.mBlurbDescription);
        jsonObject.put(Constants.API_BLURB_COMMENT, blurbModel.getmBlurbUserComment());
        // Unlike the integrated share methods, the provider is sent inside the body, and the path
        // below is the same fixed "/socialmedia/externalpost" for every provider.
        jsonObject.put("Provider", provider);
        // The shortened link is passed in by the caller and sent as given; this method does not
        // produce it.
        jsonObject.put("ShortenedUrl", shortenedUrl);

        String url = CoreUtilities.getBaseUrl(context) + "/socialmedia/externalpost";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void getShortenedUrl(BlurbModel blurbModel, String provider, final int requestCode, NetworkManager networkManager, Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Both ids are sent: mBlurbId under API_BLURB_ID and mUpdateId under API_USER_BLURB_ID,
        // together with the blurb's URL.
        jsonObject.put(Constants.API_BLURB_ID, blurbModel.mBlurbId);
        jsonObject.put(Constants.API_BLURB_NORMAL_URL, blurbModel.mBlurbUrl);
        jsonObject.put(Constants.API_USER_BLURB_ID, blurbModel.mUpdateId);
        String url = CoreUtilities.getBaseUrl(context) + Url.getShortenedUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    /**
     * Method to share now from scheduled blurb list
     */
    @Override
    public void shareNowToSocialMedia(ScheduleList scheduleList, String provider, final int requestCode, NetworkManager networkManager, Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The body has the same four keys as shareToSocialMedia, but here they are read from the
        // ScheduleList entry through its getters.
        jsonObject.put(Constants.API_USER_BLURB_ID, scheduleList.getUserBlurbId());
        jsonObject.put(Constants.API_BLURB_TITLE, scheduleList.getTitle());
        jsonObject.put(Constants.API_BLURB_DESCRIPTION, scheduleList.getDescription());
        jsonObject.put(Constants.API_BLURB_COMMENT, scheduleList.getComment());

        String url = CoreUtilities.getBaseUrl(context) + Url.getInstantPostUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void reScheduleToSocialMedia(ScheduleList scheduleList, String provider, String time, final int requestCode, NetworkManager networkManager, Context context) throws Exception {
        // This mirrors scheduleToSocialMedia, with the same optional ExpectedTime and
        // Url.getScheduleUrl path, but the fields come from a ScheduleList entry.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Constants.API_USER_BLURB_ID, scheduleList.getUserBlurbId());
        jsonObject.put(Constants.API_BLURB_TITLE, scheduleList.getTitle());
        jsonObject.put(Constants.API_BLURB_DESCRIPTION, scheduleList.getDescription());
        jsonObject.put(Constants.API_BLURB_COMMENT, scheduleList.getComment());
        if(time!=null){
            jsonObject.put("ExpectedTime", time);
        }
        String url = CoreUtilities.getBaseUrl(context) + Url.getScheduleUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    /**
     * Method to unschedule a blurb from the scheduled blurb list
     */
    @Override
    public void unScheduleFromSocialMedia(ScheduleList scheduleList, String provider, final int requestCode, NetworkManager networkManager, Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Only the user blurb id is needed. The provider selects the path through
        // Url.getUnScheduleUrl.
        jsonObject.put(Constants.API_USER_BLURB_ID, scheduleList.getUserBlurbId());

        String url = CoreUtilities.getBaseUrl(context) + Url.getUnScheduleUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());

    }

    @Override
    public void disconnect(String provider, String token, final int requestCode, NetworkManager networkManager) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The body is a fixed one-entry JSON object that holds no caller data, so only the
        // provider path and the token decide what the request does.
        jsonObject.put("dummy", "dummy");
        String url = CoreUtilities.getBaseUrl(context) + Url.socialMediaDisconnect(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());

    }


    @Override
    public void inAppReading(String blurbId, final int requestCode, NetworkManager networkManager, Context context) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The blurb id is sent as a JSON string, as received, under API_BLURB_ID.
        jsonObject.put(Constants.API_BLURB_ID, blurbId);
        String url = CoreUtilities.getBaseUrl(context) + "/Blurb/InAppReading";

        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));

        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void inviteUsers(String email, String comment, final int requestCode, NetworkManager networkManager, Context context) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Constants.INVITE_EMAIL, email);
        jsonObject.put(Constants.INVITE_COMMENT, comment);
        // The path ends with a slash, and the email and comment travel only in the JSON body.
        String url = CoreUtilities.getBaseUrl(context) + "/user/suggest/";

        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));

        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }


    @Override
    public void unPublishBlurb(String blurbDate, final int requestCode, NetworkManager networkManager, Context context) throws Exception {
        // The query parameter name comes from Constants.API_UNPUBLISH_BLURB_CONSTANT, and
        // blurbDate is appended after it without change.
        String url = CoreUtilities.getBaseUrl(context) + "/Blurb/UnPublishBlurbList/blurbdate?" + Constants.API_UNPUBLISH_BLURB_CONSTANT + "=" + blurbDate;
        Log.e("URL", url);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));

        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getVersion(final int requestCode, NetworkManager networkManager, Context context) throws Exception {
        // This reads the version path under the tenant base URL, authenticated with the stored
        // token.
        String url = CoreUtilities.getBaseUrl(context) + "/tenant/MobileAppVersion";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getAppSettings(final int requestCode, NetworkManager networkManager, Context context) throws Exception {
        String url = CoreUtilities.getBaseUrl(context) + Url.APP_SETTINGS;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getCategoryList(final int requestCode, NetworkManager networkManager, Context context) throws Exception {
        String url = CoreUtilities.getBaseUrl(context) + Url.BLURB_CATEGORY;
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));

        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);

    }

    @Override
    public void connect(String provider, String token, JSONObject jsonObject, final int requestCode, NetworkManager networkManager) throws Exception {
        // The caller supplies the whole body. jsonObject must be non-null, because toString() is
        // called on it to make the request body.
        String url = CoreUtilities.getBaseUrl(context) + Url.socialMediaConnect(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void getBlurbs(String token, final String sinceId, final Boolean isPrevious, String search, int count, String category, final int requestCode, NetworkManager networkManager) {
        String url;
        // category must be non-null, since equals is called on it. A non-empty category adds
        // "&search=" followed by the category. A non-empty search switches the path to
        // Url.BLURB_CAT_LIST followed by that value and "/blurbs". A non-empty sinceId adds a
        // sinceId parameter. Eight URL shapes result.
        if (!category.equals("")) {
            // The value of search is placed in the path, while category is sent as the "search"
            // query parameter.
            if (search != null && !search.equals("")) {
                if (TextUtils.isEmpty(sinceId)) {
                    // For example, category "news", search "7", an empty sinceId and isPrevious
                    // false with count 10 give BLURB_CAT_LIST +
                    // "7/blurbs?isPrevious=False&count=10&search=news".
                    url = CoreUtilities.getBaseUrl(context) + Url.BLURB_CAT_LIST + search + "/blurbs" + "?isPrevious=" + (isPrevious ? "True" : "False") + "&count=" + count + "&search=" + category;
                } else {
                    url = CoreUtilities.getBaseUrl(context) + Url.BLURB_CAT_LIST + search + "/blurbs?sinceId=" + sinceId + "&isPrevious=" + (isPrevious ? "True" : "False") + "&count=" + count + "&search=" + category;
                }
            } else {
                // TextUtils.isEmpty treats null and "" alike, so a null sinceId takes the same
                // branch as an empty one.
                if (!TextUtils.isEmpty(sinceId)) {
                    url = CoreUtilities.getBaseUrl(context) + "/company/blurbs" + "?sinceId=" + sinceId + "&isPrevious=" + (isPrevious ? "True" : "False") + "&count=" + count + "&search=" + category;
                } else {
                    url = CoreUtilities.getBaseUrl(context) + "/company/blurbs" + "?isPrevious=" + (isPrevious ? "True" : "False") + "&count=" + count + "&search=" + category;
                }
            }
        } else {
            if (search != null && !search.equals("")) {
                if (TextUtils.isEmpty(sinceId)) {
                    url = CoreUtilities.getBaseUrl(context) + Url.BLURB_CAT_LIST + search + "/blurbs" + "?isPrevious=" + (isPrevious ? "True" : "False") + "&count=" + count;
                } else {
                    url = CoreUtilities.getBaseUrl(context) + Url.BLURB_CAT_LIST + search + "/blurbs?sinceId=" + sinceId + "&isPrevious=" + (isPrevious ? "True" : "False") + "&count=" + count;
                }
            } else {
                if (!TextUtils.isEmpty(sinceId)) {
                    // With no category and no search, this gives ".../company/blurbs?sinceId="
                    // followed by the id. For example, sinceId "88", isPrevious true and count 20
                    // give "?sinceId=88&isPrevious=True&count=20".
                    url = CoreUtilities.getBaseUrl(context) + "/company/blurbs" + "?sinceId=" + sinceId + "&isPrevious=" + (isPrevious ? "True" : "False") + "&count=" + count;
                } else {
                    url = CoreUtilities.getBaseUrl(context) + "/company/blurbs" + "?isPrevious=" + (isPrevious ? "True" : "False") + "&count=" + count;
                }
            }
        }
        Log.e("url ", url);
        Map<String, String> headerValue = new HashMap<String, String>();
        // The token comes from ProfileModel for this Context.
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getBlurbsWithoutCount(String token, final String sinceId, final Boolean isPrevious, String search, String category, final int requestCode, NetworkManager networkManager) {
        String url;
        // Without a sinceId the request is always made with isPrevious=True
        if (!category.equals("")) {
            if (search != null && !search.equals("")) {
                if (TextUtils.isEmpty(sinceId)) {
                    // isPrevious is still unboxed to evaluate the conditional even though both
                    // results are "True", so a null Boolean raises a NullPointerException on these
                    // branches as well.
                    url = CoreUtilities.getBaseUrl(context) + Url.BLURB_CAT_LIST + search + "/blurbs" + "?isPrevious=" + (isPrevious ? "True" : "True") + "&search=" + category;
                } else {
                    url = CoreUtilities.getBaseUrl(context) + Url.BLURB_CAT_LIST + search + "/blurbs?sinceId=" + sinceId + "&isPrevious=" + (isPrevious ? "True" : "False") + "&search=" + category;
                }
            } else {
                if (!TextUtils.isEmpty(sinceId)) {
                    url = CoreUtilities.getBaseUrl(context) + "/company/blurbs" + "?sinceId=" + sinceId + "&isPrevious=" + (isPrevious ? "True" : "False") + "&search=" + category;
                } else {
                    url = CoreUtilities.getBaseUrl(context) + "/company/blurbs" + "?isPrevious=" + (isPrevious ? "True" : "True") + "&search=" + category;
                }
            }
        } else {
            if (search != null && !search.equals("")) {
                if (TextUtils.isEmpty(sinceId)) {
                    url = CoreUtilities.getBaseUrl(context) + Url.BLURB_CAT_LIST + search + "/blurbs" + "?isPrevious=" + (isPrevious ? "True" : "True");
                } else {
                    // When a sinceId is present, the isPrevious argument is honoured again. For
                    // example, search "7", sinceId "40" and false give BLURB_CAT_LIST +
                    // "7/blurbs?sinceId=40&isPrevious=False".
                    url = CoreUtilities.getBaseUrl(context) + Url.BLURB_CAT_LIST + search + "/blurbs?sinceId=" + sinceId + "&isPrevious=" + (isPrevious ? "True" : "False");
                }
            } else {
                if (!TextUtils.isEmpty(sinceId)) {
                    url = CoreUtilities.getBaseUrl(context) + "/company/blurbs" + "?sinceId=" + sinceId + "&isPrevious=" + (isPrevious ? "True" : "False");
                } else {
                    url = CoreUtilities.getBaseUrl(context) + "/company/blurbs" + "?isPrevious=" + (isPrevious ? "True" : "True");
                }
            }
        }
        Log.e("url ", url);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void profileImageUpload(String filePath, final int requestCode, NetworkManager networkManager) throws Exception {
        // A raw Map type is used here, but it holds only the one String-to-String Authorization
        // entry, like the typed maps elsewhere.
        Map headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        // The File is built from the path without any check that it exists or can be read before
        // it is handed to uploadFile.
        File file = new File(filePath);
        // The upload URL is built inline instead of in a local variable. The third argument passed
        // to uploadFile is null.
        networkManager.uploadFile(CoreUtilities.getBaseUrl(context) + "/user/profile/image", file, null, requestCode, headerValue);
    }

    @Override
    public void submitBlurbToSoCXO(String token, BlurbPreviewModel blurbPreviewModel, String category, boolean isShareToTwitter, boolean isShareToLinkedin, final int requestCode, NetworkManager networkManager) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        // Each optional text field is sent only when it is non-null, non-empty and not the literal
        // word "null" in any letter case. For example, a title of "NULL" is left out of the body.
        if (blurbPreviewModel.mBlurbTitle != null && !blurbPreviewModel.mBlurbTitle.equalsIgnoreCase("") && !blurbPreviewModel.mBlurbTitle.equalsIgnoreCase("null")) {
            jsonObject.put("Title", blurbPreviewModel.mBlurbTitle);
        }
        if (blurbPreviewModel.mBlurbDescription != null && !blurbPreviewModel.mBlurbDescription.equalsIgnoreCase("") && !blurbPreviewModel.mBlurbDescription.equalsIgnoreCase("null")) {
            jsonObject.put("Description", blurbPreviewModel.mBlurbDescription);
        }
        // A URL value is kept only if it contains "www" or "http" anywhere; a value with neither
        // substring is dropped from the body.
        if (blurbPreviewModel.mBlurbUrl != null && !blurbPreviewModel.mBlurbUrl.equalsIgnoreCase("") && !blurbPreviewModel.mBlurbUrl.equalsIgnoreCase("null") && (blurbPreviewModel.mBlurbUrl.contains("www") || blurbPreviewModel.mBlurbUrl.contains("https") || blurbPreviewModel.mBlurbUrl.contains("http"))) {// check for valid URL
            jsonObject.put("Url", blurbPreviewModel.getmBlurbUrl());
        }
        if (blurbPreviewModel.mBlurbImageUrl != null && !blurbPreviewModel.mBlurbImageUrl.equalsIgnoreCase("") && !blurbPreviewModel.mBlurbImageUrl.equalsIgnoreCase("null") && (blurbPreviewModel.mBlurbImageUrl.contains("www") || blurbPreviewModel.mBlurbImageUrl.contains("https") || blurbPreviewModel.mBlurbImageUrl.contains("http"))) {// check for valid URL
            // The image URL passes the same substring test as the link, and it is trimmed before
            // it is sent, while the link URL is sent untrimmed.
            jsonObject.put("ImageUrl", blurbPreviewModel.getmBlurbImageUrl().trim());
        }
        if (blurbPreviewModel.getmBlurbUserComment() != null && !blurbPreviewModel.getmBlurbUserComment().equalsIgnoreCase("") && !blurbPreviewModel.getmBlurbUserComment().equalsIgnoreCase("null")) {
            jsonObject.put("Comment", blurbPreviewModel.getmBlurbUserComment());
        }
        // Base64 image data, when present, is placed in the same JSON body as the other fields, so
        // the body grows with the size of the image.
        if (blurbPreviewModel.getB64ImageString() != null && !blurbPreviewModel.getB64ImageString().equalsIgnoreCase("") && !blurbPreviewModel.getB64ImageString().equalsIgnoreCase("null")) {
            jsonObject.put("ImageData", blurbPreviewModel.getB64ImageString());
        }
        // A null category or "0" leaves CategoryId out. For example, "12" is sent as the number
        // 12.
        if (category != null && !category.equalsIgnoreCase("0")) {
            try {
                jsonObject.put("CategoryId", Integer.parseInt(category));
            } catch (NumberFormatException e) {
                // A non-numeric category such as "abc" is printed to standard output and
                // CategoryId is omitted, but the request is still sent.
                System.out.println("Could not parse " + e);
            }
        }

        // Both sharing flags are always present in the body, whatever other fields were dropped.
        jsonObject.put("IsShareToTwitter", isShareToTwitter);
        jsonObject.put("IsShareToLinkedIn", isShareToLinkedin);

        String url = CoreUtilities.getBaseUrl(context) + "/company/blurbs/suggest";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void submitBlurbToSocialMedia(String token, BlurbPreviewModel blurbPreviewModel, String provider, final int requestCode, NetworkManager networkManager) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        // Unlike submitBlurbToSoCXO, these checks do not reject the literal text "null", so such a
        // value is sent as written.
        if (blurbPreviewModel.mBlurbTitle != null && !blurbPreviewModel.mBlurbTitle.equalsIgnoreCase("")) {
            jsonObject.put("Title", blurbPreviewModel.mBlurbTitle);
        }
        if (blurbPreviewModel.mBlurbDescription != null && !blurbPreviewModel.mBlurbDescription.equalsIgnoreCase("")) {
            jsonObject.put("Description", blurbPreviewModel.mBlurbDescription);
        }
        // The link is checked with Android's URLUtil.isValidUrl rather than the substring test
        // that is applied to the image URL just below.
        if (blurbPreviewModel.mBlurbUrl != null && !blurbPreviewModel.mBlurbUrl.equalsIgnoreCase("") && URLUtil.isValidUrl(blurbPreviewModel.mBlurbUrl)) {// check for valid URL
            jsonObject.put("Url", blurbPreviewModel.mBlurbUrl);
        }
        if (blurbPreviewModel.mBlurbImageUrl != null && !blurbPreviewModel.mBlurbImageUrl.equalsIgnoreCase("") && (blurbPreviewModel.mBlurbImageUrl.contains("www") || blurbPreviewModel.mBlurbImageUrl.contains("https") || blurbPreviewModel.mBlurbImageUrl.contains("http"))) {// check for valid URL
            // The image URL is sent untrimmed here, while submitBlurbToSoCXO trims it.
            jsonObject.put("ImageUrl", blurbPreviewModel.mBlurbImageUrl);
        }
        if (blurbPreviewModel.getmBlurbUserComment() != null && !blurbPreviewModel.getmBlurbUserComment().equalsIgnoreCase("")) {
            jsonObject.put("Comment", blurbPreviewModel.getmBlurbUserComment());
        }
        if (blurbPreviewModel.getB64ImageString() != null && !blurbPreviewModel.getB64ImageString().equalsIgnoreCase("")) {
            jsonObject.put("ImageData", blurbPreviewModel.getB64ImageString());
        }

        // Url.geSocialMediaSubmitUrl builds the path from the provider, and the token argument,
        // not ProfileModel, supplies the Authorization header.
        String url = CoreUtilities.getBaseUrl(context) + Url.geSocialMediaSubmitUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(token));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void uploadVideo(String token, String videoId, String channelId, String comment, final int requestCode, NetworkManager networkManager) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The video id, channel id and comment form the whole body. This method reads its token
        // from ProfileModel rather than from the token argument.
        jsonObject.put(Constants.VIDEO_ID, videoId);
        jsonObject.put(Constants.CHANNEL_ID, channelId);
        jsonObject.put(Constants.API_BLURB_COMMENT, comment);
        String url = CoreUtilities.getBaseUrl(context) + "/company/video/uploaded";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());

    }


    @Override
    public void multiTenantLogin(String username, String password, final int requestCode, NetworkManager networkManager, Context context) {
        // Form values are URL-encoded, so a username or password containing '&', '+', '=' or '%'
        // reaches the server as typed.
        String parameter = Constants.API_EMAIL_USERNAME + "=" + Uri.encode(username) + "&" + Constants.API_PASSWORD + "=" + Uri.encode(password);
        // This call uses a fixed absolute address instead of CoreUtilities.getBaseUrl, so it works
        // without any stored tenant base URL.
        String url = "https://app.service.example/enterprise/customlogin";
        Log.e("url ", url);
        // The form is sent with postJsonRequestWithFormUrlEncoded, and no header map is passed, so
        // no Authorization header goes with it.
        networkManager.postJsonRequestWithFormUrlEncoded(POST, url, requestCode, parameter);
    }

    @Override
    public void login(String username, String password, final int requestCode, NetworkManager networkManager, Context context) {
        // API_PASSWORD is used twice: as the value of the grant type and as the name of the
        // password field. Example: "<grant>=<pw-key>&<user-key>=alice&<pw-key>=secret", where the
        // placeholders stand for whatever the constants hold. The two values are URL-encoded.
        String parameter = Constants.API_GRANT_TYPE + "=" + Constants.API_PASSWORD + "&" + Constants.API_USERNAME + "=" + Uri.encode(username) + "&" + Constants.API_PASSWORD + "=" + Uri.encode(password);
        // Unlike multiTenantLogin, this login goes to the base URL from CoreUtilities.getBaseUrl
        // for the supplied Context.
        String url = CoreUtilities.getBaseUrl(context) + Url.LOGIN;
        Log.e("url ", url);
        networkManager.postJsonRequestWithFormUrlEncoded(POST, url, requestCode, parameter);
    }

    @Override
    public void multiTenantForgot(String email, final int requestCode, NetworkManager networkManager, Context context) {
        // Like multiTenantLogin, this uses a fixed absolute address. The email is URL-encoded into
        // a single form field named by API_EMAIL_USERNAME.
        String url = "https://app.service.example/enterprise/gettenantsbyemail";
        String parameter = Constants.API_EMAIL_USERNAME + "=" + Uri.encode(email);
        networkManager.postJsonRequestWithFormUrlEncoded(POST, url, requestCode, parameter);
    }

    @Override
    public void forgot(String email, final int requestCode, NetworkManager networkManager, Context context) {
        // This sends the same one-field form as multiTenantForgot, but to Url.FORGOT_PASSWORD
        // under the base URL.
        String url = CoreUtilities.getBaseUrl(context) + Url.FORGOT_PASSWORD;
        String parameter = Constants.API_EMAIL_USERNAME + "=" + Uri.encode(email);
        networkManager.postJsonRequestWithFormUrlEncoded(POST, url, requestCode, parameter);
    }

    @Override
    public void multiTenantRegister(String email, int requestCode, NetworkManager networkManager, Context context) {
        // This takes the fixed-address path and one-field form of multiTenantForgot, but to the
        // sign-up lookup endpoint.
        String url = "https://app.service.example/enterprise/GetTenantsByEmailSignUp";
        String parameter = Constants.API_EMAIL_USERNAME + "=" + Uri.encode(email);
        networkManager.postJsonRequestWithFormUrlEncoded(POST, url, requestCode, parameter);
    }

    @Override
    public void emailRegister(String email, int requestCode, NetworkManager networkManager, Context context) throws JSONException {
        // This is sent through postJsonRequest with the JSONObject itself and a null header map,
        // so the request is unauthenticated.
        String url = CoreUtilities.getBaseUrl(context) + "/account/sendOTP";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Constants.API_EMAIL_USERNAME, email);
        networkManager.postJsonRequest(POST, url, jsonObject, requestCode, null);
    }

    @Override
    public void otpRegister(String otp, String email, int requestCode, NetworkManager networkManager, Context context) throws Exception {
        String url = CoreUtilities.getBaseUrl(context) + "/account/validateOtp";
        JSONObject jsonObject = new JSONObject();
        // The OTP and the email are sent together in one unauthenticated JSON body.
        jsonObject.put(Constants.API_OTP, otp);
        jsonObject.put(Constants.API_EMAIL_USERNAME, email);
        networkManager.postJsonRequest(POST, url, jsonObject, requestCode, null);

    }

    @Override
    public void registerDetails(String userName, String password, String name, String phoneNumber, int requestCode, NetworkManager networkManager, Context context) throws Exception {
        String url = CoreUtilities.getBaseUrl(context) + "/account/register";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Constants.API_EMAIL_USERNAME, userName);
        // The same userName value is stored under both API_EMAIL_USERNAME and API_USERNAME.
        jsonObject.put(Constants.API_USERNAME, userName);
        jsonObject.put(Constants.API_PASSWORD, password);
        jsonObject.put(Constants.API_REGISTER_FULLNAME, name);
        jsonObject.put(Constants.API_REGISTER_PHONE_NUMBER, phoneNumber);
        // Like the other registration steps, this passes null headers, so no Authorization header
        // is sent.
        networkManager.postJsonRequest(POST, url, jsonObject, requestCode, null);
    }

    @Override
    public void getAppIntentProviders(int requestCode, NetworkManager networkManager) {
        // This is an authenticated GET on the tenant apps list, with the token read from
        // ProfileModel.
        String url = CoreUtilities.getBaseUrl(context) + "/tenant/appslist";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void getContacts(int requestCode, NetworkManager networkManager, Context context) {
        // getContacts, addContacts and deleteContacts share the "/user/contacts" path, and only
        // the HTTP method tells them apart.
        String url = CoreUtilities.getBaseUrl(context) + "/user/contacts";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.jsonRequestWithHeader(GET, url, requestCode, headerValue);
    }

    @Override
    public void addContacts(String id, String displayName, String displayEmail, String displayPhone, String subscriberId, int requestCode, NetworkManager networkManager, Context context) throws JSONException {
        String url = CoreUtilities.getBaseUrl(context) + "/user/contacts";
        JSONObject jsonObject = new JSONObject();
        // The contact's fields are sent under the key names held in Constants. subscriberId is
        // sent under API_USER_ID.
        jsonObject.put(Constants.API_CONTACT_ID, id);
        jsonObject.put(Constants.API_NAME, displayName);
        jsonObject.put(Constants.API_EMAIL_USERNAME, displayEmail);
        jsonObject.put(Constants.API_REGISTER_PHONE_NUMBER, displayPhone);
        jsonObject.put(Constants.API_USER_ID, subscriberId);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void deleteContacts(String ids, int requestCode, NetworkManager networkManager, Context context) {
        String url = CoreUtilities.getBaseUrl(context) + "/user/contacts";
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        // The ids string is sent as a request header named by API_CONTACT_ID, not in the URL or a
        // body, next to Authorization.
        headerValue.put(Constants.API_CONTACT_ID, ids);
        // This is the only call that uses the DELETE constant, and it goes through the bodiless
        // jsonRequestWithHeader.
        networkManager.jsonRequestWithHeader(DELETE, url, requestCode, headerValue);
    }

    @Override//to share by the provider
    public void shareByEmail(BlurbModel blurbModel, String provider, String subject, String comment, String description, String toEmails, final int requestCode, NetworkManager networkManager, Context context) throws JSONException {
        // The instant-post path is the same one used by shareToSocialMedia. The recipients,
        // subject, comment and description come from the arguments, and only the user blurb id is
        // taken from the BlurbModel.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Constants.API_USER_BLURB_ID, blurbModel.mUpdateId);
        jsonObject.put(Constants.API_TO_EMAILS, toEmails);
        jsonObject.put(Constants.API_BLURB_COMMENT, comment);
        jsonObject.put(Constants.API_BLURB_DESCRIPTION, description);
        jsonObject.put(Constants.API_EMAIL_SUBJECT, subject);

        String url = CoreUtilities.getBaseUrl(context) + Url.getInstantPostUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        networkManager.postJsonRequestWithHeader(POST, url, requestCode, headerValue, jsonObject.toString());
    }

    @Override
    public void scheduleByEmail(BlurbModel blurbModel, String provider, String time, String subject, String toEmails, final int requestCode, NetworkManager networkManager, Context context) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The title and comment come from the BlurbModel. Unlike shareByEmail, no description is
        // sent.
        jsonObject.put(Constants.API_BLURB_TITLE, blurbModel.mBlurbTitle);
        jsonObject.put(Constants.API_BLURB_COMMENT, blurbModel.getmBlurbUserComment());
        jsonObject.put(Constants.API_USER_BLURB_ID, blurbModel.mUpdateId);
        jsonObject.put(Constants.API_TO_EMAILS, toEmails);
        jsonObject.put(Constants.API_EMAIL_SUBJECT, subject);
        // As in the other scheduling calls, a null time leaves ExpectedTime out of the body.
        if(time!=null){
            jsonObject.put("ExpectedTime", time);
        }
        String url = CoreUtilities.getBaseUrl(context) + Url.getScheduleUrl(provider);
        Map<String, String> headerValue = new HashMap<String, String>();
        headerValue.put("Authorization", CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(context)));
        // Unlike the other authenticated POSTs, this one passes the JSONObject itself to
        // postJsonRequest together with the header map, instead of a string made with toString().
        networkManager.postJsonRequest(POST, url, jsonObject, requestCode, headerValue);
    }
}
