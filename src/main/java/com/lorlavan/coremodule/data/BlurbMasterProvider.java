/*
 * Exposes the blurb table through Android's content provider interface. A URI matcher sorts each
 * incoming URI into the whole-table form or the single-row form, and every operation switches on
 * that code, throwing UnsupportedOperationException for anything else. All reads and writes go
 * through one database helper created in onCreate, so the framework's onCreate call must come
 * before any other method. Writes call notifyChange on the caller's URI, and query registers that
 * URI on the cursor it returns. Only query and getType accept the single-row form; insert, delete
 * and update reject it.
 */
package com.lorlavan.coremodule.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.lorlavan.coremodule.DatabaseHelper.SOCXODatabaseHelper;

public class BlurbMasterProvider extends ContentProvider
{

    /**
     * Stays null until onCreate assigns it; each operation dereferences it.
     */
    private SOCXODatabaseHelper mOpenHelper;
    private SocxoDbContract socxoDbContract;
    private Context context;

    /**
     * Match codes returned by sUriMatcher for the single-row and whole-table URI shapes.
     */
    public static final int BLURB_ID = 1;
    public static final int BLURB = 2;


    /**
     * Built at construction. The registered path is TABLE_BLURB, the same string as
     * PATH_BLURB_MASTER, so URIs built from BlurbMasterEntry.CONTENT_URI and buildBlurbMasterUri
     * resolve here.
     */
    public  final UriMatcher sUriMatcher = buildUriMatcher();

    private UriMatcher buildUriMatcher()
    {

        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = socxoDbContract.BLURB_MASTER_AUTHORITY;

        // "#" matches only a numeric segment: .../Blurb_Table/42 yields BLURB_ID, while
        // .../Blurb_Table/abc matches nothing and each operation rejects it.
        matcher.addURI(authority, SocxoDbContract.BlurbMasterEntry.TABLE_BLURB + "/#",BLURB_ID);
        matcher.addURI(authority,SocxoDbContract.BlurbMasterEntry.TABLE_BLURB, BLURB);


        return matcher;
    }


    @Override
    public boolean onCreate() {

        mOpenHelper = new SOCXODatabaseHelper(getContext());
        return false;
    }

    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor retCursor;
        switch(sUriMatcher.match(uri)) {
            // "Blurb_Table/#"
            case BLURB_ID: {
                String blurbSelection;

                // parseId reads the last path segment, so .../Blurb_Table/42 becomes _id = '42'.
                // The caller's selection is replaced by this filter, not combined with it.
                blurbSelection = "_id = '" + ContentUris.parseId(uri) + "'";

                retCursor = mOpenHelper.getReadableDatabase().query(
                        SocxoDbContract.BlurbMasterEntry.TABLE_BLURB,
                        projection,
                        blurbSelection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );

                break;
            }
            // "Blurb_Table"
            case BLURB: {
                retCursor = mOpenHelper.getReadableDatabase().query(
                        SocxoDbContract.BlurbMasterEntry.TABLE_BLURB,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            }


            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Ties the cursor to the request URI so the notifyChange calls in the write methods can
        // reach observers of this cursor.
        retCursor.setNotificationUri(getContext().getContentResolver(), uri);

        return retCursor;
    }


    @Override
    public String getType(Uri uri) {
        // The whole-table URI maps to the directory MIME type and the row URI to the item MIME
        // type.
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case BLURB:
                return SocxoDbContract.BlurbMasterEntry.CONTENT_TYPE;
            case BLURB_ID:
                return SocxoDbContract.BlurbMasterEntry.CONTENT_ITEM_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    public synchronized Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Uri returnUri;

        final int match = sUriMatcher.match(uri);
        switch (match)
        {
            case BLURB: {
                // SQLiteDatabase.insert returns the new row id, or -1 on failure. A positive id
                // becomes a URI such as .../Blurb_Table/42, which query can read back as a single
                // row.
                long _id = db.insert(SocxoDbContract.BlurbMasterEntry.TABLE_BLURB, null, values);
                if ( _id > 0 )
                    returnUri = SocxoDbContract.BlurbMasterEntry.buildBlurbMasterUri(_id);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Notifies on the table URI the caller passed, not on the new row's URI.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        int rowsDeleted ;

        switch (sUriMatcher.match(uri))
        {

            case BLURB: {
                // A null selection makes SQLiteDatabase.delete remove every row and report the
                // count.
                rowsDeleted = db.delete(
                        SocxoDbContract.BlurbMasterEntry.TABLE_BLURB,
                        selection,
                        selectionArgs
                );
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // A null selection deletes all rows, so listeners are notified then as well
        if (null == selection || rowsDeleted != 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // Returns the number of rows updated
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rowsUpdated ;

        switch (sUriMatcher.match(uri))
        {
            case BLURB: {
                rowsUpdated = db.update(
                        SocxoDbContract.BlurbMasterEntry.TABLE_BLURB,
                        values,
                        selection,
                        selectionArgs
                );
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // When no rows matched, observers are not notified.
        if (rowsUpdated != 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case BLURB:
                // All rows share one transaction. endTransaction in the finally block commits only
                // if setTransactionSuccessful was reached; otherwise an escaping exception rolls
                // back every insert.
                db.beginTransaction();
                int returnCount = 0;
                try {
                    for (ContentValues value : values) {

                        long _id = db.insert(SocxoDbContract.BlurbMasterEntry.TABLE_BLURB, null, value);
                        // A failed row is skipped while the others still commit. For example, five
                        // values with one failing insert return 4.
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Runs even when returnCount is 0, such as for an empty array.
                getContext().getContentResolver().notifyChange(uri, null);
                return returnCount;
            default:
                // The framework default calls insert once per value, and insert throws for any URI
                // other than the table URI.
                return super.bulkInsert(uri, values);
        }
    }


}
