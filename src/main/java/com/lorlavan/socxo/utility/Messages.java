/*
 * Holds user-facing English texts as public static final String constants, plus one list of
 * password-rule texts. None of it decides when a text applies or formats any value. Each String
 * constant is a compile-time constant, so the compiler copies its value into every class that
 * reads it, and changing a text means rebuilding those classes. Constants named PART_ONE and
 * PART_TWO are fragments that leave a gap for a name, and their edge spaces take part in the
 * joining.
 */
package com.lorlavan.socxo.utility;

import java.util.ArrayList;

public class Messages {

    /**
     * Errors for invalid domains, removed accounts and unmatched emails are plain sentences here;
     * nothing in this class checks those conditions.
     */
    public static final String TENANT_NOT_FOUND = "The domain name you entered is Invalid. Please contact your admin";
    public static final String USER_DELETED = "Sorry, your account is deleted or suspended. Please contact your admin";
    public static final String INTERNAL_SERVER_ERROR = "Posting failed. Please try again. If problem persists, Please contact your admin";
    public static final String USER_NOT_FOUND = "Oops!! The Email id you entered did not match with our records";
    public static final String TRY_AGAIN = "Please try again!!!";
    public static final String ALREADY_ENTERED_EMAIL = "Email already entered";
    public static final String INVALID_EMAIL = "Invalid Email address";
    public static final String ALREADY_REGISTED_USER = "This email is already registered";
    public static final String BLANK_FIELD = "All fields are required!";
    public static final String OTP_SENT = "Please enter the OTP you received in your mail";
    public static final String INVALID_USER = "This email is not in the invited list. Contact admin to get invited.";
    public static final String NO_TENANTS_LOGIN = "The username or password is incorrect.";
    public static final String NO_TENANTS_SIGNUP = "This email is not registered with us. Please check and try again.";
    public static final String INVITE_USER_ERROR = "This user is already invited";
    public static final String INVITE_USER_SUCCESS = "Successfully suggested to admin.";
    /**
     * A standalone notice text with no placeholder, so it can be shown as is.
     */
    public static final String SLOW_INTERNET = "It seems your network connection is slow. Please switch to a faster network for better app experience.";
    /**
     * Joined as PART_ONE + name + PART_TWO. PART_ONE ends with a space and PART_TWO starts with
     * one, so the name "LinkedIn" yields "You have succesfully connected your LinkedIn account to"
     * followed by the brand word.
     */
    public static final String SOCAIL_MEDIA_CONNECTION_SUCCESS_PART_ONE = "You have succesfully connected your ";
    public static final String SOCAIL_MEDIA_CONNECTION_SUCCESS_PART_TWO = " account to SOCXO";
    public static final String SOCIAL_MEDIA_CONNECTION_FAILED = "Sorry.Connection error. Please try again later or Contact Admin";
    public static final String RESET_PASSWORD_SUCESS = "Password reset instructions has been sent to your registered email ID";
    public static final String INVALID_OTP = "Invalid OTP, Please try again";
    public static final String OTP_VERIFIED = "OTP verified.Please enter your profile details to complete registration.";
    public static final String SERVER_ERROR = "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin";
    public static final String NO_INTERNET_CONNECTION = "Please check your internet connection and try again.";
    /**
     * The keyword text covers a search with no hits, while the next one covers a category with
     * nothing loaded yet.
     */
    public static final String MSG_NO_BLURBS_FOR_SPECIFIC_KEYWORD = "No results found !! Please try again with different keywords";
    public static final String MSG_NO_BLURBS_FOR_SPECIFIC_CATEGORY = "No blurbs loaded yet for this category. Please pull down to refresh";
    public static final String BLURB_SHARE_NOW = "Post shared";
    public static final String BLURB_UNSCHEDULED = "Post unscheduled";
    public static final String BLURB_RESCHEDULED = "Post rescheduled";
    public static final String INVALID_DOMAIN = "Please Choose a Domain";
    /**
     * Three fixed per-network texts sit beside two others. BLURB_ALREADY_POSTED_PART_ONE ends in a
     * space and takes any network name after it. BLURB_ALREADY_POSTED_COMMON names no network at
     * all.
     */
    public static final String BLURB_ALREADY_POSTED_FACEBOOK = "This blurb is already posted in Facebook";
    public static final String BLURB_ALREADY_POSTED_LINKEDIN = "This blurb is already posted in LinkedIn";
    public static final String BLURB_ALREADY_POSTED_TWITTER = "This blurb is already posted in Twitter";
    public static final String BLURB_ALREADY_POSTED_PART_ONE = "This blurb is already posted in ";
    public static final String BLURB_ALREADY_POSTED_COMMON = "This blurb is already posted";
    /**
     * Approval and rejection texts come in blurb and reward pairs with matching wording.
     */
    public static final String BLURB_ALREADY_APPROVED = "This blurb has already been approved";
    public static final String REWARD_ALREADY_APPROVED = "This reward has been approved";
    public static final String BLURB_ALREADY_REJECTED = "This blurb has been removed/rejected";
    public static final String REWARD_ALREADY_REJECTED = "This reward has been removed/rejected";
    public static final String BLURB_FAVOURITE = "This Blurb has been successfully added to your favourite list";
    public static final String BLURB_UNFAVOURITE = "This Blurb has been successfully removed from your favourite list";
    public static final String CHANGE_PASSWORD_SUCESS = "Password has been successfully changed.";
    public static final String PROFILE_IMAGE_UPDATED = "Your profile image has been updated";
    public static final String PROFILE_NAME_UPDATED = "Your advocate name has been updated";
    public static final String SHARE_MODE_CHANGED = "Share mode has been successfully changed.";
    public static final String PROFILE_NAME_CANNOT_BE_BLANK = "Advocate name cannot be blank";
    public static final String EMPTY_TITLE = "Video title cannot be empty";
    public static final String EMPTY_CONTENT = "Content cannot be empty!!";
    public static final String NO_MEDIA = "No media selected!!";
    public static final String CHOOSE_SOCIAL_MEDIA= "Please select one of the social media to post the content.";
    public static final String NOT_LOGGED_IN_MESSAGE = "You are not logged in. Please login and try again.";
    /**
     * These three differ only in the leading network name. The backslash escapes put literal quote
     * marks around Settings in the shown text.
     */
    public static final String FACEBOOK_NOT_CONNECTED = "Facebook account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs";
    public static final String TWITTER_NOT_CONNECTED = "Twitter account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs";
    public static final String LINKEDIN_NOT_CONNECTED = "Linkedin account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs";
    public static final String FACEBOOK_CONNECTION_FAIL = "Failed to connect to Facebook. Please try again after some time";
    public static final String TWITTER_CONNECTION_FAIL = "Failed to connect to Twitter. Please try again after some time";
    public static final String SUCCESSFUL_SHARE = "Blurb shared successfully";
    public static final String UNPUBLISHED_BLURB = "Posting Failed. The content has been removed from Socxo.";
    public static final String VOTE_SUBMITTED = "Your vote has been submitted";
    public static final String REWARD_REDEEMED = "Reward redemption request sent";
    public static final String REWARD_CANCELLED = "Reward redemption cancelled";
    /**
     * Success, cancel and failure texts for one share action, kept as three separate constants.
     */
    public static final String FB_SHARE_SUCCESS = "Sharing to facebook has been successful.";
    public static final String FB_SHARE_CANCELLED = "Sharing to facebook has been cancelled.";
    public static final String FB_SHARE_FAILED = "Sharing to Facebook Failed. Please try again later.";
    /**
     * The TITLE and MESSAGE pair fits the title and detailedMessage parameters of
     * DialogFactory.showDialog. The CREATE_BACK_PRESS_ALERT and GDPR_NOTIFICATION pairs below have
     * the same shape.
     */
    public static final String FB_CHANGE_NOTIFICATION_TITLE = "Update";
    public static final String FB_CHANGE_NOTIFICATION_MESSAGE = "Change in Facebook Sharing & Default share modes.";
    /**
     * Has no PART_TWO; the trailing space lets a network name end the sentence, for example
     * "Successfully posted to Twitter".
     */
    public static final String BLURB_SUCCESSFULLY_POSTED_PART_ONE = "Successfully posted to ";
    public static final String UNKNOWN_ERROR = "Oops!! Something went wrong. Please try again later";
    public static final String CONTENT_CO_CREATION_DISABLED = "Content Suggestion feature is disabled for your instance . Contact Admin for more details.";
    public static final String CREATE_BACK_PRESS_ALERT_TITLE = "Discard ?";
    public static final String CREATE_BACK_PRESS_ALERT_MESSAGE = "Are you sure, you want to discard this blurb";
    /**
     * Two numbered variants and a DEFAULT variant of the password-change notice; they are
     * independent strings with no shared part.
     */
    public static final String PASSWORD_CHANGE_MESSAGE_1 = "Your SOCXO password has expired.Please update to continue.";
    public static final String PASSWORD_CHANGE_MESSAGE_2 = "In order to improve data privacy and security of the application, you are requested to update your password as per the criteria set by your Admin.";
    public static final String NO_TITLE_DEFAULT_MESSAGE = "This article was shared to you";
    public static final String PASSWORD_CHANGE_MESSAGE_DEFAULT = "Your Admin has changed the password security criteria. Please update your password to continue using the App.";
    /**
     * Joined as PART_ONE + name + PART_TWO, for example "Oops! Scheduling this blurb to Twitter
     * was unsuccessfull".
     */
    public static final String BLURB_SCHEDULING_FAILED_PART_ONE = "Oops! Scheduling this blurb to ";
    public static final String BLURB_SCHEDULING_FAILED_PART_TWO = " was unsuccessfull";
    /**
     * Same join as the scheduling pair; PART_TWO here adds a retry sentence after the network
     * name.
     */
    public static final String BLURB_POSTING_FAILED_PART_ONE = "Oops! Posting this blurb to ";
    public static final String BLURB_POSTING_FAILED_PART_TWO = " was unsuccessfull. Please try again or contact admin";
    /**
     * Has no matching PART_TWO, so whatever follows the trailing space ends the sentence.
     */
    public static final String BLURB_ALREADY_SCHEDULED_PART_ONE = "The blurb has already been scheduled for ";
    public static final String BLURB_ALREADY_CREATED = "The blurb with same url already exists";
    /**
     * PART_TWO starts with a period, so "Facebook" in the gap gives "Your blurb has been scheduled
     * to Facebook. Check "Schedules" to view all".
     */
    public static final String BLURB_SCHEDULE_SUCCESSFULL_PART_ONE = "Your blurb has been scheduled to ";
    public static final String BLURB_SCHEDULE_SUCCESSFULL_PART_TWO = ". Check \"Schedules\" to view all";
    public static final String MY_BLURB_DELETE = "Blurb deleted";
    public static final String NO_MY_BLURBS = "Looks like you have not suggested any blurbs yet! You can share links, photos or videos from blurb page";
    public static final String NO_EARNED_BADGES = "Oops! We have no badges to display.";
    public static final String PASSWORD_REQUIREMENT_MISMATCH = "Password does not meet the below requirements";
    public static final String NO_OPTION_SELECTED = "Please select any option and try again";
    public static final String MY_BLURB_EDIT = "Blurb updated";
    public static final String MY_BLURB_UPDATING_FAILED = "Oops! Updating blurb failed. Please try again later";
    public static final String DAILY_DIGEST_ENABLED = "Daily newsletter settings enabled";
    public static final String DAILY_DIGEST_DISABLED = "Daily newsletter settings disabled";
    public static final String DAILY_DIGEST_UPDATE_FAILED = "Updating daily digest was unsuccessfull, please try again after some time";
    /**
     * The limits of 1 to 90 characters here and 10 emails below exist only as text; editing them
     * changes what users read, not any rule enforced by this class.
     */
    public static final String NAME_CHECK_CRITERIA = "Name can be 1 to 90 characters long. Permits alphabets and special characters (such as _ .')";
    public static final String IS_SOCIAL_MEDIA_SHARABLE_ERROR = "Sorry, Social Media direct share is not activated. Please contact Admin";
    public static final String EMAIL_MAX_LIMIT = "Maximum of 10 emails permitted.";
    public static final String INVALID_EMAIL_ID = "Please enter a valid email id";
    public static final String NO_EMAIL = "Email is required";
    public static final String BLANK_EMAIL_FIELD = "Email ID cannot be empty";
    /**
     * The long ENABLED_MESSAGE texts pair with the short MODE_ENABLED headings beside them, one
     * pair for instant share and one for schedule mode.
     */
    public static final String INSTANT_SHARE_ENABLED_MESSAGE = "Instant Share mode enabled. In this mode, you can instantly share blurbs to your social media channels";
    public static  final String INSTANT_SHARE_MODE_ENABLED = "Instant Share Mode";
    public static final String SCHEDULE_SHARE_ENABLED_MESSAGE = "Schedule mode enabled. In this mode, you can schedule your blurbs to  your connected social media channels";
    public static  final String SCHEDULE_SHARE_MODE_ENABLED = "Schedule Mode";
    public static final String SCHEDULE_INTERVAL_UPDATED = "Schedule interval updated";
    public static final String TIMEZONE_UPDATED = "Time zone updated";
    public static final String GDPR_NOTIFICATION_TITLE = "GDPR Alert";
    /**
     * Kept as one literal, so the whole notice changes in a single place.
     */
    public static final String GDPR_NOTIFICATION_MESSAGE = "This service is offered to you by invitation from your company. Your consent(OK) to use this service acknowledges your acceptance to our Privacy Policy adhering to global standards. We wish to highlight that your consent allows us to send you emails and notifications through this service. Your data is protected and provided to you through this application for your reference. We hereby acknowledge that your data will not be offered to any third party not connected with this service. For more queries, reach out to your company Administrator for this service.";
    /**
     * Single text for the OTP attempt limit; it carries no count, so the limit's value is not
     * repeated here.
     */
    public static final String MULTIPLE_OTP_ERROR = "Maximum OTP attempts reached. Please try after some time";

