/*
 * Keeps the signed-in user's profile in one content-provider table whose URI is
 * ContentProviderDb.CONTENT_URI with TABLE_PROFILE appended, and the same class doubles as the
 * Gson target for the token response through its SerializedName keys. createProfileTable gives the
 * schema; insertData writes through convertToContentValues, and each reader queries every row,
 * closes the cursor and returns a default when there are no rows. Tenant settings travel as Gson
 * JSON text in the TenantSettings column, serialized on write and parsed back on read. Most
 * readers loop over all rows, so with several rows the last one read wins.
 */
package com.lorlavan.coremodule.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.DatabaseHelper.ContentProviderDb;

import java.io.IOException;
import java.lang.reflect.Type;

public class ProfileModel{

    /**
     * Primary key column declared INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it and
     * convertToContentValues never sets it.
     */
    public static final String ID = "_id";
    public static final String TABLE_PROFILE = "Profile_Table";
    public static final String ACCESS_TOKEN = "AccessToken";
    public static final String TOKEN_TYPE = "TokenType";
    public static final String TOKEN_ISSUED = "Issued";
    public static final String TOKEN_EXPIRES = "Expires";
    public static final String USER_EXPIRY = "UserExpiry";
    public static final String USER_NAME = "UserName";
    public static final String FULL_NAME = "FullName";
    public static final String USER_ID = "UserId";
    public static final String USER_IMAGE_URL = "UserImageUrl";
    public static final String TENANT_SETTINGS = "TenantSettings";
    public static final String USER_SETTINGS = "UserSettings";
    /**
     * createProfileTable already includes UserId, so this statement is for a table built without
     * that column; SQLite rejects ADD COLUMN for a column that already exists.
     */
    public static final String DATABASE_ALTER_PROFILE_TABLE_TO_V10_2 = "ALTER TABLE " + TABLE_PROFILE + " ADD COLUMN " + USER_ID + " TEXT;";
    /**
     * The JSON keys differ from the Java names, and ".issued" and ".expires" cannot be Java
     * identifiers, so each field needs its SerializedName to bind.
     */
    @SerializedName("access_token")
    public String AccessToken;
    @SerializedName("token_type")
    public String TokenType;
    @SerializedName(".issued")
    public String Issued;
    @SerializedName(".expires")
    public String Expires;
    @SerializedName("expires_in")
    public String UserExpiry;
    @SerializedName("userName")
    public String UserName;



    @SerializedName("userId")
    public String UserId;
    /**
     * Without SerializedName, Gson uses the field name "TenantSettings" as the key; in the
     * database this object is kept as JSON text, not as columns.
     */
    public TenantSettingsModel TenantSettings;


