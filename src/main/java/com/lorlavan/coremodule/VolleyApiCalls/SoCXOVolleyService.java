/*
 * Declares the module's backend operations without fixing how any request is built or sent. These
 * cover sign-in and registration in single and multi-tenant forms, blurb listing, sharing,
 * scheduling and editing, rewards, badges, polls, contacts, settings and analytics. Callers pick a
 * method, pass their NetworkManager and a tag, and wait for the outcome there. Parameter lists
 * differ in whether they take a token, a Context or both, and in which checked exceptions they
 * declare, so each call site must follow its own signature.
 */
package com.lorlavan.coremodule.VolleyApiCalls;

import android.content.Context;

import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.BlurbPreviewModel;
import com.lorlavan.sibin.volleylib.NetworkManager;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a generic Interface class for network calls.
 */
public interface SoCXOVolleyService {
    /**
     * No method returns a value, so any result has to come back through the NetworkManager
     * argument. requestCode is the tag that goes with it, normally a RequestId constant. Callers
     * must handle every checked exception declared here. An implementation may throw fewer, but
     * never broader ones.
     */
    void login(String username, String password, int requestCode, NetworkManager networkManager, Context context) throws Exception ;
    /**
     * Declares JSONException, not Exception, so catching JSONException alone satisfies the
     * compiler here, unlike login.
     */
    void getShortenedUrl(BlurbModel blurbModel, String provider, int requestCode, NetworkManager networkManager, Context context) throws JSONException;
    /**
     * Carries no status value and no token, only the tag and NetworkManager. With no throws
     * clause, an implementation cannot throw any checked exception from it.
     */
    void updateGDPRNotificationStatus(int requestCode, NetworkManager networkManager);
    void getGDPRNotificationStatus(int requestCode, NetworkManager networkManager);
    void sharedToFbUpdate(BlurbModel blurbModel, String provider, int requestCode, NetworkManager networkManager, Context context) throws JSONException;
    /**
     * The Boolean is boxed, so null compiles. sinceId is a String here but an int in getMyBlurbs.
     */
    void getUserActivity(Boolean value, String sinceId, String userToken, int requestCode, NetworkManager networkManager);
    void getRewards(String token, int requestCode, NetworkManager networkManager);
    void getRedemptions(String token, int requestCode, NetworkManager networkManager);
    void redeemReward(String token, Integer userSettingId, int requestCode, NetworkManager networkManager);
    void cancelReward(String token, Integer id, int requestCode, NetworkManager networkManager);
    void timeZone(String token, String timezone, int requestCode, NetworkManager networkManager) throws Exception;
    /**
     * A final modifier on an interface method parameter is not part of the signature, so
     * implementations need not repeat it and callers are unaffected.
     */
    void autoScheduleTime(String token, String minute, final int requestCode, NetworkManager networkManager) throws Exception;
    void dailyDigest(final String token, final Boolean status, int requestCode, NetworkManager networkManager) throws Exception;
    /**
     * sinceId is an int here, so values taken from getUserActivity, getBlurbs or
     * getFavouritesList, where it is a String, need converting first.
     */
    void getMyBlurbs(final Boolean value, int sinceId, String token, int requestCode, NetworkManager networkManager) throws Exception;
    void deleteMyBlurbs(String token, int id, int requestCode, NetworkManager networkManager) throws Exception;
    /**
     * blurbId is passed separately from the MyBlurb body, so nothing in the signature ties the two
     * to the same blurb.
     */
    void updateMyBlurbs(final String userToken, int blurbId, final MyBlurb requestMyBlurbs, int requestCode, NetworkManager networkManager) throws Exception;
    void userSettings(String token, int requestCode, NetworkManager networkManager) throws Exception ;
    /**
     * token, sinceId, search and category are all Strings, so a swap compiles. count is the only
     * argument that getBlurbsWithoutCount lacks, and the rest keep the same order.
     */
    void getBlurbs(String token, String sinceId, Boolean isPrevious, String search, int count,String category, int requestCode, NetworkManager networkManager);
    void getBlurbsWithoutCount(String token, String sinceId, Boolean isPrevious,String search, String category,int requestCode, NetworkManager networkManager);
    void disconnect(String provider, String token, int requestCode, NetworkManager networkManager) throws Exception;
    void connect(String provider, String token, JSONObject jsonObject, int requestCode, NetworkManager networkManager) throws Exception;
    void getScheduleList(String token, int requestCode, NetworkManager networkManager);
    /**
     * Of the three ScheduleList calls, only this one declares JSONException alone; the reschedule
     * and unschedule calls declare Exception.
     */
    void shareNowToSocialMedia(ScheduleList scheduleList, String provider, int requestCode, NetworkManager networkManager, Context context) throws JSONException;
    /**
     * time is a String whose format the signature does not fix, and scheduleToSocialMedia and
     * scheduleByEmail take it the same way.
     */
    void reScheduleToSocialMedia(ScheduleList scheduleList, String provider, String time, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void unScheduleFromSocialMedia(ScheduleList scheduleList, String provider, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void getLeaderboardBySearch(String userToken, String search, int requestCode, NetworkManager networkManager);
    /**
     * isShareToTwitter and isShareToLinkedin are adjacent booleans. Passing them in the wrong
     * order still compiles but sends the wrong values.
     */
    void submitBlurbToSoCXO(String token, BlurbPreviewModel blurbPreviewModel, String category, boolean isShareToTwitter, boolean isShareToLinkedin, int requestCode, NetworkManager networkManager) throws JSONException, UnsupportedEncodingException;
    void submitBlurbToSocialMedia(String token, BlurbPreviewModel blurbPreviewModel, String provider, int requestCode, NetworkManager networkManager) throws JSONException, UnsupportedEncodingException;
    /**
     * userToken, startDate and endDate are all Strings, so a swap is not caught at compile time.
     */
    void getAnalyticsData(String userToken, String startDate, String endDate, int requestCode, NetworkManager networkManager);
    /**
     * Takes a file path but no token or Context.
     */
    void profileImageUpload(String filePath, int requestCode, NetworkManager networkManager) throws Exception;
    void shareToSocialMedia(BlurbModel blurbModel, String provider, int requestCode, NetworkManager networkManager, Context context) throws JSONException;
    void scheduleToSocialMedia(BlurbModel blurbModel, String provider, String time, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    /**
     * If shortenedUrl comes from getShortenedUrl, it is available only once that call's result
     * arrives through NetworkManager, since every method here returns void.
     */
    void shareToOtherSocialMedia(BlurbModel blurbModel, String provider, String shortenedUrl, int requestCode, NetworkManager networkManager, Context context) throws JSONException;
    /**
     * Distinct from RestApi.uploadVideo, which sends a VideoUploadRequest and returns a Call
     * instead of reporting through NetworkManager. The four Strings here can be swapped without a
     * compile error.
     */
    void uploadVideo(String token, String videoId, String channelId, String comment, int requestCode, NetworkManager networkManager) throws JSONException;
    void getScheduleBlurbCount(String token, int requestCode, NetworkManager networkManager) throws JSONException, UnsupportedEncodingException;
    /**
     * Unlike the others, NetworkManager sits before the last argument. ids travels as one String
     * whatever the number of ids.
     */
    void getScheduledBlurbStatus(String token, int requestCode, NetworkManager networkManager, String ids) throws JSONException, UnsupportedEncodingException;
    /**
     * isBookmarked is a primitive boolean, so it cannot be null. Context comes after
     * NetworkManager, as in the share calls.
     */
    void addOrRemoveFavouriteBlurb(String userToken, String id, boolean isBookmarked, int requestCode, NetworkManager networkManager, Context context) throws JSONException ;
    /**
     * isPrevious is a primitive boolean here, unlike the boxed Boolean in getBlurbs, so null is
     * not accepted.
     */
    void getFavouritesList(String id, String sinceId, boolean isPrevious, int requestCode, NetworkManager networkManager);
    void inAppReading(String blurbId, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void unPublishBlurb(String blurbDate, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void getVersion(int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void getAppSettings(int requestCode, NetworkManager networkManager, Context context) throws Exception;
    /**
     * Apart from the final modifiers, it has the same shape as userSettings above and also
     * declares Exception.
     */
    void userProfile(final String token, final int requestCode, NetworkManager networkManager) throws Exception ;
    void getPinnedBlurbs(String id, int requestCode, NetworkManager networkManager);
    /**
     * requestCode comes before userId, and both are ints, so a swap compiles.
     */
    void getEarnedBadges(String token, int requestCode, int userId, NetworkManager networkManager);
    void getAvailableBadges(String token, int requestCode, NetworkManager networkManager);
    /**
     * Declares no checked exception, while resetPassword, just below, declares JSONException.
     */
    void setUserName(String userToken, String userName, int requestCode, NetworkManager networkManager);
    /**
     * The three password strings are positional. Swapping oldPassword with newPassword
     * compiles without complaint.
     */
    void resetPassword(String userToken, String oldPassword, String newPassword, String confirmPassword, int requestCode, NetworkManager networkManager) throws JSONException;
    void inviteUsers(String email, String comment,int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void getCategoryList(int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void getInstantShareStatus(int requestCode, NetworkManager networkManager);
    /**
     * Declares JSONException, while the status getter above declares none.
     */
    void setInstantShareMode(boolean shareMode, String connection, int requestCode, NetworkManager networkManager)throws JSONException;
    void getAppIntentProviders(int requestCode, NetworkManager networkManager);
    /**
     * provider, subject, comment, description and toEmails are all Strings, so their order is
     * enforced by nothing but the caller.
     */
    void shareByEmail(BlurbModel blurbModel, String provider, String subject, String comment, String description, String toEmails, int requestCode, NetworkManager networkManager, Context context) throws JSONException;
    void getContacts(int requestCode, NetworkManager networkManager, Context context) throws Exception;
    /**
     * addContacts and deleteContacts have no matching RequestId constant; only GET_CONTACTS
     * exists.
     */
    void addContacts(String id, String displayName, String displayEmail, String displayPhone, String subscriberId, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    /**
     * ids is a single String, as in getScheduledBlurbStatus, so the number of contacts removed is
     * set by its content, not by the signature.
     */
    void deleteContacts(String ids, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    /**
     * provider, time, subject and toEmails are all Strings, so a swap compiles. Unlike
     * shareByEmail, it takes no comment or description.
     */
    void scheduleByEmail(BlurbModel blurbModel, String provider, String time, String subject, String toEmails, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void getPollsList(String id, int requestCode, NetworkManager networkManager);
    /**
     * requestCode, pollOptionId and pollId are all ints, so a swap compiles.
     */
    void postVote(String id, int requestCode, int pollOptionId, int pollId, NetworkManager networkManager);
    /**
     * Declares no checked exception, so callers need no try block, unlike the register calls
     * below.
     */
    void getLeaderboard(String userToken, int requestCode, NetworkManager networkManager);
    void emailRegister(String email, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    /**
     * otp and email are both Strings and otp comes first, so a swap compiles.
     */
    void otpRegister(String otp, String email, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    /**
     * Four positional Strings; userName and name sit apart, and swapping any two still compiles.
     */
    void registerDetails(String userName, String password, String name, String phoneNumber, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void multiTenantRegister(String email, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    /**
     * Same parameter list as login, so the two are interchangeable at compile time and only the
     * method chosen decides which request is made.
     */
    void multiTenantLogin(String username, String password, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    void forgot(String email, int requestCode, NetworkManager networkManager, Context context) throws Exception;
    /**
     * Same shape as forgot, and like the other login and register calls it declares Exception.
     */
    void multiTenantForgot(String email, int requestCode, NetworkManager networkManager, Context context) throws Exception;
}
