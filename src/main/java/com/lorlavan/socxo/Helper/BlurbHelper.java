/*
 * Keeps a blurb's local share state in step with what the user did: a network marked as posted or
 * scheduled, a cleared schedule, and bookmarks and post records copied from a stored copy. It also
 * has Gson parsers for blurb-related server responses and lookups of stored categories. The update
 * methods change and return the model passed in, not a copy. The posted and scheduled updaters
 * match the network name against the Facebook, Twitter and LinkedIn constants, ignoring case, and
 * return null for any other name. Each posted or scheduled entry is written to the per-network
 * field and also, when that list exists, to mSocialMediaPost.
 */
package com.lorlavan.socxo.Helper;

import android.content.Context;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetBlurbsReponse;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetFavouriteBlurbsResponse;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetPinnedBlurbsReponse;
import com.lorlavan.coremodule.ResponseModel.InAppReading.InAppResponse;
import com.lorlavan.coremodule.ResponseModel.Others.ShortenUrlResponse;
import com.lorlavan.coremodule.ResponseModel.Others.UnScheduleResponse;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ScheduleResponse;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ShareBlurbResponse;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.CategoryModel;
import com.lorlavan.coremodule.model.SocialMediaScheduleModel;
import com.lorlavan.socxo.enums.ShareMedia;

import java.util.ArrayList;

public class BlurbHelper {

    /**
     * Reads every stored category and returns the ID at this position. The index must be below
     * CategoryModel.getCount. With no categories stored, any index throws
     * IndexOutOfBoundsException.
     */
    public static String getCurrentCategoryId(int index, Context context) {

        ArrayList<CategoryModel> CategoryList;

        if (CategoryModel.getCount(context) > 0) {
            CategoryList = (ArrayList<CategoryModel>) CategoryModel.getAllCategory(context);
        } else {
            CategoryList = new ArrayList<>();
        }

        return CategoryList.get(index).mCategoryId;
    }

    private static final String SCHEDULE = "SCHEDULE";
    public static final String SHARE = "SHARE";
    /**
     * Public fields that are not final. The updaters read them on each call, and their lower-case
     * forms "facebook", "twitter" and "linkedin" are the provider values stored on posts.
     */
    public static String STR_FACEBOOK = "Facebook";
    public static String STR_TWITTER = "Twitter";
    public static String STR_LINKEDIN = "LinkedIn";

    /**
     * Maps the enum to the display names above. Any other value, null included, gives an empty
     * string, and no updater matches that string.
     */
    public static String getSocialMedia(ShareMedia socialMedia) {
        if (socialMedia == ShareMedia.FACEBOOK) {
            return STR_FACEBOOK;
        } else if (socialMedia == ShareMedia.TWITTER) {
            return STR_TWITTER;
        } else if (socialMedia == ShareMedia.LINKEDIN) {
            return STR_LINKEDIN;
        } else return "";
    }

    /**
     * Records an immediate post: mPosted is the string "true" and no time is set. A null
     * socialMedia throws NullPointerException. Each call appends another list entry, so posting
     * twice to one network leaves two entries while the per-network field holds only the latest.
     */
    public static BlurbModel updatePostedModel(BlurbModel blurbModel, String socialMedia) {

        if (socialMedia.equalsIgnoreCase(STR_FACEBOOK)) {
            SocialMediaScheduleModel socialMediaPost = new SocialMediaScheduleModel();
            socialMediaPost.mPosted = "true";
            socialMediaPost.mProvider = STR_FACEBOOK.toLowerCase();
            blurbModel.mFaceBookPost = socialMediaPost;
            // The entry is appended only when the list already exists. A null list is not created
            // here.
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(socialMediaPost);

            return blurbModel;

        } else if (socialMedia.equalsIgnoreCase(STR_TWITTER)) {
            SocialMediaScheduleModel socialMediaPost = new SocialMediaScheduleModel();
            socialMediaPost.mPosted = "true";
            socialMediaPost.mProvider = STR_TWITTER.toLowerCase();
            blurbModel.mTwitterPost = socialMediaPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(socialMediaPost);
            return blurbModel;

        } else if (socialMedia.equalsIgnoreCase(STR_LINKEDIN)) {
            SocialMediaScheduleModel socialMediaPost = new SocialMediaScheduleModel();
            socialMediaPost.mPosted = "true";
            socialMediaPost.mProvider = STR_LINKEDIN.toLowerCase();
            blurbModel.mLinkedInPost = socialMediaPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(socialMediaPost);
            return blurbModel;
        }
        return null;
    }