    /**
     * Builds the CREATE TABLE statement: _id as an autoincrement key followed by ten TEXT columns,
     * with UserId last.
     */
    public static final String createProfileTable() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("CREATE TABLE ");
        buffer.append(TABLE_PROFILE);
        buffer.append(" (");
        buffer.append(ID);
        buffer.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        buffer.append(ACCESS_TOKEN);
        buffer.append(" TEXT,");
        buffer.append(TOKEN_TYPE);
        buffer.append(" TEXT,");
        buffer.append(TOKEN_ISSUED);
        buffer.append(" TEXT,");
        buffer.append(TOKEN_EXPIRES);
        buffer.append(" TEXT,");
        buffer.append(USER_EXPIRY);
        buffer.append(" TEXT,");
        buffer.append(USER_NAME);
        buffer.append(" TEXT,");
        buffer.append(FULL_NAME);
        buffer.append(" TEXT,");
        buffer.append(USER_IMAGE_URL);
        buffer.append(" TEXT,");
        buffer.append(TENANT_SETTINGS);
        buffer.append(" TEXT,");
        buffer.append(USER_SETTINGS);
        buffer.append(" TEXT,");
        buffer.append(USER_ID);
        buffer.append(" TEXT");
        buffer.append(")");
        return buffer.toString();
    }


    /**
     * Converts the model, inserts it at the table URI, and turns the URI the resolver returns into
     * a long through ContentProviderDb.getPath and CoreUtilities.getLongValue.
     */
    public static final long insertData(Context applicationContext, ProfileModel profileModel) {
        ContentValues values = convertToContentValues(profileModel);

        // Performing insert operation & getting the row id.
        Uri res = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_PROFILE);
        Uri result = applicationContext.getContentResolver().insert(res, values);
        return CoreUtilities.getLongValue(ContentProviderDb.getPath(result));
    }

    /**
     * <h1>delete</h1>
     * <p>Deletes data from database.
     */
    public static final void delete(Context applicationContext) {
        // No selection or arguments are passed, so the provider gets no row filter for this
        // delete.
        Uri uri = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_PROFILE);
        applicationContext.getContentResolver().delete(uri, null, null);
    }

    /**
     * <h1>deleteData</h1>
     * <p>Deletes data from database.
     */
    public static final int deleteData(Context context)
            throws IOException {
        // Same request as delete, but returns the row count the resolver reports as deleted.
        Uri uri = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_PROFILE);
        return context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Rewrites only the TenantSettings column, as Gson JSON, in rows whose AccessToken equals the
     * given token; other columns stay as they are, and if no row matches nothing changes.
     */
    public static void updateAppSettings(Context applicationContext, String accessToken, TenantSettingsModel tenantSettingsModel)
            throws IOException {
        final String[] selectionArgs = new String[1];
        // The token is bound to the "?" placeholder rather than joined into the where clause.
        selectionArgs[0] = accessToken;
        String tenantSett = null;
        ContentValues values = new ContentValues();
        tenantSett = new Gson().toJson(tenantSettingsModel, new TypeToken<TenantSettingsModel>() {
        }.getType());
        values.put(TENANT_SETTINGS, tenantSett);
        Uri uri = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_PROFILE);
        applicationContext.getContentResolver().update(uri, values, ACCESS_TOKEN + "=?", selectionArgs);
    }

    /**
     * Maps each model field to its column; TenantSettings is put only when non-null, so an insert
     * without it leaves that column NULL because the schema sets no default.
     */
    private static ContentValues convertToContentValues(ProfileModel settings) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ACCESS_TOKEN, settings.AccessToken);
        contentValues.put(TOKEN_TYPE, settings.TokenType);
        contentValues.put(TOKEN_ISSUED, settings.Issued);
        contentValues.put(TOKEN_EXPIRES, settings.Expires);
        contentValues.put(USER_EXPIRY, settings.UserExpiry);
        contentValues.put(USER_NAME, settings.UserName);
        contentValues.put(USER_ID, settings.UserId);
        if (settings.TenantSettings != null) {
            Type type = new TypeToken<TenantSettingsModel>() {}.getType();
            String tenantSettingsJson = new Gson().toJson(settings.TenantSettings, type);
            contentValues.put(TENANT_SETTINGS, tenantSettingsJson);
        }
        return contentValues;
    }

    /**
     * Reads the row the cursor is on; TenantSettings is parsed only when the column holds text and
     * otherwise stays null.
     */
    private static ProfileModel getValueFromCursor(Cursor cursor) {
        ProfileModel profile = new ProfileModel();
        profile.AccessToken = (cursor.getString(cursor.getColumnIndex(ACCESS_TOKEN)));
        profile.TokenType = (cursor.getString(cursor.getColumnIndex(TOKEN_TYPE)));
        profile.Issued = (cursor.getString(cursor.getColumnIndex(TOKEN_ISSUED)));
        profile.Expires = (cursor.getString(cursor.getColumnIndex(TOKEN_EXPIRES)));
        profile.UserExpiry = (cursor.getString(cursor.getColumnIndex(USER_EXPIRY)));
        profile.UserName = cursor.getString(cursor.getColumnIndex(USER_NAME));
        profile.UserId = cursor.getString(cursor.getColumnIndex(USER_ID));
        if (cursor.getString(cursor.getColumnIndex(TENANT_SETTINGS)) != null) {
            profile.TenantSettings = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(TENANT_SETTINGS)), TenantSettingsModel.class);
        }
        return profile;
    }

    /**
     * Parses without a null check; Gson returns null for a null string, so a NULL column gives a
     * null result.
     */
    private static TenantSettingsModel getTenantSettingsFromCursor(Cursor cursor) throws IOException, ClassNotFoundException {
        return new Gson().fromJson(cursor.getString(cursor.getColumnIndex(TENANT_SETTINGS)), TenantSettingsModel.class);
    }

    /**
     * Starts from an empty ProfileModel, so with no rows or a null cursor every field comes back
     * null; otherwise each row overwrites the last, e.g. with two rows the second row is returned.
     */
    public static ProfileModel getFullProfileDetails(Context applicationContext) {
        ProfileModel profile = new ProfileModel();
        Uri res = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_PROFILE);
        Cursor cursor = applicationContext.getContentResolver().query(res, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            for (cursor.moveToFirst(); !(cursor.isAfterLast()); cursor.moveToNext()) {
                profile = getValueFromCursor(cursor);
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return profile;
    }

    /**
     * Returns "" when there are no rows; otherwise the last row's token, which is null if that
     * column is NULL.
     */
    public static String getAccessToken(Context applicationContext) {
        String accessToken = "";

        Uri res = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_PROFILE);
        Cursor cursor = applicationContext.getContentResolver().query(res, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            for (cursor.moveToFirst(); !(cursor.isAfterLast()); cursor.moveToNext()) {
                accessToken = (cursor.getString(cursor.getColumnIndex(ACCESS_TOKEN)));
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return accessToken;
    }

    /**
     * Defaults to a new TenantSettingsModel, with empty roles and YouTube lists, when there are no
     * rows; otherwise the last row's parsed settings, or null when its column is NULL.
     */
    public static TenantSettingsModel getAppSettings(Context applicationContext)
            throws IOException, ClassNotFoundException {
        TenantSettingsModel tenantSettingsModel = new TenantSettingsModel();

        Uri res = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_PROFILE);
        Cursor cursor = applicationContext.getContentResolver().query(res, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            for (cursor.moveToFirst(); !(cursor.isAfterLast()); cursor.moveToNext()) {
                tenantSettingsModel = getTenantSettingsFromCursor(cursor);
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return tenantSettingsModel;
    }

    /**
     * Unlike the other readers, reads only the first row and returns the raw JSON text: "" for no
     * rows, null for a NULL column.
     */
    public static String getAppSettingsString(Context applicationContext) {
        String tenantSettingsModel = "";

        Uri res = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_PROFILE);
        Cursor cursor = applicationContext.getContentResolver().query(res, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int cols = cursor.getColumnIndex(TENANT_SETTINGS);
            tenantSettingsModel = cursor.getString(cols);
        }

        if (cursor != null) {
            cursor.close();
        }
        return tenantSettingsModel;
    }

    /**
     * The projection count(*) AS count makes the query return one row with the count in column 0,
     * so moveToFirst then getInt(0) reads it.
     */
    public static int getCount(Context applicationContext) {
        Uri uriCount = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_PROFILE);
        Cursor cs = applicationContext.getContentResolver().query(uriCount, new String[]{"count(*) AS count"}, null, null, null);
        cs.moveToFirst();
        int rowCount = cs.getInt(0);
        cs.close();
        return rowCount;
    }
}
