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
     * argument. requestId is the tag that goes with it, normally a RequestId constant. Callers
     * must handle every checked exception declared here. An implementation may throw fewer, but
     * never broader ones.
     */
    void login(String email, String password, int requestId, NetworkManager networkManager, Context context) throws Exception ;
    void getShortenedUrl(BlurbModel link, String longUrl, int requestId, NetworkManager networkManager, Context context) throws JSONException;
    void updateGDPRNotificationStatus(int requestId, NetworkManager networkManager);
    void getGDPRNotificationStatus(int requestId, NetworkManager networkManager);
    void sharedToFbUpdate(BlurbModel link, String fbId, int requestId, NetworkManager networkManager, Context context) throws JSONException;
    void getUserActivity(Boolean showLoading, String range, String total, int requestId, NetworkManager networkManager);
    void getRewards(String total, int requestId, NetworkManager networkManager);
    void getRedemptions(String total, int requestId, NetworkManager networkManager);
    void redeemReward(String total, Integer rewardId, int requestId, NetworkManager networkManager);
    void cancelReward(String total, Integer rewardId, int requestId, NetworkManager networkManager);
    void timeZone(String userToken, String timeZone, int requestId, NetworkManager networkManager) throws Exception;
    /**
     * final on an interface parameter is not part of the signature, so implementations are free to
     * leave it out.
     */
    void autoScheduleTime(String currentTime, String nextScheduledTime, final int requestId, NetworkManager networkManager) throws Exception;
    void dailyDigest(final String bool, final Boolean flag, int requestId, NetworkManager networkManager) throws Exception;
    void getMyBlurbs(final Boolean showLoading, int pageNo, String blurbUrl, int requestId, NetworkManager networkManager) throws Exception;
    void deleteMyBlurbs(String userToken, int id, int requestId, NetworkManager networkManager) throws Exception;
    void updateMyBlurbs(final String userToken, int blurbId, final MyBlurb blurb, int requestId, NetworkManager networkManager) throws Exception;
    void userSettings(String total, int requestId, NetworkManager networkManager) throws Exception ;
    void getBlurbs(String total, String category, Boolean flag, String mMyBlurbParentId, int count,String mLastPostID, int requestId, NetworkManager networkManager);
    void getBlurbsWithoutCount(String total, String category, Boolean flag,String mLastPostID, String lastBlurbId,int requestId, NetworkManager networkManager);
    void disconnect(String token, String network, int requestId, NetworkManager networkManager) throws Exception;
    void connect(String token, String network, JSONObject socialMediaToken, int requestId, NetworkManager networkManager) throws Exception;
    void getScheduleList(String blurbUrl, int requestId, NetworkManager networkManager);
    void shareNowToSocialMedia(ScheduleList schedule, String blurbUrl, int requestId, NetworkManager networkManager, Context context) throws JSONException;
    void reScheduleToSocialMedia(ScheduleList schedule, String blurbUrl, String date, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void unScheduleFromSocialMedia(ScheduleList schedule, String blurbUrl, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void getLeaderboardBySearch(String blurbUrl, String name, int requestId, NetworkManager networkManager);
    /**
     * flag and scheduleStatus are adjacent booleans. Passing them in the wrong order still
     * compiles but sends the wrong values.
     */
    void submitBlurbToSoCXO(String blurbUrl, BlurbPreviewModel blurb, String advocateId, boolean flag, boolean scheduleStatus, int requestId, NetworkManager networkManager) throws JSONException, UnsupportedEncodingException;
    void submitBlurbToSocialMedia(String blurbUrl, BlurbPreviewModel blurb, String network, int requestId, NetworkManager networkManager) throws JSONException, UnsupportedEncodingException;
    /**
     * startDate and endDate are both Strings, so a swap is not caught at compile time.
     */
    void getAnalyticsData(String startDate, String endDate, String userToken, int requestId, NetworkManager networkManager);
    void profileImageUpload(String blurbUrl, int requestId, NetworkManager networkManager) throws Exception;
    void shareToSocialMedia(BlurbModel link, String blurbUrl, int requestId, NetworkManager networkManager, Context context) throws JSONException;
    void scheduleToSocialMedia(BlurbModel link, String blurbUrl, String networkList, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void shareToOtherSocialMedia(BlurbModel link, String blurbUrl, String networkName, int requestId, NetworkManager networkManager, Context context) throws JSONException;
    void uploadVideo(String clientId, String videoId, String videoTitle, String videoPath, int requestId, NetworkManager networkManager) throws JSONException;
    void getScheduleBlurbCount(String blurbUrl, int requestId, NetworkManager networkManager) throws JSONException, UnsupportedEncodingException;
    void getScheduledBlurbStatus(String blurbUrl, int requestId, NetworkManager networkManager, String blurbId) throws JSONException, UnsupportedEncodingException;
    void addOrRemoveFavouriteBlurb(String blurbUrl, String favEndPoint, boolean flag, int requestId, NetworkManager networkManager, Context context) throws JSONException ;
    void getFavouritesList(String blurbUrl, String mMyBlurbParentId, boolean flag, int requestId, NetworkManager networkManager);
    /**
     * inAppReading and unPublishBlurb take no requestId, so callers cannot pass the IN_APP or
     * UN_PUBLISH_BLURB tag through these signatures.
     */
    void inAppReading(String blurbUrl, int readCount, NetworkManager networkManager, Context context) throws Exception;
    void unPublishBlurb(String blurbUrl, int readCount, NetworkManager networkManager, Context context) throws Exception;
    void getVersion(int requestId, NetworkManager networkManager, Context context) throws Exception;
    void getAppSettings(int requestId, NetworkManager networkManager, Context context) throws Exception;
    void userProfile(final String total, final int requestId, NetworkManager networkManager) throws Exception ;
    void getPinnedBlurbs(String url, int requestId, NetworkManager networkManager);
    /**
     * getEarnedBadges and getAvailableBadges take no requestId, and EARNED_BADGES and
     * AVAILABLE_BADGES cannot be passed in. userId comes before leaderboardId, and both are ints,
     * so a swap compiles.
     */
    void getEarnedBadges(String url, int userId, int leaderboardId, NetworkManager networkManager);
    void getAvailableBadges(String url, int leaderboardId, NetworkManager networkManager);
    void setUserName(String url, String userName, int requestId, NetworkManager mNetworkManager);
    /**
     * The three password strings are positional. Swapping currentPassword with newPassword
     * compiles without complaint.
     */
    void resetPassword(String mUserToken, String currentPassword, String newPassword, String confirmPassword, int requestId, NetworkManager networkManager) throws JSONException;
    void inviteUsers(String url, String emailIds,int requestId, NetworkManager networkManager, Context context) throws Exception;
    void getCategoryList(int requestId, NetworkManager networkManager, Context context) throws Exception;
    void getInstantShareStatus(int requestId, NetworkManager networkManager);
    void setInstantShareMode(boolean mode, String url, int requestId, NetworkManager networkManager)throws JSONException;
    void getAppIntentProviders(int requestId, NetworkManager networkManager);
    /**
     * emailId, name, url, blurbUrl and id are all Strings, so their order is enforced by nothing
     * but the caller.
     */
    void shareByEmail(BlurbModel link, String emailId, String name, String url, String blurbUrl, String id, int requestId, NetworkManager networkManager, Context context) throws JSONException;
    void getContacts(int requestId, NetworkManager networkManager, Context context) throws Exception;
    /**
     * addContacts and deleteContacts have no matching RequestId constant; only GET_CONTACTS
     * exists. deleteContacts also takes no requestId at all.
     */
    void addContacts(String url, String mobile, String name, String email, String groupName, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void deleteContacts(String url, int contactId, NetworkManager networkManager, Context context) throws Exception;
    void scheduleByEmail(BlurbModel link, String emailId, String name, String url, String blurbUrl, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void getPollsList(String url, int requestId, NetworkManager networkManager);
    /**
     * pollId comes before optionId, and both are ints, so a swap compiles.
     */
    void postVote(String url, int pollId, int optionId, int requestId, NetworkManager networkManager);
    /**
     * Unlike most methods here, getLeaderboard takes no requestId, so the LEADERBOARD tag cannot
     * be passed through this call.
     */
    void getLeaderboard(String url, int id, NetworkManager networkManager);
    void emailRegister(String email, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void otpRegister(String email, String otp, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void registerDetails(String token, String name, String nickName, String source, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void multiTenantRegister(String email, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void multiTenantLogin(String email, String otp, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void forgot(String email, int requestId, NetworkManager networkManager, Context context) throws Exception;
    void multiTenantForgot(String email, int requestId, NetworkManager networkManager, Context context) throws Exception;
}