    /**
     * Sets the bookmark flag. A null model is returned as null and nothing is set.
     */
    public static BlurbModel updatefavModel(BlurbModel blurbModel, Boolean colorState) {

        if (blurbModel != null) {
            blurbModel.setBookMarked(colorState);
        }
        return blurbModel;
    }


    /**
     * Merges locally stored state into a freshly loaded model. The bookmark is always copied. Each
     * post field is copied only when the stored copy has it, so a stored null never wipes a value
     * the fresh model carries. The list is assigned by reference, so both models then share one
     * list. If either model is null, the first one is returned unchanged.
     */
    public static BlurbModel updateBlurb(BlurbModel blurbModel, BlurbModel dbBlurbModel) {

        if (blurbModel != null && dbBlurbModel != null) {
            blurbModel.setBookMarked(dbBlurbModel.getBookMarked());
            if (dbBlurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost = dbBlurbModel.mSocialMediaPost;
            if (dbBlurbModel.mFaceBookPost != null)
                blurbModel.mFaceBookPost = dbBlurbModel.mFaceBookPost;
            if (dbBlurbModel.mTwitterPost != null)
                blurbModel.mTwitterPost = dbBlurbModel.mTwitterPost;
            if (dbBlurbModel.mLinkedInPost != null)
                blurbModel.mLinkedInPost = dbBlurbModel.mLinkedInPost;
        }
        return blurbModel;
    }

    /**
     * Records a scheduled post: mPosted is "false" and mTime holds the date string exactly as
     * passed. Matching, list appending and the null return for unknown names work as in
     * updatePostedModel.
     */
    public static BlurbModel updateScheduledModel(BlurbModel blurbModel, String socialMedia, String date) {
        if (socialMedia.equalsIgnoreCase(STR_FACEBOOK)) {
            SocialMediaScheduleModel socialMediaPost = new SocialMediaScheduleModel();
            socialMediaPost.mPosted = "false";
            socialMediaPost.mProvider = STR_FACEBOOK.toLowerCase();
            socialMediaPost.mTime = date;
            blurbModel.mFaceBookPost = socialMediaPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(socialMediaPost);
            return blurbModel;

        } else if (socialMedia.equalsIgnoreCase(STR_TWITTER)) {
            SocialMediaScheduleModel socialMediaPost = new SocialMediaScheduleModel();
            socialMediaPost.mPosted = "false";
            socialMediaPost.mProvider = STR_TWITTER.toLowerCase();
            socialMediaPost.mTime = date;
            blurbModel.mTwitterPost = socialMediaPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(socialMediaPost);
            return blurbModel;

        } else if (socialMedia.equalsIgnoreCase(STR_LINKEDIN)) {
            SocialMediaScheduleModel socialMediaPost = new SocialMediaScheduleModel();
            socialMediaPost.mPosted = "false";
            socialMediaPost.mProvider = STR_LINKEDIN.toLowerCase();
            socialMediaPost.mTime = date;
            blurbModel.mLinkedInPost = socialMediaPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(socialMediaPost);
            return blurbModel;
        }
        return null;
    }

    /**
     * Gives the same result as updateScheduledModel for the same arguments. Only the local
     * variable names differ.
     */
    public static BlurbModel updateFavScheduledModel(BlurbModel blurbModel, String socialMedia, String date) {
        if (socialMedia.equalsIgnoreCase(STR_FACEBOOK)) {
            SocialMediaScheduleModel fbPost = new SocialMediaScheduleModel();
            fbPost.mPosted = "false";
            fbPost.mProvider = STR_FACEBOOK.toLowerCase();
            fbPost.mTime = date;
            blurbModel.mFaceBookPost = fbPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(fbPost);
            return blurbModel;

        } else if (socialMedia.equalsIgnoreCase(STR_TWITTER)) {
            SocialMediaScheduleModel tweetPost = new SocialMediaScheduleModel();
            tweetPost.mPosted = "false";
            tweetPost.mProvider = STR_TWITTER.toLowerCase();
            tweetPost.mTime = date;
            blurbModel.mTwitterPost = tweetPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(tweetPost);
            return blurbModel;

        } else if (socialMedia.equalsIgnoreCase(STR_LINKEDIN)) {
            SocialMediaScheduleModel linkedInPost = new SocialMediaScheduleModel();
            linkedInPost.mPosted = "false";
            linkedInPost.mProvider = STR_LINKEDIN.toLowerCase();
            linkedInPost.mTime = date;
            blurbModel.mLinkedInPost = linkedInPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(linkedInPost);
            return blurbModel;
        }
        return null;
    }

    /**
     * Takes the same steps and gives the same results as updatePostedModel, including the
     * duplicate list entries on repeated calls.
     */
    public static BlurbModel updateFavPostedModel(BlurbModel blurbModel, String socialMedia) {

        if (socialMedia.equalsIgnoreCase(STR_FACEBOOK)) {
            SocialMediaScheduleModel socialMediaPost = new SocialMediaScheduleModel();
            socialMediaPost.mPosted = "true";
            socialMediaPost.mProvider = STR_FACEBOOK.toLowerCase();
            blurbModel.mFaceBookPost = socialMediaPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(socialMediaPost);
            return blurbModel;

        } else if (socialMedia.equalsIgnoreCase(STR_TWITTER)) {
            SocialMediaScheduleModel socialMediaPost = new SocialMediaScheduleModel();
            socialMediaPost.mPosted = "true";
            socialMediaPost.mProvider = STR_TWITTER.toLowerCase();
            blurbModel.mTwitterPost = socialMediaPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(socialMediaPost);
            return blurbModel;

        } else if (socialMedia.equalsIgnoreCase(STR_LINKEDIN)) {
            SocialMediaScheduleModel socialMediaPost = new SocialMediaScheduleModel();
            socialMediaPost.mPosted = "true";
            socialMediaPost.mProvider = STR_LINKEDIN.toLowerCase();
            blurbModel.mLinkedInPost = socialMediaPost;
            if (blurbModel.mSocialMediaPost != null)
                blurbModel.mSocialMediaPost.add(socialMediaPost);
            return blurbModel;
        }
        return null;
    }

    /**
     * Clears that network's field and saves the model through BlurbModel.updateBlurb. Names are
     * matched, ignoring case, against string literals rather than the constants. The matching
     * entry stays in mSocialMediaPost. For any other name nothing is cleared or saved, and the
     * model comes back unchanged rather than null.
     */
    public static BlurbModel updateUnScheduledModel(BlurbModel blurbModel, String socialMedia, Context context) {
        if (socialMedia.equalsIgnoreCase("facebook")) {
            blurbModel.mFaceBookPost = null;
            BlurbModel.updateBlurb(context, blurbModel);

        } else if (socialMedia.equalsIgnoreCase("twitter")) {
            blurbModel.mTwitterPost = null;
            BlurbModel.updateBlurb(context, blurbModel);
        } else if (socialMedia.equalsIgnoreCase("linkedin")) {
            blurbModel.mLinkedInPost = null;
            BlurbModel.updateBlurb(context, blurbModel);
        }
        return blurbModel;
    }

    /**
     * Each Gson parser from here on maps a JSON string onto the named type. Null input gives null,
     * and malformed JSON throws JsonSyntaxException.
     */
    public static ScheduleResponse getScheduleResponseFromResponse(String response) {
        return new Gson().fromJson(response, ScheduleResponse.class);
    }

    /**
     * Returns the stored categories cast to ArrayList, or a new empty list when the count is zero.
     */
    public static ArrayList<CategoryModel> getCategoryList(Context context) {
        if (CategoryModel.getCount(context) > 0) {
            return (ArrayList<CategoryModel>) CategoryModel.getAllCategory(context);
        }
        return new ArrayList<>();
    }

    public static GetBlurbsReponse getBlurbResponseModel(String response) {
        return new Gson().fromJson(response, GetBlurbsReponse.class);
    }

    public static GetPinnedBlurbsReponse getPinnedBlurbsReponseModel(String response) {
        return new Gson().fromJson(response, GetPinnedBlurbsReponse.class);
    }

    public static GetFavouriteBlurbsResponse getFavBlurbResponseModel(String response) {
        return new Gson().fromJson(response, GetFavouriteBlurbsResponse.class);
    }

    /**
     * Parses a single post record, which has the same type the updaters above create.
     */
    public static SocialMediaScheduleModel getSocialMediaResponse(String response) {
        return new Gson().fromJson(response, SocialMediaScheduleModel.class);
    }

    public static ShareBlurbResponse getShareBlurbResponseFromResponse(String response) {
        return new Gson().fromJson(response, ShareBlurbResponse.class);
    }

    public static InAppResponse getInAppResponse(String response) {
        return new Gson().fromJson(response, InAppResponse.class);
    }

    public static UnScheduleResponse getUnScheduleResponseFromResponse(String response) {
        return new Gson().fromJson(response, UnScheduleResponse.class);
    }
    public static ShortenUrlResponse getShortenUrlResponse(String response){

        return new Gson().fromJson(response,ShortenUrlResponse.class);

    }

}
