package com.lorlavan.coremodule.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class SocxoDbContract
{
    //Authorities

    public static final String PROFILE_MASTER_AUTHORITY = "com.socxo.mahindra.profile_authority";

    /**
     * Each table has its own authority. A content URI reaches whichever provider is registered for
     * its authority string, so the three tables can be served separately.
     */
    public static final String CATEGORY_MASTER_AUTHORITY = "com.socxo.mahindra.category_authority";

    public static final String BLURB_MASTER_AUTHORITY = "com.socxo.mahindra.blurb_authority";

    //Base content URIs for each authority

    public static final Uri PROFILE_MASTER_CONTENT_URI = Uri.parse("content://" + PROFILE_MASTER_AUTHORITY);

    public static final Uri CATEGORY_MASTER_CONTENT_URI = Uri.parse("content://" + CATEGORY_MASTER_AUTHORITY);

    public static final Uri BLURB_MASTER_CONTENT_URI = Uri.parse("content://" + BLURB_MASTER_AUTHORITY);

    /**
     * Each path segment equals its table's name. BlurbMasterProvider registers TABLE_BLURB as its
     * path, so PATH_BLURB_MASTER and TABLE_BLURB must stay equal for URIs built here to match.
     */
    public static final  String PATH_PROFILE_MASTER = "Profile_Table";

    public static final  String PATH_CATEGORY_MASTER = "Category_Table";

    public static final  String PATH_BLURB_MASTER = "Blurb_Table";

    public static final class ProfileMasterEntry implements BaseColumns{

        public static final Uri CONTENT_URI = PROFILE_MASTER_CONTENT_URI.buildUpon()
                .appendPath(PATH_PROFILE_MASTER)
                .build();

        /**
         * CURSOR_DIR_BASE_TYPE is "vnd.android.cursor.dir", giving
         * vnd.android.cursor.dir/<authority>/Profile_Table. CONTENT_ITEM_TYPE uses
         * "vnd.android.cursor.item" in the same shape.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + PROFILE_MASTER_AUTHORITY + "/" + PATH_PROFILE_MASTER;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + PROFILE_MASTER_AUTHORITY + "/" + PATH_PROFILE_MASTER;


        public static final  String TABLE_PROFILE = "Profile_Table";

        /**
         * Same string as BaseColumns._ID, which this class also inherits.
         */
        public static final String ID = "_id";

        public static final  String USER_IMAGE_URL = "UserImageUrl";

        public static final String ACCESS_TOKEN = "AccessToken";

        public static final String USER_NAME =  "UserName";

        public static final String FULL_NAME =  "FullName";

        public static final String TOKEN_TYPE = "TokenType";

        public static final String TOKEN_ISSUED = "Issued";

        public static final String TOKEN_EXPIRES = "Expires";

        public static final String USER_EXPIRY = "UserExpiry";

        public static final String TENANT_SETTINGS = "TenantSettings";

        public static final String USER_SETTINGS = "UserSettings";


        /**
         * For id 7, this returns CONTENT_URI with "/7" appended.
         */
        public static Uri buildProfileMasterUri(long id)
        {
            return ContentUris.withAppendedId(CONTENT_URI,id);
        }
    }

    public static final class BlurbMasterEntry implements BaseColumns
    {

        public static final Uri CONTENT_URI = BLURB_MASTER_CONTENT_URI.buildUpon()
                .appendPath(PATH_BLURB_MASTER)
                .build();

        /**
         * BlurbMasterProvider.getType returns this for the table URI and CONTENT_ITEM_TYPE for
         * .../Blurb_Table/<id>.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + BLURB_MASTER_AUTHORITY + "/" + PATH_BLURB_MASTER;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + BLURB_MASTER_AUTHORITY + "/" + PATH_BLURB_MASTER;


        /**
         * Used by the provider both as the SQLite table name and as the URI path it matches, and
         * equal to PATH_BLURB_MASTER.
         */
        public static final String TABLE_BLURB = "Blurb_Table";

        /**
         * The provider's single-row query filters on this column using the id parsed from the URI.
         */
        public static final String ID = "_id";

        public static final String BLURB_ID = "BlurbId";

        public static final String USER_ID = "UserId";

        public static final String ENTERPRISE_BLURB_ID = "EnterpriseBlurbId";

        public static final String BLURB_STATUS = "BlurbStatus";

        public static final String LINKEDIN_POST = "LinkedInPost";

        public static final String TWITTER_POST = "TwitterPost";

        public static final String FACEBOOK_POST = "FaceBookPost";

        public static final String SOCIAL_MEDIA_POST = "SocialMediaPost";

        public static final String BLURB_SOURCE_TYPE = "BlurbSourceType";

        public static final String BLURB_TITLE = "BlurbTitle";

        public static final String BLURB_URL = "BlurbUrl";

        public static final String BLURB_DESC = "BlurbDescription";

        public static final String BLURB_IMAGE_URL = "BlurbImageUrl";

        public static final String BLURB_CDN_IMAGE_URL = "BlurbCdnImageUrl";

        public static final String BLURB_CREATED_DATE = "BlurbCreatedDate";

        public static final String BLURB_CREATED_BY = "BlurbCreatedBy";

        public static final String BLURB_IS_PRIVATE = "BlurbIsPrivate";

        public static final String TRUE = "true";

        public static final String FALSE  = "false";

        /**
         * These constant names differ from their column values, "author" and "authorImageUrl", so
         * a search for the constant's text will not find the column.
         */
        public static final String BLURB_AUTHOR_NAME = "author";

        public static final String BLURB_AUTHOR_IMAGE_URL = "authorImageUrl";

        /**
         * Same strings as CategoryMasterEntry.CATEGORY_ID and CATEGORY_NAME.
         */
        public static final String CATEGORY_ID = "CategoryId";

        public static final String CATEGORY_NAME = "CategoryName";

        /**
         * Plain string values, unrelated to the MIME-type constants CONTENT_TYPE and
         * CONTENT_ITEM_TYPE despite the shared prefix.
         */
        public static final String CONTENT_TYPE_BLURB = "BLURB";

        public static final String CONTENT_TYPE_YOUTUBE_VIDEO = "YOUTUBE_VIDEO";

        public static final String CONTENT_TYPE_IMAGE = "IMAGE";

        public static final String CONTENT_TYPE_TEXT = "TEXT";

        public static final String CONTENT_TYPE_INVALID = "INVALID";

        /**
         * A column literally named "CONTENT_TYPE". It is distinct from the MIME-type field
         * CONTENT_TYPE above and from the CONTENT_TYPE_* values.
         */
        public static final String BLURB_CONTENT_TYPE = "CONTENT_TYPE";

        public static final String BLURB_FEED_NAME = "FeedName";

        public static final String CONTENT_SOURCE_TYPE = "CONTENT_SOURCE_TYPE";

        public static final String SHAREABLE = "SHAREABLE";

        public static final String BLURB_YOUTUBE_ID = "youtubeId";

        public static final String UPDATE_ID = "UpdateId";

        public static final String SHAREABLE_TO_TWITTER = "SHAREABLE_TO_TWITTER";

        public static final String SHAREABLE_TO_LINKEDIN = "SHAREABLE_TO_LINKEDIN";

        public static final String SHAREABLE_TO_FACEBOOK  = "SHAREABLE_TO_FACEBOOK";

        public static final String BLURB_PUBLISHED_DATE = "publishedDate";

        public static final String BLURB_APPROVED_DATE = "approvedDate";

        /**
         * For id 42, this returns .../Blurb_Table/42. BlurbMasterProvider.insert returns this
         * form, and its matcher reads it as BLURB_ID.
         */
        public static Uri buildBlurbMasterUri(long id)
        {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

    public static final class CategoryMasterEntry implements BaseColumns
    {
        public static final Uri CONTENT_URI = CATEGORY_MASTER_CONTENT_URI.buildUpon()
                .appendPath(PATH_CATEGORY_MASTER)
                .build();

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CATEGORY_MASTER_AUTHORITY + "/" + PATH_CATEGORY_MASTER;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CATEGORY_MASTER_AUTHORITY + "/" + PATH_CATEGORY_MASTER;


        public static final  String TABLE_CATEGORY = "Category_Table";

        public static final String ID = "_id";

        public static final  String CATEGORY_MASTER_ID = "CategoryMasterId";

        public static final String CATEGORY_NAME = "CategoryName";

        public static final String CATEGORY_ID = "CategoryId";

        public static final String CATEGORY_UPDATED_BLURB_TIME = "UpdatedBlurbTime";

        /**
         * Unlike its neighbours, the column value carries a "C" prefix and lacks the "Category"
         * word.
         */
        public static final String CATEGORY_INITIAL_BLURB_TIME = "CInitialBlurbTime";

        public static final String CATEGORY_PARENT_ID = "CategoryParentId";

        public static final String CATEGORY_IMAGE = "CategoryImage";

        public static final String CATEGORY_REF_URLS = "CategoryRefUrls";

        public static final String CATEGORY_SELECTED = "CategorySelected";

        public static final String CATEGORY_IS_ARCHIVED = "CategoryIsArchived";

        public static final String CATEGORY_CREATED_DATE = "CategoryCreatedDate";

        public static final String CATEGORY_CREATED_BY = "CategoryCreatedBy";

        public static final String CATEGORY_MODIFIED_DATE = "CategoryModifiedDate";

        public static final String CATEGORY_MODIFIED_By = "CategoryModifiedBy";


        /**
         * For id 3, this returns CONTENT_URI with "/3" appended.
         */
        public static Uri buildCategoryMasterUri(long id)
        {
            return ContentUris.withAppendedId(CONTENT_URI,id);
        }
    }

}