    /**
     * Double-brace initialization creates an anonymous ArrayList subclass filled by an instance
     * initializer. The final modifier fixes only the reference, so any caller can still add,
     * remove or reorder entries and shift every index.
     */
    public static final ArrayList<String> PASSWORD_COMPLEXITY_LEVELS =new ArrayList<String>() {
        {
            // Entries run from strictest at index 0 to loosest at index 4. Index 0 alone forbids
            // more than two identical characters close by, and index 4 lowers the minimum length
            // to 6. Embedded \n characters break each entry into lines.
            add("At Least 8 characters in length,\nMust contain Lowercase letters(a-z),\nUpper case letters (A-Z), Numbers(0-9)\nAnd special character(!@#$%^&*()),\nNot more than 2 identical characters closeby,\nMust not contain < and >.");
            add("At Least 8 characters in length,\nMust contain Lowercase letters(a-z),\nUpper case letters (A-Z), Numbers(0-9)\nAnd special character(!@#$%^&*()),\nMust not contain < and >.");
            add("At Least 8 characters in length,\nMust contain Lowercase letters(a-z),\nUpper case letters (A-Z), Numbers(0-9)\nMust not contain < and >.");
            add("At Least 8 characters in length,\nMust not contain < and >.");
            add("At Least 6 characters in length,\nMust not contain < and >.");
        }

    };

    public static final String PASSWORD_SAME = "Previous password cannot be used again as new password";
    /**
     * Ends with a newline, so prefixing it to an entry puts the heading on its own line. For
     * example, this plus entry 4 shows "Password Requirements :", then "At Least 6 characters in
     * length,", then "Must not contain < and >.".
     */
    public static final String PASSWORD_COMPLEXITY_COMMON_MESSAGE = "Password Requirements :\n";

}
