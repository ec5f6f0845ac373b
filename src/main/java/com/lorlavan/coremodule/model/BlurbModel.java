/*
 * Maps a blurb between Gson-bound JSON, a SQLite table whose create and upgrade statements are
 * built here, and rows read and written through the ContentResolver at
 * BlurbMasterEntry.CONTENT_URI. Whole rows are written through convertToContentValues, and
 * updateBlurbForSchedules writes only the schedule columns. Rows are read through
 * getValueFromCursor, which rebuilds a model and parses the JSON-text columns. Schedule data lives
 * twice, as the mSocialMediaPost list and as three single-provider fields; updateBlurb,
 * updateBlurbForSchedules and insertBlurbIntoDb copy a non-empty list into those fields before
 * writing. insertBlurbIntoDb queries for the BlurbId first, then inserts or updates. Flags are
 * stored as "true"/"false" text, and each column has its own rule for reading them back.
 */
package com.lorlavan.coremodule.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.DatabaseHelper.ContentProviderDb;
import com.lorlavan.coremodule.data.SocxoDbContract;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class BlurbModel implements Serializable {

    /**
     * createBlurbTable and every ALTER TABLE statement below use this table name, so they all
     * target the same table.
     */
    public static final String TABLE_BLURB = "Blurb_Table";

    private static final String CONTENT_SOURCE_TYPE = "CONTENT_SOURCE_TYPE";

    /**
     * Column holding contentType. Gson fills that field from the JSON key contentTypeString, not
     * from the integer key contentType.
     */
    public static final String CONTENT_TYPE = "CONTENT_TYPE";
    public static final String CONTENT_TYPE_TEXT = "TEXT";
    public static final String CONTENT_TYPE_IMAGE = "IMAGE";
    public static final String CONTENT_TYPE_YOUTUBE_VIDEO = "YOUTUBE_VIDEO";
    public static final String CONTENT_TYPE_BLURB = "BLURB";
    public static final String CONTENT_TYPE_INVALID = "INVALID";
    /**
     * Column that stores mUpdateId. getAllBlurbs and getCategorySpecificBlurbs sort on it in
     * descending order, and getScheduledBlurbsid returns it as the only identifier of each hit.
     */
    private static final String UPDATE_ID = "UpdateId";
    /**
     * Match key for lookup, update and delete by blurb. The table does not declare it unique, so
     * when several rows match, getBlurb and unScheduleBlurb keep the last one the cursor returns.
     */
    private static final String BLURB_ID = "BlurbId";
    /**
     * This column is created but never written by convertToContentValues. The same holds for
     * UserId, BlurbIsPrivate, BlurbStatus, BlurbCreatedBy, BlurbSourceType, BlurbCdnImageUrl and
     * BlurbCreatedDate, so these columns stay NULL in rows written by this class.
     */
    private static final String ENTERPRISE_BLURB_ID = "EnterpriseBlurbId";
    private static final String BLURB_TITLE = "BlurbTitle";
    private static final String USER_ID = "UserId";
    private static final String BLURB_DESC = "BlurbDescription";
    private static final String CATEGORY_NAME = "CategoryName";
    /**
     * Holds the whole mSocialMediaPost list as JSON array text. The per-provider columns further
     * down each hold a single entry.
     */
    private static final String SOCIAL_MEDIA_POST = "SocialMediaPost";
    private static final String CATEGORY_ID = "CategoryId";

    private static final String BLURB_USER_COMMENT = "BlurbUserComment";
    private static final String BLURB_URL = "BlurbUrl";
    private static final String BLURB_IS_PRIVATE = "BlurbIsPrivate";
    private static final String BLURB_STATUS = "BlurbStatus";
    private static final String BLURB_CREATED_BY = "BlurbCreatedBy";

    private static final String BLURB_SOURCE_TYPE = "BlurbSourceType";
    private static final String BLURB_CDN_IMAGE_URL = "BlurbCdnImageUrl";
    private static final String BLURB_APPROVED_DATE = "approvedDate";
    private static final String BLURB_PUBLISHED_DATE = "publishedDate";
    private static final String BLURB_YOUTUBE_ID = "youtubeId";
    /**
     * Stores only BlurbAuthor.getName(), and BLURB_AUTHOR_IMAGE_URL stores getPictureUrl().
     * Reading a row fills authorName and authorPictureUrl, not blurbAuthor.
     */
    private static final String BLURB_AUTHOR_NAME = "author";
    private static final String BLURB_AUTHOR_IMAGE_URL = "authorImageUrl";
    private static final String BLURB_CREATED_DATE = "BlurbCreatedDate";
    /**
     * BookMarked, IsPinned, ExpiryDate, OriginalUrl and TagTitles are also added by the ALTER
     * statements below. Upgraded tables therefore have these columns with NULL in existing rows.
     */
    private static final String BOOK_MARKED = "BookMarked";
    private static final String IS_PINNED = "IsPinned";
    private static final String EXPIRY_DATE = "ExpiryDate";
    private static final String ORIGINAL_URL = "OriginalUrl";
    private static final String TAG_TITLES = "TagTitles";

    /**
     * Each provider-post column stores one SocialMediaScheduleModel as JSON, or the empty string
     * when the field is null. The SHAREABLE* columns store "true" or "false" from
     * Boolean.toString.
     */
    private static final String SHAREABLE_TO_FACEBOOK = "SHAREABLE_TO_FACEBOOK";
    private static final String FACEBOOK_POST = "FaceBookPost";
    private static final String TWITTER_POST = "TwitterPost";
    private static final String LINKEDIN_POST = "LinkedInPost";
    private static final String SHAREABLE_TO_TWITTER = "SHAREABLE_TO_TWITTER";
    private static final String SHAREABLE_TO_LINKEDIN = "SHAREABLE_TO_LINKEDIN";
    private static final String SHAREABLE = "SHAREABLE";
    private static final String BLURB_IMAGE_URL = "BlurbImageUrl";
    private static final String BLURB_FEED_NAME = "FeedName";
    /**
     * Autoincrement primary key of the table. getValueFromCursor never reads it, and it is
     * separate from the id field that Gson fills from the JSON key _id.
     */
    public static final String ID = "_id";
    /**
     * Compared ignoring case. FALSE is checked against the stored sharing flags in
     * getValueFromCursor, and TRUE against mPosted in the is*Posted checks.
     */
    private static final String TRUE = "true";
    private static final String FALSE = "false";
    @SerializedName("_id")
    private String id;
    /**
     * Filled from the JSON key userBlurbId. It is stored as TEXT, so the DESC sort compares
     * strings: "9" comes before "10" because '9' is greater than '1'.
     */
    @SerializedName("userBlurbId")
    public String mUpdateId;

    @SerializedName("blurbId")
    public String mBlurbId;
    /**
     * feedId, contentSourceTypeNormal, contentTypeNormal, isArchived and message come only from
     * JSON. No column stores them, so they are null on models read from the database.
     */
    @SerializedName("feedId")
    private Integer feedId;
    @SerializedName("feedName")
    private String mFeedName;
    @SerializedName("categoryId")
    private String mCategoryId;
    @SerializedName("categoryName")
    private String mCategoryName;
    @SerializedName("contentSourceType")
    private Integer contentSourceTypeNormal;
    /**
     * The string form of the source type. This field, not contentSourceTypeNormal, is what
     * convertToContentValues stores and getValueFromCursor restores.
     */
    @SerializedName("contentSourceTypeString")
    private String contentSourceType;
    @SerializedName("isArchived")
    public Boolean isArchived;
    @SerializedName("contentType")
    private Integer contentTypeNormal;
    @SerializedName("contentTypeString")
    public String contentType;
    @SerializedName("message")
    private String message;
    @SerializedName("title")
    public String mBlurbTitle;
    /**
     * Nested author object from JSON. convertToContentValues writes its two parts only when it is
     * non-null, and getValueFromCursor leaves it null, so a model read back and written again
     * carries no author keys in its ContentValues.
     */
    @SerializedName("author")
    private BlurbAuthor blurbAuthor;
    @SerializedName("description")
    public String mBlurbDescription;
    @SerializedName("comment")
    private String mBlurbUserComment;
    @SerializedName("url")
    public String mBlurbUrl;
    @SerializedName("imageUrl")
    public String mBlurbImageUrl;
    @SerializedName("youTubeVideoId")
    private String youTubeVideoId;
    @SerializedName("approvedDate")
    private String approvedDate;
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("publishedDate")
    private String publishedDate;
    /**
     * bookMarked and isPinned have no default value. convertToContentValues calls toString on
     * both, so each must be set before a write. getValueFromCursor sets them with Boolean.valueOf,
     * which never returns null.
     */
    @SerializedName("bookMarked")
    private Boolean bookMarked;
    @SerializedName("isPinned")
    private Boolean isPinned;
    @SerializedName("originalUrl")
    private String originalUrl;
    @SerializedName("tagTitles")
    private String tagTitles;
    /**
     * getValueFromCursor fills authorPictureUrl and authorName from the two author columns. Gson
     * would bind them only under these Java names.
     */
    private String authorPictureUrl;
    public String authorName;

    /**
     * The four sharing flags start as true, so JSON without these keys leaves a blurb shareable.
     * convertToContentValues calls toString on each flag, so each must be non-null at write time.
     */
    @SerializedName("isShareableToFacebook")
    public Boolean isShareableToFacebook = true;

    @SerializedName("isShareableToTwitter")
    public Boolean IsShareabletoTwitter = true;
    @SerializedName("isShareableToLinkedIn")
    public Boolean IsShareableToLinkedIn = true;
    @SerializedName("isShareable")
    private Boolean IsShareable = true;
    /**
     * Gson fills this list from the JSON key spelled socialMeadiaPost. setSocialMediaPostVariables
     * and insertBlurbIntoDb derive the three provider fields from it.
     */
    @SerializedName("socialMeadiaPost")
    public List<SocialMediaScheduleModel> mSocialMediaPost;
    /**
     * Per-provider copies of entries in mSocialMediaPost, each stored in its own column. A copy
     * keeps its current value when the list has no entry for that provider, so it can differ from
     * the list.
     */
    public SocialMediaScheduleModel mFaceBookPost;
    public SocialMediaScheduleModel mTwitterPost;
    public SocialMediaScheduleModel mLinkedInPost;
    /**
     * Upgrade statements that add one column each. SQLite puts NULL in the new column for existing
     * rows, and getValueFromCursor reads that NULL as false for BookMarked and IsPinned and as
     * null for the three text columns.
     */
    public static final String DATABASE_ALTER_BLURB_TABLE_TO_V7 = "ALTER TABLE "+ TABLE_BLURB + " ADD COLUMN "+ BOOK_MARKED
            +" TEXT;";
    public static final String DATABASE_ALTER_BLURB_TABLE_TO_V8_1 = "ALTER TABLE "+ TABLE_BLURB + " ADD COLUMN "+ IS_PINNED
            +" TEXT;";
    public static final String DATABASE_ALTER_BLURB_TABLE_TO_V8_2 = "ALTER TABLE "+ TABLE_BLURB + " ADD COLUMN "+ EXPIRY_DATE
            +" TEXT;";
    public static final String DATABASE_ALTER_BLURB_TABLE_TO_V9_1 = "ALTER TABLE "+ TABLE_BLURB + " ADD COLUMN "+ ORIGINAL_URL
            +" TEXT;";
    public static final String DATABASE_ALTER_BLURB_TABLE_TO_V9_2 = "ALTER TABLE "+ TABLE_BLURB + " ADD COLUMN "+ TAG_TITLES
            +" TEXT;";


    /**
     * Every column except _id is TEXT, flags and JSON included. The statement already contains the
     * columns the upgrade statements add, so those may only run on a table created without them;
     * SQLite rejects adding a duplicate column.
     */
    public static final String createBlurbTable() {

        return "CREATE TABLE "
                + TABLE_BLURB

                + " ("
                + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"

                + UPDATE_ID
                + " TEXT,"
                + USER_ID
                + " TEXT,"
                + CONTENT_TYPE
                + " TEXT,"
                + CONTENT_SOURCE_TYPE
                + " TEXT,"

                + BLURB_ID
                + " TEXT,"
                + ENTERPRISE_BLURB_ID
                + " TEXT,"
                + BLURB_TITLE
                + " TEXT,"
                + BLURB_FEED_NAME
                + " TEXT,"
                + BLURB_DESC
                + " TEXT,"

                + CATEGORY_ID
                + " TEXT,"
                + CATEGORY_NAME
                + " TEXT,"
                + BLURB_IMAGE_URL
                + " TEXT,"
                + BLURB_USER_COMMENT
                + " TEXT,"
                + BLURB_URL
                + " TEXT,"
                + BLURB_IS_PRIVATE
                + " TEXT,"
                + BLURB_STATUS
                + " TEXT,"
                + SOCIAL_MEDIA_POST
                + " TEXT,"
                + BLURB_CREATED_BY
                + " TEXT,"
                + BLURB_SOURCE_TYPE
                + " TEXT,"
                + BLURB_CDN_IMAGE_URL
                + " TEXT,"
                + BLURB_APPROVED_DATE
                + " TEXT,"
                + BLURB_PUBLISHED_DATE
                + " TEXT,"
                + BLURB_YOUTUBE_ID
                + " TEXT,"
                + BLURB_AUTHOR_NAME
                + " TEXT,"
                + BLURB_AUTHOR_IMAGE_URL
                + " TEXT,"
                + BLURB_CREATED_DATE
                + " TEXT,"
                + FACEBOOK_POST
                + " TEXT,"
                + TWITTER_POST
                + " TEXT,"
                + LINKEDIN_POST
                + " TEXT,"
                + SHAREABLE
                + " TEXT,"
                + SHAREABLE_TO_FACEBOOK
                + " TEXT,"
                + SHAREABLE_TO_LINKEDIN
                + " TEXT,"
                + SHAREABLE_TO_TWITTER
                + " TEXT,"
                + BOOK_MARKED
                + " TEXT, "
                + IS_PINNED
                + " TEXT, "
                + EXPIRY_DATE
                + " TEXT, "
                + ORIGINAL_URL
                + " TEXT, "
                + TAG_TITLES
                + " TEXT "
                + ")";

    }

    /**
     * Converts the model with convertToContentValues and inserts it. It returns the long that
     * CoreUtilities.getLongValue derives from ContentProviderDb.getPath of the URI the provider
     * returns. It does not copy mSocialMediaPost into the provider fields, which is why
     * insertBlurbIntoDb does that before calling it.
     */
    public static final long insertData(Context context, BlurbModel row) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = convertToContentValues(row);

        Uri insertedUri = contentResolver
                .insert(SocxoDbContract.BlurbMasterEntry.CONTENT_URI, values);

        return CoreUtilities.getLongValue(ContentProviderDb
                .getPath(insertedUri));
    }

    /**
     * Passes null values and a null selection to the provider's update, so what happens depends on
     * how the provider handles that call.
     */
    public static final void update(Context context) {
        context.getContentResolver().update(SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null, null, null);
    }

    /**
     * By the ContentResolver convention, a null selection means no WHERE clause, so this asks the
     * provider to delete every blurb row.
     */
    public static final void delete(Context context) {
        context.getContentResolver().delete(SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null, null);
    }

    /**
     * Deletes each row whose BlurbId equals blurbId. Nothing is removed when no row matches.
     */
    public static final void deleteBlurb(Context context,String blurbId) {
        final String selection = BLURB_ID +"=?";
        String[] selectionArgs = {""};
        selectionArgs[0] = blurbId;
        context.getContentResolver().delete(SocxoDbContract.BlurbMasterEntry.CONTENT_URI,selection,selectionArgs);
    }


    /**
     * Writes the model's full ContentValues onto each row with the same BlurbId. The provider
     * fields are refreshed from the list only when the list has entries. With a null or empty list
     * they are written as they are.
     */
    public static void updateBlurb(Context context, BlurbModel blurb) {
        if(blurb.getmSocialMediaPost()!=null&&blurb.getmSocialMediaPost().size()>0)
            setSocialMediaPostVariables(blurb);

            final String selection = BLURB_ID +"=?";
        String[] selectionArgs = {""};
        selectionArgs[0] = blurb.mBlurbId;
        context.getContentResolver().update(SocxoDbContract.BlurbMasterEntry.CONTENT_URI, convertToContentValues(blurb), selection, selectionArgs);
    }

    /**
     * For each list entry, a case-insensitive match on "facebook", "twitter" or "linkedin" picks
     * the provider field, and the entry's mPosted, mProvider and mTime go into a new model there.
     * Other names are skipped, and each entry needs a non-null mProvider. Later entries overwrite
     * earlier ones: [twitter at time A, twitter at time B] leaves mTwitterPost at B and the other
     * two fields unchanged.
     */
    private static void setSocialMediaPostVariables(BlurbModel tempBlurb) {
        for(int pos=0;pos<tempBlurb.getmSocialMediaPost().size();pos++) {
            if(tempBlurb.getmSocialMediaPost().get(pos).mProvider.equalsIgnoreCase("facebook")) {
                SocialMediaScheduleModel data=new SocialMediaScheduleModel();
                data.mPosted=tempBlurb.getmSocialMediaPost().get(pos).mPosted;
                data.mProvider=tempBlurb.getmSocialMediaPost().get(pos).mProvider;
                data.mTime=tempBlurb.getmSocialMediaPost().get(pos).mTime;
                tempBlurb.mFaceBookPost=data;
            }
            else if(tempBlurb.getmSocialMediaPost().get(pos).mProvider.equalsIgnoreCase("twitter")) {
                SocialMediaScheduleModel data=new SocialMediaScheduleModel();
                data.mPosted=tempBlurb.getmSocialMediaPost().get(pos).mPosted;
                data.mProvider=tempBlurb.getmSocialMediaPost().get(pos).mProvider;
                data.mTime=tempBlurb.getmSocialMediaPost().get(pos).mTime;
                tempBlurb.mTwitterPost=data;
            }
            else if(tempBlurb.getmSocialMediaPost().get(pos).mProvider.equalsIgnoreCase("linkedin")) {
                SocialMediaScheduleModel data=new SocialMediaScheduleModel();
                data.mPosted=tempBlurb.getmSocialMediaPost().get(pos).mPosted;
                data.mProvider=tempBlurb.getmSocialMediaPost().get(pos).mProvider;
                data.mTime=tempBlurb.getmSocialMediaPost().get(pos).mTime;
                tempBlurb.mLinkedInPost=data;
            }
        }
    }

    /**
     * Builds the full row for an insert or full update. Title and description come from the
     * getters. These return text the setters decoded, or raw JSON text for Gson-filled models. The
     * author keys appear only with a non-null blurbAuthor and SocialMediaPost only with a non-null
     * list, while the three provider keys are always present.
     */
    public static ContentValues convertToContentValues(BlurbModel blurbModel){
        ContentValues values = new ContentValues();
        values.put(BLURB_ID, blurbModel.mBlurbId);
        values.put(BLURB_TITLE, blurbModel.getBlurbTitle());
        values.put(BLURB_DESC, blurbModel.getBlurbDescription());
        values.put(CATEGORY_ID, blurbModel.mCategoryId);
        values.put(CATEGORY_NAME, blurbModel.mCategoryName);
        values.put(CONTENT_TYPE, blurbModel.getContentType());
        values.put(CONTENT_SOURCE_TYPE, blurbModel.getContentSourceType());
        values.put(BLURB_IMAGE_URL, blurbModel.mBlurbImageUrl);
        values.put(BLURB_USER_COMMENT, blurbModel.mBlurbUserComment);
        values.put(BLURB_URL, blurbModel.mBlurbUrl);
        // Flags are written as "true" or "false" text. getValueFromCursor reads back any value
        // except "false" (ignoring case) as true.
        values.put(SHAREABLE, blurbModel.getIsShareable().toString());
        values.put(SHAREABLE_TO_FACEBOOK, blurbModel.getIsShareableToFacebook().toString());
        values.put(SHAREABLE_TO_LINKEDIN, blurbModel.getIsShareableToLinkedIn().toString());
        values.put(SHAREABLE_TO_TWITTER, blurbModel.getIsShareabletoTwitter().toString());
        values.put(BOOK_MARKED, blurbModel.getBookMarked().toString());
        values.put(IS_PINNED, blurbModel.getIsPinned().toString());
        values.put(EXPIRY_DATE, blurbModel.getExpiryDate());
        values.put(ORIGINAL_URL, blurbModel.getOriginalUrl());
        values.put(TAG_TITLES, blurbModel.getTagTitles());
        values.put(UPDATE_ID, blurbModel.mUpdateId);
        values.put(BLURB_FEED_NAME, blurbModel.mFeedName);
        values.put(BLURB_APPROVED_DATE, blurbModel.getApprovedDate());
        values.put(BLURB_PUBLISHED_DATE, blurbModel.getPublishedDate());
        values.put(BLURB_YOUTUBE_ID, blurbModel.getYouTubeVideoId());
        if(blurbModel.getBlurbAuthor()!=null) {
            values.put(BLURB_AUTHOR_NAME, blurbModel.getBlurbAuthor().getName());
            values.put(BLURB_AUTHOR_IMAGE_URL, blurbModel.getBlurbAuthor().getPictureUrl());
        }

        // The list is written as a JSON array using the same TypeToken that getValueFromCursor
        // uses to read it back.
        if(blurbModel.mSocialMediaPost!=null) {

            Gson gson = new Gson();
            Type type = new TypeToken<List<SocialMediaScheduleModel>>() {
            }.getType();
            String scheduleDetails = gson.toJson(blurbModel.mSocialMediaPost, type);

            values.put(BlurbModel.SOCIAL_MEDIA_POST, scheduleDetails);
        }
        // A null provider field is stored as the empty string, not as NULL. getScheduledBlurbsid
        // filters on that text with != '', and Gson turns the empty string back into null when the
        // row is read.
        if(blurbModel.mTwitterPost!=null) {
            Gson gson = new Gson();
            Type type = new TypeToken<SocialMediaScheduleModel>() {
            }.getType();
            String twitterDetails = gson.toJson(blurbModel.mTwitterPost, type);
            values.put(BlurbModel.TWITTER_POST, twitterDetails);
        } else
            values.put(BlurbModel.TWITTER_POST,"");
        if(blurbModel.mFaceBookPost!=null) {
            Gson gson = new Gson();
            Type type = new TypeToken<SocialMediaScheduleModel>() {
            }.getType();
            String facebookDetails = gson.toJson(blurbModel.mFaceBookPost, type);
            values.put(BlurbModel.FACEBOOK_POST, facebookDetails);
        } else
            values.put(BlurbModel.FACEBOOK_POST,"");
        if(blurbModel.mLinkedInPost!=null) {
            Gson gson = new Gson();
            Type type = new TypeToken<SocialMediaScheduleModel>() {
            }.getType();
            String linkedinDetails = gson.toJson(blurbModel.mLinkedInPost, type);
            values.put(BlurbModel.LINKEDIN_POST, linkedinDetails);
        } else
            values.put(BlurbModel.LINKEDIN_POST,"");

        return values;
    }

    /**
     * Returns every row as a model, ordered by UpdateId as text, highest first. The list is empty
     * when the query returns no cursor or no rows. The cursor is closed in finally, also when
     * getValueFromCursor throws.
     */
    public static List<BlurbModel> getAllBlurbs(Context context) {
        List<BlurbModel> blurbList = new ArrayList<>();
        BlurbModel blurbModel;

        Cursor cursorDashboardData = null;
        try {

            cursorDashboardData = context.getContentResolver().query(

                    SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null, null, null,
                    UPDATE_ID+" DESC");

            // The cursor starts before the first row, so moveToFirst must come before the do-while
            // reads the current row. moveToNext returns false after the last row and ends the
            // loop.
            if (cursorDashboardData != null
                    && cursorDashboardData.getCount() > 0) {

                // cursor is not null and count is not zero
                cursorDashboardData.moveToFirst();

                do {
                    blurbModel = getValueFromCursor(cursorDashboardData);
                    blurbList.add(blurbModel);
                } while (cursorDashboardData.moveToNext());
            }

        } finally {
            if (cursorDashboardData != null) {
                cursorDashboardData.close();
            }

        }

        return blurbList;
    }

    /**
     * Same as getAllBlurbs, but filters on CategoryId unless mCategoryId is the empty string,
     * which means all categories. A null mCategoryId is not equal to "", and String.valueOf turns
     * it into the text "null", so only rows whose CategoryId holds that text match.
     */
    public static List<BlurbModel> getCategorySpecificBlurbs(Context context,String mCategoryId) {
        List<BlurbModel> blurbList = new ArrayList<>();
        BlurbModel blurbModel;

        Cursor cursorDashboardData = null;
        try {

            if(!"".equals(mCategoryId)){
                cursorDashboardData = context.getContentResolver().query(

                        SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null, CATEGORY_ID +" = ?",
                        new String[]{String.valueOf(mCategoryId)},
                        UPDATE_ID+" DESC");
            }else{
                cursorDashboardData = context.getContentResolver().query(

                        SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null, null, null,
                        UPDATE_ID+" DESC");
            }

            if (cursorDashboardData != null
                    && cursorDashboardData.getCount() > 0) {

                // cursor is not null and count is not zero
                cursorDashboardData.moveToFirst();

                do {
                    blurbModel = getValueFromCursor(cursorDashboardData);
                    blurbList.add(blurbModel);
                } while (cursorDashboardData.moveToNext());
            }

        } finally {
            if (cursorDashboardData != null) {
                cursorDashboardData.close();
            }

        }

        return blurbList;
    }

    /**
     * Returns the model for blurbID, or a new empty model when no row matches. Callers therefore
     * test getmBlurbId() for emptiness rather than the result for null, as unScheduleBlurb does.
     */
    public static BlurbModel getBlurb(Context context, String blurbID) {
        BlurbModel blurbModel = new BlurbModel();
        Cursor cursorDashboardData = null;
        try {
            cursorDashboardData = context.getContentResolver().query(
                    SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null,
                    BLURB_ID + " = ?", new String[]{String.valueOf(blurbID)},
                    null);

            if (cursorDashboardData != null
                    && cursorDashboardData.getCount() > 0) {
                cursorDashboardData.moveToFirst();
                do {
                    blurbModel = getValueFromCursor(cursorDashboardData);
                } while (cursorDashboardData.moveToNext());
            }

        } finally {
            if (cursorDashboardData != null) {
                cursorDashboardData.close();
            }
        }

        return blurbModel;
    }

    /**
     * Loads the row as getBlurb does, drops the list entry whose mProvider matches provider
     * ignoring case, nulls that provider field and rewrites the row through updateBlurb. The
     * removed provider is no longer in the list, so updateBlurb's refresh cannot bring its field
     * back, and its column becomes the empty string.
     */
    public static void unScheduleBlurb(Context mContext, String blurbID,String provider) {
        BlurbModel blurbModel = new BlurbModel();
        Cursor cursorDashboardData = null;
        try {
            cursorDashboardData = mContext.getContentResolver().query(
                    SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null,
                    BLURB_ID + " = ?", new String[]{String.valueOf(blurbID)},
                    null);

            if (cursorDashboardData != null
                    && cursorDashboardData.getCount() > 0) {
                cursorDashboardData.moveToFirst();
                do {
                    blurbModel = getValueFromCursor(cursorDashboardData);
                } while (cursorDashboardData.moveToNext());
            }

        } finally {
            if (cursorDashboardData != null) {
                cursorDashboardData.close();
            }
        }
        // An empty id means the query found no row, because the fallback model is freshly
        // constructed. In that case nothing is written.
        if(!TextUtils.isEmpty(blurbModel.getmBlurbId())) {
            List<SocialMediaScheduleModel> socialMediaPost = blurbModel.mSocialMediaPost;
            if (socialMediaPost != null) {
                for (int pos = 0; pos < socialMediaPost.size(); pos++) {
                    if (socialMediaPost.get(pos).mProvider.equalsIgnoreCase("facebook")) {
                        // A provider field is cleared only when the list holds an entry for that
                        // provider. A provider whose field is set but which has no list entry
                        // keeps its field.
                        if(provider.equalsIgnoreCase("facebook")) {
                            socialMediaPost.remove(pos);
                            blurbModel.mFaceBookPost = null;
                        }
                    } else if (socialMediaPost.get(pos).mProvider.equalsIgnoreCase("twitter")) {
                        if(provider.equalsIgnoreCase("twitter")) {
                            socialMediaPost.remove(pos);
                            blurbModel.mTwitterPost = null;
                        }
                    } else if (socialMediaPost.get(pos).mProvider.equalsIgnoreCase("linkedin")) {
                        if(provider.equalsIgnoreCase("linkedin")) {
                            socialMediaPost.remove(pos);
                            blurbModel.mLinkedInPost = null;
                        }
                    }
                }
            }

            updateBlurb(mContext, blurbModel);
        }
    }


    /**
     * For the given provider, this walks every stored blurb and drops each schedule entry that is
     * still unposted and set for now or later, nulling that provider field. Entries already posted
     * or whose time has passed stay. Each row with a non-empty BlurbId is rewritten through
     * updateBlurb, even when nothing was removed from it.
     */
    public static void unScheduleBlurbforProvider(Context context,String provider) {

        BlurbModel blurbModel = new BlurbModel();
        Cursor cursorDashboardData = null;
        try {
            // This six-argument query passes a null CancellationSignal last. With no selection it
            // returns all rows.
            cursorDashboardData = context.getContentResolver().query(
                    SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null,
                    null , null,
                    null,null);

            if (cursorDashboardData != null
                    && cursorDashboardData.getCount() > 0) {
                cursorDashboardData.moveToFirst();
                do {
                    blurbModel = getValueFromCursor(cursorDashboardData);
                    if(!TextUtils.isEmpty(blurbModel.getmBlurbId())) {
                        List<SocialMediaScheduleModel> socialMediaPost = blurbModel.mSocialMediaPost;
                        if (socialMediaPost != null) {
                            for (int pos = 0; pos < socialMediaPost.size(); pos++) {

                                String dateValue=socialMediaPost.get(pos).mTime;
                                SimpleDateFormat formatter = null;
                                int compareDate = -1;
                                try {
                                    // The formatter has no time zone set, so parsing treats the
                                    // quoted 'Z' as plain text and reads the clock fields in the
                                    // device's default zone. The current time goes through the
                                    // same formatter, so both sides of the comparison use that
                                    // zone.
                                    formatter = new SimpleDateFormat(
                                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                    // A null or unparseable mTime throws here. The catch leaves
                                    // compareDate at -1, so that entry is never removed.
                                    Date updateDate = formatter.parse(dateValue);

                                    Calendar calendar = Calendar.getInstance();
                                    String currentTime = formatter.format(calendar.getTime());
                                    // compareDate is negative when the schedule lies before now,
                                    // zero when it equals now to the millisecond, and positive
                                    // when it is later.
                                    compareDate = updateDate.compareTo(formatter.parse(currentTime));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // mPosted must equal "false" exactly, including case, so an entry
                                // with "False" is kept. mPosted must also be non-null, because
                                // equals is called on it outside the try block.
                                if(socialMediaPost.get(pos).mPosted.equals("false")&&(socialMediaPost.get(pos).mTime!=null||socialMediaPost.get(pos).mTime!="")&&compareDate>=0){
                                    if (socialMediaPost.get(pos).mProvider.equalsIgnoreCase("facebook")) {
                                        if (provider.equalsIgnoreCase("facebook")) {
                                            socialMediaPost.remove(pos);
                                            blurbModel.mFaceBookPost = null;
                                        }
                                    } else if (socialMediaPost.get(pos).mProvider.equalsIgnoreCase("twitter")) {
                                        if (provider.equalsIgnoreCase("twitter")) {
                                            socialMediaPost.remove(pos);
                                            blurbModel.mTwitterPost = null;
                                        }
                                    } else if (socialMediaPost.get(pos).mProvider.equalsIgnoreCase("linkedin")) {
                                        if (provider.equalsIgnoreCase("linkedin")) {
                                            socialMediaPost.remove(pos);
                                            blurbModel.mLinkedInPost = null;
                                        }
                                    }
                                }
                            }
                        }
                        updateBlurb(context, blurbModel);
                    }
                } while (cursorDashboardData.moveToNext());
            }

        } finally {
            if (cursorDashboardData != null) {
                cursorDashboardData.close();
            }
        }

    }


    /**
     * Returns true when no row has BlurbId equal to id, including when the query returns no
     * cursor, and false when at least one row does. String.valueOf passes a null id as the text
     * "null".
     */
    public static boolean checkBlurbAlreadyNotContain(Context context, String id) {
        boolean returnValue = true;

        Cursor cursorReturn = context.getContentResolver().query(
                SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null, BLURB_ID + " = ?",
                new String[]{String.valueOf(id)}, null);

        if (cursorReturn != null && cursorReturn.getCount() != 0) {
            // blurb is already stored
            returnValue = false;
        }
        if (cursorReturn != null) {
            cursorReturn.close();
        }

        return returnValue;
    }

    /**
     * Rebuilds a model from the cursor's current row, which must include every column read here;
     * getColumnIndex returns -1 for a missing one. Title and description pass through their
     * setters, so entities are decoded on every read, while Gson-filled text was stored raw.
     * Example: stored "&amp;amp;" reads as "&amp;", and after one more write and read it becomes
     * "&". Returns null for a null cursor or a cursor with no columns.
     */
    public static BlurbModel getValueFromCursor(Cursor cursor) {

        if(cursor!=null&&cursor.getColumnCount()>0) {

            BlurbModel blurbModel = new BlurbModel();

            blurbModel.mBlurbId = cursor.getString(cursor.getColumnIndex(BLURB_ID));
            blurbModel.setBlurbTitle(cursor.getString(cursor.getColumnIndex(BLURB_TITLE)));
            blurbModel.setBlurbDescription(cursor.getString(cursor.getColumnIndex(BLURB_DESC)));
            blurbModel.mCategoryId = cursor.getString(cursor.getColumnIndex(CATEGORY_ID));
            blurbModel.mCategoryName = cursor.getString(cursor.getColumnIndex(CATEGORY_NAME));
            blurbModel.contentType = cursor.getString(cursor.getColumnIndex(CONTENT_TYPE));
            blurbModel.contentSourceType = cursor.getString(cursor.getColumnIndex(CONTENT_SOURCE_TYPE));
            blurbModel.mBlurbImageUrl = cursor.getString(cursor.getColumnIndex(BLURB_IMAGE_URL));
            blurbModel.mBlurbUserComment = cursor.getString(cursor.getColumnIndex(BLURB_USER_COMMENT));
            blurbModel.mBlurbUrl = cursor.getString(cursor.getColumnIndex(BLURB_URL));
            blurbModel.setAuthorName(cursor.getString(cursor.getColumnIndex(BLURB_AUTHOR_NAME)));
            blurbModel.setAuthorPictureUrl(cursor.getString(cursor.getColumnIndex(BLURB_AUTHOR_IMAGE_URL)));
            // Boolean.valueOf returns true only for "true" ignoring case, so a NULL in a row
            // written before the column existed reads as false.
            blurbModel.setBookMarked(Boolean.valueOf(cursor.getString(cursor.getColumnIndex(BOOK_MARKED))));
            blurbModel.setIsPinned(Boolean.valueOf(cursor.getString(cursor.getColumnIndex(IS_PINNED))));
            blurbModel.setExpiryDate(cursor.getString(cursor.getColumnIndex(EXPIRY_DATE)));
            blurbModel.setOriginalUrl(cursor.getString(cursor.getColumnIndex(ORIGINAL_URL)));
            blurbModel.setTagTitles(cursor.getString(cursor.getColumnIndex(TAG_TITLES)));
            blurbModel.mUpdateId = cursor.getString(cursor.getColumnIndex(UPDATE_ID));
            blurbModel.mFeedName = cursor.getString(cursor.getColumnIndex(BLURB_FEED_NAME));
            blurbModel.setApprovedDate(cursor.getString(cursor.getColumnIndex(BLURB_APPROVED_DATE)));
            blurbModel.setPublishedDate(cursor.getString(cursor.getColumnIndex(BLURB_PUBLISHED_DATE)));
            blurbModel.setYouTubeVideoId(cursor.getString(cursor.getColumnIndex(BLURB_YOUTUBE_ID)));


            // Any stored value except "false" (ignoring case) reads as true. The fetched string
            // must be non-null, because equalsIgnoreCase is called on it; convertToContentValues
            // writes all four sharing columns on each insert or full update.
            if (cursor.getString(cursor.getColumnIndex(SHAREABLE)).equalsIgnoreCase(FALSE))
                blurbModel.setIsShareable(false);
            else
                blurbModel.setIsShareable(true);

            if (cursor.getString(cursor.getColumnIndex(SHAREABLE_TO_FACEBOOK)).equalsIgnoreCase(FALSE))
                blurbModel.setIsShareableToFacebook(false);
            else
                blurbModel.setIsShareableToFacebook(true);

            if (cursor.getString(cursor.getColumnIndex(SHAREABLE_TO_LINKEDIN)).equalsIgnoreCase(FALSE))
                blurbModel.setIsShareableToLinkedIn(false);
            else
                blurbModel.setIsShareableToLinkedIn(true);

            if (cursor.getString(cursor.getColumnIndex(SHAREABLE_TO_TWITTER)).equalsIgnoreCase(FALSE))
                blurbModel.setIsShareabletoTwitter(false);
            else
                blurbModel.setIsShareabletoTwitter(true);

            // Each JSON column is parsed only when it is non-null. For the provider columns, Gson
            // returns null for the stored empty string, so a null field comes back as null.
            if (cursor.getString(cursor.getColumnIndex(SOCIAL_MEDIA_POST)) != null) {
                String data = cursor.getString(cursor.getColumnIndex(SOCIAL_MEDIA_POST));
                Type type = new TypeToken<List<SocialMediaScheduleModel>>() {
                }.getType();
                blurbModel.mSocialMediaPost = new Gson().fromJson(data, type);
            }
            if (cursor.getString(cursor.getColumnIndex(TWITTER_POST)) != null) {
                Gson gson = new Gson();
                String data = cursor.getString(cursor.getColumnIndex(TWITTER_POST));
                Type type = new TypeToken<SocialMediaScheduleModel>() {
                }.getType();

                blurbModel.mTwitterPost = gson.fromJson(data, type);
            }
            if (cursor.getString(cursor.getColumnIndex(FACEBOOK_POST)) != null) {
                Gson gson = new Gson();
                String data = cursor.getString(cursor.getColumnIndex(FACEBOOK_POST));
                Type type = new TypeToken<SocialMediaScheduleModel>() {
                }.getType();
                blurbModel.mFaceBookPost = gson.fromJson(data, type);

            }
            if (cursor.getString(cursor.getColumnIndex(LINKEDIN_POST)) != null) {
                Gson gson = new Gson();
                String data = cursor.getString(cursor.getColumnIndex(LINKEDIN_POST));
                Type type = new TypeToken<SocialMediaScheduleModel>() {
                }.getType();
                blurbModel.mLinkedInPost = gson.fromJson(data, type);

            }
            return blurbModel;
        } else
            return null;
    }

    /**
     * Same mapping as getValueFromCursor with one added rule: a row whose IsPinned reads as true
     * yields null. A null result can therefore mean a pinned row or a null cursor, and callers
     * cannot tell which.
     */
    public static BlurbModel getValueFromCursorWithoutPinnedBlurbs(Cursor cursor) {
        if (cursor != null && cursor.getColumnCount() > 0) {

            BlurbModel blurbModel = new BlurbModel();

            blurbModel.mBlurbId = cursor.getString(cursor.getColumnIndex(BLURB_ID));
            blurbModel.setBlurbTitle(cursor.getString(cursor.getColumnIndex(BLURB_TITLE)));
            blurbModel.setBlurbDescription(cursor.getString(cursor.getColumnIndex(BLURB_DESC)));
            blurbModel.mCategoryId = cursor.getString(cursor.getColumnIndex(CATEGORY_ID));
            blurbModel.mCategoryName = cursor.getString(cursor.getColumnIndex(CATEGORY_NAME));
            blurbModel.contentType = cursor.getString(cursor.getColumnIndex(CONTENT_TYPE));
            blurbModel.contentSourceType = cursor.getString(cursor.getColumnIndex(CONTENT_SOURCE_TYPE));
            blurbModel.mBlurbImageUrl = cursor.getString(cursor.getColumnIndex(BLURB_IMAGE_URL));
            blurbModel.mBlurbUserComment = cursor.getString(cursor.getColumnIndex(BLURB_USER_COMMENT));
            blurbModel.mBlurbUrl = cursor.getString(cursor.getColumnIndex(BLURB_URL));
            blurbModel.setAuthorName(cursor.getString(cursor.getColumnIndex(BLURB_AUTHOR_NAME)));
            blurbModel.setAuthorPictureUrl(cursor.getString(cursor.getColumnIndex(BLURB_AUTHOR_IMAGE_URL)));
            blurbModel.setBookMarked(Boolean.valueOf(cursor.getString(cursor.getColumnIndex(BOOK_MARKED))));
            blurbModel.setIsPinned(Boolean.valueOf(cursor.getString(cursor.getColumnIndex(IS_PINNED))));
            blurbModel.setExpiryDate(cursor.getString(cursor.getColumnIndex(EXPIRY_DATE)));
            blurbModel.setOriginalUrl(cursor.getString(cursor.getColumnIndex(ORIGINAL_URL)));
            blurbModel.setTagTitles(cursor.getString(cursor.getColumnIndex(TAG_TITLES)));
            blurbModel.mUpdateId = cursor.getString(cursor.getColumnIndex(UPDATE_ID));
            blurbModel.mFeedName = cursor.getString(cursor.getColumnIndex(BLURB_FEED_NAME));
            blurbModel.setApprovedDate(cursor.getString(cursor.getColumnIndex(BLURB_APPROVED_DATE)));
            blurbModel.setPublishedDate(cursor.getString(cursor.getColumnIndex(BLURB_PUBLISHED_DATE)));
            blurbModel.setYouTubeVideoId(cursor.getString(cursor.getColumnIndex(BLURB_YOUTUBE_ID)));

            if (cursor.getString(cursor.getColumnIndex(SHAREABLE)).equalsIgnoreCase(FALSE))
                blurbModel.setIsShareable(false);
            else
                blurbModel.setIsShareable(true);

            if (cursor.getString(cursor.getColumnIndex(SHAREABLE_TO_FACEBOOK)).equalsIgnoreCase(FALSE))
                blurbModel.setIsShareableToFacebook(false);
            else
                blurbModel.setIsShareableToFacebook(true);

            if (cursor.getString(cursor.getColumnIndex(SHAREABLE_TO_LINKEDIN)).equalsIgnoreCase(FALSE))
                blurbModel.setIsShareableToLinkedIn(false);
            else
                blurbModel.setIsShareableToLinkedIn(true);

            if (cursor.getString(cursor.getColumnIndex(SHAREABLE_TO_TWITTER)).equalsIgnoreCase(FALSE))
                blurbModel.setIsShareabletoTwitter(false);
            else
                blurbModel.setIsShareabletoTwitter(true);

            if (cursor.getString(cursor.getColumnIndex(SOCIAL_MEDIA_POST)) != null) {
                String data = cursor.getString(cursor.getColumnIndex(SOCIAL_MEDIA_POST));
                Type type = new TypeToken<List<SocialMediaScheduleModel>>() {
                }.getType();
                blurbModel.mSocialMediaPost = new Gson().fromJson(data, type);
            }
            if (cursor.getString(cursor.getColumnIndex(TWITTER_POST)) != null) {
                Gson gson = new Gson();
                String data = cursor.getString(cursor.getColumnIndex(TWITTER_POST));
                Type type = new TypeToken<SocialMediaScheduleModel>() {
                }.getType();

                blurbModel.mTwitterPost = gson.fromJson(data, type);
            }
            if (cursor.getString(cursor.getColumnIndex(FACEBOOK_POST)) != null) {
                Gson gson = new Gson();
                String data = cursor.getString(cursor.getColumnIndex(FACEBOOK_POST));
                Type type = new TypeToken<SocialMediaScheduleModel>() {
                }.getType();
                blurbModel.mFaceBookPost = gson.fromJson(data, type);

            }
            if (cursor.getString(cursor.getColumnIndex(LINKEDIN_POST)) != null) {
                Gson gson = new Gson();
                String data = cursor.getString(cursor.getColumnIndex(LINKEDIN_POST));
                Type type = new TypeToken<SocialMediaScheduleModel>() {
                }.getType();
                blurbModel.mLinkedInPost = gson.fromJson(data, type);

            }
            // The model is fully built before this check, even for a pinned row that is then
            // dropped.
            if (Boolean.valueOf(cursor.getString(cursor.getColumnIndex(IS_PINNED)))) {
                return null;
            } else
                return blurbModel;
        } else
            return null;
    }
    /**
     * Finds blurbs with at least one unposted provider schedule whose time has already passed.
     * Each returned model holds only the parsed provider fields and mUpdateId, not a full blurb.
     */
    public static List<BlurbModel> getScheduledBlurbsid(Context context) {
        List<BlurbModel> blurbList = new ArrayList<>();
        BlurbModel blurbModel;
        Cursor cursorDashboardData = null;
        try {

            // The projection order fixes the indices used below: 0 is FaceBookPost, 1 TwitterPost,
            // 2 LinkedInPost and 3 UpdateId. In SQL, NULL != '' evaluates to NULL rather than
            // true, so rows with NULL in all three provider columns are excluded along with rows
            // holding '' in all three.
            cursorDashboardData = context.getContentResolver().query(SocxoDbContract.BlurbMasterEntry.CONTENT_URI,
                    new String[] {FACEBOOK_POST,TWITTER_POST,LINKEDIN_POST,UPDATE_ID},
                    FACEBOOK_POST+" != ? OR "+TWITTER_POST+" != ? OR "+LINKEDIN_POST+" != ? ",
                    new String[] {"","",""}, null);
            if (cursorDashboardData != null && cursorDashboardData.getCount() > 0) {
                // A fresh cursor sits before the first row, so a plain while loop on moveToNext
                // visits each row once.
                while (cursorDashboardData.moveToNext())
                {

                    SocialMediaScheduleModel tempLockedSchedule = null;
                    blurbModel = new BlurbModel();
                    boolean isTimeExpired = false;
                    // A provider marks the row as expired when its mPosted is not "true" (ignoring
                    // case), its mTime is set and mTime sorts before the current UTC time as text.
                    // One expired provider is enough to include the row.
                    if (cursorDashboardData.getString(1) != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<SocialMediaScheduleModel>() {}.getType();
                        tempLockedSchedule = gson.fromJson(cursorDashboardData.getString(1), type);
                        if (tempLockedSchedule != null) {
                            blurbModel.mTwitterPost = tempLockedSchedule;
                            if (!blurbModel.mTwitterPost.mPosted.equalsIgnoreCase("True") && blurbModel.mTwitterPost.mTime != null && blurbModel.mTwitterPost.mTime != "") {
                                // Comparing the two strings works as a time comparison only while
                                // both share the same field layout, largest unit first.
                                // getDateCurrentTime supplies the right-hand side.
                                if (blurbModel.mTwitterPost.mTime.compareTo(getDateCurrentTime(new Date().getTime())) < 0) {
                                    isTimeExpired = true;
                                }
                            }
                        }
                    }
                    if (cursorDashboardData.getString(0) != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<SocialMediaScheduleModel>() {}.getType();
                        tempLockedSchedule = gson.fromJson(cursorDashboardData.getString(0), type);
                        if (tempLockedSchedule != null) {
                            blurbModel.mFaceBookPost = tempLockedSchedule;
                            if (!blurbModel.mFaceBookPost.mPosted.equalsIgnoreCase("True") && blurbModel.mFaceBookPost.mTime != null && blurbModel.mFaceBookPost.mTime != "") {
                                if (blurbModel.mFaceBookPost.mTime.compareTo(getDateCurrentTime(new Date().getTime())) < 0) {
                                    isTimeExpired = true;
                                }
                            }
                        }
                    }
                    if (cursorDashboardData.getString(2) != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<SocialMediaScheduleModel>() {}.getType();
                        tempLockedSchedule = gson.fromJson(cursorDashboardData.getString(2), type);
                        if (tempLockedSchedule != null) {
                            blurbModel.mLinkedInPost = tempLockedSchedule;
                            if (!blurbModel.mLinkedInPost.mPosted.equalsIgnoreCase("True") && blurbModel.mLinkedInPost.mTime != null && blurbModel.mLinkedInPost.mTime != "")
                                if (blurbModel.mLinkedInPost.mTime.compareTo(getDateCurrentTime(new Date().getTime())) < 0)
                                    isTimeExpired = true;
                        }
                    }
                    // Only rows with an expired schedule are returned, each tagged with its
                    // UpdateId from column 3.
                    if(isTimeExpired)
                    {
                        blurbModel.mUpdateId=cursorDashboardData.getString(3);
                        blurbList.add(blurbModel);
                    }
                }
            }

        } catch (Exception ex) {
            // Any exception, such as from malformed JSON or a null mPosted, ends the scan. The
            // list gathered so far is returned, and the finally block still closes the cursor.
            ex.getMessage();
        } finally {
            if (cursorDashboardData != null) {
                cursorDashboardData.close();
            }

        }

        return blurbList;
    }

    /**
     * Formats epoch milliseconds as UTC text, which getScheduledBlurbsid compares with the stored
     * mTime strings.
     */
    private static String getDateCurrentTime(long time) {
        Date date = new Date(time);
        final String DEVICE_DATE_FORMAT_WITHOUT_SPACES = "yyyy-MM-dd'T'HH:mm:ss:sss'Z'"; // 24 hour format, in UTC
        SimpleDateFormat sdf = new SimpleDateFormat(DEVICE_DATE_FORMAT_WITHOUT_SPACES);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * A count(*) projection returns exactly one row even for an empty table, so moveToFirst and
     * getInt(0) read the total. The code expects the provider to return a non-null cursor.
     */
    public static int getCount(Context context) {

        int returnValue = 0;

        Cursor cursor = context.getContentResolver().query(
                SocxoDbContract.BlurbMasterEntry.CONTENT_URI, new String[]{"count(*) AS count"},
                null, null,
                null);

        cursor.moveToFirst();
        returnValue = cursor.getInt(0);
        cursor.close();
        return returnValue;

    }

    /**
     * Same single-row count, restricted to rows whose CategoryId equals categoryId as text.
     */
    public static int getCategoryBlurbCount(Context context,String categoryId) {

        int returnValue = 0;

        Cursor cursor = context.getContentResolver().query(
                SocxoDbContract.BlurbMasterEntry.CONTENT_URI, new String[]{"count(*) AS count"},
                CATEGORY_ID + " = ?", new String[]{categoryId},
                null);

        cursor.moveToFirst();
        returnValue = cursor.getInt(0);
        cursor.close();
        return returnValue;

    }

    /**
     * Saves blurbList.get(pos), so pos must be a valid index. It first copies the list into the
     * provider fields by the same rules as setSocialMediaPostVariables, because insertData does
     * not do this. It then inserts when no row has this BlurbId and otherwise calls updateBlurb,
     * which repeats the copy when the list is non-empty.
     */
    public static void insertBlurbIntoDb(List<BlurbModel> blurbList,int pos,Context mContext) {

        BlurbModel tempBlurb=blurbList.get(pos);
        if(tempBlurb.mSocialMediaPost!=null) {
            for(int pos_social=0;pos_social<tempBlurb.mSocialMediaPost.size();pos_social++) {
                if(tempBlurb.mSocialMediaPost.get(pos_social).mProvider.equalsIgnoreCase("facebook")) {
                    SocialMediaScheduleModel data=new SocialMediaScheduleModel();
                    data.mPosted=tempBlurb.mSocialMediaPost.get(pos_social).mPosted;
                    data.mProvider=tempBlurb.mSocialMediaPost.get(pos_social).mProvider;
                     data.mTime=tempBlurb.mSocialMediaPost.get(pos_social).mTime;
                     tempBlurb.mFaceBookPost=data;
                }
                else if(tempBlurb.mSocialMediaPost.get(pos_social).mProvider.equalsIgnoreCase("twitter")) {
                    SocialMediaScheduleModel data=new SocialMediaScheduleModel();
                    data.mPosted=tempBlurb.mSocialMediaPost.get(pos_social).mPosted;
                    data.mProvider=tempBlurb.mSocialMediaPost.get(pos_social).mProvider;
                    data.mTime=tempBlurb.mSocialMediaPost.get(pos_social).mTime;
                    tempBlurb.mTwitterPost=data;
                }
                else if(tempBlurb.mSocialMediaPost.get(pos_social).mProvider.equalsIgnoreCase("linkedin")) {
                    SocialMediaScheduleModel data=new SocialMediaScheduleModel();
                    data.mPosted=tempBlurb.mSocialMediaPost.get(pos_social).mPosted;
                    data.mProvider=tempBlurb.mSocialMediaPost.get(pos_social).mProvider;
                    data.mTime=tempBlurb.mSocialMediaPost.get(pos_social).mTime;
                    tempBlurb.mLinkedInPost=data;
                }
            }

        }
        if (checkBlurbAlreadyNotContain(mContext,tempBlurb.mBlurbId)) {
            insertData(mContext, tempBlurb);
        } else {
            updateBlurb(mContext, tempBlurb);
        }

    }

    /**
     * Writes only the schedule columns of rows with this BlurbId; text, flags and dates stay as
     * stored. SocialMediaPost is written only for a non-null list, while all three provider
     * columns are always written. Example: a null list with only mTwitterPost set stores '' in the
     * other two provider columns.
     */
    public static void updateBlurbForSchedules(Context context, BlurbModel blurb) {
        if(blurb.getmSocialMediaPost()!=null&&blurb.getmSocialMediaPost().size()>0)
            setSocialMediaPostVariables(blurb);

        final String selection = BLURB_ID +"=?";
        String[] selectionArgs = {""};
        selectionArgs[0] = blurb.mBlurbId;

        ContentValues values = new  ContentValues();
        if(blurb.mSocialMediaPost!=null) {

            Gson gson = new Gson();
            Type type = new TypeToken<List<SocialMediaScheduleModel>>() {
            }.getType();
            String scheduleDetails = gson.toJson(blurb.mSocialMediaPost, type);

            values.put(BlurbModel.SOCIAL_MEDIA_POST, scheduleDetails);
        }
        if(blurb.mTwitterPost!=null) {
            Gson gson = new Gson();
            Type type = new TypeToken<SocialMediaScheduleModel>() {
            }.getType();
            String twitterDetails = gson.toJson(blurb.mTwitterPost, type);
            values.put(BlurbModel.TWITTER_POST, twitterDetails);
        } else
            values.put(BlurbModel.TWITTER_POST,"");
        if(blurb.mFaceBookPost!=null) {
            Gson gson = new Gson();
            Type type = new TypeToken<SocialMediaScheduleModel>() {
            }.getType();
            String facebookDetails = gson.toJson(blurb.mFaceBookPost, type);
            values.put(BlurbModel.FACEBOOK_POST, facebookDetails);
        } else
            values.put(BlurbModel.FACEBOOK_POST,"");
        if(blurb.mLinkedInPost!=null) {
            Gson gson = new Gson();
            Type type = new TypeToken<SocialMediaScheduleModel>() {
            }.getType();
            String linkedinDetails = gson.toJson(blurb.mLinkedInPost, type);
            values.put(BlurbModel.LINKEDIN_POST, linkedinDetails);
        } else
            values.put(BlurbModel.LINKEDIN_POST,"");

        context.getContentResolver().update(SocxoDbContract.BlurbMasterEntry.CONTENT_URI, values, selection, selectionArgs);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getmUpdateId() {
        return mUpdateId;
    }

    public void setmUpdateId(String mUpdateId) {
        this.mUpdateId = mUpdateId;
    }

    public String getmBlurbId() {
        return mBlurbId;
    }

    public void setmBlurbId(String mBlurbId) {
        this.mBlurbId = mBlurbId;
    }

    public Integer getFeedId() {
        return feedId;
    }

    public void setFeedId(Integer feedId) {
        this.feedId = feedId;
    }

    public String getmFeedName() {
        return mFeedName;
    }

    public void setmFeedName(String mFeedName) {
        this.mFeedName = mFeedName;
    }

    public String getmCategoryId() {
        return mCategoryId;
    }

    public void setmCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void setmCategoryName(String mCategoryName) {
        this.mCategoryName = mCategoryName;
    }

    public List<SocialMediaScheduleModel> getmSocialMediaPost() {
        return mSocialMediaPost;
    }

    public void setmSocialMediaPost(List<SocialMediaScheduleModel> mSocialMediaPost) {
        this.mSocialMediaPost = mSocialMediaPost;
    }

    public Boolean getIsShareableToFacebook() {
        return isShareableToFacebook;
    }

    /**
     * Private, because only getValueFromCursor calls the four flag setters. A null argument falls
     * back to true, matching the field defaults.
     */
    private void setIsShareableToFacebook(Boolean isShareableToFacebook) {
        if(isShareableToFacebook==null)
            this.isShareableToFacebook = true;
        else
            this.isShareableToFacebook = isShareableToFacebook;
    }

    public Boolean getIsShareabletoTwitter() {
        return IsShareabletoTwitter;
    }

    private void setIsShareabletoTwitter(Boolean isShareabletoTwitter) {
        if(isShareabletoTwitter==null)
            IsShareabletoTwitter = true;
        else
            IsShareabletoTwitter = isShareabletoTwitter;
    }

    public Boolean getIsShareableToLinkedIn() {
        return IsShareableToLinkedIn;
    }

    private void setIsShareableToLinkedIn(Boolean isShareableToLinkedIn) {
        if(isShareableToLinkedIn==null)
            IsShareableToLinkedIn = true;
        else
            IsShareableToLinkedIn = isShareableToLinkedIn;
    }

    public Boolean getIsShareable() {
        return IsShareable;
    }

    private void setIsShareable(Boolean isShareable) {
        if(isShareable==null)
            IsShareable = true;
        else
            IsShareable = isShareable;
    }

    public BlurbAuthor getBlurbAuthor() {
        return blurbAuthor;
    }

    public void setBlurbAuthor(BlurbAuthor blurbAuthor) {
        this.blurbAuthor = blurbAuthor;

    }

    public String getPublishedDate() {
        return publishedDate;
    }

    private void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    private void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public Integer getContentSourceTypeNormal() {
        return contentSourceTypeNormal;
    }

    public void setContentSourceTypeNormal(Integer contentSourceTypeNormal) {
        this.contentSourceTypeNormal = contentSourceTypeNormal;
    }

    public String getContentSourceType() {
        return contentSourceType;
    }

    public void setContentSourceType(String contentSourceType) {
        this.contentSourceType = contentSourceType;
    }

    public Boolean getBookMarked() {
        return bookMarked;
    }

    /**
     * Stores the value as given, with no null fallback, yet convertToContentValues needs it to be
     * non-null.
     */
    public void setBookMarked(Boolean bookMarked) {
        this.bookMarked = bookMarked;
    }

    /**
     * Private; convertToContentValues reads it to store the pin flag. Outside code sees pinning
     * only through getValueFromCursorWithoutPinnedBlurbs.
     */
    private Boolean getIsPinned() {
        return isPinned;
    }

    private void setIsPinned(Boolean isPinned) {
        this.isPinned = isPinned;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    private void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getTagTitles() {
        return tagTitles;
    }

    public void setTagTitles(String tagTitles) {
        this.tagTitles = tagTitles;
    }

    public String getmBlurbUserComment() {
        return mBlurbUserComment;
    }

    public void setmBlurbUserComment(String mBlurbUserComment) {
        this.mBlurbUserComment = mBlurbUserComment;
    }

    public String getBlurbDescription() {
        return mBlurbDescription;
    }

    /**
     * Gson writes mBlurbDescription directly and bypasses this method, so the decoding below
     * applies only to values passed in here, as getValueFromCursor does on each read.
     */
    public void setBlurbDescription(String mBlurbDescription) {

        // Decodes a fixed set of HTML entities in a single pass, and replaced text is not scanned
        // again. For example, "&amp;amp;" becomes "&amp;", and "Tom &amp; Jerry&#8230;" becomes
        // "Tom & Jerry...". A null description stays null.
        mBlurbDescription = StringUtils.replaceEach(mBlurbDescription, new String[]{"&#38;", "&amp;" , "&#160;", "&nbsp;", "&#8221;", "&#8220;" , "&#8217;", "&#8212;", "&#187;", "&rsquo;", "&#8230;", "&#8216;", "&#039;", "&pound;"},
                new String[]{"&", "&" , " ", " ", "”", "“" , "’", "—", "»", "’", "...", "‘", "'", "£"});

        this.mBlurbDescription = mBlurbDescription;
    }

    public String getmBlurbUrl() {
        return mBlurbUrl;
    }

    public void setmBlurbUrl(String mBlurbUrl) {
        this.mBlurbUrl = mBlurbUrl;
    }

    public String getBlurbTitle() {
        return mBlurbTitle;
    }

    /**
     * As with the description, Gson bypasses this setter, so decoding applies only to values set
     * here, including each read from the database.
     */
    public void setBlurbTitle(String mBlurbTitle) {

        // Uses the same single-pass decoding as the description, with a shorter list: "&#8216;",
        // "&#039;" and "&pound;" are left as they are in titles.
        mBlurbTitle = StringUtils.replaceEach(mBlurbTitle, new String[]{"&#38;", "&amp;" , "&#160;", "&nbsp;", "&#8221;", "&#8220;" , "&#8217;", "&#8212;", "&#187;", "&rsquo;", "&#8230;"},
                new String[]{"&", "&" , " ", " ", "”", "“" , "’", "—", "»", "’", "..."});

        this.mBlurbTitle = mBlurbTitle;
    }

    public Integer getContentTypeNormal() {
        return contentTypeNormal;
    }

    public void setContentTypeNormal(Integer contentTypeNormal) {
        this.contentTypeNormal = contentTypeNormal;
    }

    public String getYouTubeVideoId() {
        return youTubeVideoId;
    }

    private void setYouTubeVideoId(String youTubeVideoId) {
        this.youTubeVideoId = youTubeVideoId;
    }

    public String getmBlurbImageUrl() {
        return mBlurbImageUrl;
    }

    public void setmBlurbImageUrl(String mBlurbImageUrl) {
        this.mBlurbImageUrl = mBlurbImageUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getArchived() {
        return isArchived;
    }

    public void setArchived(Boolean archived) {
        isArchived = archived;
    }

    /**
     * Filled from the author column when a row is read. For Gson-built models the name lives in
     * blurbAuthor instead, and this stays null unless the JSON uses the key authorName.
     */
    public String getAuthorName() {
        return authorName;
    }

    private void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorPictureUrl() {
        return authorPictureUrl;
    }

    private void setAuthorPictureUrl(String authorPictureUrl) {
        this.authorPictureUrl = authorPictureUrl;
    }

    public SocialMediaScheduleModel getmFaceBookPost() {
        return mFaceBookPost;
    }


    public void setmFaceBookPost(SocialMediaScheduleModel mFaceBookPost) {
        this.mFaceBookPost = mFaceBookPost;
    }

    public SocialMediaScheduleModel getmLinkedInPost() {
        return mLinkedInPost;
    }

    public void setmLinkedInPost(SocialMediaScheduleModel mLinkedInPost) {
        this.mLinkedInPost = mLinkedInPost;
    }

    public SocialMediaScheduleModel getmTwitterPost() {
        return mTwitterPost;
    }

    public void setmTwitterPost(SocialMediaScheduleModel mTwitterPost) {
        this.mTwitterPost = mTwitterPost;
    }

    /**
     * Posted means the provider field exists and its mPosted equals "true" ignoring case. Once the
     * field is set, mPosted must be non-null.
     */
    public boolean isFbPosted() {
        if(getmFaceBookPost()==null)
            return false;
        else
            return getmFaceBookPost().mPosted.equalsIgnoreCase(TRUE);
    }

    /**
     * Scheduled means only that the field has a non-null mTime, whatever mPosted says. A posted
     * entry that still carries its time therefore reports both posted and scheduled.
     */
    public boolean isFbScheduled() {
        if(getmFaceBookPost()==null)
            return false;
        else
            return getmFaceBookPost().mTime!=null;
    }

    /**
     * Same two rules as the isFbPosted and isFbScheduled pair, applied to mLinkedInPost here and
     * to mTwitterPost in the last pair.
     */
    public boolean isLinkedPosted() {
        if(getmLinkedInPost()==null)
            return false;
        else
            return getmLinkedInPost().mPosted.equalsIgnoreCase(TRUE);
    }

    public boolean isLinkedScheduled() {
        if(getmLinkedInPost()==null)
            return false;
        else
            return getmLinkedInPost().mTime!=null;
    }

    public boolean isTwitterPosted() {
        if(getmTwitterPost()==null)
            return false;
        else
            return getmTwitterPost().mPosted.equalsIgnoreCase(TRUE);
    }

    public boolean isTwitterScheduled() {
        if(getmTwitterPost()==null)
            return false;
        else
            return getmTwitterPost().mTime!=null;
    }

}
