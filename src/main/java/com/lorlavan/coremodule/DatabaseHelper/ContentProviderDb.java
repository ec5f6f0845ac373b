/*
 * Exposes the app's SQLite database through the Android ContentProvider interface, treating the
 * path of each content URI as a table name. Every operation strips the slashes from the URI path
 * with getPath, opens the database through its own SOCXODatabaseHelper, and passes the selection
 * and arguments straight to SQLiteDatabase. AUTHORITY and CONTENT_URI are static and are filled in
 * only once onCreate has run, so insert builds its returned URI from whatever onCreate set.
 */
package com.lorlavan.coremodule.DatabaseHelper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContentProviderDb extends ContentProvider {

    private SOCXODatabaseHelper databaseHelper;

    public static String AUTHORITY;
    public static Uri CONTENT_URI;

    /**
     * Removes every slash from the URI path, so a path of /Blurb_Table gives Blurb_Table and /a/b
     * gives ab; a null URI gives null.
     */
    public static String getPath(Uri uri) {
        String tableName = null;
        if (uri != null) {
            tableName = uri.getPath().replace("/", "");
        }
        return tableName;
    }

    @Override
    public boolean onCreate() {
        // Builds a separate helper here rather than taking the shared one from
        // SOCXODatabaseHelper.getInstance.
        databaseHelper = new SOCXODatabaseHelper(getContext());
        AUTHORITY = "com.socxo.mahindra.database.android.contentProviderAuthorities";
        CONTENT_URI = Uri.parse("content://" + AUTHORITY);
        return false;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getPath(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        return db.delete(tableName, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        String tableName = getPath(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // CONFLICT_REPLACE deletes any existing row that clashes on a unique or primary key before
        // inserting, so re-inserting a record with the same key overwrites it. If the insert
        // fails, SQLite returns -1 as the id, and that -1 still ends up in the returned URI.
        long id = db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        return Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, String.valueOf(id));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        if (uri != null) {
            String tableName = getPath(uri);
            return db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        }
        // Without a URI the selection is run as a raw SQL statement
        return db.rawQuery(selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        String tableName = getPath(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        return db.update(tableName, contentValues, selection, selectionArgs);
    }
}
